/*
 * Fetches share info for the selected ids and passes each emission to shareToWx.
 */
package com.daltavan.cn

import kotlinx.coroutines.flow.collectLatest

suspend fun AlbumsPhotoShowActivity.shareAlbums() {
    albumsModel.doSharePictureToWx(madapter.GetIds().toList(),"").collectLatest {
        shareToWx(it)
    }
}
