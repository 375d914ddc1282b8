// Stand-in for pickmedialib (com.quexin.pickmedialib), which no registry serves: only what the app calls.
package com.quexin.pickmedialib.result.contract

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import com.quexin.pickmedialib.model.MediaPickerParameter
import com.quexin.pickmedialib.result.MediaPickerResult

/** Asks the system for pictures (several when max > 1) and turns its answer into file paths. */
class MediaPickerContract : ActivityResultContract<MediaPickerParameter, MediaPickerResult>() {
    private lateinit var context: Context
    private var parameter = MediaPickerParameter()

    override fun createIntent(context: Context, input: MediaPickerParameter): Intent {
        this.context = context.applicationContext
        parameter = input
        return Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.max > 1)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MediaPickerResult {
        val clip = intent?.clipData
        val uris = if (clip != null) List(clip.itemCount) { clip.getItemAt(it).uri } else listOfNotNull(intent?.data)
        val paths = uris.take(parameter.max).mapNotNull { path(it) }
        return MediaPickerResult(resultCode == Activity.RESULT_OK && paths.isNotEmpty(), parameter.requestCode, ArrayList(paths))
    }

    private fun path(uri: Uri): String? =
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) uri.path
        else context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
}
