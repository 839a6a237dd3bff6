/*
 * Declares one method that receives a GroupAddMemberActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.groups;

public interface GroupAddMemberActivity_GeneratedInjector {
  void injectGroupAddMemberActivity(GroupAddMemberActivity groupAddMemberActivity);
}
