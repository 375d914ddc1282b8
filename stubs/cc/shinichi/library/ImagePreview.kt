// Stand-in for ImagePreview (cc.shinichi.library), which no registry serves: only the calls this app makes.
// start() opens an activity that shows the picture full screen; this stand-in shows neither button.
package cc.shinichi.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView

class ImagePreview {
    private lateinit var context: Context
    private var image: String? = null

    fun setContext(context: Context) = apply { this.context = context }
    fun setImage(image: String) = apply { this.image = image }
    fun setShowCloseButton(show: Boolean) = this
    fun setShowDownButton(show: Boolean) = this
    fun start() = context.startActivity(Intent(context, PreviewActivity::class.java).putExtra("image", image))

    class PreviewActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(ImageView(this).apply { setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("image"))) })
        }
    }

    companion object {
        @JvmStatic
        val instance = ImagePreview()
    }
}
