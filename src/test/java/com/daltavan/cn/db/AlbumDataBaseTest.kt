/*
 * Checks that the database and DAOs handed out by DatabaseModule store, read back and delete an
 * account row and a user row, each keyed by phone number. The module's provide methods are called
 * directly. Each DAO read is a flow, and first() takes its current value: the inserted object
 * after insert, and null after delete.
 */
package com.daltavan.cn.db

import android.app.Application
import com.daltavan.cn.di.DatabaseModule
import com.daltavan.cn.vo.AccountInfo
import com.daltavan.cn.vo.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The database as DatabaseModule provides it, through the DAOs it hands out (no Hilt needed). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlbumDataBaseTest {

    @Test
    fun storesReadsBackAndDeletesAccountAndUser() = runBlocking(Dispatchers.IO) {
        val module = DatabaseModule()
        val db = module.provideDatabase(RuntimeEnvironment.getApplication())

        val accountDao = module.provideAccountDao(db)
        val account = AccountInfo("7", "Bearer abc", "2024-01-02", 1, "album", "13800138000", 0)
        accountDao.insert(account)
        // Comparing the read-back object with the inserted one checks every field at once.
        assertEquals(account, accountDao.getAccountInfo("13800138000").first())
        accountDao.deleteAccount("13800138000")
        // Deleting by phone leaves no row, so the flow's first value is null.
        assertNull(accountDao.getAccountInfo("13800138000").first())

        val userInfoDao = module.provideUserInfoDao(db)
        val user = UserInfo("13800138000", "Li", "https://a/b.png", "男", "1990-05-01", "u1", null,
            1, "2025-01-01", 3, 42, "1073741824", "1048576")
        userInfoDao.insert(user)
        // The same insert, read and delete cycle, for the user row.
        assertEquals(user, userInfoDao.getUserInfo("13800138000").first())
        userInfoDao.deleteUserInfo("13800138000")
        assertNull(userInfoDao.getUserInfo("13800138000").first())
    }
}
