/*
 * Declares one method that receives a FrameDetailsActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.frame;

public interface FrameDetailsActivity_GeneratedInjector {
  void injectFrameDetailsActivity(FrameDetailsActivity frameDetailsActivity);
}
