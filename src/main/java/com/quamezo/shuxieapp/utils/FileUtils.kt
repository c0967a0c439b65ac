package com.quamezo.shuxieapp.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

object FileUtils {

    /**
     * Writes the bitmap as a JPEG into the public dirType collection (e.g. DCIM) so the gallery
     * shows it: through MediaStore from Android 10, as a scanned file before that.
     */
    fun saveImageToGallery(context: Context, bitmap: Bitmap, dirType: String) {
        val name = "${System.currentTimeMillis()}.jpg"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, dirType)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } else {
            val file = File(Environment.getExternalStoragePublicDirectory(dirType).apply { mkdirs() }, name)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
        }
    }

    fun saveImageFileToGallery(srcPath: String, destPath: String) {
        File(srcPath).copyTo(File(destPath), true)
    }

    /**
     * Saves the bitmap as a PNG in the app's cache and returns the file's absolute path.
     */
    fun saveFile(context: Context, fileName: String, bitmap: Bitmap): String {
        val file = File(context.cacheDir, fileName)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }
}
