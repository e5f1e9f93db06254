/*
 * Draws a vertical index of "#" and A–Z, highlights one letter, and keeps it in step with a
 * RecyclerView of SupportLang rows in both directions. attachRecyclerView stores the first row
 * index for each firstChar and adds a scroll listener that moves the highlight to match the
 * visible rows. setTouchScrollTo maps a touch's y to a letter band, highlights that letter and
 * scrolls the list to its first row. Band positions come from onMeasure, so touches only work
 * after layout. Without attachRecyclerView, touches change the highlight but never scroll.
 */
package com.dorvevo.module_translate_tools.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvevo.module_translate_tools.bean.SupportLang

class CharBar @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attr, defStyleAttr) {

    /**
     * Pixel height of each letter band, from integer division: a 540px view gives 540/27=20px
     * bands and 10px text.
     */
    private var space = 0

    // 用于定位rv
    private lateinit var recyclerView: RecyclerView
    private val charArr =
        arrayOf(
            "#",
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z",
        )

    /**
     * Top y of each letter's band, keyed by letter.
     */
    private val mapCharAreaHeight = HashMap<String, Float>()

    private val selColor = Color.parseColor("#007aff")
    private val norColor = Color.parseColor("#999999")

    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = norColor
        }
    }

    /**
     * The highlighted letter; an empty string matches no letter, so nothing is highlighted.
     */
    private var rvChar = ""

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        space = measuredHeight / charArr.size
        paint.textSize = space / 2f
        for (i in charArr.indices) {
            mapCharAreaHeight[charArr[i]] = (i * space).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (i in charArr.indices) {
            if (charArr[i] == rvChar) {
                paint.color = selColor
            } else {
                paint.color = norColor
            }
            // The baseline sits at the bottom of band i, 6px from the left edge.
            canvas.drawText(
                charArr[i],
                6f,
                i * space + space.toFloat(),
                paint
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setTouchScrollTo() {
        this.setOnTouchListener(OnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    for ((key, value) in mapCharAreaHeight) {
                        // A y below the last full band (the division remainder) or outside the
                        // view matches no letter, so nothing changes.
                        if (value <= event.y && event.y <= value + space) {
                            rvChar = key

                            invalidate()

                            // A letter with no rows is still highlighted, but the list does not
                            // move.
                            mapRvDataListCharIndex[key]?.let {
                                recyclerView.scrollToPosition(it)
                            }

                        }
                    }
                }
            }
            // Returning true consumes every event, so the touch sequence stays with this view.
            true
        })
    }

    /**
     * First row index for each firstChar.
     */
    private val mapRvDataListCharIndex = HashMap<String, Int>()

    fun attachRecyclerView(rv: RecyclerView, rvDataList: List<SupportLang>) {
        recyclerView = rv

        for (i in rvDataList.indices) {
            // This changes the caller's items: a null or blank firstChar becomes "#", so those
            // rows fall under the "#" entry.
            if (rvDataList[i].firstChar.isNullOrBlank()){
                rvDataList[i].firstChar = "#"
            }
            // Only the earliest row for each letter is kept, so a tap jumps to the first row with
            // that letter.
            if (mapRvDataListCharIndex[rvDataList[i].firstChar]==null){
                mapRvDataListCharIndex[rvDataList[i].firstChar] = i
            }
        }

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The highlight updates only when the scroll state changes, for example when a
                // fling settles, and only with a LinearLayoutManager.
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val layoutManager: LinearLayoutManager =
                        recyclerView.layoutManager as LinearLayoutManager
                    //获取与该view的最顶部的项位置
                    val firstVisibleItemPosition: Int =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    //获取与该view的底部的项位置
                    val lastVisibleItemPosition: Int =
                        layoutManager.findLastCompletelyVisibleItemPosition()

                    // -1 when no row is fully shown (rows taller than the list).
                    if (rvDataList.isEmpty() || firstVisibleItemPosition < 0){
                        return
                    }
                    rvChar = rvDataList[firstVisibleItemPosition].firstChar


                    // Near the end of the list the top row cannot reach the top. When the last row
                    // is fully shown, its letter wins, so the final letters can still be
                    // highlighted.
                    if (lastVisibleItemPosition==rvDataList.lastIndex){
                        rvChar = rvDataList[lastVisibleItemPosition].firstChar
                    }


                    invalidate()

                }
            }
        })
    }
}
