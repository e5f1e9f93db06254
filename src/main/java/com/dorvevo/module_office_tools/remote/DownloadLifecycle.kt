package com.dorvevo.module_office_tools.remote

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.arialyy.aria.core.Aria
import com.fwlst.lib_base.BaseApp

/**
 * Registers [getObj] with Aria for the lifetime of the observed screen, so Aria's download
 * callbacks reach it (through its `$$DownloadListenerProxy`).
 */
abstract class DownloadLifecycle : DefaultLifecycleObserver {

    abstract fun getObj(): Any

    override fun onCreate(owner: LifecycleOwner) {
        Aria.init(BaseApp.application)
        Aria.download(getObj()).register()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Aria.download(getObj()).unRegister()
    }
}
