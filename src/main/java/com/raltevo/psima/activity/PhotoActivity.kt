/*
 * Displays the bitmap held in the shared ThisUtils.currentPhoto, which must be set before this
 * screen opens. If it is null, the screen closes at once with a toast. Retake recycles and clears
 * that shared bitmap. Save and share both write it out as a JPG.
 */
package com.raltevo.psima.activity

import android.widget.Toast

import com.raltevo.psima.R
import com.raltevo.psima.base.BaseActivity
import com.raltevo.psima.util.FileUtils
import com.raltevo.psima.util.ImageUtils
import com.raltevo.psima.util.ThisUtils

import kotlinx.android.synthetic.main.activity_photo.*

class PhotoActivity : BaseActivity() {
    override fun init() {
        if (ThisUtils.currentPhoto == null) {
            Toast.makeText(this, "拍摄失败！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        iv_photo.setImageBitmap(ThisUtils.currentPhoto)
        qtv_rephotograph.setOnClickListener {
            try {
                ThisUtils.currentPhoto.recycle()
                // Clearing the reference lets the null check at the start of init() catch a later
                // launch instead of showing a recycled bitmap.
                ThisUtils.currentPhoto = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }
        // Both listeners capture this local. Once share has written a JPG, the save button skips
        // writing a second copy and only shows the toast and closes.
        var isSave = false
        qtv_save.setOnClickListener {
            if (!isSave)
                ImageUtils.saveBitmapJPG(this, ThisUtils.currentPhoto)
            Toast.makeText(this, "保存成功~", Toast.LENGTH_SHORT).show()
            finish()
        }
        qtv_share.setOnClickListener {
            isSave = true
            FileUtils.shareFile(this, ImageUtils.saveBitmapJPG(this, ThisUtils.currentPhoto))
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_photo
    }
}
