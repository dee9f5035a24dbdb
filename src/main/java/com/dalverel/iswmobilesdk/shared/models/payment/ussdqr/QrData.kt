/*
 * Holds a QR code's identifier, raw payload and transaction reference, and draws the payload as a
 * black-on-white bitmap that is cached after the first successful render.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.ussdqr

import android.content.Context
import android.graphics.Bitmap

import androidx.core.content.ContextCompat

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

import utils.DisplayUtils

data class QrData(
    var qrCodeId: String,
    var rawQRData: String,
    var transactionReference: String
) {
    /**
     * The field is marked transient so JVM serialization skips it, and it sits outside the
     * constructor, so equals and hashCode ignore it.
     */
    @Transient private var qrImage: Bitmap? = null

    fun getQrCodeImage(context: Context, lengthInDp: Int): Bitmap? {
        // The cached bitmap is returned whatever the context or lengthInDp, so a later call asking
        // for another size gets the first size.
        qrImage?.let { return it }

        return try {
            // drawables
            val drawableBackground = ContextCompat.getColor(context, android.R.color.white)
            val drawableForeground = ContextCompat.getColor(context, android.R.color.black)
            val matrixSize = DisplayUtils.dpToPx(context, lengthInDp).toInt()

            val writer = MultiFormatWriter()

            val bitMatrix = writer.encode(
                rawQRData,
                BarcodeFormat.QR_CODE,
                matrixSize,
                matrixSize, null
            )

            val width = bitMatrix.width
            val height = bitMatrix.height
            val pixels = IntArray(width * height)


            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    // Fills row by row: for a 3-wide matrix, point (1, 2) lands at index 2 * 3 + 1
                    // = 7.
                    pixels[offset + x] = if (bitMatrix.get(x, y))
                        drawableForeground else drawableBackground
                }
            }
            val bitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            qrImage = bitmap
            bitmap
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
