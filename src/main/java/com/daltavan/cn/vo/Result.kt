package com.daltavan.cn.vo

/**
 * Outcome of a frame-photo call: Success carries the data, Error carries nothing.
 */
sealed class Result {
    data class Success<out T>(val data: T) : Result()

    object Error : Result()
}
