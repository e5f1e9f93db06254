/*
 * Sends documents or web pages to remote conversion services, polls each conversion by token, then
 * downloads the produced file with Aria and reports every stage to a StateListener. Each request
 * method stores its listener in a shared field and builds a multipart form or map holding only the
 * non-null options. It then hands that to processCall, where a result code of 10000 yields a token
 * that getSchedule polls once a second until the status is Done, and then queues a download into
 * DOWNLOAD_PATH. Aria's events reach running, taskComplete and fail through the listener proxy,
 * which report progress, the scanned path or a failure.
 */
package com.dorvevo.module_office_tools.remote.repostitory

import android.media.MediaScannerConnection
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.LogUtils
import com.fwlst.lib_base.BaseApp
import com.dorvevo.module_office_tools.entity.ConversionResult
import com.dorvevo.module_office_tools.remote.DownloadLifecycle
import com.dorvevo.module_office_tools.remote.StateListener
import com.dorvevo.module_office_tools.remote.di.ServiceGenerator
import com.dorvevo.module_office_tools.remote.service.ConversionService
import com.dorvevo.module_office_tools.remote.url.DOWNLOAD_PATH
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

object RemoteFile : DownloadLifecycle() {

    /**
     * Listener of the most recent request; polling and download events all report here, so
     * starting a second request redirects the events of the first one.
     */
    private var stateListener: StateListener? = null

    /**
     * URL of the download queued last; running compares each Aria task key with it so only that
     * task's progress is reported, and taskComplete clears it.
     */
    private var mUrl: String? = null

    /**
     * 上传文件转pdf，文件需小于8MB
     * @param file 需要转换的文件
     * @param type 转换类型
     * @param userpassword 打开密码
     * @param ownerpassword 权限所有密码
     * @param watermark 水印文字
     * @param pdffilename 指定生成的pdf文件名
     */
    suspend fun requestDoc2pdf(
        file: File, type: String,
        compress: String? = null, linearization: String? = null,
        excelislandscape: String? = null, exceliscenter: String? = null,
        excelmargin: String? = null, excelsheetindex: String? = null,
        excelnotshowgridlines: String? = null, exceluseprintarea: String? = null,
        excelpagesize: String? = null, wordshowmarkup: String? = null,
        powerpointoutputtype: String? = null, powerpointhandoutorder: String? = null,
        powerpointhandoutorientation: String? = null,
        imageocr: String? = null, imagedeskew: String? = null,
        imageclean: String? = null, pagesize: String? = null,
        pageorientation: String? = null, userpassword: String? = null,
        ownerpassword: String? = null, pdfrestriction: String? = null,
        watermark: String? = null, pdffilename: String? = null,
        stateListener: StateListener,
    ) {
        // Stored before the size check so processCall, getSchedule and the download callbacks can
        // reach it.
        RemoteFile.stateListener = stateListener
        // Only files under 8 * 1048576 = 8,388,608 bytes are sent; at or above that the method
        // returns without calling any listener method.
        if (file.length() < 8 * 1048576) {
            // upload(null) signals that sending has started, before the form is built.
            stateListener.upload(null)
            val formBody: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // The file part carries the local file name; each option below is added only when
            // non-null, so omitted options are absent from the form rather than sent empty.
            formBody.addFormDataPart("file", file.name, file.asRequestBody())
            formBody.addFormDataPart("type", type)
            compress?.let { formBody.addFormDataPart("compress", it) }
            linearization?.let { formBody.addFormDataPart("linearization", it) }
            excelislandscape?.let { formBody.addFormDataPart("excelislandscape", it) }
            exceliscenter?.let { formBody.addFormDataPart("exceliscenter", it) }
            excelmargin?.let { formBody.addFormDataPart("excelmargin", it) }
            excelsheetindex?.let { formBody.addFormDataPart("excelsheetindex", it) }
            excelnotshowgridlines?.let { formBody.addFormDataPart("excelnotshowgridlines", it) }
            exceluseprintarea?.let { formBody.addFormDataPart("exceluseprintarea", it) }
            excelpagesize?.let { formBody.addFormDataPart("excelpagesize", it) }
            wordshowmarkup?.let { formBody.addFormDataPart("wordshowmarkup", it) }
            powerpointoutputtype?.let { formBody.addFormDataPart("powerpointoutputtype", it) }
            powerpointhandoutorientation?.let {
                formBody.addFormDataPart(
                    "powerpointhandoutorientation",
                    it
                )
            }
            powerpointhandoutorder?.let { formBody.addFormDataPart("powerpointhandoutorder", it) }
            imageocr?.let { formBody.addFormDataPart("imageocr", it) }
            imagedeskew?.let { formBody.addFormDataPart("imagedeskew", it) }
            imageclean?.let { formBody.addFormDataPart("imageclean", it) }
            pagesize?.let { formBody.addFormDataPart("pagesize", it) }
            pageorientation?.let { formBody.addFormDataPart("pageorientation", it) }
            userpassword?.let { formBody.addFormDataPart("userpassword", it) }
            ownerpassword?.let { formBody.addFormDataPart("ownerpassword", it) }
            pdfrestriction?.let { formBody.addFormDataPart("pdfrestriction", it) }
            watermark?.let { formBody.addFormDataPart("watermark", it) }
            pdffilename?.let { formBody.addFormDataPart("pdffilename", it) }
            val requestBodyAll = formBody.build()
            val service =
                ServiceGenerator.createServiceDoc(ConversionService::class.java)
            // The bound doc2pdf reference lets processCall run the request inside its own error
            // handling and polling flow.
            processCall(requestBodyAll, service::doc2pdf)
        }
    }

