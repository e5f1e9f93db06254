// Stand-in for the maker's permission helper in lib_base: asks for the permissions through the
// activity's result registry and runs the callback once all are granted.
package com.fwlst.lib_base.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object JtXXPermissions {
    fun interface OnGranted {
        fun invoke()
    }

    fun requestGallery(context: Context, onGranted: OnGranted) {
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        requestPermission(context, "", listOf(permission), onGranted)
    }

    /** [reason] is what the maker's dialog showed before asking; nothing shows it here. */
    fun requestPermission(context: Context, reason: String, permissions: List<String>, onGranted: OnGranted) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return onGranted.invoke()
        val activity = context as? ComponentActivity ?: return
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "JtXXPermissions" + System.nanoTime(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            if (result.values.all { it }) onGranted.invoke()
        }
        launcher.launch(missing.toTypedArray())
    }

    /** The same for Java callers that pass a Kotlin function (a lambda returning null). */
    fun requestPermission(context: Context, reason: String, permissions: List<String>, onGranted: () -> Unit) =
        requestPermission(context, reason, permissions, OnGranted { onGranted() })
}
