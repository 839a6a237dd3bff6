/*
 * Declares one method that receives a SettingActivity so an implementer can fill its dependencies.
 */
package com.daltavan.cn.ui.act;

public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}
