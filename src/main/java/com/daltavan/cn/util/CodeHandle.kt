package com.daltavan.cn.util

object CodeHandle {

    /**
     * Maps a BaseResp.code back to a status: 200 is OK; the repositories' own
     * TOKEN_UNAVAILABLE.ordinal and the server's 300 (session expired, the repositories clear the
     * stored login on it) are TOKEN_UNAVAILABLE; every other code is INNER_ERROR.
     */
    fun castCode(code: Int): StatusCode = when (code) {
        200 -> StatusCode.OK
        300, StatusCode.TOKEN_UNAVAILABLE.ordinal -> StatusCode.TOKEN_UNAVAILABLE
        else -> StatusCode.INNER_ERROR
    }
}
