/*
 * Gives the groups screens access to group and friend operations by passing each call straight to
 * GroupsRepository and returning its Flow unchanged. It also offers login checks read from
 * VariableCache. The ViewModel keeps no state of its own, so what each flow emits, and when,
 * depends on the repository and on how the caller collects it.
 */
package com.daltavan.cn.ui.groups

import androidx.lifecycle.ViewModel
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.repository.GroupsRepository
import com.daltavan.cn.repository.dogroupalbums
import com.daltavan.cn.repository.dogroupmsg
import com.daltavan.cn.repository.dogroupremoveMember
import com.daltavan.cn.repository.dogrouprename
import com.daltavan.cn.vo.Friend
import com.daltavan.cn.vo.GroupInfo
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.Heard
import com.daltavan.cn.vo.MessageInfo
import com.daltavan.cn.vo.latestInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GroupsViewModel @Inject constructor(
    private val groupsRepository: GroupsRepository, private val variableCache: VariableCache
) : ViewModel() {

    /**
     * A missing user id in the cache becomes an empty string, so callers never receive null.
     */
    fun GetUserId(): String {
        return variableCache.variable.userId ?: ""
    }

    /**
     * Returns true when no user id is cached, which GetUserId reports as an empty string.
     */
    fun NoLogin(): Boolean {
        return GetUserId().isNullOrEmpty()
    }

    fun dolatest(): Flow<latestInfo> = groupsRepository.dolatest()

    fun dofrendList(): Flow<List<Friend>> = groupsRepository.dofriendList()

    fun dogroupCreate(name: String, userIds: List<Long>, moduleId: String): Flow<Boolean> = groupsRepository.dogroupCreate(name, userIds, moduleId)

    fun dogrouplistForIndex(): Flow<List<GroupsList>> = groupsRepository.dogrouplistForIndex()

    fun doGroupAlbums(groupId: String): Flow<List<GroupsList>> = groupsRepository.dogroupalbums(groupId)

    fun doGroupAddMsg(groupId: String, Msg: String): Flow<Boolean> = groupsRepository.dogroupaddMsg(groupId, Msg)

    fun doGroupMsg(groupId: String): Flow<List<MessageInfo>> = groupsRepository.dogroupmsg(groupId)

    fun doGroupMemberList(groupId: String): Flow<List<Friend>> = groupsRepository.dogroupmemberList(groupId)

    /**
     * Makes the same repository call as doGroupMemberList; only the name differs.
     */
    fun memberListForQR(groupId: String): Flow<List<Friend>> = groupsRepository.dogroupmemberList(groupId)

    fun dogroupinfo(groupId: String): Flow<GroupInfo> = groupsRepository.dogroupinfo(groupId)

    fun dogroupreport(groupId: String): Flow<Boolean> = groupsRepository.dogroupreport(groupId)

    fun dogrouprename(groupId: String, newGroupName: String): Flow<Boolean> =
        groupsRepository.dogrouprename(groupId, newGroupName)

    fun dofriendlistNotInGroup(groupId: String): Flow<List<Friend>> = groupsRepository.dofriendlistNotInGroup(groupId)

    fun settingcheck(): Flow<Boolean> = groupsRepository.settingcheck()

    /**
     * Takes the member's id as a String, unlike dogroupaddMember, which takes a list of Long ids.
     */
    fun dogroupremoveMember(groupId: String, userId: String): Flow<Boolean> =
        groupsRepository.dogroupremoveMember(groupId, userId)

    fun dogroupquit(groupId: String): Flow<Boolean> = groupsRepository.dogroupquit(groupId)

    fun dogroupdisband(groupId: String): Flow<Boolean> = groupsRepository.dogroupdisband(groupId)

    /**
     * ignoreCheck is passed to the repository as given; this class gives it no meaning.
     */
    fun dogroupaddMember(groupId: String, userIds: List<Long>, ignoreCheck: Int): Flow<Boolean> =
        groupsRepository.dogroupaddMember(groupId, userIds, ignoreCheck)

    fun dogroupheartShapedPhoto(groupId: String): Flow<List<Heard>> = groupsRepository.dogroupheartShapedPhoto(groupId)
}
