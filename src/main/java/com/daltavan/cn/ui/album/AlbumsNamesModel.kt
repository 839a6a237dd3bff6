package com.daltavan.cn.ui.album

import com.google.gson.annotations.SerializedName

/**
 * One album source on the Albums tab: the personal albums (shopId "0") or a shop that the user
 * authorised, as user/shop/list sends it. styte is the tab's own selection mark, 1 = selected.
 */
class AlbumsNamesModel {
    @SerializedName("shopName")
    var shopName: String? = null

    @SerializedName("shopId")
    var shopId: String? = null

    var styte: Int = 0
}
