/*
 * Declares one method that receives a FriendActivity so an implementer can fill its dependencies.
 */
package com.daltavan.cn.ui.act;

public interface FriendActivity_GeneratedInjector {
  void injectFriendActivity(FriendActivity friendActivity);
}
