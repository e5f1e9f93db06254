/*
 * Lists files of one document type for conversion to PDF and opens ConversionActivity for the file
 * the user picks. go passes the label and a type code from 1 to 4 as extras. onCreate sets the
 * layout, loads a banner ad and installs a Compose screen driven by ConversionViewModel. onResume
 * reloads the file list each time the activity returns to the foreground.
 */
package com.dorvevo.module_office_tools.activity.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.fwlst.lib_base.utils.AdUtils
import com.dorvevo.module_office_tools.R
import com.dorvevo.module_office_tools.mvi.screen.ConversionSelectScreen
import com.dorvevo.module_office_tools.mvi.vm.ConversionViewModel
import com.dorvevo.module_office_tools.ui_composable.theme.ZqcPDFTheme

class OtherToPdfSelectActivity : AppCompatActivity() {
    private lateinit var composeView: ComposeView
    /**
     * This is non-null asserted, so starting the activity without the title extra throws on first
     * use; go always sets the extra.
     */
    private val title by lazy { intent.getStringExtra(TITLE)!! }
    private val fileType by lazy { intent.getIntExtra(FILE_TYPE, 0) } // 1: DOCX, 2: XLSX, 3: PPTX, 4: TXT
    private val conversionViewModel: ConversionViewModel by viewModels()

    companion object {
        private const val FILE_TYPE = "file_type"
        private const val TITLE = "title"

        fun go(context: Context, title: String, fileType: Int) {
            val intent = Intent(context, OtherToPdfSelectActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(FILE_TYPE, fileType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.office_tools_activity_other_to_pdf_select)

        initViewId()
        inflateCompose()
    }

    override fun onResume() {
        super.onResume()
       // Reloading here rather than only in onCreate also refreshes the list after the user
       // returns from settings or from a conversion.
       loadData()
    }

    private fun initViewId() {
        AdUtils.loadBannerAd(this, findViewById(R.id.bannerContainer))
        composeView = findViewById(R.id.otherToPdfMain_composeView)
    }

    private fun loadData(){
        conversionViewModel.loadPdfFiles(this,getFileType(fileType))
    }

    private fun inflateCompose(){
        composeView.apply {
            // Tying disposal to the activity lifecycle keeps the composition alive until the
            // activity is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    lifecycle
                )
            )
            setContent {
                val context = LocalContext.current
                ZqcPDFTheme {
                    // The selected file goes to ConversionActivity with the same title and type
                    // code this screen was started with.
                    ConversionSelectScreen(
                        viewModel = conversionViewModel,
                        title = title,
                        onBack = { finish() },
                        onFileSelected = {
                            ConversionActivity.go(context, 1, title, fileType, it)
                        }
                    )
                }
            }
        }
    }

    /**
     * Maps the type code to the extension passed to the view model. Any code outside 1 to 4,
     * including the default 0 when the extra is missing, gives an empty string.
     */
    private fun getFileType(fileType: Int): String {
        return when (fileType) {
            1 -> "docx"
            2 -> "xlsx"
            3 -> "pptx"
            4 -> "txt"
            else -> ""
        }
    }

    /**
     * The banner loaded in initViewId is released here, after the activity's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdUtils.destroyBannerAd()
    }
}
