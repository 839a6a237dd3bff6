/*
 * Declares one method that receives a UserCenterActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.act;

public interface UserCenterActivity_GeneratedInjector {
  void injectUserCenterActivity(UserCenterActivity userCenterActivity);
}
