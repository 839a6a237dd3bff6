package com.daltavan.cn.util

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore

object UriUtils {

    /**
     * The file path behind a file or MediaStore uri; null when the provider gives none.
     */
    fun uriToPath(uri: Uri, contentResolver: ContentResolver): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && it.moveToFirst()) return it.getString(column)
        }
        return null
    }
}
