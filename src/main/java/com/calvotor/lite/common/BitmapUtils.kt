package com.calvotor.lite.common

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.camera.core.ImageProxy
import com.calvotor.lite.shared.common.DIUtils
import java.io.File
import java.io.IOException

object BitmapUtils {
    /**
     * The bytes of a captured picture: an ImageCapture picture is a JPEG whose one plane holds
     * the whole file.
     */
    fun imageProxyToByteArray(image: ImageProxy): ByteArray {
        val buffer = image.planes[0].buffer
        buffer.rewind()
        return ByteArray(buffer.remaining()).also { buffer.get(it) }
    }

    /**
     * Turns the picture upright by [rotation] degrees and saves it as a JPEG in the app's own
     * storage ("photos" in the files folder), where it stays until the sync has sent it.
     */
    fun makePhoto(activity: Activity, bytes: ByteArray, rotation: Int, onSaved: (File) -> Unit, onError: () -> Unit) {
        try {
            var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("Not a picture")
            if (rotation != 0) {
                val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
            val file = File(File(activity.filesDir, "photos").apply { mkdirs() }, "photo_${System.currentTimeMillis()}.jpeg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            onSaved(file)
        } catch (e: Exception) {
            DIUtils.logService.log(e)
            onError()
        }
    }
}
