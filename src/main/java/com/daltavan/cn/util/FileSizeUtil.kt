package com.daltavan.cn.util

import java.io.File

object FileSizeUtil {

    const val SIZETYPE_B = 1
    const val SIZETYPE_KB = 2
    const val SIZETYPE_MB = 3
    const val SIZETYPE_GB = 4

    /**
     * Size of a file, or of everything under a folder, in the unit asked for (SIZETYPE_*); 0 when
     * the path does not exist.
     */
    fun getFileOrFilesSize(filePath: String, sizeType: Int): Double {
        val bytes = sizeOf(File(filePath)).toDouble()
        return when (sizeType) {
            SIZETYPE_KB -> bytes / 1024
            SIZETYPE_MB -> bytes / (1024 * 1024)
            SIZETYPE_GB -> bytes / (1024 * 1024 * 1024)
            else -> bytes
        }
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
