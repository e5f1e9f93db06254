/*
 * Derives capture sizes for four aspect ratios from the current window's bounds. Every width is
 * the window width; the 3:4 and 9:16 heights are scaled from it, and only the full option uses the
 * window height.
 */
package com.dorvevo.module_translate_tools.bean

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager

/**
 * @Description
 */
data class CameraSize(
    val w_1_1   :Int, //1:1分辨率
    val h_1_1   :Int,
    val w_3_4   :Int, //3:4分辨率
    val h_3_4   :Int,
    val w_9_16  :Int, //9:16分辨率
    val h_9_16  :Int,
    val w_full  :Int, //全分辨率
    val h_full  :Int
) {
    companion object {
        /**
         * Example: width 1080 gives a 3:4 height of 1440 and a 9:16 height of 1920, truncated by
         * toInt.
         */
        fun getCameraSize(context: Context): CameraSize {
            //获取窗口服务
            val wmg = context.getSystemService(WindowManager::class.java)!!
            var bounds = Rect()
            // Window metrics need API 30 (R); earlier versions read the default display's size
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                bounds = wmg.currentWindowMetrics.bounds
            } else {
                bounds.set(
                    0,
                    0,
                    wmg.defaultDisplay.width,
                    wmg.defaultDisplay.height
                )
            }
            
            //返回相机分辨率
            return CameraSize(
                //1:1
                w_1_1 = bounds.width(),
                h_1_1 = bounds.width(),
                //3:4
                w_3_4 = bounds.width(),
                h_3_4 = (1f * bounds.width() / 3 * 4).toInt(),
                //9:16
                w_9_16 = bounds.width(),
                h_9_16 = (1f * bounds.width() / 9 * 16).toInt(),
                //全屏
                w_full = bounds.width(),
                h_full = bounds.height()
            )
        }
    }
}
