/*
 * Room data-access interface for the accountInfo table, keyed by account: inserts replace existing
 * rows, reads come back as a Flow, and deletes suspend.
 */
package com.daltavan.cn.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltavan.cn.vo.AccountInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(account: AccountInfo)

    /**
     * Emits null while no row matches.
     */
    @Query("SELECT * FROM accountInfo WHERE account = :account")
    fun getAccountInfo(account: String): Flow<AccountInfo?>

    @Query("DELETE FROM accountInfo WHERE account = :account")
    suspend fun deleteAccount(account: String)

}
