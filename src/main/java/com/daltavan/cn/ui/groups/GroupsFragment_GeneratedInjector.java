/*
 * Declares one method that receives a GroupsFragment so an implementer can fill its dependencies.
 */
package com.daltavan.cn.ui.groups;

public interface GroupsFragment_GeneratedInjector {
  void injectGroupsFragment(GroupsFragment groupsFragment);
}
