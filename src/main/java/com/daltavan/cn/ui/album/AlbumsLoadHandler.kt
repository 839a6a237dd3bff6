/*
 * Appends loaded album names to the shared data list, then calls Addshop with its size and
 * contents even when nothing was added.
 */
package com.daltavan.cn.ui.album

class AlbumsLoadHandler(private val fragment: AlbumsFragment, private val data: ArrayList<AlbumsNamesModel>) {
    suspend operator fun invoke(list: List<AlbumsNamesModel>) {
        fragment.Nologin()
        if (list.isNotEmpty()) {
            data.addAll(list)
        }
        fragment.Addshop(data.size, data)
    }
}
