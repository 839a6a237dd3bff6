/*
 * Room data-access interface for the userinfo table, keyed by account: whole-row insert (replacing
 * on conflict) and update, a Flow read, a delete, and a single-column update of the overdue flag.
 */
package com.daltavan.cn.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.daltavan.cn.vo.UserInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface UserInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userInfo: UserInfo)

    @Query("SELECT * FROM userinfo WHERE account = :account")
    fun getUserInfo(account: String): Flow<UserInfo?>

    @Query("DELETE FROM userinfo WHERE account = :account")
    suspend fun deleteUserInfo(account: String)

    @Update
    suspend fun update(userInfo: UserInfo)

    /**
     * Changes only overdue, leaving other columns as stored.
     */
    @Query("UPDATE userinfo SET overdue = :overdue WHERE account = :account")
    suspend fun updateUserInfo(account: String, overdue: Boolean)

}
