package com.raltevo.psima.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** spanCount columns of equal width, rowSpacing between rows, columnSpacing between columns, none at the edges. */
class GridSpaceItemDecoration(private val spanCount: Int, private val rowSpacing: Int, private val columnSpacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.set(column * columnSpacing / spanCount, if (position < spanCount) 0 else rowSpacing,
            columnSpacing - (column + 1) * columnSpacing / spanCount, 0)
    }
}
