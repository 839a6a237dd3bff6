/*
 * Renders text as a QR code bitmap with ZXing, turning the encoded bit matrix into black and white
 * pixels and optionally stamping a logo over the centre.
 */
package com.daltavan.cn.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object EncodingUtils {

    /**
     * A black-on-white QR code of the text, widthPix by heightPix; a logo, when given, is drawn
     * over the middle fifth.
     */
    fun createQRCode(content: String, widthPix: Int, heightPix: Int, logo: Bitmap?): Bitmap {
        // A margin of 1 keeps the quiet border around the code to one module instead of the wider
        // default.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "utf-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints)
        val pixels = IntArray(widthPix * heightPix)
        for (y in 0 until heightPix) {
            for (x in 0 until widthPix) {
                // Row-major index: in a 100-pixel-wide code, x 2 and y 1 land at 1 * 100 + 2 =
                // 102.
                pixels[y * widthPix + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)
        if (logo != null) {
            // The logo box is a fifth of each side, so a 500 by 500 code gets a 100 by 100 logo at
            // left 200, top 200.
            val w = widthPix / 5
            val h = heightPix / 5
            val left = (widthPix - w) / 2
            val top = (heightPix - h) / 2
            // A null source rect draws the whole logo, scaled into the centre box.
            Canvas(bitmap).drawBitmap(logo, null, Rect(left, top, left + w, top + h), null)
        }
        return bitmap
    }
}
