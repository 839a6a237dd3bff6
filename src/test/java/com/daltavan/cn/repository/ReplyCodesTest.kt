/*
 * Plain JVM tests of how repositories turn service replies into codes and results. Every service
 * is a dynamic proxy from answering(), whose every method returns the given reply or throws it.
 * Login state lives in the shared VariableCache singleton; each test sets what it needs and @After
 * clears it. The tests cover a missing token, a thrown IOException, server codes 200, 300 and 500,
 * and a failure text carried only in msg.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.AccountDao
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.util.CodeHandle
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.AccountInfo
import com.daltavan.cn.vo.Rea
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.lang.reflect.Proxy

/**
 * How the repositories read the server's replies (dataConvert, getMessage) and how their own
 * failure codes come back through CodeHandle. Every service call answers with the given reply, or
 * throws it when it is an exception.
 */
class ReplyCodesTest {
    /**
     * A singleton shared by all repositories and tests, so a token left set would leak into later
     * tests.
     */
    private val cache = VariableCache.instance

    /**
     * All arguments are ignored, so every method of T answers the same reply whatever it is called
     * with.
     */
    private inline fun <reified T> answering(reply: Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
            if (reply is Exception) throw reply else reply
        } as T

    @After
    fun logOut() = cache.setVariable(null, null, null)

    @Test
    fun repositoryCodesAndServer300MapBack() = runBlocking {
        cache.setVariable(null, null, null)
        // With no token, adding a friend must give TOKEN_UNAVAILABLE.
        val noToken = FriendRepository(answering(null), cache).fetchAddFriend("13800138000").single()
        assertEquals(StatusCode.TOKEN_UNAVAILABLE, CodeHandle.castCode(noToken.code))

        cache.setVariable("13800138000", "t1", "7")
        // A thrown IOException comes back as INNER_ERROR, not as an exception.
        val down = FriendRepository(answering(IOException("down")), cache).fetchAddFriend("13800138000").single()
        assertEquals(StatusCode.INNER_ERROR, CodeHandle.castCode(down.code))

        // Server code 300 maps to the same TOKEN_UNAVAILABLE as a missing token.
        val expired = FriendRepository(answering(BaseResp(300, "token expired", false)), cache)
            .fetchAddFriend("13800138000").single()
        assertEquals(StatusCode.TOKEN_UNAVAILABLE, CodeHandle.castCode(expired.code))
    }

    @Test
    fun loginByCodeTakesTheDataOnlyOn200() = runBlocking {
        val account = AccountInfo("7", "t1", null, 0, "album", "13800138000", 0)
        // The AccountDao proxy answers null to every call.
        val ok = LogincaptchRepository(answering<AlbumService>(BaseResp(200, "", account)), answering<AccountDao>(null), cache)
            .doLoginbycaptch("13800138000", "1234").single()
        assertEquals(account, ok)
        // On 200 the account's token is written into the cache.
        assertEquals("t1", cache.variable.token)

        cache.setVariable(null, null, null)
        // A non-200 code gives AccountInfo.error() even though the reply carries an account, and
        // the cache stays empty.
        val refused = LogincaptchRepository(answering<AlbumService>(BaseResp(500, "wrong code", account)), answering<AccountDao>(null), cache)
            .doLoginbycaptch("13800138000", "0000").single()
        assertEquals(AccountInfo.error(), refused)
        assertEquals(null, cache.variable.token)
    }

    @Test
    fun failureTextComesFromMsgWhenMessageIsEmpty() = runBlocking {
        // Message is empty, so the text comes from the fourth field, msg, paired with code 500.
        val reply = RegisterRepository(answering(BaseResp(500, "", false, "phone already registered")))
            .doRegister("13800138000", "1234", "pw", "13800138000").single()
        assertEquals(Rea("phone already registered", 500), reply)
    }
}
