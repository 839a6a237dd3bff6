/*
 * Declares one method that receives a GroupAlbumsActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.groups;

public interface GroupAlbumsActivity_GeneratedInjector {
  void injectGroupAlbumsActivity(GroupAlbumsActivity groupAlbumsActivity);
}
