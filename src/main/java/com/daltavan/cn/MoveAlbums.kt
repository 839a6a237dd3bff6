/*
 * Moves the adapter's selected ids into album albumsId and passes each emitted result, with the
 * dialog, to onTransferResult.
 */
package com.daltavan.cn

import android.app.Dialog
import kotlinx.coroutines.flow.collectLatest

suspend fun AlbumsPhotoShowActivity.moveAlbums(albumsId: String, d: Dialog) {
    albumsModel.dopictureTransfer(madapter.GetIds().toList(), albumsId).collectLatest {
        onTransferResult(it, d)
    }
}
