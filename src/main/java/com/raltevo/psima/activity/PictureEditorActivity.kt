/*
 * Edits one picture, decoded from the "path" extra, in the mode that the "mode" extra picks, and
 * saves through the shared top bar. picture stays the original and result holds the latest edit.
 * Each filter tap, crop release or text tap starts again from picture, so edits replace each other
 * rather than stack. show draws onto a new bitmap and makes it both result and the shown image,
 * and toPicture turns view touches into picture pixels through the inverse of the image view's
 * matrix.
 */
package com.raltevo.psima.activity

import android.app.Activity
import android.content.Context
import android.graphics.*
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Toast

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.raltevo.psima.R
import com.raltevo.psima.ad.AdActivity
import com.raltevo.psima.util.ImageUtils

import kotlinx.android.synthetic.main.activity_picture_editor.*
import org.jetbrains.anko.startActivity

/** Modes: 1 filter (tap one), 2 crop (drag out a rectangle), 3 text (type it, tap where it goes). */
class PictureEditorActivity : AdActivity() {
    private lateinit var picture: Bitmap
    /**
     * Starts as picture itself, so saving before any edit writes the original.
     */
    private lateinit var result: Bitmap

    override fun init() {
        picture = BitmapFactory.decodeFile(intent.getStringExtra("path"))
        result = picture
        val mode = intent.getIntExtra("mode", 0)
        // Mode 0 gets an empty title and no edit branch; a mode outside 0-3 throws here.
        initEditorTopBar(topBar, arrayOf("", "滤镜", "裁剪", "文字")[mode]) { result }
        iv_picture.setImageBitmap(picture)
        when (mode) {
            1 -> FILTERS.forEach { (name, filter) ->
                ll_filter.addView(Button(this).apply {
                    text = name
                    setOnClickListener {
                        // Each tap draws on a blank bitmap, so a second filter replaces the first
                        // rather than adding to it; for example, warm maps (200, 100, 40) to (200,
                        // 85, 24).
                        show(Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)) {
                            drawBitmap(picture, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(filter) })
                        }
                    }
                })
            }
            2 -> {
                val frame = GradientDrawable().apply { setStroke(4, Color.WHITE) }
                iv_picture.overlay.add(frame)
                var start = PointF()
                iv_picture.setOnTouchListener { _, event ->
                    val point = toPicture(event)
                    if (event.action == MotionEvent.ACTION_DOWN) start = point
                    // sort swaps reversed edges, so a drag up or to the left still works: a start
                    // of (150, 80) and a finger at (50, 20) give (50, 20, 150, 80).
                    val area = RectF(start.x, start.y, point.x, point.y).apply { sort() }
                    val crop = Rect().also { area.round(it) }
                    // A tap without a drag rounds to an empty rect and leaves result unchanged.
                    if (event.action == MotionEvent.ACTION_UP && !crop.isEmpty)
                        result = Bitmap.createBitmap(picture, crop.left, crop.top, crop.width(), crop.height())
                    // Maps area in place back to view coordinates for the frame, so this step must
                    // come after the crop is taken.
                    iv_picture.imageMatrix.mapRect(area)
                    frame.bounds = Rect().also { area.round(it) }
                    true
                }
            }
            3 -> {
                et_text.visibility = View.VISIBLE
                // The text is a tenth of the picture's width, which is 20 px on a 200-pixel-wide
                // picture.
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED; textSize = picture.width / 10f }
                iv_picture.setOnTouchListener { _, event ->
                    val point = toPicture(event)
                    if (event.action == MotionEvent.ACTION_UP)
                        // Copies the original each time, so only the last tap's text stays; point
                        // is where the text's baseline starts.
                        show(picture.copy(Bitmap.Config.ARGB_8888, true)) { drawText(et_text.text.toString(), point.x, point.y, paint) }
                    true
                }
            }
        }
    }

    private fun show(bitmap: Bitmap, draw: Canvas.() -> Unit) {
        Canvas(bitmap).draw()
        result = bitmap
        iv_picture.setImageBitmap(bitmap)
    }

    /** The touched point in the picture's pixels, kept inside the picture. */
    private fun toPicture(event: MotionEvent): PointF {
        val point = floatArrayOf(event.x, event.y)
        Matrix().also { iv_picture.imageMatrix.invert(it) }.mapPoints(point)
        // Clamped to 0..width and 0..height inclusive, so a drag past an edge crops right up to
        // that edge.
        return PointF(point[0].coerceIn(0f, picture.width.toFloat()), point[1].coerceIn(0f, picture.height.toFloat()))
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_editor
    }

    companion object {
        /**
         * The button order follows this list; the third matrix maps each colour channel to 255
         * minus itself and keeps alpha.
         */
        private val FILTERS = listOf(
            "灰度" to ColorMatrix().apply { setSaturation(0f) },
            "暖色" to ColorMatrix().apply { setScale(1f, 0.85f, 0.6f, 1f) },
            "反色" to ColorMatrix(floatArrayOf(-1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f))
        )

        @JvmStatic
        fun show(context: Context, path: String, mode: Int) {
            context.startActivity<PictureEditorActivity>("path" to path, "mode" to mode)
        }
    }
}

/** Title, back, and save: writes what result gives, toasts and finishes with RESULT_OK. */
internal fun AdActivity.initEditorTopBar(topBar: QMUITopBarLayout, title: String, result: () -> Bitmap) {
    topBar.setTitle(title)
    topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.top_bar_left_image).setOnClickListener { finish() }
    // result() runs when save is tapped, so it saves the latest edit.
    topBar.addRightImageButton(R.mipmap.ic_picture_editor_save, R.id.top_bar_right_text).setOnClickListener {
        ImageUtils.saveBitmapJPG(this, result())
        Toast.makeText(this, "保存成功~", Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK)
        finish()
    }
}
