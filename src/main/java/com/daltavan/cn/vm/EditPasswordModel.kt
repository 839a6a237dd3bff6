/*
 * Serves password change and captcha sending to the UI. Each call forwards its arguments to its
 * own injected repository and returns that repository's Flow<Rea> unchanged. The model keeps no
 * state, so the two calls share nothing here.
 */
package com.daltavan.cn.vm

import androidx.lifecycle.ViewModel

import com.daltavan.cn.repository.EditPasswordRepository
import com.daltavan.cn.repository.SendcaptchaRepository
import com.daltavan.cn.vo.Rea

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class EditPasswordModel @Inject
internal constructor(
    private val editPasswordRepository: EditPasswordRepository,
    private val sendcaptchaRepository: SendcaptchaRepository
) : ViewModel(){

    fun doEditPassword(account: String, captcha: String, password: String): Flow<Rea> {
        return editPasswordRepository.doEditPassword(account,captcha,password)
    }

    fun doSendcaptcha(account: String, usedType: String): Flow<Rea> {
        return sendcaptchaRepository.doSendcaptcha(account,usedType)
    }



}
