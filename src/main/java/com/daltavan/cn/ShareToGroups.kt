/*
 * Shares the selected ids with the groups held in shareIds under targetType, passing each result
 * and the dialog to onShareResult.
 */
package com.daltavan.cn

import android.app.Dialog
import kotlinx.coroutines.flow.collectLatest

suspend fun AlbumsPhotoShowActivity.shareToGroups(targetType: String, d: Dialog) {
    albumsModel.dopictureshare(madapter.GetIds().toList(), targetType, shareIds.toList())
        .collectLatest {
            onShareResult(it, d)
        }
}
