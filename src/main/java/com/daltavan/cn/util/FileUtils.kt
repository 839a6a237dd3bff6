/*
 * Gathers stateless helpers for files on local storage and rows in the Android MediaStore: they
 * check, size and delete paths, look up content Uris by the DATA column, build shareable Uris,
 * trigger media scans and copy files into the gallery. Each method works alone from the path,
 * File, Uri or Context it is given. The only shared value is REQUEST_CODE_DELETE_IMAGE, which the
 * Activity-based deleteImage passes along so that the caller's result handler can recognise the
 * user's answer. copyFileToGallery reads its resolver from MainApplication.getInstance(), so it
 * inserts nothing when that instance is null.
 */
package com.daltavan.cn.util

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import com.daltavan.cn.MainApplication
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtils {
    /**
     * 文件是否存在，不存在时调用系统的mkdirs创建文件夹
     *
     * @param fileName 文件名
     * @return true if it exists or is created
     */
    @JvmStatic
    fun fileIsExist(fileName: String): Boolean {
        val file = File(fileName)
        // A missing path is created as a directory tree, not as a file, so fileIsExist("a/b.txt")
        // leaves a directory named b.txt behind; the result is false only when mkdirs fails.
        return if (file.exists()) true else file.mkdirs()
    }

    fun getFileSize() {}
    fun deleteImage(activity: Activity, imgUri: Uri) {
        val TAG = "ContentValues"
        Log.d(TAG, "deleteImage_uri:$imgUri")
        val resolver: ContentResolver = activity.getContentResolver()

        //删除图片
        try {
            // count is logged as true only when exactly one row was removed.
            val count: Int = resolver.delete(imgUri, null, null)
            Log.d(TAG, "DeleteImage result:" + (count == 1))
        } catch (securityException: SecurityException) {
            //Android 10上删除非所创建的媒体文件会抛出RecoverableSecurityException，我们需要请求用户授权
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Only a RecoverableSecurityException carries a user action that can ask for
                // consent; any other SecurityException is rethrown wrapped, as is every
                // SecurityException below Android 10.
                val recoverableSecurityException =
                    securityException as? RecoverableSecurityException
                        ?: throw RuntimeException(securityException.message, securityException)
                val intentSender =
                    recoverableSecurityException.userAction.actionIntent.intentSender
                try {
                    // This only launches the consent dialog and deletes nothing. The answer
                    // arrives in the activity's onActivityResult under REQUEST_CODE_DELETE_IMAGE,
                    // and the delete has to be issued again once the user agrees.
                    activity.startIntentSenderForResult(
                        intentSender,
                        REQUEST_CODE_DELETE_IMAGE,
                        null,
                        0,
                        0,
                        0,
                        null
                    )
                } catch (ex: IntentSender.SendIntentException) {
                    ex.printStackTrace()
                }
            } else {
                throw RuntimeException(securityException.message, securityException)
            }
        }
    }

    /**
     * Request code that deleteImage(Activity, Uri) hands to startIntentSenderForResult; the
     * activity's result handler matches on it.
     */
    const val REQUEST_CODE_DELETE_IMAGE = 1001
    fun deleteSingleFile(`filePath$Name`: String): Boolean {
        val file = File(`filePath$Name`)
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        return if (file.exists() && file.isFile) {
            if (file.delete()) {
                true
            } else {
                false
            }
        } else false
    }

    fun fileIsExists(fileName: String): Boolean {
        // Any exception thrown while building or checking the File is turned into false, just like
        // a missing path.
        return try {
            val f = File(fileName)
            if (!f.exists()) {
                return false
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun deleteUri(context: Context, uri: Uri) {
        val uriStr = uri.toString()
        if (uriStr.startsWith("content://")) {
            context.contentResolver.delete(uri, null, null)
        }
    }

    fun deleteMedieFile(file: File, context: Context) {
        if (!file.isFile) return
        val mPath = file.path // 获取文件路径
        // The extension picks the collection: .mp4 goes to Video, the four image extensions go to
        // Images, and anything else is deleted from disk only. The match is case-sensitive, so
        // "clip.MP4" falls into the last branch.
        if (mPath.endsWith(".mp4")) {
            val mResult = context.contentResolver.delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", arrayOf(mPath)
            )
            // The file on disk is removed only after the row whose DATA equals its path was
            // deleted, so a file that was never indexed stays.
            if (mResult > 0) { // 删除成功
                file.delete()
            } else Log.e("ContentValues", "删除文件失败")
        } else if (mPath.endsWith(".jpg") || mPath.endsWith(".png") || mPath.endsWith(".bmp") || mPath.endsWith(
                ".webp"
            )
        ) {
            val mResult = context.contentResolver.delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", arrayOf(mPath)
            )
            if (mResult > 0) { // 删除成功
                file.delete()
            } else Log.e("ContentValues", "删除文件失败")
        } else {
            file.delete()
        }
    }

    fun getUri(filePath: String, con: Context): Uri? {
        val cr = con.contentResolver
        // Matches the DATA column against the exact path string and builds a content Uri from the
        // row's _ID; for example, id 42 yields the images collection Uri ending in /42.
        val cursor = MediaStore.Images.Media.query(
            cr,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(
                MediaStore.Images.ImageColumns._ID
            ), MediaStore.Images.ImageColumns.DATA + "=?", arrayOf(
                filePath
            ), null
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(0)
                cursor.close()
                return ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id
                )
            }
            cursor.close()
        }
        // Null covers both a null cursor and a query with no matching row.
        return null
    }

    fun queryUriforAudio(path: String?, databaseUri: Uri, con: Context): Uri? {
        val file = File(path)
        val filename = MediaStore.MediaColumns.DATA + "=?"
        val c = con.contentResolver.query(
            databaseUri,
            null,
            filename,
            arrayOf(file.absolutePath),
            null
        )
        if (c == null) {
            Log.d("uritest", "queryUriforAudio: uri为空 1")
            return null
        }
        c.moveToFirst()
        var mUriId = -1
        // After moveToFirst on an empty cursor, isAfterLast is true, so mUriId keeps -1 and the
        // method returns null.
        if (!c.isAfterLast) mUriId = c.getInt(0)
        c.close()
        if (mUriId == -1) {
            Log.d("uritest", "queryUriforAudio: uri为空 2")
            return null
        }
        // The id is appended as a path segment of the collection Uri that was queried.
        return Uri.withAppendedPath(databaseUri, mUriId.toString())
    }

    fun getUri(context: Context?, url: String?): Uri? {
        val file = File(url)
        var uri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                //创建FileProvider
                if (context != null) {
                    uri = FileProvider.getUriForFile(
                        context,
                        "com.daltavan.cn.fileprovider",
                        file
                    ) //通过FileProvider创建一个content类型的Uri
                }
            } catch (e: Exception) {
                // A path outside the provider's configured roots makes getUriForFile throw, so the
                // method returns null, as it also does for a null context.
                e.printStackTrace()
            }
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }

    fun deletePath(uri: Uri, cr: ContentResolver) {
        val proj = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = cr.query(uri, proj, null, null, null)
        if (cursor != null) {
            cursor.moveToFirst()
        }
        cursor?.close()
    }

    fun deleteImage(context: Context, filePath: String) {
        val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver = context.contentResolver
        // Every image row whose DATA equals filePath is removed, and the number of rows is
        // ignored.
        resolver.delete(
            imageUri,
            MediaStore.Images.Media.DATA + "=?",
            arrayOf(filePath)
        )
    }

    /**
     * 更新数据库
     *
     * @param context
     * @param file
     */
    fun updateFileFromDatabase(context: Context, file: File) {
        // From KitKat on, the external storage root and then the single file are handed to the
        // media scanner with no-op callbacks; earlier versions broadcast ACTION_MEDIA_MOUNTED for
        // the root instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val paths = arrayOf(Environment.getExternalStorageDirectory().toString())
            MediaScannerConnection.scanFile(context, paths, null, null)
            MediaScannerConnection.scanFile(
                context, arrayOf(file.absolutePath),
                null
            ) { path, uri ->
            }
        } else {
            val intent = Intent(Intent.ACTION_MEDIA_MOUNTED)
            intent.data =
                Uri.parse("file://" + Environment.getExternalStorageDirectory())
            context.sendBroadcast(intent)
        }
    }

    /**
     * uri转本地图片路径
     */
    fun getImageUrlWithAuthority(context: Context, uri: Uri): String? {
        // A Uri without an authority skips straight to null.
        if (uri.getAuthority() != null) {
            var `is`: InputStream? = null
            try {
                `is` = context.contentResolver.openInputStream(uri)
                val bmp = BitmapFactory.decodeStream(`is`)
                // The name is IMG_ followed by the current time in milliseconds, so calls in
                // different milliseconds get distinct files.
                val fileName = "IMG_" + System.currentTimeMillis() + ".jpg"
                return BitmapUtils.saveBitmap(fileName, bmp, context)
            } catch (e: FileNotFoundException) {
                // An unopenable Uri ends in null; the finally block closes the stream whichever
                // way the method leaves.
                e.printStackTrace()
            } finally {
                if (`is` != null) {
                    try {
                        `is`!!.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return null
    }


    /**
     * 取得指定文件大小，文件不存在时创建空文件
     */
    @Throws(Exception::class)
    fun getFileSizes(path: String): Long {
        val file = File(path)
        var size: Long = 0
        // The size comes from available() on a fresh stream; a missing path is instead created as
        // an empty file and reported as 0.
        if (file.exists()) {
            val fis = FileInputStream(file)
            size = fis.available().toLong()
            fis.close()
        } else {
            file.createNewFile()
            println("文件夹不存在")
        }
        return size
    }

    private fun writeToTempImageAndGetPathUri(
        inContext: Context,
        inImage: Bitmap
    ): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // Inserts the bitmap into the Images collection with the title "albums" and parses the
        // returned string as a Uri.
        val path =
            MediaStore.Images.Media.insertImage(
                inContext.contentResolver,
                inImage,
                "albums",
                null
            )
        return Uri.parse(path)
    }

    /**
     * 复制到相册
     */
    fun copyFileToGallery(file: File, fileName: String) {
        // If the application instance is null, contentResolver is null, every insert yields null
        // and the method returns without copying.
        val applicationContext = MainApplication.getInstance()
        val contentResolver = applicationContext?.contentResolver
        val values = ContentValues()
        var uri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, which is why only
            // the first is divided by 1000.
            values.put(
                MediaStore.MediaColumns.DATE_ADDED,
                System.currentTimeMillis() / 1000
            )
            values.put(
                MediaStore.MediaColumns.DATE_TAKEN,
                System.currentTimeMillis()
            )
            // Entries land under Pictures/kkone even when they go into the video collection.
            values.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                "Pictures/kkone"
            )
            // While IS_PENDING is set, other apps cannot see the new entry.
            values.put(MediaStore.MediaColumns.IS_PENDING, true)
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)

            // The match ignores case. Any name that lacks "JPG" is inserted into the video
            // collection.
            if (fileName.contains("JPG", ignoreCase = true)) {
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                uri = contentResolver?.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } else {
                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                uri = contentResolver?.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            }
        } else {
            // Below Android 10, this code sets no folder and no pending state for the entry.
            values.put(MediaStore.Images.ImageColumns.TITLE, fileName)
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
            values.put(
                MediaStore.Images.ImageColumns.DATE_ADDED,
                System.currentTimeMillis() / 1000
            )
            if (fileName.contains("JPG", ignoreCase = true)) {
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
                uri = contentResolver?.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } else {
                values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4")
                uri = contentResolver?.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            }
        }

        // The copy runs inside runCatching. On failure the error is logged and the new entry is
        // deleted, so the IS_PENDING flag below is only cleared after a complete copy.
        uri?.let { u ->
            runCatching {
                // The descriptor is opened for writing; a null descriptor makes !! throw, which
                // runCatching sends down the failure path.
                val descriptor = contentResolver?.openFileDescriptor(u, "w")!!
                descriptor.use {
                    FileOutputStream(descriptor.fileDescriptor).use { stream ->
                        FileInputStream(file).use { fileInputStream ->
                            var length: Int
                            val buffer = ByteArray(8192)
                            // Copies in 8 KB chunks until read returns -1; for example, a
                            // 20,000-byte file is written as 8192, 8192 and 3616 bytes.
                            while (fileInputStream.read(buffer).also { length = it } > 0) {
                                stream.write(buffer, 0, length)
                            }
                        }
                    }
                }
            }.onFailure { e ->
                Log.e("ContentValues", "copyFileToGallery failed", e)
                contentResolver?.delete(u, null, null)
                // Because runCatching and onFailure are inline, this return exits
                // copyFileToGallery itself.
                return
            }

            // Android Q添加了IS_PENDING状态，后续操作完成后应该更新这个状态
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // values is cleared so that the update sends only IS_PENDING and does not resend
                // the insert columns.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                contentResolver?.update(u, values, null, null)
            }
        }

    }
}
