package com.fwlst.lib_base

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Robolectric's Application for the tests (it takes "Test" + the manifest's Application name):
 * each test gets a new Application, while ARouter keeps the first one in static state, so ARouter
 * is started afresh with this one; and what an earlier test left uncaught in a coroutine (CameraX
 * finding no camera, the missing PdfRenderer) stays with that test instead of failing the next one.
 */
class TestBaseApp : BaseApp() {
    override fun onCreate() {
        listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter")).forEach {
            it.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        Class.forName("kotlinx.coroutines.test.internal.ExceptionCollector").getDeclaredField("unprocessedExceptions")
            .apply { isAccessible = true }.let { (it.get(null) as MutableList<*>).clear() }
        super.onCreate()
    }
}