    /**
     * 网页转pdf
     * @param url 需要转换的网页
     * @param userpassword 打开密码
     * @param ownerpassword 权限所有密码
     * @param watermark 水印文字
     * @param pdffilename 指定生成的pdf文件名
     */
    suspend fun requestUrl2pdf(
        url: String,
        compress: String? = null, linearization: String? = null,
        imageocr: String? = null, imagedeskew: String? = null, imageclean: String? = null,
        userpassword: String? = null, ownerpassword: String? = null,
        pdfrestriction: String? = null, watermark: String? = null,
        pdffilename: String? = null, stateListener: StateListener?,
    ) {
        // Unlike the file methods the listener may be null here, and there is no size check
        // because only a URL is sent.
        RemoteFile.stateListener = stateListener
        stateListener?.upload(null)
        // Sent as a string map with type fixed to url; optional values enter the map only when
        // non-null.
        val map = HashMap<String, String>().apply {
            put("url", url)
            put("type", "url")
            compress?.let { put("compress", it) }
            linearization?.let { put("linearization", it) }
            imageocr?.let { put("imageocr", it) }
            imagedeskew?.let { put("imagedeskew", it) }
            imageclean?.let { put("imageclean", it) }
            userpassword?.let { put("userpassword", it) }
            ownerpassword?.let { put("ownerpassword", it) }
            pdfrestriction?.let { put("pdfrestriction", it) }
            watermark?.let { put("watermark", it) }
            pdffilename?.let { put("pdffilename", it) }
        }
        val service =
            ServiceGenerator.createServiceDoc(ConversionService::class.java)
        // Resolves to the HashMap overload of processCall, matching a doc2pdf that takes the map.
        processCall(map, service::doc2pdf)
    }

