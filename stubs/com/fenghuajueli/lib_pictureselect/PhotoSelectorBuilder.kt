// Stand-in for the maker's photo picker library (not served): opens the system picker from the
// activity's result registry and hands the listener the picked items, each copied to a file
// (under the app's cache, or under its private files with isCopyToPrivate(true)).
package com.fenghuajueli.lib_pictureselect

import android.app.Activity
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.fenghuajueli.lib_pictureselect.config.PhotoConfig
import com.fenghuajueli.lib_pictureselect.entity.SelectMediaEntity
import java.io.File

class PhotoSelectorBuilder private constructor(private val activity: Activity) {
    private var mode = PhotoConfig.Mode.PHOTO
    private var copyToPrivate = false
    private var maxCount = 1
    private var minCount = 1

    fun mode(mode: PhotoConfig.Mode) = apply { this.mode = mode }
    fun isCopyToPrivate(copy: Boolean) = apply { copyToPrivate = copy }
    fun maxCount(count: Int) = apply { maxCount = count }
    fun minCount(count: Int) = apply { minCount = count }

    /** Opens the picker; [listener] gets the picked items (none when the user backs out with fewer than minCount). */
    fun listener(listener: (List<SelectMediaEntity>) -> Unit) {
        val type = when (mode) {
            PhotoConfig.Mode.PHOTO -> "image/*"
            PhotoConfig.Mode.VIDEO -> "video/*"
            PhotoConfig.Mode.ALL -> "*/*"
        }
        var launcher: ActivityResultLauncher<String>? = null
        launcher = (activity as ComponentActivity).activityResultRegistry.register(
            "PhotoSelector" + System.nanoTime(), ActivityResultContracts.GetMultipleContents()
        ) { uris ->
            launcher?.unregister()
            val picked = uris.take(maxCount).map { SelectMediaEntity(it.toString(), copy(it)) }
            if (picked.size >= minCount) listener(picked)
        }
        launcher.launch(type)
    }

    private fun copy(uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        val dir = File(if (copyToPrivate) activity.filesDir else activity.cacheDir, "picked").apply { mkdirs() }
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.contains('.') } ?: "${System.currentTimeMillis()}.jpg"
        val out = File(dir, name)
        return try {
            activity.contentResolver.openInputStream(uri)?.use { input -> out.outputStream().use { input.copyTo(it) } } ?: return null
            out.path
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        @JvmStatic
        fun builder(activity: Activity) = PhotoSelectorBuilder(activity)
    }
}
