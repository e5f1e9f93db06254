/*
 * Shows a list of PDF files for the user to pick as the source of a conversion, then passes the
 * chosen file to ConversionActivity with the title and file type taken from the launching intent.
 * The layout supplies a banner container and a ComposeView. onCreate wires both, and the Compose
 * content renders ConversionSelectScreen from ConversionViewModel. The PDF list is reloaded in
 * every onResume, so returning from a conversion refreshes it.
 */
package com.dorvevo.module_office_tools.activity.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.fwlst.lib_base.utils.AdUtils
import com.dorvevo.module_office_tools.R
import com.dorvevo.module_office_tools.entity.FileInfo
import com.dorvevo.module_office_tools.mvi.screen.ConversionSelectScreen
import com.dorvevo.module_office_tools.mvi.vm.ConversionViewModel
import com.dorvevo.module_office_tools.ui_composable.theme.ZqcPDFTheme

class PdfToOtherSelectActivity : AppCompatActivity() {

    companion object {
        private const val TITLE = "title"
        private const val FILE_TYPE = "file_type"

        /**
         * Callers must pass a title, because pageTitle reads it with !! and an intent lacking the
         * TITLE extra throws on first access.
         */
        fun go(context: Context, title: String, fileType: Int) {
            val intent = Intent(context, PdfToOtherSelectActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(FILE_TYPE, fileType)
            context.startActivity(intent)
        }
    }

    private lateinit var composeView: ComposeView

    private val conversionViewModel: ConversionViewModel by viewModels()

    private val pageTitle: String by lazy { intent.getStringExtra(TITLE)!! }

    /**
     * Falls back to 0 when the extra is absent, and the value is passed unchanged to
     * ConversionActivity.
     */
    private val fileType by lazy { intent.getIntExtra(FILE_TYPE, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.office_tools_activity_pdf_to_other_select)
        initViewId()
        inflateCompose()
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun initViewId() {
        AdUtils.loadBannerAd(this, findViewById(R.id.bannerContainer))
        composeView = findViewById(R.id.pdfToOtherMain_composeView)
    }

    private fun loadData() {
        // Asks the view model for files matching the "pdf" type string, and its state drives
        // ConversionSelectScreen.
        conversionViewModel.loadPdfFiles(this, "pdf")
    }

    private fun inflateCompose() {
        composeView.apply {
            // Composition is disposed when the activity lifecycle is destroyed, not when the view
            // detaches from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    lifecycle
                )
            )
            setContent {
                val context = LocalContext.current
                ZqcPDFTheme {
                    val onBack = remember(this@PdfToOtherSelectActivity) {
                        {
                            finish()
                        }
                    }
                    // Keying remember on the context and the activity keeps one lambda instance
                    // across recompositions. The leading 0 argument is passed as given.
                    val onFileSelected = remember(context, this@PdfToOtherSelectActivity) {
                        { pdfFileInfo: FileInfo ->
                            ConversionActivity.go(
                                context,
                                0,
                                pageTitle,
                                fileType,
                                pdfFileInfo
                            )

                        }
                    }
                    ConversionSelectScreen(
                        viewModel = conversionViewModel,
                        title = pageTitle,
                        onBack = onBack,
                        onFileSelected = onFileSelected
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner loaded in initViewId.
        AdUtils.destroyBannerAd()
    }
}
