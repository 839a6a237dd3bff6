/*
 * Holds album upload state in a ViewModel built with an injected AlbumsListRepository. The screen
 * observes the LiveData returned by the register and observer methods. GetAvailableSpace fills the
 * available-space LiveData from the repository's flow. Coroutines run in viewModelScope, so they
 * stop when the ViewModel is cleared.
 */
package com.daltavan.cn.ui.album

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.daltavan.cn.repository.AlbumsListRepository
import com.daltavan.cn.vo.OssInfo
import com.daltavan.cn.vo.Resource

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UpLoadModel @Inject constructor(
    private val uploadRepo: AlbumsListRepository,


    ) : ViewModel() {
    private val OssInfoData = MutableLiveData<OssInfo>()
    private val upLoadLiveData = MutableLiveData<Resource<Boolean>>()
    fun registerOssGetTokenObserver(): LiveData<OssInfo> {
        return OssInfoData
    }

    /**
     * 相册可用空间
     */
    internal val availableSpaceData = MutableLiveData<Long>()
    /**
     * Returns the mutable instance, so the caller can also set its value.
     */
    fun registeravailableSpaceObserver(): MutableLiveData<Long> {
        return availableSpaceData
    }

    fun upLoadResultObserver(): LiveData<Resource<Boolean>> {
        return upLoadLiveData
    }

    /**
     * Each value the flow emits is posted with postValue; if several arrive before the main thread
     * runs, observers see only the latest.
     */
    fun GetAvailableSpace(albumId: String) {
        viewModelScope.launch {
            uploadRepo.getAvailableSpace(albumId).collectLatest {
                availableSpaceData.postValue(it.availableSpace)
            }
        }

    }
}
