package com.calvotor.lite.common

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import androidx.camera.core.ImageProxy
import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.DIUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * QR images of the employee's digital code (ZXing's encoder), the last one kept for the full-screen code
 * screen; and the pictures the camera captures, saved in the app's storage.
 */
object BitmapUtils {

    private var lastQr: Bitmap? = null

    /** The QR image made last, or null before any was made. */
    fun lastQr(): Bitmap? = lastQr

    /**
     * Each code the flow carries becomes a square QR image as wide as the screen; events without a
     * code are skipped.
     */
    fun Flow<CallbackEvent<String?>>.generateQr(context: Context): Flow<Bitmap> {
        val size = context.resources.displayMetrics.widthPixels
        return mapNotNull { it.value }.map { code ->
            val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
            val pixels = IntArray(matrix.width * matrix.height) {
                if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE
            }
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888).also { lastQr = it }
        }.flowOn(Dispatchers.Default)
    }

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
