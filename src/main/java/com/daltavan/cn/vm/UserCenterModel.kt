/*
 * Loads the user's profile when the model is created and handles avatar and profile edits,
 * reporting through two LiveData streams. Each edit posts its outcome to the modify-result stream,
 * and on code 200 it also reloads the details, so the profile stream refreshes after a successful
 * change. All work runs in viewModelScope and stops when the model is cleared. Values are sent
 * with postValue, which can be called from any thread.
 */
package com.daltavan.cn.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavan.cn.repository.UserRepository
import com.daltavan.cn.repository.getMessage
import com.daltavan.cn.util.CodeHandle
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.Resource
import com.daltavan.cn.vo.UserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UserCenterModel @Inject constructor(private val userRepository: UserRepository) :
    ViewModel() {

    private val userInfoLiveData = MutableLiveData<Resource<UserInfo>>()
    /**
     * Holds the outcome of the last edit; its data is true only for code 200.
     */
    private val modifyResultLiveData = MutableLiveData<Resource<Boolean>>()

    init {
        // Starts the first load as soon as the model is built; LiveData keeps the value for
        // observers that attach later.
        fetchUserDetails()
    }

    private fun fetchUserDetails() {
        viewModelScope.launch {
            // catch turns an upstream failure into an INNER_ERROR Resource holding the exception
            // message (or an empty string) and an error UserInfo, so observers still receive a
            // value.
            userRepository.fetchUserDetails().catch { exception ->
                userInfoLiveData.postValue(
                    Resource(
                        StatusCode.INNER_ERROR,
                        exception.message ?: "",
                        UserInfo.Error.error()
                    )
                )
            }.collect { resource ->
                userInfoLiveData.postValue(resource)
            }
        }
    }

    fun updateUserAvatar(avatar: String) {
        if (avatar.isEmpty())
            // An empty path posts nothing, so the result stream keeps its previous value.
            return
        viewModelScope.launch {
            userRepository.uploadAvatar(avatar).collectLatest { resp ->
                if (resp.code == 200) {
                    // Launches a separate reload, so the new profile may arrive before or after
                    // the success result posted below.
                    fetchUserDetails()
                    modifyResultLiveData.postValue(
                        Resource(
                            StatusCode.OK,
                            resp.message,
                            true
                        )
                    )
                } else {
                    // On failure, the raw code is mapped through CodeHandle.castCode, and the text
                    // comes from getMessage rather than message.
                    modifyResultLiveData.postValue(
                        Resource(
                            CodeHandle.castCode(resp.code),
                            resp.getMessage(),
                            false
                        )
                    )
                }
            }

        }
    }

    fun updateUserDetails(nick: String?, birthday: String?, gender: String?) {
        viewModelScope.launch {
            // Null fields are sent as empty strings; for example, ("Ann", null, "1") uploads
            // "Ann", "", "1".
            userRepository.uploadUserDetails(nick ?: "", birthday ?: "", gender ?: "")
                .collectLatest { resp ->
                    if (resp.code == 200) {
                        fetchUserDetails()
                        modifyResultLiveData.postValue(
                            Resource(
                                StatusCode.OK,
                                resp.message,
                                true
                            )
                        )
                    } else {
                        modifyResultLiveData.postValue(
                            Resource(
                                CodeHandle.castCode(resp.code),
                                resp.getMessage(),
                                false
                            )
                        )
                    }
                }
        }
    }

    fun registerUserDetailsObserver(): LiveData<Resource<UserInfo>> = userInfoLiveData

    fun registerModifyResult(): LiveData<Resource<Boolean>> = modifyResultLiveData
}
