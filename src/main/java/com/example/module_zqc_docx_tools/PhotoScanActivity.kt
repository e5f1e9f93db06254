/*
 * Takes a camera photo path from the launching intent and turns that photo into a Base64 JPEG
 * string, which sendBase64 receives on the main thread. The work runs in a coroutine: the file is
 * decoded with a 1024 by 1024 bound on the IO dispatcher, then re-compressed, JPEG-encoded and
 * Base64-encoded on the Default dispatcher. Meanwhile a ComposeView shows PhotoScanScreen with the
 * shared PhotoScanViewModel. The screen also starts checkAvailabilityAndRecognize once it is first
 * composed. A banner ad is loaded into its container at creation and released in onDestroy.
 */
package com.example.module_zqc_docx_tools

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.example.module_zqc_docx_tools.ui_composable.screen.PhotoScanScreen
import com.example.module_zqc_docx_tools.ui_composable.theme.ZqcPDFTheme
import com.example.module_zqc_docx_tools.utils.Base64Util
import com.example.module_zqc_docx_tools.utils.ImageUtils
import com.example.module_zqc_docx_tools.vm.PhotoScanViewModel
import com.fwlst.lib_base.utils.AdUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class PhotoScanActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra key written by go and read by cameraPhotoFile, so both must use this same
         * constant.
         */
        private const val CAMERA_PHOTO_FILE_PATH = "camera_image_path"


        /**
         * Only entry point that sets the photo path; starting this activity any other way leaves
         * the extra missing.
         */
        fun go(context: Context, cameraImageFilePath: String) {
            val intent = Intent(context, PhotoScanActivity::class.java)
            intent.putExtra(CAMERA_PHOTO_FILE_PATH, cameraImageFilePath)
            context.startActivity(intent)
        }
    }

    //compose:放置compose的view
    private lateinit var composeView: ComposeView

    //compose对应的viewModel
    private val photoScanViewModel: PhotoScanViewModel by viewModels()

    /**
     * Read on first access in onCreate; the !! throws a NullPointerException there if the extra is
     * absent.
     */
    private val cameraPhotoFile: String by lazy {
        intent.getStringExtra(CAMERA_PHOTO_FILE_PATH)!!
    }

    /**
     * initViewId must run before inflateCompose because composeView is lateinit and would throw if
     * read unassigned; the image work is only launched here and finishes later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_photo_scan)

        // 加载广告并查找compose的view
        initViewId()

        //启动子线程处理图片
        processImageAndConvertToBase64(cameraPhotoFile)

        //载入compose
        inflateCompose()
    }

    /**
     * 初始化一些view的ID
     */
    private fun initViewId() {
        //加载横幅广告位
        AdUtils.loadBannerAd(
            this,
            findViewById(R.id.bannerContainer)
        )
        //初始化compose
        composeView = findViewById(R.id.photoScan_composeView)
    }

    /**
     * 载入compose
     */
    private fun inflateCompose() {
        // Keeps the composition alive until the activity lifecycle is destroyed instead of
        // disposing it when the view detaches.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle)
        )
        composeView.setContent {
            val context = LocalContext.current
            // Unit key makes this run once per composition, so a recreated activity triggers it
            // again.
            LaunchedEffect(Unit){
                photoScanViewModel.checkAvailabilityAndRecognize(context.packageName)
            }

            ZqcPDFTheme {
                PhotoScanScreen(
                    photoScanViewModel,
                    cameraPhotoFile
                ) {
                    //关闭当前activity
                    finish()
                }

            }
        }
    }


    /**
     * 在子线程中处理图片，子线程中压缩并转换Bitmap
     */
    private fun processImageAndConvertToBase64(filePath: String) {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so sendBase64 is
        // never reached after that.
        lifecycleScope.launch(Dispatchers.Default) {

            //子线程中，将文件压缩，并返回Bitmap
            val bitmap = withContext(Dispatchers.IO) {
                // The returned options carry outWidth and outHeight, which size the bitmap below.
                val bitmapOption =
                    ImageUtils.calculatedBitmapOption(filePath, 1024, 1024)


                // Bitmap.createBitmap throws IllegalArgumentException if either dimension is zero
                // or negative, such as when the file could not be measured.
                var currentBitmap = Bitmap.createBitmap(
                    bitmapOption.outWidth,
                    bitmapOption.outHeight,
                    Bitmap.Config.ARGB_8888
                )
                // When the options allow reuse, the pixels are decoded into currentBitmap;
                // otherwise a fresh decode of the path is returned.
                if (bitmapOption.isInBitmap) {
                    ImageUtils.decodeFileWithInBitmap(
                        File(filePath),
                        currentBitmap,
                        bitmapOption
                    )
                } else {
                    ImageUtils.decodeFile(filePath)
                }
            }

            // A null decode hands over an empty base64, so the recognition ends as refused.
            if (bitmap != null) {
                //二次压缩
                val processBitmap = ImageUtils.compressImage(
                    inputBitmap = bitmap,
                    quality = 80,
                    maxWidth = 3000,
                    maxHeight = 3000
                )
                //压缩完后转换为byteArray
                val processByteArray = ImageUtils.bitmapToByteArray(
                    processBitmap,
                    Bitmap.CompressFormat.JPEG,
                    100
                )
                // Encoding happens back on the Default dispatcher, because the IO withContext
                // block has already returned.
                val base64 = Base64Util.encode(processByteArray)

                //回到主线程更新UI
                withContext(Dispatchers.Main) {
                    //处理完成，向compose发送base64的值
                    sendBase64(
                        this@PhotoScanActivity,
                        base64
                    )
                }
            } else {
                Log.e("PhotoScanActivity", "Bitmap为空")
                // The empty string is still sent on the main thread, so the screen receives a
                // value even when decoding fails.
                withContext(Dispatchers.Main) { sendBase64(this@PhotoScanActivity, "") }
            }
        }
    }


    /**
     * Releases the banner loaded in initViewId after the superclass teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        //释放广告数据
        AdUtils.destroyBannerAd()
    }

}
