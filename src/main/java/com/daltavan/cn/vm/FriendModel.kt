/*
 * Holds the friend screen's state and turns repository flows into LiveData results that the screen
 * observes through the register functions. Each action launches a coroutine in viewModelScope and
 * collects a repository flow. For each response it posts a Resource whose status is OK on code
 * 200, or an error status otherwise. Friend and frame results are copied into two lists owned by
 * the model, and that same list object is posted each time. A successful add or remove starts a
 * fresh friend list load, and a first load runs as soon as the model is created.
 */
package com.daltavan.cn.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavan.cn.repository.FriendRepository
import com.daltavan.cn.util.CodeHandle
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.FrameInfo
import com.daltavan.cn.vo.Friend
import com.daltavan.cn.vo.Resource
import com.daltavan.cn.vo.inviteFriendInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FriendModel @Inject constructor(private val friendRepo: FriendRepository) : ViewModel() {

    private var currentPage: Int = 0
    /**
     * All of these holders are filled with postValue, which works from any thread; if several
     * posts land before the main thread runs, observers get only the last one.
     */
    private val friendLiveData = MutableLiveData<Resource<List<Friend>>>()
    private val frameLiveData = MutableLiveData<Resource<List<FrameInfo>>>()
    private val addFriendLiveData = MutableLiveData<Resource<Boolean>>()
    private val removeFriendLiveData = MutableLiveData<Resource<Boolean>>()
    private val inviteFriendLiveData = MutableLiveData<Resource<inviteFriendInfo>>()
    private val friends = arrayListOf<Friend>()
    private val frames = arrayListOf<FrameInfo>()
    /**
     * Every friend list request asks for up to 1,000 friends in a single page.
     */
    private val pageSize = 1_000

    /**
     * Runs once on construction, so the friend list starts loading before the screen calls
     * anything; it passes currentPage, which starts at 0.
     */
    init {
        fetchFriendList(currentPage)
    }

    /**
     * Reloads page 1; the add and remove handlers call this after a success.
     */
    fun fetchFriendList() {
        fetchFriendList(1)
    }

    fun addFriend(phoneNumber: String) {
        viewModelScope.launch {
            friendRepo.fetchAddFriend(phoneNumber)
                .collectLatest {
                    // Code 880 gets its own status, NO_REG. Every other non-200 code goes through
                    // CodeHandle, so a lost session reaches the screen as TOKEN_UNAVAILABLE.
                    if (it.code == 200) {
                        // 拉取好友列表
                        fetchFriendList()
                        // The refresh is only launched above, not awaited, so this OK result is
                        // posted before the new friend list arrives.
                        addFriendLiveData.postValue(
                            Resource(
                                StatusCode.OK,
                                it.message,
                                true
                            )
                        )
                    }else if (it.code == 880){
                        addFriendLiveData.postValue(
                            Resource(
                                StatusCode.NO_REG,
                                it.message,
                                false
                            )
                        )
                    } else {
                        addFriendLiveData.postValue(
                            Resource(
                                CodeHandle.castCode(it.code),
                                it.message,
                                false
                            )
                        )
                    }
                }
        }
    }

    fun inviteFriend() {
        viewModelScope.launch {
            friendRepo.inviteFriend()
                .collectLatest {
                    // Only code 200 posts anything; any other code leaves inviteFriendLiveData as
                    // it was, so observers get no signal for a failed invite.
                    if (it.code == 200) {
                        inviteFriendLiveData.postValue(Resource(StatusCode.OK, it.message, it.data))
                    }
                }
        }
    }

    fun removeFriend(friendId: String) {
        viewModelScope.launch {
            friendRepo.fetchRemoveFriend(friendId)
                .collectLatest {
                    if (it.code == 200) {
                        // 拉取好友列表
                        fetchFriendList()
                        removeFriendLiveData.postValue(
                            Resource(
                                StatusCode.OK,
                                it.message,
                                true
                            )
                        )
                    } else {
                        removeFriendLiveData.postValue(
                            Resource(
                                CodeHandle.castCode(it.code),
                                it.message,
                                false
                            )
                        )
                    }
                }
        }
    }

    /**
     * Results replace the contents of friends rather than the list object, so every post carries
     * the same ArrayList instance, and an observer holding it sees later reloads too.
     */
    fun fetchFriendList(page: Int) {
        viewModelScope.launch {
            friendRepo.fetchFriendList(page, pageSize)
                .collectLatest {
                    if (it.code == 200) {
                        friends.clear()
                        friends.addAll(it.data)
                        friendLiveData.postValue(
                            Resource(
                                StatusCode.OK,
                                it.message,
                                friends
                            )
                        )
                    } else {
                        // On failure the last loaded friends are posted again with the error
                        // status, so the screen can keep showing them.
                        friendLiveData.postValue(
                            Resource(
                                CodeHandle.castCode(it.code),
                                it.message,
                                friends
                            )
                        )
                    }
                }
        }
    }

    /**
     * Loads the frame info for one friend into frames, following the same clear-and-refill pattern
     * as the friend list.
     */
    public fun checkIsCoordination(friendId: String) {
        viewModelScope.launch {
            friendRepo.checkIsCoordination(
                friendId
            )
                .collectLatest {
                    if (it.code == 200) {
                        frames.clear()
                        frames.addAll(it.data)
                        frameLiveData.postValue(
                            Resource(
                                StatusCode.OK,
                                it.message,
                                frames
                            )
                        )
                    } else {
                        // Unlike the other handlers, every non-200 code becomes INNER_ERROR here
                        // instead of going through CodeHandle, and the previous frames are posted
                        // again.
                        frameLiveData.postValue(
                            Resource(
                                StatusCode.INNER_ERROR,
                                it.message,
                                frames
                            )
                        )
                    }
                }
        }
    }

    /**
     * These accessors hand out the mutable holders typed as read-only LiveData, so only this model
     * can post to them.
     */
    fun registerFriendListLiveData(): LiveData<Resource<List<Friend>>> {
        return friendLiveData
    }

    fun registerFrameLiveData(): LiveData<Resource<List<FrameInfo>>> {
        return frameLiveData
    }

    fun registerFriendAddLiveData(): LiveData<Resource<Boolean>> {
        return addFriendLiveData
    }

    fun registerFriendRemoveLiveData(): LiveData<Resource<Boolean>> {
        return removeFriendLiveData
    }

    fun inviteFriendLiveData(): LiveData<Resource<inviteFriendInfo>> {
        return inviteFriendLiveData
    }
}
