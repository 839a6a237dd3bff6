/*
 * Passes registration and captcha requests straight to two repositories and returns their Flow
 * values uncollected, so collecting them is left to the caller.
 */
package com.daltavan.cn.vm

import androidx.lifecycle.ViewModel
import com.daltavan.cn.repository.RegisterRepository
import com.daltavan.cn.repository.SendcaptchaRepository
import com.daltavan.cn.vo.Rea
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RegisterModel @Inject constructor(
    private val registerRepository: RegisterRepository,
    private val sendcaptchaRepository:SendcaptchaRepository
) : ViewModel() {

    /**
     * The arguments keep their order: account, captcha, password, phone.
     */
    fun doRegister(account: String, captcha: String, password: String, phone: String): Flow<Rea> {
        return registerRepository.doRegister(account,captcha,password,phone)
    }

    fun doSendcaptcha(account: String,usedType: String): Flow<Rea> {
        return sendcaptchaRepository.doSendcaptcha(account,usedType)
    }

}
