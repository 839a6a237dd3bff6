package com.daltavan.cn.albums

import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/** Plays the device's media store for the gallery picker: each picked Uri answers its file's path in the DATA column. */
class Gallery : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { paths[uri]?.let { addRow(arrayOf(it)) } }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        private val paths = HashMap<Uri, String>()

        /** The picker's answer for these files, as the system content picker gives it. */
        fun picked(vararg files: File): Intent {
            Robolectric.setupContentProvider(Gallery::class.java, "media")
            val uris = files.map { f -> Uri.parse("content://media/external/file/" + f.name).also { paths[it] = f.path } }
            val clip = ClipData.newRawUri("picked", uris[0])
            uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
            return Intent().apply { clipData = clip }
        }
    }
}
