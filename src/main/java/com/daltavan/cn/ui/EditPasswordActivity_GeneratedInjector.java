/*
 * Declares one method that receives an EditPasswordActivity so an implementer can supply its
 * dependencies.
 */
package com.daltavan.cn.ui;

public interface EditPasswordActivity_GeneratedInjector {
  void injectEditPasswordActivity(EditPasswordActivity editPasswordActivity);
}
