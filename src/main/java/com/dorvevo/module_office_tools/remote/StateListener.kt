package com.dorvevo.module_office_tools.remote

/**
 * What RemoteFile reports of one request: upload, conversion progress on the server, each result
 * download and its progress, the saved file, or a failure message.
 */
interface StateListener {
    fun upload(pro: Float?)

    fun loading(pro: Double)

    fun success(path: String)

    fun fail(msg: String)

    fun download(url: String, size: Int?)

    fun progress(pro: Float)
}
