/*
 * Declares one method that receives a FrameFragment so an implementer can fill its dependencies.
 */
package com.daltavan.cn.ui.frame;

public interface FrameFragment_GeneratedInjector {
  void injectFrameFragment(FrameFragment frameFragment);
}
