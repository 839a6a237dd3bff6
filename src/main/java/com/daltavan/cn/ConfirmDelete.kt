/*
 * Deletes the adapter's selected ids, passing each emitted result and the dialog to
 * onDeleteResult.
 */
package com.daltavan.cn

import android.app.Dialog
import kotlinx.coroutines.flow.collectLatest

suspend fun AlbumsPhotoShowActivity.confirmDelete(d: Dialog) {
    albumsModel.dopictureDel(madapter.GetIds()).collectLatest {
        onDeleteResult(it, d)
    }
}
