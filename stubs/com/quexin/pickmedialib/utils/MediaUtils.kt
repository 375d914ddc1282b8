// Stand-in for pickmedialib (com.quexin.pickmedialib), which no registry serves: only what the app calls.
package com.quexin.pickmedialib.utils

import android.content.Context
import android.provider.MediaStore
import com.quexin.pickmedialib.model.MediaModel

object MediaUtils {
    /** The media store's pictures, newest first, answered on the calling (main) thread. */
    @JvmStatic
    fun loadImageJava(context: Context, callback: (List<MediaModel>?) -> Unit) {
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        )
        callback(cursor?.use { c -> List(c.count) { c.moveToPosition(it); MediaModel(c.getString(0)) } })
    }
}