    /**
     * 转档，文件需小于8MB
     * @param file 需要转换的文件
     * @param type 需要转换到的文件类型
     * @param orc 为true时传"1"，否则传"0"
     * @param language 文字识别语言
     * @param password 转档时指定密码
     * @param outfilename 指定转化为的文件名
     */
    suspend fun requestPdf2doc(
        file: File, type: String,
        orc: Boolean? = null, language: String? = null, excelonesheet: String? = null,
        password: String? = null, outfilename: String? = null,
        stateListener: StateListener,
    ) {
        RemoteFile.stateListener = stateListener
        // Same 8,388,608-byte limit as requestDoc2pdf, with the same silent return above it.
        if (file.length() < 8 * 1048576) {
            stateListener.upload(null)
            val formBody: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            formBody.addFormDataPart("file", file.name, file.asRequestBody())
            formBody.addFormDataPart("type", type)
            // true is sent as 1 and false as 0; a null orc leaves the part out.
            orc?.let {
                formBody.addFormDataPart(
                    "orc",
                    if (it) {
                        "1"
                    } else {
                        "0"
                    }
                )
            }
            language?.let { formBody.addFormDataPart("language", it) }
            excelonesheet?.let { formBody.addFormDataPart("excelonesheet", it) }
            password?.let { formBody.addFormDataPart("password", it) }
            outfilename?.let { formBody.addFormDataPart("outfilename", it) }
            val requestBodyAll = formBody.build()
            val service =
                ServiceGenerator.createServicePdf(ConversionService::class.java)
            processCall(requestBodyAll, service::pdf2doc)
        }
    }


