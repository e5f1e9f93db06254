/*
 * Hosts the resume template screen, built in Compose, inside a view-based layout that also holds a
 * banner ad. onCreate inflates the XML layout first. initViewId then loads the banner and assigns
 * the lateinit composeView, and only after that does inflateCompose set the content. A download
 * request from the screen goes through AdUtils.checkFunction and then FileDownloader, whose
 * callbacks open and close the view model's dialog. The banner is released in onDestroy.
 */
package com.example.module_zqc_docx_tools

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.module_zqc_docx_tools.ui_composable.screen.ResumeTemplateScreen
import com.example.module_zqc_docx_tools.ui_composable.theme.ZqcPDFTheme
import com.example.module_zqc_docx_tools.utils.FileDownloader
import com.example.module_zqc_docx_tools.utils.ToastUtils
import com.example.module_zqc_docx_tools.vm.TemplateViewModel
import com.fwlst.lib_base.utils.AdUtils

class TemplateActivity : AppCompatActivity() {

    private lateinit var composeView :ComposeView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_template)
        initViewId()
        inflateCompose()
    }
    private fun initViewId(){
        AdUtils.loadBannerAd(this,findViewById(R.id.bannerContainer))
        composeView = findViewById(R.id.templateActivity_compose_view)
    }

    private fun inflateCompose() {
        // Ties disposal of the composition to this activity's lifecycle rather than to the view
        // being detached, so the UI state persists until the activity is destroyed.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this)
        )
        composeView.setContent {
            val context = LocalContext.current
            // viewModel() resolves its owner from the composition, here this activity, so the same
            // TemplateViewModel survives recomposition and configuration changes.
            val templateViewModel: TemplateViewModel = viewModel()
            ZqcPDFTheme {
                ResumeTemplateScreen(
                    model = templateViewModel,
                    onBackClick = {
                        finish()
                    },
                    onDownLoadClick = { docUrl, type, desc ->
                        AdUtils.checkFunction(this){
                            // The download runs in lifecycleScope, so its coroutine is tied to
                            // this activity. The callbacks drive the dialog: onDownloading shows
                            // it, and both completion and failure dismiss it. Only a successful
                            // download shows a toast.
                            FileDownloader.downloadFile(context, docUrl, type, desc, lifecycleScope, object : FileDownloader.DownloadCallback {
                                override fun onDownloading() {
                                    templateViewModel.showDialog()
                                }
                                override fun onDownloadComplete(filePath: String) {
                                    templateViewModel.dismissDialog()
                                    ToastUtils.showShortToast(context,"下载成功，可前往文件管理查看")
                                }

                                override fun onDownloadFailed() {
                                    templateViewModel.dismissDialog()
                                }

                            })
                        }
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdUtils.destroyBannerAd()
    }
}
