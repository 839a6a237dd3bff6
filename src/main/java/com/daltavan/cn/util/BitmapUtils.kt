/*
 * Encodes bitmaps as JPEG, either to a file under the app's private files directory or to memory.
 * Files use quality 100 and in-memory results use quality 30.
 */
package com.daltavan.cn.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {
    fun saveBitmap(name: String, bm: Bitmap, mContext: Context): String {
        Log.d("Save Bitmap", "Ready to save picture")
        val sdcardPath: String = mContext.filesDir.toString() + "/images/"
        //Specify the path for saving,你的路径
        val tmpPath = sdcardPath
        Log.d("Save Bitmap", "Save Path=$tmpPath")
        //Only save when the target directory is available
        if (!FileUtils.fileIsExist(sdcardPath)) {
            Log.d("Save Bitmap", "TargetPath isn't exist")
        } else {
            //Get the file, if not, create
            val saveFile = File(sdcardPath, name)
            try {
                val fos = FileOutputStream(saveFile)
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
                Log.d("Save Bitmap", "The picture is save to your phone!")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return tmpPath + name
    }

    /**
     * 图片压缩，这里压缩的是质量
     */
    fun compress(bitmap: Bitmap): Bitmap? {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        // Decoding the quality-30 JPEG back gives a bitmap of the same size that carries the
        // compression loss, or null if decoding fails.
        return BitmapFactory.decodeStream(ByteArrayInputStream(baos.toByteArray()), null, null)
    }

    fun BitmapToByte(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        return baos.toByteArray()
    }
}
