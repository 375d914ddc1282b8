// Stand-in for the puzzle library (com.xiaopo.flying.puzzle), not served: only what the app calls.
package com.xiaopo.flying.puzzle

import android.content.Context
import android.graphics.*
import android.util.AttributeSet
import android.view.View
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout
import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout
import kotlin.math.max

/** Areas that cover the whole picture: polygons with corners x0, y0, x1, y1, ... as fractions of its size. */
abstract class PuzzleLayout {
    protected val areas = ArrayList<FloatArray>()
    val areaCount get() = areas.size

    fun getAreas(width: Int, height: Int) = areas.map { corners ->
        Path().apply {
            moveTo(corners[0] * width, corners[1] * height)
            for (i in 2 until corners.size step 2) lineTo(corners[i] * width, corners[i + 1] * height)
            close()
        }
    }
}

object PuzzleUtils {
    /** Straight and slant layouts for two to four pictures. */
    @JvmStatic
    fun getAllPuzzleLayouts(): List<PuzzleLayout> =
        listOf(intArrayOf(2), intArrayOf(1, 1), intArrayOf(3), intArrayOf(1, 2), intArrayOf(2, 1), intArrayOf(2, 2), intArrayOf(1, 3))
            .map { StraightPuzzleLayout(*it) } + (2..4).map { SlantPuzzleLayout(it) }
}

/** A square view of a layout's areas: picture i fills area i, centred and cropped; the rest stay grey. */
class PuzzleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private lateinit var puzzleLayout: PuzzleLayout
    private var areas = listOf<Path>()
    private var pieces: List<Bitmap> = listOf()
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = 8f }

    fun setPuzzleLayout(layout: PuzzleLayout) {
        puzzleLayout = layout
        onSizeChanged(width, height, 0, 0)
    }

    fun setPieces(pieces: List<Bitmap>?) {
        this.pieces = pieces ?: listOf()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (::puzzleLayout.isInitialized) areas = puzzleLayout.getAreas(w, h)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        areas.forEachIndexed { i, area ->
            canvas.save()
            canvas.clipPath(area)
            val piece = pieces.getOrNull(i)
            if (piece == null) canvas.drawColor(Color.LTGRAY) else {
                val bounds = RectF().also { area.computeBounds(it, true) }
                val scale = max(bounds.width() / piece.width, bounds.height() / piece.height)
                canvas.translate(bounds.centerX() - piece.width * scale / 2, bounds.centerY() - piece.height * scale / 2)
                canvas.scale(scale, scale)
                canvas.drawBitmap(piece, 0f, 0f, null)
            }
            canvas.restore()
            canvas.drawPath(area, border)
        }
    }
}
