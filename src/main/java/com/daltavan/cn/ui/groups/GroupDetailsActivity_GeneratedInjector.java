/*
 * Declares one method that receives a GroupDetailsActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.groups;

public interface GroupDetailsActivity_GeneratedInjector {
  void injectGroupDetailsActivity(GroupDetailsActivity groupDetailsActivity);
}
