// Stand-in for the puzzle library (com.xiaopo.flying.puzzle), not served: only what the app calls.
package com.xiaopo.flying.puzzle.slant

import com.xiaopo.flying.puzzle.PuzzleLayout

/** count areas side by side, split by lines that lean a tenth of the width from top to bottom. */
class SlantPuzzleLayout(count: Int) : PuzzleLayout() {
    init {
        fun edge(line: Int, lean: Float) = line / count.toFloat() + if (line == 0 || line == count) 0f else lean
        for (i in 0 until count)
            areas.add(floatArrayOf(edge(i, 0.05f), 0f, edge(i + 1, 0.05f), 0f, edge(i + 1, -0.05f), 1f, edge(i, -0.05f), 1f))
    }
}
