// Stand-in for BeautifyLib (com.yyx.beautifylib), which no registry serves: only the call the app makes.
package com.yyx.beautifylib.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun toast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
