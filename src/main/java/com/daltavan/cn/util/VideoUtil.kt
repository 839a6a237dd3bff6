package com.daltavan.cn.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

object VideoUtil {

    /**
     * The first frame, shown while the video uploads; null when it cannot be read.
     */
    fun getVideoThumb(path: String): Bitmap? = read(path) { it.frameAtTime }

    /**
     * Length in milliseconds, as text; "0" when it cannot be read.
     */
    fun getDuration(path: String): String =
        read(path) { it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) } ?: "0"

    /**
     * Length as minutes and seconds, e.g. "01:05".
     */
    fun getDurationStr(path: String): String {
        val seconds = (getDuration(path).toLongOrNull() ?: 0L) / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    private fun <T> read(path: String, get: (MediaMetadataRetriever) -> T?): T? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            get(retriever)
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    }
}
