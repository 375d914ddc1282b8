/*
 * Shows the image whose file path arrives in the "paths" extra inside a mosaic editing view, with
 * clear, undo and cancel buttons around it. Saving writes the view's current bitmap as a JPG,
 * reports RESULT_OK and closes, so callers launching for a result can tell a save from a cancel.
 * The companion show() starts the screen with the path extra that init() reads.
 */
package com.raltevo.psima.activity

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.widget.Toast

import com.raltevo.psima.R
import com.raltevo.psima.ad.AdActivity
import com.raltevo.psima.util.ImageUtils

import kotlinx.android.synthetic.main.activity_picture_edit_mosaic.*
import org.jetbrains.anko.startActivity

class MosaicActivity : AdActivity() {
    private var picPath = ""

    override fun init() {
        topBar.setTitle("马赛克")
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.top_bar_left_image).setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.ic_picture_editor_save, R.id.top_bar_right_text)
                .setOnClickListener {
                    save()
                }

        // The !! throws when the extra is absent, so this screen must be opened through show() or
        // with the same key.
        picPath = intent.getStringExtra("paths")!!

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
        mv_picture_edit.setImageBitmap(BitmapFactory.decodeFile(picPath))

        ib_picture_edit_item_clear.setOnClickListener {
            mv_picture_edit.clear()
        }

        ib_picture_edit_item_back.setOnClickListener {
            mv_picture_edit.undo()
        }

        ib_picture_edit_item_cancel.setOnClickListener {
            finish()
        }
    }

    /**
     * The result is set before finish() so that it is delivered to the caller.
     */
    private fun save() {
        ImageUtils.saveBitmapJPG(this, mv_picture_edit.imageBitmap)
        Toast.makeText(this, "保存成功~", Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit_mosaic
    }

    override fun isStatusTextBlack(): Boolean {
        return false
    }

    /**
     * 跳转至此页面
     */
    companion object {
        @JvmStatic
        fun show(context: Context,picPath:String) {
            // The key "paths" must match the one read in init().
            context.startActivity<MosaicActivity>("paths" to picPath)
        }
    }
}
