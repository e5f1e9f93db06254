/*
 * Lays a row of camera setting buttons over the camera screen and publishes each choice as a
 * CameraUiAction on the action flow. Five buttons share one horizontal bar of choices. Each button
 * has its own show flag and its own saved list of items, and the bar shows that list when the
 * button opens it. Every open or close goes through dismissPopWindow, which clears all five flags,
 * so at most one flag is true at a time. Callers collect action and may set
 * checkLocationPermission, which runs when the location watermark item is picked.
 */
package com.dorvevo.module_translate_tools.activity.camera

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.dorvevo.module_translate_tools.adapter.CameraBarAdapter
import com.dorvevo.module_translate_tools.bean.AuxiliaryLineState
import com.dorvevo.module_translate_tools.bean.BarItem
import com.dorvevo.module_translate_tools.bean.CSwitch
import com.dorvevo.module_translate_tools.bean.CountTimeState
import com.dorvevo.module_translate_tools.bean.FlashState
import com.dorvevo.module_translate_tools.bean.RatioState
import com.dorvevo.module_translate_tools.bean.WaterState
import com.dorvevo.module_translate_tools.bean.auxiliaryLines
import com.dorvevo.module_translate_tools.bean.countTimes
import com.dorvevo.module_translate_tools.bean.flashes
import com.dorvevo.module_translate_tools.bean.ratios
import com.dorvevo.module_translate_tools.bean.waters
import com.dorvevo.module_translate_tools.databinding.TranslateToolsCameraTopScreenBinding
import com.dorvevo.module_translate_tools.databinding.TranslateToolsFragmentCameraXBinding
import com.dorvevo.module_translate_tools.model.CameraUiAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class CameraExtensionsScreen(private val binding: TranslateToolsFragmentCameraXBinding) {
    private val context: Context = binding.root.context

    /**
     * Each flag is true only while its bar is shown; toggle reads it so a second tap on the same
     * button closes the bar.
     */
    private var flashShow = false
    private var ratioShow = false
    private var countTimeShow = false
    private var auxiliaryLineShow = false
    private var waterShow = false

    /**
     * These start as the shared default lists and are replaced by the adapter's copied list on
     * each pick, so a reopened bar shows the last choice as selected.
     */
    private var screenFlash: List<BarItem> = flashes
    private var screenRatio: List<BarItem> = ratios
    private var screenCountTimes: List<BarItem> = countTimes
    private var screenAuxiliaryLines: List<BarItem> = auxiliaryLines
    private var screenWater = waters

    /**
     * Margin in pixels between the bar and the parent edge it is anchored to.
     */
    private val dp10 = ConvertUtils.dp2px(10f)
    /**
     * Starts true, so left() keeps the layout's own constraints until right() has moved the bar
     * once.
     */
    private var isLeft = true

    /**
     * With one extra buffer slot, tryEmit can hold one action until the collector takes it. A
     * further emit while that slot is full returns false and the action is dropped. With no
     * collector at all, the action is lost.
     */
    private val _action = MutableSharedFlow<CameraUiAction>(extraBufferCapacity = 1)
    val action: Flow<CameraUiAction> = _action

    private val adapter = CameraBarAdapter()

    private var _topScreenBinding: TranslateToolsCameraTopScreenBinding? = null

    /**
     * Throws if read before init assigns the binding; init assigns it before initTopScreen uses
     * it.
     */
    private val topScreenBinding get() = _topScreenBinding!!

    init {
        _topScreenBinding?.let {
            it.root.let { root ->
                binding.root.removeView(root)
            }
        }
        // Inflated against binding.root for its layout params, then laid over the top of the camera
        // screen.
        _topScreenBinding = TranslateToolsCameraTopScreenBinding
            .inflate(LayoutInflater.from(context), binding.root, false)
        // The view is attached before initTopScreen runs, so the listeners are set on the view
        // that is shown.
        binding.root.addView(topScreenBinding.root)
        initTopScreen()
    }

    /**
     * Each top button opens its bar (a second tap closes it); a bar item sets that button's cover,
     * keeps the bar's new selection and sends its action. The lens button sends SwitchCamera.
     */
    private fun initTopScreen() {
        topScreenBinding.rvBar.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        topScreenBinding.rvBar.adapter = adapter
        // typeMode picks which button and action apply. The list arrives with only the tapped item
        // selected.
        adapter.onItemClick = { typeMode, cover, list ->
            when (typeMode) {
                is FlashState -> select(topScreenBinding.cameraFlash, cover, CameraUiAction.SelectCameraFlash(typeMode)) { screenFlash = list }
                is RatioState -> select(topScreenBinding.cameraRatio, cover, CameraUiAction.SelectCameraRatio(typeMode)) { screenRatio = list }
                is CountTimeState -> select(topScreenBinding.cameraCountTime, cover, CameraUiAction.SelectCameraCountTime(typeMode)) { screenCountTimes = list }
                is AuxiliaryLineState -> select(topScreenBinding.cameraAuxiliaryLine, cover, CameraUiAction.SelectCameraAuxiliaryLine(typeMode)) { screenAuxiliaryLines = list }
                is WaterState -> {
                    // The callback runs before the selection and does not block it; if it is null,
                    // only the selection happens.
                    if (typeMode == WaterState.LOCATION) checkLocationPermission?.invoke()
                    select(topScreenBinding.cameraWater, cover, CameraUiAction.SelectCameraWater(typeMode)) { screenWater = list }
                }
            }
        }
        topScreenBinding.run {
            cameraFlash.setOnClickListener { toggle(flashShow) { showFlashPopWindow() } }
            cameraRatio.setOnClickListener { toggle(ratioShow) { showRatioPopWindow() } }
            cameraCountTime.setOnClickListener { toggle(countTimeShow) { showCountTimePopWindow() } }
            cameraAuxiliaryLine.setOnClickListener { toggle(auxiliaryLineShow) { showAuxiliaryLinePopWindow() } }
            cameraWater.setOnClickListener { toggle(waterShow) { showWaterTimePopWindow() } }
            // Closes any open bar before asking for a lens switch.
            cameraSwitch.setOnClickListener {
                dismissPopWindow()
                _action.tryEmit(CameraUiAction.SwitchCamera(CSwitch.None))
            }
        }
    }

    /**
     * showing is read when the tap happens, before dismissPopWindow clears it. With flash open, a
     * tap on flash only closes the bar; a tap on ratio closes flash and then opens ratio.
     */
    private fun toggle(showing: Boolean, show: () -> Unit) {
        dismissPopWindow()
        if (!showing) show()
    }

    /**
     * The list is kept before dismissPopWindow and the emit, so the saved selection is already
     * updated when the action goes out.
     */
    private fun select(button: ImageView, cover: Int, action: CameraUiAction, keep: () -> Unit) {
        keep()
        button.setImageResource(cover)
        dismissPopWindow()
        _action.tryEmit(action)
    }


    /**
     * Invoked only for WaterState.LOCATION.
     */
    var checkLocationPermission: (() -> Unit)? = null

    /**
     * The bar is moved to its side before it is made visible, and the matching marker point is
     * shown under the button.
     */
    private fun showFlashPopWindow() {
        left()
        flashShow = true
        adapter.setList(screenFlash)
        topScreenBinding.rvBar.visibility = View.VISIBLE
        visiblePoint(topScreenBinding.point1)
    }

    private fun showRatioPopWindow() {
        left()
        ratioShow = true
        adapter.setList(screenRatio)
        topScreenBinding.rvBar.visibility = View.VISIBLE
        visiblePoint(topScreenBinding.point2)
    }

    private fun showCountTimePopWindow() {
        left()
        countTimeShow = true
        adapter.setList(screenCountTimes)
        topScreenBinding.rvBar.visibility = View.VISIBLE
        visiblePoint(topScreenBinding.point3)
    }

    private fun showAuxiliaryLinePopWindow() {
        left()
        auxiliaryLineShow = true
        adapter.setList(screenAuxiliaryLines)
        topScreenBinding.rvBar.visibility = View.VISIBLE
        visiblePoint(topScreenBinding.point4)
    }

    /**
     * Unlike the other four bars, the watermark bar is anchored to the end edge.
     */
    private fun showWaterTimePopWindow() {
        right()
        waterShow = true
        adapter.setList(screenWater)
        topScreenBinding.rvBar.visibility = View.VISIBLE
        visiblePoint(topScreenBinding.point5)
    }

    /**
     * Hides the bar and all markers and clears every show flag, so the next tap on any button
     * opens its bar.
     */
    private fun dismissPopWindow() {
        topScreenBinding.rvBar.visibility = View.GONE
        visiblePoint()
        flashShow = false
        ratioShow = false
        countTimeShow = false
        auxiliaryLineShow = false
        waterShow = false
    }

    /**
     * Hides all five markers, then shows only v; a null v leaves every marker hidden.
     */
    private fun visiblePoint(v: View? = null) {
        topScreenBinding.run {
            point1.visibility = View.INVISIBLE
            point2.visibility = View.INVISIBLE
            point3.visibility = View.INVISIBLE
            point4.visibility = View.INVISIBLE
            point5.visibility = View.INVISIBLE
            v?.visibility = View.VISIBLE
        }
    }

    /**
     * Constraints are rewritten only when the side changes; repeated calls for the same side do
     * nothing.
     */
    private fun left() {
        if (!isLeft) {
            rvMoveStart()
        }
    }

    private fun right() {
        if (isLeft) {
            rvMoveEnd()
        }
    }

    // Anchors the bar to the parent's end edge instead of its start edge
    private fun rvMoveEnd() {
        // Cloning the current layout keeps the other constraints. START is cleared before END is
        // connected, so the bar is never tied to both edges.
        val set = ConstraintSet()
        set.clone(topScreenBinding.root)
        set.clear(topScreenBinding.rvBar.id, ConstraintSet.START)
        set.connect(
            topScreenBinding.rvBar.id, ConstraintSet.END, ConstraintSet.PARENT_ID,
            ConstraintSet.END, dp10
        )
        set.applyTo(topScreenBinding.root)
        isLeft = false
    }

    // Anchors the bar to the parent's start edge instead of its end edge
    private fun rvMoveStart() {
        // Mirror of rvMoveEnd: END is cleared before START is connected.
        val set = ConstraintSet()
        set.clone(topScreenBinding.root)
        set.clear(topScreenBinding.rvBar.id, ConstraintSet.END)
        set.connect(
            topScreenBinding.rvBar.id, ConstraintSet.START, ConstraintSet.PARENT_ID,
            ConstraintSet.START, dp10
        )
        set.applyTo(topScreenBinding.root)
        isLeft = true
    }

    /**
     * cameraSwitch is not included and stays enabled. An open bar stays open.
     */
    fun enableAll(enable: Boolean = true) {
        topScreenBinding.run {
            cameraAuxiliaryLine.isEnabled = enable
            cameraCountTime.isEnabled = enable
            cameraRatio.isEnabled = enable
            cameraWater.isEnabled = enable
            cameraFlash.isEnabled = enable
        }
    }
}
