/*
 * Extension helpers for Android views: visibility shortcuts, two click guards and one-shot layout
 * callbacks.
 */
package com.dorvevo.module_translate_tools.utils

import android.view.View
import android.view.ViewTreeObserver

import androidx.core.view.ViewCompat

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible(){
    visibility = View.INVISIBLE
}


private const val TIME_INTERVAL = 500
/**
 * This timestamp is top-level, so it is shared by every view using setOnFastClickListener. For
 * example, with interval 500, a click at t = 1000 fires and a click on another view at t = 1300 is
 * ignored.
 */
private var lastTime = 0L
fun View.setOnFastClickListener(timeInterval: Int = TIME_INTERVAL, onClick: (v:View) -> Unit) {
    setOnClickListener {
        if (System.currentTimeMillis() - lastTime > timeInterval) {
            lastTime = System.currentTimeMillis()
            onClick(this)
        }
    }
}

const val lastFilePath = "lastFilePath"


/**
 * If the view is already attached and laid out, the action runs immediately. Otherwise it runs
 * once, on the next global layout, because the listener removes itself before calling it.
 */
fun View.doOnLaidOut(action: () -> Unit) {
    if (isAttachedToWindow && ViewCompat.isLaidOut(this)) {
        action()
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        })
    }
}

/**
 * Unlike doOnLaidOut, this always waits for the next layout pass, even when the view is already
 * laid out.
 */
fun View.doReOnLaidOut(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}


fun View.clickOne(time:Long=200, runnable:()->Unit){
    setOnClickListener {
        // The view stays disabled for time milliseconds after a click. The runnable runs
        // synchronously before re-enabling is scheduled.
        isEnabled = false
        runnable()
        postDelayed({ isEnabled = true },time)
    }
}
