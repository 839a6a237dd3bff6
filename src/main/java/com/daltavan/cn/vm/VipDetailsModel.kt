/*
 * Loads the user details and the space list as soon as the model is created, and on request starts
 * a space purchase or fetches its result. Each operation launches a coroutine in viewModelScope,
 * so it is cancelled when the model is cleared. Each one collects a repository flow and posts a
 * Resource into one of four private MutableLiveData fields. Code 200 becomes StatusCode.OK, and
 * other codes go through CodeHandle.castCode, with one exception in buySpace. The UI reads each
 * stream through its matching register method.
 */
package com.daltavan.cn.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.daltavan.cn.repository.BuyResp
import com.daltavan.cn.repository.SpaceRepository
import com.daltavan.cn.repository.UserRepository
import com.daltavan.cn.repository.getMessage
import com.daltavan.cn.util.CodeHandle
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.Resource
import com.daltavan.cn.vo.SpaceEntity
import com.daltavan.cn.vo.UserInfo

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest

class VipDetailsModel @Inject constructor(
    private val userRepo: UserRepository,
    private val spaceRepo: SpaceRepository
) : ViewModel() {
    /**
     * Each field holds the latest Resource for one operation. postValue is used, so writes may
     * come from any thread, and values posted before the main thread runs collapse to the last
     * one.
     */
    private val spaceLiveData = MutableLiveData<Resource<List<SpaceEntity>?>>()
    private val userInfoLiveData = MutableLiveData<Resource<out UserInfo>>()
    private val buyParamsLiveData = MutableLiveData<Resource<BuyResp?>>()
    private val buyResultLiveData = MutableLiveData<Resource<Boolean?>>()

    /**
     * Both loads start at construction, and LiveData hands the latest posted value to observers
     * registered later.
     */
    init {
        fetchUserDetails()
        fetchSpaceDetails()
    }


    /**
     * Wraps the raw response itself. A thrown flow error becomes INNER_ERROR with an empty-string
     * message fallback, so the error paths here post the UserInfo.Error placeholder rather than a
     * missing user.
     */
    fun fetchUserFromServer(){
        viewModelScope.launch {
            userRepo.fetchUserDetailsFromServer().catch {
                userInfoLiveData.postValue(Resource(StatusCode.INNER_ERROR,it.message?:"", UserInfo.Error.error()))
            }.collect {
                if (it.code == 200) {
                    userInfoLiveData.postValue(Resource(StatusCode.OK, it.getMessage(), it.data))
                } else {
                    userInfoLiveData.postValue(Resource(CodeHandle.castCode(it.code), it.getMessage()?:"",UserInfo.Error.error()))
                }
            }
        }
    }
    fun fetchUserDetails() {
        viewModelScope.launch {
            userRepo.fetchUserDetails().catch {
                userInfoLiveData.postValue(Resource(StatusCode.INNER_ERROR,it.message?:"", UserInfo.Error.error()))
            }.collect {
                // The repository already emits a Resource, so it is forwarded unchanged.
                userInfoLiveData.postValue( it )
            }
        }
    }

    private fun fetchSpaceDetails() {
        viewModelScope.launch {
            spaceRepo.fetchSpaceList().collectLatest {
                if (it.code == 200) {
                    spaceLiveData.postValue(Resource(StatusCode.OK,it.getMessage(),it.data))
                } else {
                    spaceLiveData.postValue(Resource(CodeHandle.castCode(it.code), it.getMessage(), it.data))
                }
            }
        }
    }

    /**
     * Returns the mutable field typed as LiveData, so callers can observe it but not post to it.
     */
    fun registerUserDetailsObserver(): LiveData<Resource<out UserInfo>> {
        return userInfoLiveData
    }

    fun registerSpaceObserver(): LiveData<Resource<List<SpaceEntity>?>> {
        return spaceLiveData
    }

    fun registerBuyParamsObserver(): LiveData<Resource<BuyResp?>> {
        return buyParamsLiveData
    }

    fun registerBuyResultObserver(): LiveData<Resource<Boolean?>> {
        return buyResultLiveData
    }

    fun fetchBuyResult(){
        viewModelScope.launch {
            spaceRepo.fetchBuyResult().collectLatest {
                if (it.code == 200) {
                    buyResultLiveData.postValue(Resource(StatusCode.OK, it.getMessage(), it.data))
                } else {
                    buyResultLiveData.postValue(Resource(CodeHandle.castCode(it.code), it.getMessage(), it.data))
                }
            }
        }
    }
    /**
     * amount defaults to 1 and description to a fixed string. mealId, space and payType go
     * straight to the repository.
     */
    fun buySpace(mealId: Int, space: SpaceEntity, payType: Int, amount: Int = 1, description: String = "description") {
        viewModelScope.launch {
            spaceRepo.fetchBuySpace(amount, description, mealId, space, payType).collectLatest {
                // Example: code 878 posts UN_AUTH with a fixed message instead of the server's.
                // Any other non-200 code, such as 500, posts castCode(500) with the server's
                // message.
                if (it.code == 200) {
                    buyParamsLiveData.postValue(Resource(StatusCode.OK, it.getMessage(), it.data))
                } else if(it.code == 878){
                    // 878: the chosen space is smaller than the current one
                    buyParamsLiveData.postValue(Resource(StatusCode.UN_AUTH, "不能购买比当前小的空间", it.data))
                }else{
                    buyParamsLiveData.postValue(Resource(CodeHandle.castCode(it.code), it.getMessage(), it.data))
                }
            }
        }
    }

}
