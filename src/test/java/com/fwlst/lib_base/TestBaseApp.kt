package com.fwlst.lib_base

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Robolectric's Application for the tests (it takes "Test" + the manifest's Application name):
 * each test gets a new Application, while ARouter keeps the first one in static state, so ARouter
 * is started afresh with this one.
 */
class TestBaseApp : BaseApp() {
    override fun onCreate() {
        listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter")).forEach {
            it.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        super.onCreate()
    }
}
