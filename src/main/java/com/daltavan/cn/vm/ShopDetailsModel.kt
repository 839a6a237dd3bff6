/*
 * Loads one bound shop's details and runs unbind, album authorize and album unauthorize requests
 * through ShopRepository, reporting each outcome as a Resource on LiveData. Each call launches its
 * own coroutine in viewModelScope, so calls don't cancel one another and all of them stop when the
 * ViewModel is cleared. A response code of 200 becomes StatusCode.OK, and any other code is passed
 * through CodeHandle.castCode. Details go to one stream, while the three actions share a second
 * stream.
 */
package com.daltavan.cn.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavan.cn.repository.BaseResp
import com.daltavan.cn.repository.ShopRepository
import com.daltavan.cn.util.CodeHandle
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.Resource
import com.daltavan.cn.vo.ShopResp
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ShopDetailsModel @Inject constructor(private val shopRepo: ShopRepository) :
    ViewModel() {
    /**
     * Shared by all three actions, so observers tell the results apart by the ShopRespCategory
     * carried as data. Because postValue is used, several posts made before the main thread runs
     * may reach observers as only the last one.
     */
    private val shopActionLiveData = MutableLiveData<Resource<ShopRespCategory>>()
    private val shopDetailsLiveData = MutableLiveData<Resource<ShopResp>>()

    /**
     * Observers should be registered before the matching fetch or action is called, because
     * results are only posted after the request runs.
     */
    fun registerShopItemResult(): LiveData<Resource<ShopRespCategory>> = shopActionLiveData
    fun registerShopDetailsResult(): LiveData<Resource<ShopResp>> = shopDetailsLiveData

    fun fetchShopDetails(shopId: Int) {
        viewModelScope.launch {
            shopRepo.fetchBindShop()
                // Picks the bound shop with the given id, or an error placeholder if none matches.
                .map { resp ->
                    if (resp.code == 200) {
                        // The first shop with a matching id wins, and any later duplicates are
                        // ignored.
                        for (shop in resp.data) {
                            if (shopId == shop.shopId) {
                                return@map BaseResp<ShopResp>(
                                    resp.code, resp.message,
                                    shop
                                )
                            }
                        }
                    } else return@map BaseResp<ShopResp>(
                        resp.code, resp.message,
                        ShopResp.Error.error()
                    )
                    // This is reached only when the code is 200 and no id matched, so the
                    // placeholder goes out still carrying code 200 and is posted as StatusCode.OK.
                    return@map BaseResp<ShopResp>(
                        resp.code, resp.message,
                        ShopResp.Error.error()
                    )
                }.collectLatest { resp ->
                    if (resp.code == 200) {
                        shopDetailsLiveData.postValue(Resource(StatusCode.OK, resp.message, resp.data))
                    } else {
                        // resp.data here is the error placeholder built in the map step.
                        shopDetailsLiveData.postValue(Resource(CodeHandle.castCode(resp.code), resp.message, resp.data))
                    }
                }
        }
    }


    fun doUnBindShop(shopId: Int) {
        viewModelScope.launch {
            // The posted data is always UNBIND, whether or not the request succeeded, so the
            // category names the attempted action.
            shopRepo.doUnBindShop(shopId).collectLatest { resp ->
                if (resp.code == 200) {
                    shopActionLiveData.postValue(Resource(StatusCode.OK, resp.message, ShopRespCategory.UNBIND))
                } else {
                    shopActionLiveData.postValue(Resource(CodeHandle.castCode(resp.code), resp.message, ShopRespCategory.UNBIND))
                }
            }
        }
    }

    fun doAuthAlbum(albumId: Int, shopId: Int) {
        viewModelScope.launch {
            // doUnAuthAlbum below follows the same pattern, tagging its results UN_AUTH instead of
            // AUTH.
            shopRepo.doAuthAlbum(albumId, shopId).collectLatest { resp ->
                if (resp.code == 200) {
                    shopActionLiveData.postValue(Resource(StatusCode.OK, resp.message, ShopRespCategory.AUTH))
                } else {
                    shopActionLiveData.postValue(Resource(CodeHandle.castCode(resp.code), resp.message, ShopRespCategory.AUTH))
                }
            }
        }
    }

    fun doUnAuthAlbum(albumId: Int, shopId: Int) {
        viewModelScope.launch {
            shopRepo.doUnAuthAlbum(albumId, shopId).collectLatest { resp ->
                if (resp.code == 200) {
                    shopActionLiveData.postValue(Resource(StatusCode.OK, resp.message, ShopRespCategory.UN_AUTH))
                } else {
                    shopActionLiveData.postValue(Resource(CodeHandle.castCode(resp.code), resp.message, ShopRespCategory.UN_AUTH))
                }
            }
        }
    }
}
