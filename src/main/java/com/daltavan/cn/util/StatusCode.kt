package com.daltavan.cn.util

/**
 * Outcome of a request as the screens see it. The repositories put TOKEN_UNAVAILABLE.ordinal and
 * INNER_ERROR.ordinal into BaseResp.code, the field that also carries the server's codes (200,
 * 300, 500, 878, 880), and CodeHandle.castCode maps them back, so the order is part of that
 * contract: OK stays first, so the code 0 that a reply without a code gets reads as no known
 * failure, and no ordinal can reach a server code.
 */
enum class StatusCode {
    OK,
    TOKEN_UNAVAILABLE,
    INNER_ERROR,
    NO_REG,
    NO_LOGIN,
    UN_AUTH
}
