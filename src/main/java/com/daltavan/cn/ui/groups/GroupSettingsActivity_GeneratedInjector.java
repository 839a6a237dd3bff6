/*
 * Declares one method that receives a GroupSettingsActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.groups;

public interface GroupSettingsActivity_GeneratedInjector {
  void injectGroupSettingsActivity(GroupSettingsActivity groupSettingsActivity);
}
