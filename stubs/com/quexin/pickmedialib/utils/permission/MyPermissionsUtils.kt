// Stand-in for pickmedialib (com.quexin.pickmedialib), which no registry serves: only what the app calls.
package com.quexin.pickmedialib.utils.permission

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

object MyPermissionsUtils {
    interface HavePermissionListener {
        fun havePermission()
        fun noPermission()
    }

    /** Shows the reason, asks the system for the permissions and answers the listener. */
    @JvmStatic
    fun requestPermissionsTurn(activity: ComponentActivity, reason: String, listener: HavePermissionListener, vararg permissions: String) {
        Toast.makeText(activity, reason, Toast.LENGTH_LONG).show()
        activity.activityResultRegistry.register("MyPermissionsUtils", ActivityResultContracts.RequestMultiplePermissions()) {
            if (it.isNotEmpty() && it.values.all { granted -> granted }) listener.havePermission() else listener.noPermission()
        }.launch(arrayOf(*permissions))
    }
}
