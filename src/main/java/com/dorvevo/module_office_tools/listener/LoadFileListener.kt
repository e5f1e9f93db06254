/*
 * Callbacks that report conversion, upload and download progress, then a saved path or a failure
 * message.
 */
package com.dorvevo.module_office_tools.listener

interface LoadFileListener {

    fun transitioning(progress:Double)

    fun uploading(progress: Float)

    fun downLoading(progress: Float)

    fun success(path: String)

    fun loadFail(message: String)
}
