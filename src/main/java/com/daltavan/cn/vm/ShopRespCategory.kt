/*
 * Four response categories; their declaration order gives ordinals 0 to 3.
 */
package com.daltavan.cn.vm

enum class ShopRespCategory {
    BIND, UNBIND, AUTH, UN_AUTH
}
