/*
 * Declares one method that receives a FrameMemberManagementActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.frame;

public interface FrameMemberManagementActivity_GeneratedInjector {
  void injectFrameMemberManagementActivity(
      FrameMemberManagementActivity frameMemberManagementActivity);
}
