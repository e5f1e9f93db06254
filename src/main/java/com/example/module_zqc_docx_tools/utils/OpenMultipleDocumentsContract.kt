/*
 * Builds an ACTION_OPEN_DOCUMENT intent for the given MIME type with multiple selection allowed.
 * It turns the picker's answer into a list of URIs, and gives null when the user cancels.
 */
package com.example.module_zqc_docx_tools.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** Opens the document picker for one MIME type, several documents at once. */
class OpenMultipleDocumentsContract : ActivityResultContract<String, List<Uri>?>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        // When clipData is null, the single intent.data becomes a one-item list. If data is null
        // too, the result is null rather than an empty list.
        val clip = intent.clipData ?: return intent.data?.let { listOf(it) }
        return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
    }
}
