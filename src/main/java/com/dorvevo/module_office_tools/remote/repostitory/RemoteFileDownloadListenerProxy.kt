/*
 * Forwards Aria download events for RemoteFile: Aria hands the RemoteFile object to setListener,
 * after which running, failure and completion callbacks go straight to the matching RemoteFile
 * method.
 */
package com.dorvevo.module_office_tools.remote.repostitory

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

class `RemoteFile$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: RemoteFile
    override fun onTaskRunning(task: DownloadTask) = obj.running(task)
    override fun onTaskFail(task: DownloadTask, e: Exception?) = obj.fail(task, e)
    override fun onTaskComplete(task: DownloadTask) = obj.taskComplete(task)

    override fun setListener(obj: Any) {
        this.obj = obj as RemoteFile
    }
}
