/*
 * Tags which frame operation a view-model result belongs to.
 */
package com.daltavan.cn.ui.frame

enum class FrameCategory{
    BIND,UNBIND,EDITNAME,ADDMANAGER,REMOVEMANAGER,EXIST,UPDATE
}
