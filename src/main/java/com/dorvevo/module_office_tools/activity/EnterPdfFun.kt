/*
 * Routes a conversion chosen by its label to the screen that starts it. Image-to-PDF asks for
 * gallery access, lets the user pick one image, wraps it in a FileInfo and opens
 * ConversionActivity directly. Every other label first needs all-files access on Android 11 and
 * later. When that access is held, or on older versions, it opens OtherToPdfSelectActivity or
 * PdfToOtherSelectActivity with a numeric file-type code; otherwise it sends the user to the
 * system settings page for this app.
 */
package com.dorvevo.module_office_tools.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.Settings
import com.blankj.utilcode.util.AppUtils
import com.fwlst.lib_base.utils.GlideEngine
import com.fwlst.lib_base.utils.JtXXPermissions
import com.dorvevo.module_office_tools.activity.pdf.ConversionActivity
import com.dorvevo.module_office_tools.activity.pdf.OtherToPdfSelectActivity
import com.dorvevo.module_office_tools.activity.pdf.PdfToOtherSelectActivity
import com.dorvevo.module_office_tools.entity.FileInfo
import com.dorvevo.module_office_tools.util.FileUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * conversionName is matched exactly against the labels below, so any other text falls through and
 * nothing happens. The non-image branches all repeat one pattern and differ only in the target
 * activity and the type code.
 */
fun EnterFunction(context: Context, conversionName: String) {
    when (conversionName) {
        "图片转PDF" -> {



            // The picker opens only inside the callback passed to JtXXPermissions.requestGallery,
            // so the gallery is not shown until that callback runs.
            JtXXPermissions.requestGallery(context) {
                openPictureSelector(context){
                    // Uses 1 as the first argument, as OtherToPdfSelectActivity also does, and 0
                    // as the type code, since codes 1 to 4 belong to the document-to-PDF branches.
                    ConversionActivity.go(context,1,conversionName,0,it)
                }
            }
        }

        "Excel转PDF" -> {
            // Environment.isExternalStorageManager exists only from API 30 (R), so the check is
            // guarded. Below that, the selection screen opens with no access check here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    OtherToPdfSelectActivity.go(context,conversionName,2)
                } else {
                    // Without all-files access the user is sent to the settings page for it. The
                    // cast needs the caller's context to be an Activity, or it throws
                    // ClassCastException. Request code 1 is shared by every branch, and nothing
                    // here resumes the conversion when settings returns, so the user must choose
                    // the label again.
                    val intent = Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    )
                    // The package: URI opens the settings page for this app rather than the
                    // general app list.
                    intent.data = android.net.Uri.parse("package:" + AppUtils.getAppPackageName())
                    (context as Activity).startActivityForResult(intent, 1)
                }
            } else {
                OtherToPdfSelectActivity.go(context,conversionName,2)
            }
        }

        "Word转PDF" -> {
            // Word maps to type code 1, which OtherToPdfSelectActivity turns into the docx
            // extension. Likewise Excel is 2 (xlsx), PPT is 3 (pptx) and TXT is 4 (txt).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    OtherToPdfSelectActivity.go(context,conversionName,1)
                } else {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    )
                    intent.data = android.net.Uri.parse("package:" + AppUtils.getAppPackageName())
                    (context as Activity).startActivityForResult(intent, 1)
                }
            } else {
                OtherToPdfSelectActivity.go(context,conversionName,1)
            }
        }

        "PPT转PDF" -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    OtherToPdfSelectActivity.go(context,conversionName,3)
                } else {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    )
                    intent.data = android.net.Uri.parse("package:" + AppUtils.getAppPackageName())
                    (context as Activity).startActivityForResult(intent, 1)
                }
            } else {
                OtherToPdfSelectActivity.go(context,conversionName,3)
            }
        }

        "TXT转PDF" -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    OtherToPdfSelectActivity.go(context,conversionName,4)
                } else {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    )
                    intent.data = android.net.Uri.parse("package:" + AppUtils.getAppPackageName())
                    (context as Activity).startActivityForResult(intent, 1)
                }
            } else {
                OtherToPdfSelectActivity.go(context,conversionName,4)
            }
        }

        "PDF转图片" -> {
            // The PDF-to-other branches use codes 0 for images, 1 for Word, 2 for Excel, 3 for PPT
            // and 4 for TXT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    PdfToOtherSelectActivity.go(context,conversionName,0)
                } else {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    )
                    intent.data = android.net.Uri.parse("package:" + AppUtils.getAppPackageName())
                    (context as Activity).startActivityForResult(intent, 1)
                }
            } else {
                PdfToOtherSelectActivity.go(context,conversionName,0)
            }
        }

        "PDF转Word" -> {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    PdfToOtherSelectActivity.go(context,conversionName,1)
                } else {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    )
                    intent.data = android.net.Uri.parse("package:" + AppUtils.getAppPackageName())
                    (context as Activity).startActivityForResult(intent, 1)
                }
            } else {
                PdfToOtherSelectActivity.go(context,conversionName,1)
            }
        }

        "PDF转Excel" -> {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    PdfToOtherSelectActivity.go(context,conversionName,2)
                } else {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    )
                    intent.data = android.net.Uri.parse("package:" + AppUtils.getAppPackageName())
                    (context as Activity).startActivityForResult(intent, 1)
                }
            } else {
                PdfToOtherSelectActivity.go(context,conversionName,2)
            }
        }

        "PDF转PPT" -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    PdfToOtherSelectActivity.go(context,conversionName,3)
                } else {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    )
                    intent.data = android.net.Uri.parse("package:" + AppUtils.getAppPackageName())
                    (context as Activity).startActivityForResult(intent, 1)
                }
            } else {
                PdfToOtherSelectActivity.go(context,conversionName,3)
            }
        }

        "PDF转TXT" -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    PdfToOtherSelectActivity.go(context,conversionName,4)
                } else {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    )
                    intent.data = android.net.Uri.parse("package:" + AppUtils.getAppPackageName())
                    (context as Activity).startActivityForResult(intent, 1)
                }
            } else {
                PdfToOtherSelectActivity.go(context,conversionName,4)
            }
        }
    }
}

/**
 * Opens the gallery for one image and hands the chosen file to onNavigate as a FileInfo.
 * onNavigate is not called when the user cancels or the result is empty.
 */
fun openPictureSelector(
    context: Context,
    onNavigate: (FileInfo) -> Unit
){
    // Single selection with the camera tile hidden means only gallery images can be picked, and at
    // most one; thumbnails load through the Glide engine.
    PictureSelector.create(context)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(GlideEngine.createGlideEngine())
        .setSelectionMode(SelectModeConfig.SINGLE)
        .isDisplayCamera(false)
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // An empty result is skipped, because indexing it would throw.
                if (result.isNotEmpty()) {
                    val media = result[0]
                    // realPath is treated as a file system path, so size and time come from
                    // java.io.File. For a path that does not exist, File reports length 0 and
                    // lastModified 0, which formats as the epoch in the local time zone.
                    val path = media.realPath
                    val file = File(path)
                    // time uses the pattern yyyy-MM-dd HH:mm:ss in the device locale.
                    // SimpleDateFormat.format accepts the Long from lastModified because it is a
                    // Number.
                    val fileInfo = FileInfo(
                        fileName = file.name,
                        filePath = path,
                        fileSize = FileUtils.formatFileSize(file.length()),
                        time = SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                            Locale.getDefault()
                        ).format(file.lastModified())
                    )
                    onNavigate(fileInfo)
                }
            }

            // Cancelling the picker does nothing, so no navigation follows.
            override fun onCancel() {}


        })
}
