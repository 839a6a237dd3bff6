/*
 * Exposes a single call that fetches user details through loginRepository and returns its Flow
 * uncollected, leaving collection to the caller.
 */
package com.daltavan.cn.vm

import androidx.lifecycle.ViewModel
import com.daltavan.cn.repository.LoginRepository
import com.daltavan.cn.vo.Rea
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class StartModel @Inject constructor(
    private val loginRepository: LoginRepository
) : ViewModel() {

    fun doUserDetails(): Flow<Rea> {
        return loginRepository.doUserDetails()
    }

}
