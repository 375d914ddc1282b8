/*
 * Strokes are kept in the picture's own pixels. fitMatrix scales the picture to fit the view and
 * centres it, and its inverse turns touches back into picture pixels, so strokes keep their place
 * when the view changes size. All strokes share one paint whose shader is a blocky enlarged copy
 * of the picture, so a stroke uncovers the mosaic beneath it; setPenColor drops that shader for a
 * flat colour. imageBitmap paints the strokes onto a full-size copy.
 */
package com.raltevo.psima.view

import android.content.Context
import android.graphics.*
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.max
import kotlin.math.min

/** A fitted picture; each finger stroke paints its mosaic (coarse square blocks), or a pen colour once one is set. */
class MosaicView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private lateinit var bitmap: Bitmap
    private val strokes = ArrayList<Path>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val fitMatrix = Matrix()
    private val inverse = Matrix()

    val imageBitmap: Bitmap
        get() = bitmap.copy(Bitmap.Config.ARGB_8888, true).also { drawStrokes(Canvas(it)) }

    fun setImageBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        // Blocks are about a fortieth of the longer side, so a 200 x 100 picture gets 6-pixel
        // blocks.
        val block = max(bitmap.width, bitmap.height) / 40 + 1
        val small = Bitmap.createScaledBitmap(bitmap, bitmap.width / block + 1, bitmap.height / block + 1, false)
        // Unfiltered scaling gives hard-edged blocks that start at the origin. The +1 makes the
        // mosaic 204 x 102; without it, 33 x 6 = 198 would fall short of 200.
        val mosaic = Bitmap.createScaledBitmap(small, small.width * block, small.height * block, false)
        paint.shader = BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.strokeWidth = block * 3f
        strokes.clear()
        // Before layout the size is 0, so fitting waits for the real onSizeChanged.
        onSizeChanged(width, height, 0, 0)
    }

    fun setPenColor(color: Int) {
        paint.shader = null
        paint.color = color
    }

    fun undo() {
        strokes.removeLastOrNull()
        invalidate()
    }

    fun clear() {
        strokes.clear()
        invalidate()
    }

    private fun drawStrokes(canvas: Canvas) = strokes.forEach { canvas.drawPath(it, paint) }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (::bitmap.isInitialized && w > 0 && h > 0) {
            // For example, a 400 x 400 view and a 200 x 100 picture give scale 2 and a top offset
            // of 100 pixels.
            val scale = min(w.toFloat() / bitmap.width, h.toFloat() / bitmap.height)
            fitMatrix.setScale(scale, scale)
            fitMatrix.postTranslate((w - bitmap.width * scale) / 2, (h - bitmap.height * scale) / 2)
            fitMatrix.invert(inverse)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!::bitmap.isInitialized) return
        canvas.concat(fitMatrix)
        canvas.clipRect(0, 0, bitmap.width, bitmap.height)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        drawStrokes(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val point = floatArrayOf(event.x, event.y).also { inverse.mapPoints(it) }
        // A move before any down has no stroke to extend, so it is dropped.
        if (event.action == MotionEvent.ACTION_DOWN) strokes.add(Path().apply { moveTo(point[0], point[1]) })
        else strokes.lastOrNull()?.lineTo(point[0], point[1])
        invalidate()
        return true
    }
}
