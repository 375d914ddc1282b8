/*
 * Shows the pictures from the "paths" extra in the puzzle layout whose index is the "themeId"
 * extra; without that extra, the first layout is used. Save draws puzzle_view into a new bitmap of
 * the view's current size, so the collage is saved as it appears on screen. A missing "paths"
 * extra throws on the !!, and so does an index past the end of the layout list.
 */
package com.raltevo.psima.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas

import com.raltevo.psima.R
import com.raltevo.psima.ad.AdActivity
import com.xiaopo.flying.puzzle.PuzzleUtils

import kotlinx.android.synthetic.main.activity_splicing_next.*
import org.jetbrains.anko.startActivity

/** The picked pictures in the layout at position themeId of getAllPuzzleLayouts(). */
class SplicingTemplateNextActivity : AdActivity() {
    override fun init() {
        initEditorTopBar(topBar, "拼图") {
            Bitmap.createBitmap(puzzle_view.width, puzzle_view.height, Bitmap.Config.ARGB_8888).also { puzzle_view.draw(Canvas(it)) }
        }
        puzzle_view.setPuzzleLayout(PuzzleUtils.getAllPuzzleLayouts()[intent.getIntExtra("themeId", 0)])
        puzzle_view.setPieces(intent.getStringArrayListExtra("paths")!!.map { BitmapFactory.decodeFile(it) })
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_splicing_next
    }

    companion object {
        /** min and max were the picker's; the pictures arrive already picked. */
        @JvmStatic
        fun show(context: Context, paths: ArrayList<String>, min: Int, max: Int, themeId: Int) {
            context.startActivity<SplicingTemplateNextActivity>("paths" to paths, "themeId" to themeId)
        }
    }
}
