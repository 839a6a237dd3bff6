/*
 * Computes MD5 hex strings of files and text, and reads EXIF data from photos into display strings
 * and Picture objects. getFileMD5 maps the file in read-only chunks, feeds them to one
 * MessageDigest and turns the 16-byte digest into lowercase hex; encrypt does the same for a
 * string but returns uppercase. GetFile, GetShootingTime and GetShootingEquipment share one rule:
 * EXIF values are used when present, otherwise the current time or the phone model from
 * Build.MODEL. Each file method reopens the file, and failures in them give null rather than
 * throwing.
 */
package com.daltavan.cn.util

import android.content.Context
import android.media.ExifInterface
import android.os.Build
import android.view.WindowManager

import com.daltavan.cn.vo.Picture

import okhttp3.internal.and

import java.io.File
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat

object MD5Util {
    /**
     * Both fields are overwritten by every getFileMD5 call and hold the chunk count and mapped
     * views of the file last hashed.
     */
    private var bufferCount: Int = 0
    private lateinit var mappedByteBuffers: Array<MappedByteBuffer?>
    fun getFileMD5(file: File): String? {
        var sb: StringBuffer? = null
        var stream: FileInputStream? = null
        try {
            val hexDigits = charArrayOf(
                '0',
                '1',
                '2',
                '3',
                '4',
                '5',
                '6',
                '7',
                '8',
                '9',
                'a',
                'b',
                'c',
                'd',
                'e',
                'f'
            )
            stream = FileInputStream(file)
            val channel: FileChannel = stream.channel
            val size: Long = channel.size() //文件大小
            // One mapping is limited to Integer.MAX_VALUE bytes, so a 5 GB file (5368709120 bytes)
            // needs ceil(2.5) = 3 chunks; an empty file needs 0, leaving the digest of no input.
            bufferCount = Math.ceil(size / Integer.MAX_VALUE.toDouble()).toInt() //缓冲区数量

            mappedByteBuffers = arrayOfNulls<MappedByteBuffer>(bufferCount)

            var offset: Long = 0
            var bufferLength = Integer.MAX_VALUE.toLong() //每段缓冲区大小

            for (i in 0 until bufferCount) {
                // Only the last chunk is shortened to the bytes that remain.
                if (size - offset < Integer.MAX_VALUE) { //最后一段
                    bufferLength = size - offset
                }
                mappedByteBuffers[i] = channel.map(FileChannel.MapMode.READ_ONLY, offset, bufferLength)

                offset += bufferLength

            }
            val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
            for (i in 0 until bufferCount) {
                messageDigest.update(mappedByteBuffers[i])

            }
            val bytes = messageDigest.digest()

            val n: Int = bytes.size
            sb = StringBuffer(n * 2)

            for (i in 0 until n) {
                // The and extension widens the byte to Int first; byte 0xA7 (-89) gives 0xA0 shr 4
                // = 10, so 'a', then 7, so '7'.
                val c1 = hexDigits[bytes[i] and 0xf0 shr 4]
                val c2 = hexDigits[bytes[i] and 0xf]
                sb.append(c1)
                sb.append(c2)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            stream?.close()
        }
        // If an exception happens before sb is set, this returns a null reference.
        return sb?.toString()
    }

    fun GetFile(filename: String, taskId: String, picName: String, con: Context): Picture? {
        var dttime: String
        // Any exception, such as an unreadable file or a DateTime string too short to split,
        // returns null in place of a Picture.
        return try {
            val ei = ExifInterface(filename)
            val exif = ei.getAttribute(ExifInterface.TAG_DATETIME)
            if (exif != null) {
                // EXIF DateTime looks like YYYY:MM:DD HH:MM:SS; only the first ten characters get
                // dashes, and the time after the space at index 10 is kept as is.
                val exif2 = exif.substring(0, 10)
                val s = exif2.replace(":", "-")
                dttime = s + " " + exif.substring(11, exif.length)
            } else {
                val date = System.currentTimeMillis()
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                dttime = simpleDateFormat.format(date)
            }
            val manager = con.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val w = manager.defaultDisplay.width //获得屏幕宽、高
            val h = manager.defaultDisplay.height
            // 没有尺寸信息时使用屏幕尺寸
            val ImageLength = ei.getAttribute(ExifInterface.TAG_IMAGE_LENGTH) ?: h
            val ImageWidth = ei.getAttribute(ExifInterface.TAG_IMAGE_WIDTH) ?: w
            var model = ei.getAttribute(ExifInterface.TAG_MAKE)
            if (model != null) {
                model = model.toString()
            } else {
                model = MD5Util.model
            }
            ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
            ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)

            // Size is written as width*height, for example 4000*3000.
            Picture(
                null, null, picName, dttime, taskId, "" + ImageWidth + "*" + ImageLength,
                model
            )
        } catch (ex: Exception) {
            null
        }
    }

    //获取拍摄设备
    fun GetShootingEquipment(filename: String): String? {
        try {
            val ei = ExifInterface(filename)
            val pakatime = ei.getAttribute(ExifInterface.TAG_MAKE)
            // TAG_MAKE holds the maker; without it the phone's own model is returned, and null
            // comes only from an exception.
            return if (pakatime != null) {
                pakatime.toString()
            } else {
                model
            }
        } catch (ex: Exception) {
            return null
        }
    }

    //获取拍摄时间
    fun GetShootingTime(filename: String): String? {
        var pakatime: String
        // Uses the same DateTime conversion and current-time fallback as GetFile.
        return try {
            val ei = ExifInterface(filename)
            val exif = ei.getAttribute(ExifInterface.TAG_DATETIME)
            if (exif != null) {
                val exif2 = exif.substring(0, 10)
                val s = exif2.replace(":", "-")
                pakatime = s + " " + exif.substring(11, exif.length)
            } else {
                val date = System.currentTimeMillis()
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                pakatime = simpleDateFormat.format(date)
            }
            return pakatime
        } catch (ex: Exception) {
            null
        }
    }

    //获取当前时间
    fun GetTime(): String? {
        val date = System.currentTimeMillis()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dttime = simpleDateFormat.format(date)
        return dttime
    }

    /**
     * A getter, so Build.MODEL is read on each access.
     */
    val model: String
        //获取手机型号
        get() = Build.MODEL

    //MD5加密
    fun encrypt(raw: String): String {
        // Hashes raw's bytes in the platform default charset and returns 32 uppercase hex
        // characters; if MD5 is unavailable, raw itself comes back uppercased.
        var temp = raw
        try {
            val md5: MessageDigest = MessageDigest.getInstance("MD5")
            md5.update(temp.toByteArray())
            val b: ByteArray = md5.digest()
            var i: Int
            val buf: StringBuffer = StringBuffer("")
            for (offset in b.indices) {
                i = b[offset].toInt()
                // Adding 256 maps a negative byte to 0 to 255, and the padding keeps two digits,
                // so -1 gives ff and 10 gives 0a before uppercasing.
                if (i < 0) i += 256
                if (i < 16) buf.append("0")
                buf.append(Integer.toHexString(i))
            }
            temp = buf.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return temp.uppercase()
    }

    //解析失败时返回默认值
    private fun parseDouble(doubleValue: String, defaultValue: Double): Double {
        // Any parse failure, even a Throwable, returns defaultValue: "abc" gives defaultValue,
        // while "2.5" gives 2.5.
        try {
            return (doubleValue.toDouble())
        } catch (e: Throwable) {
            return (defaultValue)
        }
    }


}
