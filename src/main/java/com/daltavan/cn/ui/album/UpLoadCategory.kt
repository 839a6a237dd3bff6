/*
 * Lists upload categories; UPLOAD is its only constant.
 */
package com.daltavan.cn.ui.album

enum class UpLoadCategory {
  UPLOAD,
}
