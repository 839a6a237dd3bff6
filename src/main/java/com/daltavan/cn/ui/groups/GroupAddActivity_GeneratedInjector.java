/*
 * Declares one method that receives a GroupAddActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.groups;

public interface GroupAddActivity_GeneratedInjector {
  void injectGroupAddActivity(GroupAddActivity groupAddActivity);
}
