/*
 * Exposes login state, password login and user details to the UI, passing each call to the account
 * or user repository. fetchUserDetails posts its results into a private LiveData. Callers observe
 * that LiveData through registerUserDetailsObserver and receive both successes and errors there.
 */
package com.daltavan.cn.ui.my

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavan.cn.repository.AccountRepository
import com.daltavan.cn.repository.UserRepository
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.AccountInfo
import com.daltavan.cn.vo.Resource
import com.daltavan.cn.vo.UserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyModel @Inject constructor(
    private val accountRepo: AccountRepository,
    private val userRepo: UserRepository
) : ViewModel() {

    private val userInfoLiveData = MutableLiveData<Resource<out UserInfo>>()

    fun isLoggin(): Boolean = this.userRepo.isLoggin()

    fun doLogin(account: String, pwd: String): Flow<AccountInfo> =
        this.accountRepo.doLoginByPassword(account, pwd)

    fun fetchUserDetails() {
        viewModelScope.launch {
            userRepo.fetchUserDetails()
                .catch {
                    // Any exception from the repository flow becomes an INNER_ERROR resource
                    // carrying its message, or an empty string when it has none. Observers
                    // therefore see failures as a value rather than a crash.
                    userInfoLiveData.postValue(
                        Resource(StatusCode.INNER_ERROR, it.message ?: "", UserInfo.Error.error())
                    )
                }
                .collect {
                    userInfoLiveData.postValue(it)
                }
        }
    }

    fun registerUserDetailsObserver(): LiveData<Resource<out UserInfo>> = this.userInfoLiveData
}
