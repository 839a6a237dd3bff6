/*
 * Declares one method that receives a FramePictureActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.frame;

public interface FramePictureActivity_GeneratedInjector {
  void injectFramePictureActivity(FramePictureActivity framePictureActivity);
}
