/*
 * Declares one method that receives an AddMemberForQRActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.groups;

public interface AddMemberForQRActivity_GeneratedInjector {
  void injectAddMemberForQRActivity(AddMemberForQRActivity addMemberForQRActivity);
}
