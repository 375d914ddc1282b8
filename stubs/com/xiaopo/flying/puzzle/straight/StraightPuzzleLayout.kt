// Stand-in for the puzzle library (com.xiaopo.flying.puzzle), not served: only what the app calls.
package com.xiaopo.flying.puzzle.straight

import com.xiaopo.flying.puzzle.PuzzleLayout

/** Rows of equal height split by horizontal and vertical lines; row i holds columnsPerRow[i] areas of equal width. */
class StraightPuzzleLayout(vararg columnsPerRow: Int) : PuzzleLayout() {
    init {
        val rows = columnsPerRow.size.toFloat()
        columnsPerRow.forEachIndexed { row, columns ->
            for (column in 0 until columns) {
                val left = column / columns.toFloat()
                val right = (column + 1) / columns.toFloat()
                areas.add(floatArrayOf(left, row / rows, right, row / rows, right, (row + 1) / rows, left, (row + 1) / rows))
            }
        }
    }
}
