// Stand-in for pickmedialib (com.quexin.pickmedialib), which no registry serves: only what the app calls.
package com.quexin.pickmedialib.model

class MediaModel(val path: String)

/** The system's picker, which this stand-in asks, takes pictures only, with no minimum and no button colour. */
class MediaPickerParameter {
    var max = 1
        private set
    var requestCode = 0
        private set

    fun image() = this
    fun min(min: Int) = this
    fun max(max: Int) = apply { this.max = max }
    fun requestCode(requestCode: Int) = apply { this.requestCode = requestCode }
    fun sureTextColorRes(colorRes: Int) = this
}
