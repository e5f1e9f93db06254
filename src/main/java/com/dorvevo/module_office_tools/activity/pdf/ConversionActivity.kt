/*
 * Runs one file conversion screen: it either renders a PDF into images saved to the gallery, or
 * hands a file to ConversionSelectModel for PDF-to-office or office-to-PDF conversion. The
 * launcher passes a source flag, a title, a target type and the chosen file as intent extras, and
 * lazy properties read them on first use. The Compose screen gets callbacks that lead into
 * conversionClick, which picks a path from skipSource and fileType. Every path reports progress, a
 * result path or a failure to ConversionViewModel, which is also handed to the screen.
 */
package com.dorvevo.module_office_tools.activity.pdf

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.fwlst.lib_base.utils.AdUtils
import com.dorvevo.module_office_tools.R
import com.dorvevo.module_office_tools.entity.FileInfo
import com.dorvevo.module_office_tools.listener.LoadFileListener
import com.dorvevo.module_office_tools.listener.PdfConversionProgressListener
import com.dorvevo.module_office_tools.mvi.screen.ConversionScreen
import com.dorvevo.module_office_tools.mvi.vm.ConversionSelectModel
import com.dorvevo.module_office_tools.mvi.vm.ConversionViewModel
import com.dorvevo.module_office_tools.remote.repostitory.RemoteFile
import com.dorvevo.module_office_tools.ui_composable.theme.ZqcPDFTheme
import com.dorvevo.module_office_tools.util.FileUtils
import com.dorvevo.module_office_tools.util.PDFToBitmapUtils
import com.dorvevo.module_office_tools.util.ToastUtils
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConversionActivity : AppCompatActivity() {

    companion object {
        private const val SKIP_SOURCE = "skip_source"
        private const val TITLE = "title"
        private const val FILE_TYPE = "file_type"
        private const val PDF_FILES = "pdf_files"

        /**
         * Puts each argument into the intent under its key. The title must not be null, and the
         * FileInfo must be readable back as a Parcelable, because the lazy readers below unwrap
         * both with !!.
         */
        fun go(
            context: Context,
            skipSource: Int,
            title: String,
            fileType: Int,
            pdfFiles: FileInfo
        ) {
            val intent = Intent(context, ConversionActivity::class.java)
            intent.putExtra(SKIP_SOURCE, skipSource)
            intent.putExtra(TITLE, title)
            intent.putExtra(FILE_TYPE, fileType)
            intent.putExtra(PDF_FILES, pdfFiles)
            context.startActivity(intent)
        }
    }

    private lateinit var composeView: ComposeView
    private val conversionSelectModel: ConversionSelectModel by viewModels()
    val conversionViewModel: ConversionViewModel by viewModels()

    /**
     * 0 selects the PDF-source branch in conversionClick and 1 selects document-to-PDF. A missing
     * extra falls back to 0, so it takes the PDF branch.
     */
    private val skipSource: Int by lazy {
        intent.getIntExtra(SKIP_SOURCE, 0)
    }
    val conversionTitle: String by lazy {
        // Throws on first access if the activity was started without a title, for example by a
        // caller other than go.
        intent.getStringExtra(TITLE)!!
    }
    private val fileType: Int by lazy {
        intent.getIntExtra(FILE_TYPE, 0)
    }
    val pdfFiles: FileInfo by lazy {
        // API 33 and later use the typed overload, and older releases use the generic one. Both
        // throw if the extra is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(PDF_FILES, FileInfo::class.java)!!
        } else {
            intent.getParcelableExtra<FileInfo>(PDF_FILES)!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.office_tools_activity_conversion)
        // Must come before inflateCompose, since it assigns the lateinit composeView that
        // inflateCompose uses.
        initViewId()
        inflateCompose()
        lifecycle.addObserver(RemoteFile)
    }

    private fun initViewId() {
        val bannerContainer = findViewById<FrameLayout>(R.id.bannerContainer)
        AdUtils.loadBannerAd(this, bannerContainer)
        composeView = findViewById(R.id.conversion_composeView)
    }

    private fun inflateCompose() {
        composeView.apply {
            // Ties the composition's disposal to the activity lifecycle being destroyed, not to
            // the view detaching.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle)
            )
            setContent {
                ZqcPDFTheme {
                    // Each callback is wrapped in remember so the screen gets the same lambda
                    // instance across recompositions. The first closes the activity, the second
                    // starts a conversion, and the third opens a result file, passing
                    // FileUtils.openFile a block that deletes the record for that path.
                    ConversionScreen(
                        conversionViewModel,
                        conversionTitle,
                        pdfFiles,
                        remember {
                            {
                                finish()
                            }
                        },
                        remember {
                            { pdfInfo: FileInfo, password: String? ->
                                conversionClick(pdfInfo, password)
                            }
                        },
                        remember {
                            { filePath: String ->
                                FileUtils.openFile(this@ConversionActivity, filePath) {
                                    conversionViewModel.deleteRecord(filePath)
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    fun conversionClick(pdfInfo: FileInfo, password: String?) {
        val file = File(pdfInfo.filePath)
        // A skipSource other than 0 or 1 does nothing. For example, skipSource 0 with fileType 2
        // goes to pdfToDoc with "xlsx", while fileType 0 renders images instead.
        when (skipSource) {
            0 -> {
                if (fileType == 0) {
                    pdfToBitmap(pdfInfo.filePath)
                } else {
                    pdfToDoc(file, password)
                }
            }

            1 -> {
                docToPdf(file)
            }
        }
    }

    private fun pdfToDoc(pdfFile: File, password: String?) {
        conversionSelectModel.requestPdf2doc(
            lifecycleScope,
            pdfFile,
            getOutputFileType(fileType),
            password,
            object : LoadFileListener {
                // Upload progress is ignored. Download and server-side transition progress both
                // feed the same progress value, so the bar may restart between phases.
                override fun uploading(progress: Float) {
                }

                override fun downLoading(progress: Float) {
                    conversionViewModel.setProgress(progress)
                }

                override fun transitioning(progress: Double) {
                    conversionViewModel.setProgress(progress.toFloat())
                }

                override fun success(path: String) {
                    conversionViewModel.setSuccessFilePath(path)
                }

                override fun loadFail(message: String) {
                    // Only the exact message "Password wrong" is replaced with a Chinese
                    // wrong-password notice. Any other message is shown unchanged after the dialog
                    // is dismissed.
                    val content = if (message == "Password wrong") "转换失败，文件密码错误" else message
                    conversionViewModel.dismissDialog()
                    ToastUtils.showShortToast(this@ConversionActivity, content)
                }
            }
        )
    }

    private fun docToPdf(docFile: File) {
        // Sends no password and reports through the same listener logic as pdfToDoc.
        conversionSelectModel.requestDoc2pdf(lifecycleScope, docFile, object : LoadFileListener {
            override fun uploading(progress: Float) {
            }

            override fun downLoading(progress: Float) {
                conversionViewModel.setProgress(progress)
            }

            override fun transitioning(progress: Double) {
                conversionViewModel.setProgress(progress.toFloat())
            }

            override fun success(path: String) {
                conversionViewModel.setSuccessFilePath(path)
            }

            override fun loadFail(message: String) {
                val content = if (message == "Password wrong") "转换失败，文件密码错误" else message
                conversionViewModel.dismissDialog()
                ToastUtils.showShortToast(this@ConversionActivity, content)
            }
        })
    }

    private fun pdfToBitmap(pdfFilePath: String) {
        // Rendering and saving run on the IO dispatcher. The bitmap list is fully built before
        // anything is written to the gallery, and a fresh random UUID string is passed to each
        // save call.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmapList = PDFToBitmapUtils.convertPdfToBitmaps(
                pdfFilePath,
                lifecycleScope,
                object : PdfConversionProgressListener {
                    override fun onProgressUpdate(progress: Float) {
                        conversionViewModel.setProgress(progress)
                    }
                })
            PDFToBitmapUtils.saveBitmapListToGallery(
                this@ConversionActivity,
                bitmapList,
                UUID.randomUUID().toString()
            ) { saved ->
                conversionViewModel.dismissDialog()
                // The toast is posted to the main thread because this callback may arrive on the
                // IO coroutine's thread.
                runOnUiThread {
                    ToastUtils.showShortToast(this@ConversionActivity, if (saved) "转换成功，可前往手机相册查看" else "转换失败")
                }
            }
        }
    }

    /**
     * Only fileType 1 to 4 map to an extension, and any other value gives an empty string. Type 0
     * never reaches here from conversionClick, because it takes the bitmap branch.
     */
    private fun getOutputFileType(fileType: Int): String {
        return when (fileType) {
            1 -> "docx"
            2 -> "xlsx"
            3 -> "pptx"
            4 -> "txt"
            else -> ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner loaded in initViewId once the activity is destroyed.
        AdUtils.destroyBannerAd()
    }
}
