/*
 * Checks that the manifest declares MainActivity as a launcher entry of this package and that
 * starting it with an explicit launcher intent shows its window. It also checks that startup
 * leaves BaseApp.application set to the very Application instance the test context returns.
 */
package com.example.module_hzd_host

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherIntentShowsMainActivity() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val entries = context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName), 0)
        assertTrue(entries.any { it.activityInfo.name == MainActivity::class.java.name })
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context, MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertTrue(activity.window.decorView.isShown)
        // This is an identity check, so a second Application object would fail even if it were
        // equal.
        assertTrue(com.fwlst.lib_base.BaseApp.application === context)
    }
}