    /**
     * Runs one conversion request: code 10000 with a result passes its token to getSchedule, and
     * any other code reports result.msg as failure. A cancellation is reported as 转换取消 and any
     * other exception as a network error; neither is rethrown. Code 10000 with a null result
     * reports nothing.
     */
    private suspend fun processCall(
        req: RequestBody,
        responseCall: suspend (RequestBody) -> ConversionResult
    ) {
        try {
            val result = responseCall(req)
            LogUtils.d(result)
            when (result.code) {
                10000 -> {
                    result.result?.let {
                        getSchedule(it.token)
                    }
                }
                else -> stateListener?.fail(result.msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is CancellationException) {
                stateListener?.fail("转换取消")
            } else {
                stateListener?.fail("加载失败,请检查网络连接")
            }
        }
    }

    /**
     * Same flow as the RequestBody overload, for requests sent as a string map.
     */
    private suspend fun processCall(
        req: HashMap<String, String>,
        responseCall: suspend (HashMap<String, String>) -> ConversionResult
    ) {
        try {
            val result = responseCall(req)
            LogUtils.d(result)
            when (result.code) {
                10000 -> {
                    result.result?.let {
                        getSchedule(it.token)
                    }
                }
                else -> stateListener?.fail(result.msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is CancellationException) {
                stateListener?.fail("转换取消")
            } else {
                stateListener?.fail("加载失败,请检查网络连接")
            }
        }
    }

    // 轮询转换进度，完成后下载结果文件
    private suspend fun getSchedule(token: String) {
        // Each poll queries the service from createServiceQuery with the token. Pending and Doing
        // wait 1000 ms and call getSchedule again, so a task polled for 10 s nests about ten
        // calls.
        coroutineScope {
            try {
                // Stops before the network call if the coroutine was cancelled between polls.
                ensureActive()
                val service =
                    ServiceGenerator.createServiceQuery(ConversionService::class.java)
                val result = service.scheduleResult(token)
                when (result.code) {
                    10000 -> {
                        result.result?.let {
                            when (it.status) {
                                "Pending" -> {
                                    delay(1000L)
                                    getSchedule(token)
                                }
                                "Doing" -> {
                                    LogUtils.d("处理中->", it.progress)
                                    // Progress is passed to loading only when the server supplies
                                    // it.
                                    it.progress?.let { progress ->
                                        stateListener?.loading(progress)
                                    }
                                    delay(1000L)
                                    getSchedule(token)
                                }
                                "Done" -> {
                                    // When both fileUrl and pdfUrl are present, both are
                                    // downloaded and mUrl ends as pdfUrl, so only that task's
                                    // progress reaches the listener.
                                    it.fileUrl?.let { url ->
                                        LogUtils.d(url)
                                        // apply runs its block whatever download returns: the
                                        // listener is told first, then the save path is checked.
                                        stateListener?.download(url, null).apply {
                                            val filePath = downloadFilePath(url)
                                            // A name that resolves outside the download directory
                                            // is reported as a failed download instead of being
                                            // queued.
                                            if (filePath == null) {
                                                stateListener?.fail("下载失败，请稍后重试")
                                            } else {
                                                mUrl = url
                                                // Queues the download with RemoteFile as owner;
                                                // events for it arrive at running, taskComplete and
                                                // fail.
                                                Aria.download(getObj())
                                                    .load(url)     //读取下载地址
                                                    .ignoreFilePathOccupy()
                                                    .setFilePath(filePath)    //下载保存路径
                                                    .ignoreCheckPermissions()
                                                    .create()
                                            }
                                        }
                                    }
                                    it.pdfUrl?.let { url ->
                                        LogUtils.d(url)
                                        // count is passed only with pdfUrl; fileUrl downloads pass
                                        // null.
                                        stateListener?.download(url, it.count).apply {
                                            val filePath = downloadFilePath(url)
                                            if (filePath == null) {
                                                stateListener?.fail("下载失败，请稍后重试")
                                            } else {
                                                mUrl = url
                                                Aria.download(getObj())
                                                    .load(url)     //读取下载地址
                                                    .ignoreFilePathOccupy()
                                                    .setFilePath(filePath)    //下载保存路径
                                                    .ignoreCheckPermissions()
                                                    .create()
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    LogUtils.d("转换失败")
                                    // A status with no reason is reported as 转换失败.
                                    stateListener?.fail(it.reason ?: "转换失败")
                                }
                            }
                        }
                    }
                    else -> {
                        LogUtils.d(result)
                        stateListener?.fail(result.msg)
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled poll loop ends here; processCall then
                // catches it and reports 转换取消.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // Any other error, including one in a nested poll, is reported as a network
                // failure.
                stateListener?.fail("加载失败,请检查网络连接")
            }
        }
    }

    // 由下载地址生成保存路径，路径需位于下载目录内
    private fun downloadFilePath(url: String): String? {
        // Takes the last path segment and URL-decodes it, so a URL ending in a%20b.pdf saves as a
        // b.pdf.
        val name = EncodeUtils.urlDecode(url.substringAfterLast("/"))
        val target = File("$DOWNLOAD_PATH${File.separator}$name")
        // Both paths are made canonical, resolving .. segments and symbolic links, before they are
        // compared.
        val basePath = File("$DOWNLOAD_PATH${File.separator}").canonicalPath
        // The trailing separator stops a sibling folder whose name merely starts with the base
        // folder's name from matching.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        // Example: a segment decoding to ../x.pdf resolves outside the base and gives null; a
        // plain name returns the non-canonical target path.
        return if (target.canonicalPath.startsWith(prefix)) target.path else null
    }

    /**
     * Called for each running Aria task; tasks whose key differs from mUrl are ignored.
     */
    fun running(task: DownloadTask) {
        if (task.key.equals(mUrl)) {
            LogUtils.d(task.percent)
            // Aria's percent of 0 to 100 is scaled to a fraction, so 45 becomes 0.45.
            stateListener?.progress(task.percent / 100F)
        }
    }

    /**
     * Unlike running, this reacts to any completed task without checking mUrl.
     */
    fun taskComplete(task: DownloadTask) {
        //扫描下载后的内容
        MediaScannerConnection.scanFile(
            BaseApp.application,
            arrayOf(task.filePath), null
        ) { path, _ ->
            stateListener?.success(path!!)
        }
        mUrl = null
    }

    /**
     * Every failed task reports the same message; the exception is only printed.
     */
    fun fail(task: DownloadTask, e: java.lang.Exception?) {
        e?.printStackTrace()
        stateListener?.fail("下载失败，请稍后重试")
    }

    /**
     * Returns the singleton itself, used as the Aria owner when downloads are queued.
     */
    override fun getObj(): Any {
        return RemoteFile
    }
}
