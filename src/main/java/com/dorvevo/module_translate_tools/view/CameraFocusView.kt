/*
 * Draws a square focus frame around the last tapped point. When exposure compensation is enabled,
 * it also draws a thin bar to the frame's right with a round knob, and turns the knob's height
 * into an integer exposure value. setXY either moves the whole frame or, when the touch lands near
 * the bar, moves only the knob. onDraw rebuilds both rectangles from moveX/moveY, clamps the knob
 * to the bar and passes the value to changeExposureCompensation. The bar and knob appear only
 * after setExposureCompensation has been called with enable true.
 */
package com.dorvevo.module_translate_tools.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.ConvertUtils

import kotlin.math.abs

class CameraFocusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔
    private val focusPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            textSize = 12f
            color = Color.WHITE
            style = Paint.Style.STROKE
        }
    }

    // 画笔
    private val paint3 by lazy {
        Paint().apply {
            isAntiAlias = true
            textSize = 12f
            color = Color.RED
            style = Paint.Style.STROKE
        }
    }

    private val exposurePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            textSize = 12f
            color = Color.WHITE
            style = Paint.Style.FILL
        }
    }

    /**
     * The frame's side is 100dp in pixels, and mWidth and mHeight both equal it, so the frame is
     * square.
     */
    private val dp100 = ConvertUtils.dp2px(100f).toFloat()
    private var circleY = 0
    private val mWidth = dp100
    private val mHeight = dp100

    private var exposureEnable = false
    private var exposureMax = 0
    private var exposureMin = 0

    /**
     * The hit area is a 100px-wide strip centred on the frame's right edge, so it contains the bar
     * (right edge +10 to +20). It reaches 100px above and below the frame so the knob can be
     * dragged past the bar's ends.
     */
    fun touchInView(x: Int, y: Int): Boolean {

        if (touchRect.also {
                it.left = moveX + mWidth / 2 - 50
                it.top = moveY - mHeight / 2 - 100
                it.right = moveX + mWidth / 2 + 50
                it.bottom = moveY + mHeight / 2 + 100
            }.contains(x.toFloat(), y.toFloat())) {
            return true
        }
        return false
    }

    /**
     * A touch outside the hit area re-centres the frame on the touch, so the knob lands at the
     * bar's middle, which maps to an exposure near zero.
     */
    fun setXY(x: Int, y: Int) {
        if (touchInView(x, y)) {
            circleY = y
        } else {
            moveX = x
            moveY = y
            circleY = y
        }
        invalidate()
    }

    fun setExposureCompensation(enable: Boolean, max: Int, min: Int) {
        exposureEnable = enable
        exposureMax = max
        exposureMin = min

        if (exposureEnable) {
            invalidate()
        }
    }

    /**
     * Centre of the focus frame in view coordinates; it is 0,0 until the first setXY.
     */
    private var moveX = 0
    private var moveY = 0

    private val focusRect = RectF()
    private val exposureBarRect = RectF()
    private val touchRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        focusRect.also {
            it.left = moveX - mWidth / 2
            it.top = moveY - mHeight / 2
            it.right = moveX + mWidth / 2
            it.bottom = moveY + mHeight / 2
        }
        exposureBarRect.also {
            // A 10px-wide bar starting 10px right of the frame and as tall as the frame; the knob
            // at +15 sits on its centre line.
            it.left = moveX + mWidth / 2 + 10
            it.top = moveY - mHeight / 2
            it.right = moveX + mWidth / 2 + 20
            it.bottom = moveY + mHeight / 2
        }

        // 保护范围
        var circleY2 = circleY.toFloat()
        if (circleY2 < exposureBarRect.top) circleY2 = exposureBarRect.top
        if (circleY2 > exposureBarRect.bottom) circleY2 = exposureBarRect.bottom

        canvas.drawRect(focusRect, focusPaint)

        if (exposureEnable) {
            canvas.drawRect(exposureBarRect, exposurePaint)
            canvas.drawCircle(moveX + mWidth / 2 + 15, circleY2, 10f, exposurePaint)
            val h = exposureBarRect.bottom - exposureBarRect.top
            val ch = exposureBarRect.bottom - circleY2
            // Maps the knob's height above the bar's bottom onto the full span. With max 12 and
            // min -12 the span is 24: the knob at the top gives 24-12=12, in the middle 12-12=0,
            // and at the bottom 0-12=-12.
            val exposureSrt = ch * (abs(exposureMax) + abs(exposureMin)) / h
            var exposure = exposureSrt.toInt() - (abs(exposureMax) + abs(exposureMin)) / 2
            // These clamps keep the result inside [min, max] even when the range is not symmetric
            // about zero.
            if (exposure > exposureMax) {
                exposure = exposureMax
            }
            if (exposure < exposureMin) {
                exposure = exposureMin
            }
            // Called on every draw while enabled, including redraws that did not move the knob.
            changeExposureCompensation(exposure)
        }
    }

    /**
     * Does nothing until a caller assigns a handler.
     */
    var changeExposureCompensation: (result: Int) -> Unit = {}
}
