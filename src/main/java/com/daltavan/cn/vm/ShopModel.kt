/*
 * Exposes a shop repository's flows to the UI as LiveData of Resource values. Each public method
 * launches a coroutine in viewModelScope, collects a repository flow and posts one Resource per
 * response: code 200 becomes StatusCode.OK, any other code goes through CodeHandle.castCode, and
 * the message is passed along unchanged. Bind, unbind, authorize and unauthorize all post to one
 * shared LiveData, so its observer tells them apart by the ShopRespCategory payload. The
 * bound-shop list is requested once on construction.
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
import com.daltavan.cn.vo.ShopSimpleResp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ShopModel @Inject constructor(private val shopRepo: ShopRepository) : ViewModel() {

    /**
     * The fields stay mutable and private; the register methods hand out read-only LiveData views
     * of them.
     */
    private val bindShopLiveData = MutableLiveData<Resource<List<ShopResp>>>()
    private val shopSimpleLiveData = MutableLiveData<Resource<ShopSimpleResp>>()
    /**
     * Carries only the action category as payload, not response data; since postValue keeps just
     * the latest pending value, two actions finishing close together may deliver only the last
     * one.
     */
    private val shopActionLiveData = MutableLiveData<Resource<ShopRespCategory>>()

    init {
        // Starts the request as soon as the model is created, before any observer registers;
        // LiveData replays the last value to observers that register later.
        fetchBindShopList()
    }

    fun registerBindShopResult(): LiveData<Resource<List<ShopResp>>> {
        return bindShopLiveData
    }

    fun registerShopInfoResult(): LiveData<Resource<ShopSimpleResp>> {
        return shopSimpleLiveData
    }

    fun registerShopItemResult(): LiveData<Resource<ShopRespCategory>> {
        return shopActionLiveData
    }

    /**
     * 获取绑定店铺
     */
    fun fetchBindShopList() {
        // collectLatest cancels handling of an earlier response if a newer one arrives.
        viewModelScope.launch {
            shopRepo.fetchBindShop().collectLatest {
                // For example, code 404 posts castCode(404) with the response's message and data.
                if (it.code == 200) {
                    bindShopLiveData.postValue(Resource(StatusCode.OK, it.message, it.data))
                } else {
                    bindShopLiveData.postValue(
                        Resource(
                            CodeHandle.castCode(it.code),
                            it.message,
                            it.data
                        )
                    )
                }
            }
        }
    }

    /**
     * Performs the same code-to-shop lookup that doBindShop uses before binding.
     */
    fun fetchShop(code: Int) {
        viewModelScope.launch {
            shopRepo.fetchShopInfoByCode(code).collectLatest {
                if (it.code == 200) {
                    shopSimpleLiveData.postValue(Resource(StatusCode.OK, it.message, it.data))
                } else {
                    shopSimpleLiveData.postValue(
                        Resource(
                            CodeHandle.castCode(it.code),
                            it.message,
                            it.data
                        )
                    )
                }
            }
        }
    }

    /**
     * Binds a shop given only its code: the code is first resolved to a shop id, and then the bind
     * request is made with that id, in that order, through flatMapConcat.
     */
    fun doBindShop(code: Int) {
        viewModelScope.launch {
            shopRepo.fetchShopInfoByCode(code)
                .flatMapConcat {
                    if (it.code == 200) {
                        // A 200 lookup must carry data; if data is null, `!!` throws, and the
                        // catch below reports this as INNER_ERROR.
                        val shopId = it.data!!.shopId
                        // Each bind response is re-emitted unchanged, so downstream code sees
                        // BaseResp values on both branches.
                        shopRepo.doBindShop(shopId)
                            .flatMapConcat { queried ->
                                flow { emit(queried) }
                            }
                    } else {
                        // A failed lookup becomes a synthetic response with the INNER_ERROR
                        // ordinal as its code, the lookup's message and data false; the collector
                        // then maps it like any other response.
                        flow {
                            emit(
                                BaseResp(
                                    StatusCode.INNER_ERROR.ordinal,
                                    it.message,
                                    false
                                )
                            )
                        }
                    }
                }
                .flowOn(Dispatchers.Default)
                .catch {
                    // Catches only exceptions from the upstream steps, which run on
                    // Dispatchers.Default because of flowOn; the collector below is not covered.
                    shopActionLiveData.postValue(
                        Resource(
                            StatusCode.INNER_ERROR,
                            it.message,
                            ShopRespCategory.BIND
                        )
                    )
                }
                .collect {
                    if (it.code == 200) {
                        shopActionLiveData.postValue(
                            Resource(
                                StatusCode.OK,
                                it.message,
                                ShopRespCategory.BIND
                            )
                        )
                    } else {
                        shopActionLiveData.postValue(
                            Resource(
                                CodeHandle.castCode(it.code),
                                it.message,
                                ShopRespCategory.BIND
                            )
                        )
                    }
                }
        }
    }

    /**
     * Takes the shop id directly, so no lookup is needed, unlike doBindShop.
     */
    fun doUnBindShop(shopId: Int) {
        viewModelScope.launch {
            shopRepo.doUnBindShop(shopId).collectLatest {
                if (it.code == 200) {
                    shopActionLiveData.postValue(Resource(StatusCode.OK, it.message, ShopRespCategory.UNBIND))
                } else {
                    shopActionLiveData.postValue(
                        Resource(
                            CodeHandle.castCode(it.code),
                            it.message,
                            ShopRespCategory.UNBIND
                        )
                    )
                }
            }
        }
    }

    /**
     * Grants an album to a shop; the result is tagged AUTH.
     */
    fun doAuthAlbum(albumId: Int, shopId: Int) {
        viewModelScope.launch {
            shopRepo.doAuthAlbum(albumId, shopId).collectLatest {
                if (it.code == 200) {
                    shopActionLiveData.postValue(
                        Resource(
                            StatusCode.OK,
                            it.message,
                            ShopRespCategory.AUTH
                        )
                    )
                } else {
                    shopActionLiveData.postValue(
                        Resource(
                            CodeHandle.castCode(it.code),
                            it.message,
                            ShopRespCategory.AUTH
                        )
                    )
                }
            }
        }
    }

    /**
     * Revokes an album from a shop; the UN_AUTH tag separates this result from AUTH.
     */
    fun doUnAuthAlbum(albumId: Int, shopId: Int) {
        viewModelScope.launch {
            shopRepo.doUnAuthAlbum(albumId, shopId).collectLatest {
                if (it.code == 200) {
                    shopActionLiveData.postValue(
                        Resource(
                            StatusCode.OK,
                            it.message,
                            ShopRespCategory.UN_AUTH
                        )
                    )
                } else {
                    shopActionLiveData.postValue(
                        Resource(
                            CodeHandle.castCode(it.code),
                            it.message,
                            ShopRespCategory.UN_AUTH
                        )
                    )
                }
            }
        }
    }


}
