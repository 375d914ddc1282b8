/*
 * Runs the doodle editor on the mosaic screen's layout. The picture from the "camera_path" extra
 * goes into the mosaic view with a red pen, and the buttons undo, clear or leave. Save writes
 * imageBitmap, which is the picture with its strokes.
 */
package com.raltevo.psima.activity

import android.graphics.BitmapFactory
import android.graphics.Color

import com.raltevo.psima.R
import com.raltevo.psima.ad.AdActivity

import kotlinx.android.synthetic.main.activity_picture_edit_mosaic.*

/** Doodle: red strokes on the picture at "camera_path", with the mosaic screen's view and buttons. */
class DrawBaseActivity2 : AdActivity() {
    override fun init() {
        initEditorTopBar(topBar, "涂鸦") { mv_picture_edit.imageBitmap }
        mv_picture_edit.setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("camera_path")))
        // Must follow setImageBitmap, because setImageBitmap puts the mosaic shader back.
        mv_picture_edit.setPenColor(Color.RED)
        ib_picture_edit_item_back.setOnClickListener { mv_picture_edit.undo() }
        ib_picture_edit_item_clear.setOnClickListener { mv_picture_edit.clear() }
        ib_picture_edit_item_cancel.setOnClickListener { finish() }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit_mosaic
    }
}
