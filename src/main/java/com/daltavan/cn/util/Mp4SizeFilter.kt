package com.daltavan.cn.util

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

/**
 * Items up to 104,857,600 bytes (100 × 1024 × 1024) return null; larger ones get a cause with an
 * empty message.
 */
class Mp4SizeFilter : Filter() {  //按文件大小筛选的过滤器

    override fun constraintTypes(): MutableSet<MimeType> {
        val mut: MutableSet<MimeType> = mutableSetOf()
        mut.add(MimeType.MP4)
        return mut
    }

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        if (item!!.size <= 1024 * 1024 * 100L) {
            return null
        }
        return IncapableCause("")
    }

}
