/*
 * Lets the user pick one or more PDF documents, copies each one into the app's private files
 * directory on an IO coroutine, and records every copy through PdfSelectViewModel. onCreate sets
 * the layout before views are looked up, then builds the Compose screen, then registers the picker
 * launcher that the screen's add-file callback later uses. The banner ad is loaded when the views
 * are initialised and destroyed in onDestroy.
 */
package com.example.module_zqc_docx_tools

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.example.module_zqc_docx_tools.room.entity.PdfInfoEntity
import com.example.module_zqc_docx_tools.ui_composable.screen.PDFSelectScreen
import com.example.module_zqc_docx_tools.ui_composable.theme.ZqcPDFTheme
import com.example.module_zqc_docx_tools.utils.FileUtils
import com.example.module_zqc_docx_tools.utils.OpenMultipleDocumentsContract
import com.example.module_zqc_docx_tools.vm.PdfSelectViewModel
import com.fwlst.lib_base.utils.AdUtils
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime

class PDFSelectActivity : AppCompatActivity() {

    /**
     * Assigned in preparePickerLauncher; calling launchPdfPicker before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pdfPickerLauncher: ActivityResultLauncher<String>
    private lateinit var composeView: ComposeView

    private val pdfSelectViewModel by viewModels<PdfSelectViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The layout must be set before initViewId, because its findViewById lookups need these
        // views.
        setContentView(R.layout.activity_template)

        initViewId()

        inflateCompose()

        preparePickerLauncher()
    }

    /**
     * 初始化视图
     */
    private fun initViewId() {
        AdUtils.loadBannerAd(this, findViewById<FrameLayout>(R.id.bannerContainer))
        composeView = findViewById(R.id.templateActivity_compose_view)
    }

    private fun inflateCompose(){
        // Dispose the Composition when the activity lifecycle is destroyed
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle)
        )
        composeView.setContent {
            ZqcPDFTheme {
                PDFSelectScreen(
                    pdfSelectViewModel = pdfSelectViewModel,
                    onAddFileClick = ::launchPdfPicker,
                    onBackClick = ::finish,
                    onOpenFileClick = { FileUtils.openFile(this, it) },
                    onShareClick = { AdUtils.checkFunction(this) {
                        FileUtils.shareFile(this, it)
                    } }
                )
            }
        }
    }

    /**
     * 启动 PDF 选择器。
     */
    internal fun launchPdfPicker() {
        pdfPickerLauncher.launch("application/pdf")
    }

    /**
     * 注册 PDF 选择器的回调。
     */
    private fun preparePickerLauncher() {
        // Registered inside onCreate because AndroidX requires registration before the activity is
        // started; a null result skips copying.
        pdfPickerLauncher = registerForActivityResult(OpenMultipleDocumentsContract()) { uris ->
            uris?.let {
                // File copying runs on Dispatchers.IO to keep disk and content-resolver work off
                // the main thread, and the job is tied to lifecycleScope.
                lifecycleScope.launch(Dispatchers.IO) { copyFilesToInternalStorage(it) }
            }
        }
    }

    /**
     * 复制选择的文件到内部存储。
     */
    private fun copyFilesToInternalStorage(uris: List<Uri>) {
        // The display name is reduced to its last path segment; if it is missing or empty the file
        // becomes "Unknown-<index>.pdf", otherwise it is made unique. For example, "report.pdf" at
        // index 1 becomes "report-<timestamp>-1.pdf".
        uris.forEachIndexed{ index, uri ->
            val fileName =  getFileName(uri)
                ?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() }
                ?.let { uniqueFileName(it, index) } ?: "Unknown-${index}.pdf"
            val inputStream = contentResolver.openInputStream(uri)
            val file = File(filesDir, fileName)
            val outputStream = FileOutputStream(file)
            inputStream?.use { input ->
                outputStream.use { output ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at end of stream; each chunk of up to 1024 bytes is written
                    // with its actual length.
                    while (input.read(buffer).also { length = it } != -1) {
                        output.write(buffer, 0, length)
                    }
                }
            }
            // If openInputStream returned null, nothing is copied, but the empty file still exists
            // and a record is still inserted below.
            inputStream?.close()
            outputStream.close()
            // 检查文件后缀
            val pdfInfoEntity = PdfInfoEntity(
                fileName = file.name,
                filePath = file.absolutePath,
                fileSize = FileUtils.formatFileSize(file.length()),
                fileDate = FileUtils.formatDate(file.lastModified()),
                isPdf = file.extension.lowercase(),
                createTime = LocalDateTime.now(),
            )
            // 插入新项
            pdfSelectViewModel.insertPdfInfo(pdfInfoEntity)
        }
    }

    /**
     * 获取文件名。
     */
    private fun getFileName(uri: Uri): String? {
        // Reads DISPLAY_NAME from the first row; it returns null if the query yields no cursor or
        // no row, or if the column is absent.
        return contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index != -1) {
                    return cursor.getString(index)
                }
            }
            return null
        }
    }

    /**
     * 防止同名文件覆盖
     */
    private fun uniqueFileName(fileName: String, index: Int): String {
        // Splits at the last dot; a name without a dot keeps its whole text as the base and gets
        // an empty extension, so "notes" at index 0 ends in "-0.".
        val baseName = fileName.substringBeforeLast('.')
        val extension = fileName.substringAfterLast('.', "")
        // The timestamp has one-second resolution, so the index is what separates same-named files
        // copied within the same second.
        val timestamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        return "$baseName-$timestamp-$index.$extension"
    }

    /**
     * 销毁广告
     */
    override fun onDestroy() {
        // Releases the banner that was loaded in initViewId.
        super.onDestroy()
        // 销毁广告资源
        AdUtils.destroyBannerAd()
    }
}
