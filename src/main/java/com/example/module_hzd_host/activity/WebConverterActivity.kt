/*
 * Loads the typed address into a WebView and, on request, passes the current page address to the
 * office module's conversion request. Progress and result callbacks post to the UI thread. There
 * they move one progress bar and show toasts, and on success they hand the saved path to the
 * conversion view model.
 */
package com.example.module_hzd_host.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.dorvevo.module_office_tools.listener.LoadFileListener
import com.dorvevo.module_office_tools.mvi.vm.ConversionSelectModel
import com.dorvevo.module_office_tools.mvi.vm.ConversionViewModel
import com.dorvevo.module_office_tools.remote.repostitory.RemoteFile
import com.dorvevo.module_office_tools.util.ToastUtils
import com.example.module_hzd_host.R

/**
 * Opens a web page and converts it to PDF through the office module's URL conversion; the saved
 * PDF is recorded like the other conversions.
 */
class WebConverterActivity : AppCompatActivity() {
    private val selectModel: ConversionSelectModel by viewModels()
    private val conversionModel: ConversionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_converter)
        lifecycle.addObserver(RemoteFile)
        val etUrl = findViewById<EditText>(R.id.etUrl)
        val web = findViewById<WebView>(R.id.web)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        // A plain WebViewClient keeps link navigation inside this WebView rather than opening a
        // browser app.
        web.webViewClient = WebViewClient()
        findViewById<View>(R.id.btnLoad).setOnClickListener {
            web.loadUrl(etUrl.text.toString().trim())
        }
        findViewById<View>(R.id.btnToPdf).setOnClickListener {
            // The loaded page's address wins, so redirects and followed links are honoured. The
            // field is used only while nothing has loaded.
            val url = web.url ?: etUrl.text.toString().trim()
            if (url.isEmpty()) {
                ToastUtils.showShortToast(this, "请先输入网址")
                return@setOnClickListener
            }
            selectModel.requestDoc2pdf(url, object : LoadFileListener {
                override fun transitioning(progress: Double) {
                    // Conversion and download progress share this bar. The value is truncated, so
                    // 42.9 shows as 42.
                    runOnUiThread { progressBar.progress = progress.toInt() }
                }

                // Upload progress is not shown.
                override fun uploading(progress: Float) {}

                override fun downLoading(progress: Float) {
                    runOnUiThread { progressBar.progress = progress.toInt() }
                }

                override fun success(path: String) {
                    runOnUiThread {
                        // The view model receives the saved path on the UI thread, before the
                        // toast appears.
                        conversionModel.setSuccessFilePath(path)
                        ToastUtils.showShortToast(this@WebConverterActivity, "已保存：$path")
                    }
                }

                override fun loadFail(message: String) {
                    runOnUiThread { ToastUtils.showShortToast(this@WebConverterActivity, message) }
                }
            })
        }
    }
}
