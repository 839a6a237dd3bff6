/*
 * Exposes a settings screen's user profile and its account actions to observers as LiveData.
 * Construction starts loading user details, which flow from the user repository into one LiveData;
 * any upstream exception becomes an INNER_ERROR resource. Each of the four action methods launches
 * in viewModelScope, collects one repository flow and posts a result into the shared settings
 * LiveData. That result carries a SettingResult tagged with the action's SettingItem, so observers
 * must read the tag to know which action it belongs to. Callers obtain the read-only streams
 * through the two register methods.
 */
package com.daltavan.cn.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.daltavan.cn.repository.AccountRepository
import com.daltavan.cn.repository.UserRepository
import com.daltavan.cn.repository.getMessage
import com.daltavan.cn.util.CodeHandle
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.Resource
import com.daltavan.cn.vo.UserInfo

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SettingsModel @Inject constructor(
    private val accountRepo: AccountRepository,
    private val userRepo: UserRepository,
) : ViewModel() {

    /**
     * Holds the latest user details result and is written only by fetchUserDetails.
     */
    private val userInfoLiveData: MutableLiveData<Resource<UserInfo>> = MutableLiveData()
    /**
     * Shared by all four actions, so one observer sees every action's outcome; postValue delivers
     * only the last value if several are posted before the main thread dispatches them.
     */
    private val settingsLiveData: MutableLiveData<Resource<SettingResult>> = MutableLiveData()

    /**
     * Loading starts at construction, so an observer that registers later may receive a value that
     * was already posted.
     */
    init {
        fetchUserDetails()
    }

    /**
     *  load about user data
     */
    private fun fetchUserDetails() {
        viewModelScope.launch {
            userRepo.fetchUserDetails()
                .catch {
                    userInfoLiveData.postValue(
                        Resource(
                            StatusCode.INNER_ERROR,
                            it.message ?: "",
                            UserInfo.Error.error()
                        )
                    )
                }
                .collect {
                    userInfoLiveData.postValue(it)
                }
        }
    }


    /**
     * Returned as LiveData so callers can observe but not post.
     */
    fun registerSettingResult(): LiveData<Resource<SettingResult>> = settingsLiveData

    fun registerUserDetailsObserver(): LiveData<Resource<UserInfo>> = userInfoLiveData

    /**
     * bind wx will save the feedback in [settingsLiveData].
     *
     * @param code the wx code to bind.
     */
    fun bindWx(code: String) {
        viewModelScope.launch {
            // collectLatest cancels a still-running block when a newer value arrives, but this
            // block never suspends, so each emission gets posted.
            userRepo.bindWx(code)
                .flowOn(Dispatchers.Default)
                .collectLatest {
                    // Only code 200 counts as success, so a reply with code 200 posts
                    // StatusCode.OK, an empty message, SettingResult(BIND_WX, true) and 200.
                    if (it.code == 200) {
                        settingsLiveData.postValue(
                            Resource(
                                StatusCode.OK,
                                "",
                                SettingResult(SettingItem.BIND_WX, true),
                                it.code
                            )
                        )
                    } else {
                        // Any other code, for example 500, is mapped through CodeHandle.castCode
                        // and posted with the reply's own message, success false and the raw code
                        // in the fourth argument.
                        val statusCode = CodeHandle.castCode(it.code)
                        settingsLiveData.postValue(
                            Resource(
                                statusCode,
                                it.getMessage(),
                                SettingResult(SettingItem.BIND_WX, false),
                                it.code
                            )
                        )
                    }
                }
        }
    }


    /**
     * [userCancellation] will save the feedback in [settingsLiveData].
     */
    fun userCancellation() {
        // Follows the same pattern as bindWx, with the tag CANCELLATION so observers can tell this
        // result apart.
        viewModelScope.launch {
            userRepo.userCancellation()
                .flowOn(Dispatchers.Default)
                .collectLatest {
                    if (it.code == 200) {
                        settingsLiveData.postValue(
                            Resource(
                                StatusCode.OK,
                                "",
                                SettingResult(SettingItem.CANCELLATION, true),
                                it.code
                            )
                        )
                    } else {
                        val statusCode = CodeHandle.castCode(it.code)
                        settingsLiveData.postValue(
                            Resource(
                                statusCode,
                                it.getMessage(),
                                SettingResult(SettingItem.CANCELLATION, false),
                                it.code
                            )
                        )
                    }
                }
        }
    }

    /**
     * undo bind wx
     */
    fun unBindWx() {
        // Follows the same pattern as bindWx with the tag UNBIND_WX, and its failure branch calls
        // castCode inline.
        viewModelScope.launch {
            userRepo.unBindWx()
                .flowOn(Dispatchers.Default)
                .collectLatest {
                    if (it.code == 200) {
                        settingsLiveData.postValue(
                            Resource(
                                StatusCode.OK,
                                "",
                                SettingResult(SettingItem.UNBIND_WX, true),
                                it.code
                            )
                        )
                    } else {
                        settingsLiveData.postValue(
                            Resource(
                                CodeHandle.castCode(it.code),
                                it.getMessage(),
                                SettingResult(SettingItem.UNBIND_WX, false),
                                it.code
                            )
                        )
                    }

                }
        }
    }

    /**
     * log out
     */
    fun accountLogOut() {
        // Logout goes through the account repository instead of the user repository, and its
        // results are tagged LOG_OUT.
        viewModelScope.launch {
            accountRepo.logout()
                .flowOn(Dispatchers.Default)
                .collectLatest {
                    if (it.code == 200) {
                        settingsLiveData.postValue(
                            Resource(
                                StatusCode.OK,
                                "",
                                SettingResult(SettingItem.LOG_OUT, true),
                                it.code
                            )
                        )
                    } else {
                        // A failed logout reports success false in the SettingResult.
                        settingsLiveData.postValue(
                            Resource(
                                CodeHandle.castCode(it.code),
                                it.getMessage(),
                                SettingResult(SettingItem.LOG_OUT, false),
                                it.code
                            )
                        )
                    }
                }
        }
    }
}
