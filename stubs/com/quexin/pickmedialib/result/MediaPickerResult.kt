// Stand-in for pickmedialib (com.quexin.pickmedialib), which no registry serves: only what the app calls.
package com.quexin.pickmedialib.result

class MediaPickerResult(val isPicker: Boolean, val requestCode: Int, val pathData: ArrayList<String>) {
    val firstPath: String
        get() = pathData[0]
}
