package com.daltavan.cn.util

import java.util.Locale

object MediaFile {

    private val videoTypes = setOf(
        "mp4", "m4v", "3gp", "3gpp", "3g2", "mkv", "webm", "avi", "mov", "wmv", "asf", "flv", "mpg",
        "mpeg", "ts"
    )

    /**
     * Tells videos from pictures by the file's extension.
     */
    fun isVideoFileType(path: String): Boolean =
        path.substringAfterLast('.', "").lowercase(Locale.ROOT) in videoTypes
}
