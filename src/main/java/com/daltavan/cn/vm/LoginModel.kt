/*
 * Gives login screens one entry point to three repositories: password login, wx login and wx
 * binding go to loginRepository, captcha login to logincaptchRepository, and captcha sending to
 * sendcaptchaRepository. Each method passes its arguments in their original order and returns the
 * repository's Flow unchanged. This model neither collects nor caches anything, so collecting the
 * Flow is left to the caller.
 */
package com.daltavan.cn.vm

import androidx.lifecycle.ViewModel
import com.daltavan.cn.repository.LoginRepository
import com.daltavan.cn.repository.LogincaptchRepository
import com.daltavan.cn.repository.SendcaptchaRepository
import com.daltavan.cn.vo.AccountInfo
import com.daltavan.cn.vo.Rea
import com.daltavan.cn.vo.Rea1
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LoginModel @Inject constructor(
    private val loginRepository: LoginRepository,
    private val logincaptchRepository:LogincaptchRepository,
    private val sendcaptchaRepository:SendcaptchaRepository

) : ViewModel() {

    fun doLoginByPassword(account: String, password: String): Flow<Rea> {
        return loginRepository.doLoginByPassword(account,password)
    }
    fun dowx_login(code: String, state: String): Flow<Rea1> {
        return loginRepository.dowx_login(code,state)
    }
    fun doout_wx_bind(account: String, bindCode: String,captcha: String): Flow<Rea> {
        return loginRepository.doout_wx_bind(account,bindCode,captcha)
    }
    fun doLoginbycaptch(account: String, captcha: String): Flow<AccountInfo> {
        return logincaptchRepository.doLoginbycaptch(account,captcha)
    }
    /**
     * Style is passed unchanged to the repository as its second argument.
     */
    fun doSendcaptch(account: String,Style: String): Flow<Rea> {
        return sendcaptchaRepository.doSendcaptcha(account,Style)
    }
}
