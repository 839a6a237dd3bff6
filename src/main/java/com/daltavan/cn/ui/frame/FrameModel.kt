/*
 * Exposes frame data and frame actions from FrameRepository to the UI as LiveData of Resource
 * values. Each public method launches a coroutine in viewModelScope, collects one repository flow
 * and maps each response code to a StatusCode: 200 becomes OK, 300 becomes TOKEN_UNAVAILABLE, and
 * anything else becomes INNER_ERROR. The three fetch methods publish list data into their own
 * LiveData. All the mutating actions share one result LiveData and tag their outcome with a
 * FrameCategory, so one observer can tell which action finished. A successful action calls
 * fetchFrame again, so frame list observers see the change without the UI asking.
 */
package com.daltavan.cn.ui.frame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavan.cn.repository.FrameRepository
import com.daltavan.cn.repository.getMessage
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.FrameController
import com.daltavan.cn.vo.FrameInfo
import com.daltavan.cn.vo.Friend
import com.daltavan.cn.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt creates this view model and supplies the FrameRepository through the injected constructor.
 */
@HiltViewModel
class FrameModel @Inject constructor(
    private val frameRepo: FrameRepository
) : ViewModel() {

    /**
     * Holds the latest frame list result and is written only by fetchFrame.
     */
    private val frameLiveData = MutableLiveData<Resource<List<FrameInfo>>>()
    /**
     * Filled only by fetchFrameManagerList, and it has no value until the UI calls that with a
     * frameId.
     */
    private val frameManagerData = MutableLiveData<Resource<List<FrameController>>>()
    /**
     * Filled only by fetchlistNotInFrameManager; like the manager list it has no value until first
     * requested, and adding or removing a manager does not refresh it.
     */
    private val framelistNotInFrameManagerData = MutableLiveData<Resource<List<Friend>>>()


    /**
     * Shared by the seven mutating actions, and its data is the FrameCategory of the action rather
     * than repository data, so observers branch on it. Because postValue keeps only the last
     * pending value for the main thread, two actions finishing almost together may reach observers
     * as only the later one.
     */
    private val resultLiveData = MutableLiveData<Resource<FrameCategory?>>()


    init {
        // Starting the load here lets an observer registered right after creation receive the
        // frame list without calling fetchFrame itself.
        fetchFrame()
    }

    /**
     * Returns the mutable holder typed as LiveData, so observers can read it but cannot post to
     * it; the other register methods follow the same rule.
     */
    fun registerFrameObserver(): LiveData<Resource<List<FrameInfo>>> {
        return frameLiveData
    }
    fun registerManagerListObserver(): LiveData<Resource<List<FrameController>>> {
        return frameManagerData
    }

    fun registerlistNotInFrameManagerObserver(): LiveData<Resource<List<Friend>>> {
        return framelistNotInFrameManagerData
    }

    fun registerResultObserver(): LiveData<Resource<FrameCategory?>> {
        return resultLiveData
    }

    /**
     * Each call launches a separate collection and posts each result as it arrives, so observers
     * keep whichever response arrives last.
     */
    fun fetchFrame() {
        viewModelScope.launch {
            // collectLatest cancels handling of an earlier emission when a newer one arrives, but
            // this block only posts values and has no suspension point, so each emission is
            // handled in full.
            frameRepo.fetchFrame().collectLatest {
                when (it.code) {
                    // Only exactly 200 counts as success; a 201, for example, falls to the else
                    // branch and is reported as INNER_ERROR.
                    200 -> {
                        // On success the raw message is passed through, while the other branches
                        // use the getMessage extension from the repository package.
                        frameLiveData.postValue(Resource(StatusCode.OK, it.message, it.data))
                    }
                    300 -> {
                        // The data is passed through even on failure, so observers must check the
                        // status before using it.
                        frameLiveData.postValue(Resource(StatusCode.TOKEN_UNAVAILABLE, it.getMessage(), it.data))
                    }
                    else -> {
                        frameLiveData.postValue(Resource(StatusCode.INNER_ERROR, it.getMessage(), it.data))
                    }
                }
            }
        }
    }

    /**
     * Needs the frame id because the repository call is per frame; nothing in this class calls it,
     * so the UI decides when manager data is loaded.
     */
    fun fetchFrameManagerList(frameId: String) {
        viewModelScope.launch {
            frameRepo.fetchFrameManagerList(frameId).collectLatest {
                when (it.code) {
                    200 -> {
                        frameManagerData.postValue(Resource(StatusCode.OK, it.message, it.data))
                    }
                    300 -> {
                        frameManagerData.postValue(Resource(StatusCode.TOKEN_UNAVAILABLE, it.getMessage(), it.data))
                    }
                    else -> {
                        frameManagerData.postValue(Resource(StatusCode.INNER_ERROR, it.getMessage(), it.data))
                    }
                }
            }
        }
    }

    /**
     * Uses the same status mapping as fetchFrameManagerList; a later call for another frameId
     * replaces the previous value.
     */
    fun fetchlistNotInFrameManager(frameId: String) {
        viewModelScope.launch {
            frameRepo.fetchlistNotInFrameManager(frameId).collectLatest {
                when (it.code) {
                    200 -> {
                        framelistNotInFrameManagerData.postValue(Resource(StatusCode.OK, it.message, it.data))
                    }
                    300 -> {
                        framelistNotInFrameManagerData.postValue(Resource(StatusCode.TOKEN_UNAVAILABLE, it.getMessage(), it.data))
                    }
                    else -> {
                        framelistNotInFrameManagerData.postValue(Resource(StatusCode.INNER_ERROR, it.getMessage(), it.data))
                    }
                }
            }
        }
    }

    /**
     * 绑定框架
     * @param cid String
     * @param frameHash String
     * @param frameName String
     */
    fun bindFrame(cid: String, frameHash: String, frameName: String) {
        // Reports through resultLiveData tagged BIND, and the repository's response data is
        // dropped, so only the code and message reach the observer.
        viewModelScope.launch {
            frameRepo.bindFrame(cid, frameHash, frameName).collectLatest {
                when (it.code) {
                    200 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.OK,
                            it.message,
                            FrameCategory.BIND
                        ))
                        // This new fetch puts the bound frame into the frame list; it runs as a
                        // separate coroutine, so the OK result is posted before the refreshed list
                        // can be.
                        fetchFrame()
                    }
                    // A 300 triggers no refresh: the observer sees TOKEN_UNAVAILABLE with BIND and
                    // the frame list keeps its previous value.
                    300 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.TOKEN_UNAVAILABLE,
                            it.getMessage(),
                            FrameCategory.BIND
                        ))
                    }
                    else -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.INNER_ERROR,
                            it.getMessage(),
                            FrameCategory.BIND
                        ))
                    }
                }
            }
        }
    }

    /**
     * 编辑框架名称
     * @param id String
     * @param frameName String
     */
    fun frameEditName(id: String,frameName: String){
        // Follows the bind pattern with category EDITNAME; id and frameName go to the repository
        // unchanged.
        viewModelScope.launch {
            frameRepo.frameEditName(id,frameName).collectLatest {
                when (it.code) {
                    200 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.OK,
                            it.message,
                            FrameCategory.EDITNAME
                        ))
                        fetchFrame()
                    }
                    300 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.TOKEN_UNAVAILABLE,
                            it.getMessage(),
                            FrameCategory.EDITNAME
                        ))
                    }
                    else -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.INNER_ERROR,
                            it.getMessage(),
                            FrameCategory.EDITNAME
                        ))
                    }
                }
            }
        }
    }

    /**
     * Follows the same pattern tagged UPDATE, with frameName passed to the repository's
     * FrameEditionUpdate as given.
     */
    fun FrameEditionUpdate(id: String,frameName: String){
        viewModelScope.launch {
            frameRepo.FrameEditionUpdate(id,frameName).collectLatest {
                when (it.code) {
                    200 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.OK,
                            it.message,
                            FrameCategory.UPDATE
                        ))
                        fetchFrame()
                    }
                    300 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.TOKEN_UNAVAILABLE,
                            it.getMessage(),
                            FrameCategory.UPDATE
                        ))
                    }
                    else -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.INNER_ERROR,
                            it.getMessage(),
                            FrameCategory.UPDATE
                        ))
                    }
                }
            }
        }
    }

    /**
     * userIds goes to the repository as is, and an empty list is not checked here, so its outcome
     * depends only on the response code.
     */
    fun frameAddManager(frameId: String,userIds:MutableList<Long>) {
        viewModelScope.launch {
            frameRepo.frameAddManager(frameId,userIds).collectLatest {
                when (it.code) {
                    200 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.OK,
                            it.message,
                            FrameCategory.ADDMANAGER
                        ))
                        // Only the frame list reloads after a manager is added; the two manager
                        // list holders keep their old content until the UI fetches them again.
                        fetchFrame()
                    }
                    300 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.TOKEN_UNAVAILABLE,
                            it.getMessage(),
                            FrameCategory.ADDMANAGER
                        ))
                    }
                    else -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.INNER_ERROR,
                            it.getMessage(),
                            FrameCategory.ADDMANAGER
                        ))
                    }
                }
            }
        }
    }
    /**
     * Removes one user by a String id, tagged REMOVEMANAGER; as with adding, success reloads only
     * the frame list.
     */
    fun frameRemoveManager(frameId: String,userId:String) {
        viewModelScope.launch {
            frameRepo.frameRemoveManager(frameId,userId).collectLatest {
                when (it.code) {
                    200 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.OK,
                            it.message,
                            FrameCategory.REMOVEMANAGER
                        ))
                        fetchFrame()
                    }
                    300 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.TOKEN_UNAVAILABLE,
                            it.getMessage(),
                            FrameCategory.REMOVEMANAGER
                        ))
                    }
                    else -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.INNER_ERROR,
                            it.getMessage(),
                            FrameCategory.REMOVEMANAGER
                        ))
                    }
                }
            }
        }
    }

    /**
     * 解绑框架
     * @param frameId String
     */
    fun unbindFrame(frameId: String) {
        // The repository method is spelled unBindFrame; the result is tagged UNBIND, and success
        // reloads the frame list so it reflects the server after unbinding.
        viewModelScope.launch {
            frameRepo.unBindFrame(frameId).collectLatest {
                when (it.code) {
                    200 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.OK,
                            it.message,
                            FrameCategory.UNBIND
                        ))
                        fetchFrame()
                    }
                    300 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.TOKEN_UNAVAILABLE,
                            it.getMessage(),
                            FrameCategory.UNBIND
                        ))
                    }
                    else -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.INNER_ERROR,
                            it.getMessage(),
                            FrameCategory.UNBIND
                        ))
                    }
                }
            }
        }
    }

    /**
     * 退出框架（成员自己离开）
     * @param frameId String
     */
    fun ExistFrameManager(frameId: String) {
        viewModelScope.launch {
            // Leaving reports through resultLiveData with FrameCategory.EXIST, and a success
            // reloads the frame list without the frame.
            frameRepo.ExistFrameManager(frameId).collectLatest {
                when (it.code) {
                    200 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.OK,
                            it.message,
                            FrameCategory.EXIST
                        ))
                        fetchFrame()
                    }
                    // The failure branches post EXIST like the other actions and leave the frame
                    // list untouched.
                    300 -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.TOKEN_UNAVAILABLE,
                            it.getMessage(),
                            FrameCategory.EXIST
                        ))
                    }
                    else -> {
                        resultLiveData.postValue(Resource(
                            StatusCode.INNER_ERROR,
                            it.getMessage(),
                            FrameCategory.EXIST
                        ))
                    }
                }
            }
        }
    }
}
