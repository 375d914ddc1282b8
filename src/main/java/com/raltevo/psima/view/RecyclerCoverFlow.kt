package com.raltevo.psima.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max

/** A cover flow: the items in one horizontal row, each the smaller the farther it lies from the centre. */
class RecyclerCoverFlow(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        onScrolled(0, 0)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        for (i in 0 until childCount) getChildAt(i).run {
            scaleX = max(0.6f, 1 - abs((left + right - this@RecyclerCoverFlow.width) / 2f) / this@RecyclerCoverFlow.width)
            scaleY = scaleX
        }
    }
}
