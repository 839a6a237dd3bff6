/*
 * Fetches share info for one album id and passes each emitted ShareInfo to ShareWxResult.
 */
package com.daltavan.cn.ui.album

import kotlinx.coroutines.flow.collectLatest

class ShareAlbumToWx(
    private val fragment: AlbumsFragment,
    private val id: String
) {
    suspend fun execute() {
        fragment.albumsModel.shareAlbumToWx(id)
            .collectLatest(ShareWxResult(fragment)::invoke)
    }
}
