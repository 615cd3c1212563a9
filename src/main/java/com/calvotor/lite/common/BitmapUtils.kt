package com.calvotor.lite.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.calvotor.lite.shared.common.CallbackEvent
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * QR images of the employee's digital code (ZXing's encoder). The last one made is kept for the
 * full-screen code screen.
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
}
