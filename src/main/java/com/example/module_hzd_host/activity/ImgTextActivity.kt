/*
 * Writes text typed into an edit field onto a view, snapshots that view into an ARGB_8888 bitmap,
 * and saves the bitmap as a PNG in the shared image collection under DCIM through MediaStore. The
 * text button must be pressed before the save button, because it sets canSave and fills the bitmap
 * that both click listeners share. Each save clears canSave, so a new snapshot is needed before
 * the next save. An information-flow ad is loaded into its container when the view is set up and
 * released in onDestroy.
 */
package com.example.module_hzd_host.activity

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import com.example.module_hzd_host.R
import com.example.module_hzd_host.databinding.ActivityImgTextBinding
import com.fwlst.lib_base.activity.BaseMvvmActivity
import com.fwlst.lib_base.utils.AdUtils
import com.dorvevo.common.mvvm.viewmodel.BaseViewModel

import java.io.IOException

class ImgTextActivity: BaseMvvmActivity<ActivityImgTextBinding, BaseViewModel>() {
    /**
     * Set by the text button and cleared at the start of each save, so pressing save before any
     * snapshot does nothing.
     */
    private var canSave = false
    override fun initLayout(): Int {
        return R.layout.activity_img_text
    }

    /**
     * Loads the ad before wiring the listeners.
     */
    override fun initView() {
        AdUtils.loadInformationFlowAd(this@ImgTextActivity, binding.informationFlowContainer)
        initListener()
    }



    /**
     * Returns 0 as the binding-variable id instead of a generated BR id.
     */
    override fun initBR(): Int {
        return 0
    }

    private fun initListener() {
        val imageTemp=binding.image
        // Local variable captured by both click lambdas, so the snapshot made by one click stays
        // available to a later save click.
        var bitmap: Bitmap? = null
        binding.textButton.setOnClickListener{
            canSave = true
            imageTemp.text = binding.edit.text.toString()
            // The bitmap takes the view's current width and height. For example, a 600 by 300 view
            // gives 180,000 pixels at 4 bytes each, about 720 KB.
            bitmap = Bitmap.createBitmap(imageTemp.width, imageTemp.height, Bitmap.Config.ARGB_8888)
            // Draws the view's background and text onto the bitmap through a canvas that wraps it.
            imageTemp.draw(Canvas(bitmap!!))
        }
        binding.textSave.setOnClickListener{
            if (canSave){
                canSave = false
                // The name is fixed and the file goes in the DCIM folder of shared storage.
                val contentValues = ContentValues().apply {
                    // 设置文件名
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "text_image.png")
                    // 设置MIME类型
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    // 设置存储路径
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                }
                // 获取ContentResolver
                val resolver: ContentResolver? = this.applicationContext.contentResolver

                // 插入新建的文件URI
                val imageUri = resolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // If insert returns no URI, nothing is written, no message appears and the screen
                // stays open.
                if (resolver != null) {
                    imageUri?.let { uri ->
                        try {
                            // 将Bitmap写入文件
                            resolver.openOutputStream(uri)?.use { outputStream ->
                                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                                // Flushes before use closes the stream. For PNG, which is
                                // lossless, the quality value of 100 has no effect.
                                outputStream.flush()
                            }
                            // 提示已成功保存
                            Toast.makeText(this,"图片已保存至相册",Toast.LENGTH_SHORT).show()

                            // Closes the screen only when the write finished without an
                            // IOException; otherwise the empty entry is removed, the user is told
                            // and the screen stays open.
                            finish()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            resolver.delete(uri, null, null)
                            Toast.makeText(this,"图片保存失败",Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // 释放资源
                bitmap!!.recycle()
            }
        }
    }

    /**
     * Releases the ad after the base class has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdUtils.destroyInformationFlowAd()
    }
}
