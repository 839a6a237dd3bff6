/*
 * Declares one method that receives a FrameAddMemberActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.frame;

public interface FrameAddMemberActivity_GeneratedInjector {
  void injectFrameAddMemberActivity(FrameAddMemberActivity frameAddMemberActivity);
}
