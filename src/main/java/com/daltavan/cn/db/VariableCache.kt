/*
 * Keeps the current account, token and user id in memory, mirrors them to private
 * SharedPreferences, and notifies registered listeners when they change. get loads the stored
 * values on its first call with a Context. setVariable updates the shared Variable, calls each
 * listener, then writes to prefs asynchronously through apply. Listeners receive the same mutable
 * Variable object each time.
 */
package com.daltavan.cn.db

import android.content.Context
import android.content.SharedPreferences

class VariableCache private constructor() {

    data class Variable(var account: String?, var token: String?, var userId: String?)

    private val spName = "Variable"
    private val spKeyAccount = "account"
    private val spKeyToken = "token"
    private val spKeyUserId = "userId"

    private val _notify = ArrayList<(Variable) -> Unit>()
    var sp: SharedPreferences? = null
    private val _variable = Variable(null, null, null)
    val variable: Variable get() = _variable

    companion object {
        var instance = VariableCache()

        fun get(_ctx: Context): VariableCache {
            if (instance.sp == null)
                instance.initRuntime(_ctx)
            return instance
        }
    }

    fun getVariable(l: (Variable) -> Unit) {
        // A listener already registered is neither added again nor called; a new one gets the
        // current values immediately.
        if (!_notify.contains(l)) {
            _notify.add(l)
            l(_variable)
        }
    }

    fun setVariable(account: String?, token: String?, userId: String?) {
        // Skips listeners and the write when all three values are unchanged.
        if (_variable.account != account || _variable.token != token || _variable.userId != userId) {
            _variable.account = account
            _variable.token = token
            _variable.userId = userId
            for (l in _notify)
                l(_variable)

            val editor = sp?.edit()
            editor?.putString(spKeyAccount, account ?: "")
            editor?.putString(spKeyToken, token ?: "")
            editor?.putString(spKeyUserId, userId ?: "")
            editor?.apply()
        }
    }

    private fun initRuntime(ctx: Context) {
        sp = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE)
        _variable.account = sp?.getString(spKeyAccount, "")
        _variable.token = sp?.getString(spKeyToken, "")
        _variable.userId = sp?.getString(spKeyUserId, "")
    }
}
