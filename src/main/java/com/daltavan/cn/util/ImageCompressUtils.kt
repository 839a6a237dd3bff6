/*
 * Shrinks a photo file into a smaller, upright JPEG in app-private storage and returns the new
 * file's absolute path, or an empty string on failure. compressBmpFromBmp reads the image bounds,
 * picks a sample size aiming for about 480 wide or 800 high, and decodes the image.
 * readPictureDegree and rotateBitmap then undo any EXIF rotation before compressBmpToFile writes
 * the result. Nothing is shared between calls, and each call creates its own file.
 */
package com.daltavan.cn.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object ImageCompressUtils {
    /**
     * 压缩图片，返回压缩后的图片地址
     */
    fun compressBmpFromBmp(srcPath:String, mContext: Context):String{
        // One Options object serves both decodes: this first pass returns no bitmap and only fills
        // outWidth and outHeight, while the fields set later configure the real decode.
        var newOpts = BitmapFactory.Options().apply {
            // 只解码bitmap的尺寸
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(srcPath, newOpts)
        // 重新设置为false
        newOpts.inJustDecodeBounds = false
        val w = newOpts.outWidth
        val h = newOpts.outHeight
        // 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        // 缩放到不大于某个值
        var hh = 800f
        var ww = 480f
        var be = 1
        // 如果宽度大的话根据宽度固定大小缩放
        if (w > h && w > ww) {
            // The float quotient is truncated: a 3000x2000 landscape gives 3000 / 480 = 6.25, so
            // be is 6 and about 500x333 is decoded.
            be = (newOpts.outWidth / ww).toInt()
        // 如果高度高的话根据高度固定大小缩放
        } else if (w <= h && h > hh) {
            // A 1200x1600 portrait gives 1600 / 800 = 2, decoding 600x800; square images also land
            // here because w <= h.
            be = (newOpts.outHeight / hh).toInt()
        }
        // This line keeps the sample size at least 1.
        if (be <= 0) be = 1
        newOpts.inSampleSize = be // 设置缩放比例
        //重新读入图片，压缩后再次进行重新读取图片，将图片读取到内存中
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888
        newOpts.inPurgeable = true
        newOpts.inInputShareable = true
        // If the file cannot be decoded, bitmap is null; rotateBitmap passes the null through, and
        // compressBmpToFile then returns an empty string.
        val bitmap: Bitmap? = BitmapFactory.decodeFile(srcPath,newOpts)
        // EXIF orientation is read from the source file, since the decoded bitmap carries none.
        val degree: Int = readPictureDegree(srcPath)
        val rotateBitmap = rotateBitmap(bitmap, degree)
        return compressBmpToFile(rotateBitmap,mContext)
    }

    /**
     * 压缩图片并保存到本地后返回地址
     * CompressFormat.JPEG  一般是存储照片
     * CompressFormat.PNG  用来保存透明的图片
     */
    fun compressBmpToFile(bmp: Bitmap?, mContext: Context):String{
        if (bmp == null) return ""
        val path = mContext.filesDir.toString() + "/images/"
        val file = File(path+System.currentTimeMillis() + ".jpg")
        if(!file.parentFile?.exists()!!) file.parentFile?.mkdirs()
        // The whole JPEG is encoded in memory at quality 100, then written to disk in one call.
        val baos = ByteArrayOutputStream().apply {
            // 第一个参数value 是图片的质量，100 为最高，0 为最差。将 bmp 图片压缩为JPEG图片格式
            bmp?.compress(Bitmap.CompressFormat.JPEG, 100, this);
        }
        try {
            // use closes the stream even when write throws; the exception then reaches the catches
            // below.
            FileOutputStream(file).use { fos ->
                fos.write(baos.toByteArray());
                fos.flush()
            }
            return file.absolutePath
        }catch (e: FileNotFoundException){
            e.printStackTrace()
        }catch (e: IOException){
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 读取图片属性：旋转的角度
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    private fun readPictureDegree(path: String): Int {
        // Stays 0 for normal, flipped, transposed or missing orientation, and when the EXIF cannot
        // be read.
        var degree = 0
        try {
            val exifInterface = ExifInterface(path)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * 旋转图片
     * @param bitmap 原图
     * @param rotate 旋转角度
     * @return Bitmap 旋转后的图片
     */
    private fun rotateBitmap(bitmap: Bitmap?, rotate: Int): Bitmap? {
        if (bitmap == null) return null
        val w = bitmap.width
        val h = bitmap.height
        val mtx = Matrix()
        mtx.postRotate(rotate.toFloat()) //旋转
        // createBitmap places the rotated pixels back at the origin, so a 90 degree turn of a
        // 600x800 bitmap yields 800x600; 0 degrees keeps the size, and true enables filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true)
    }
}
