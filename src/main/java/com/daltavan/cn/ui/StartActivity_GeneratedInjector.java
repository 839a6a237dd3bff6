/*
 * Declares one method that receives a StartActivity so an implementer can supply its dependencies.
 */
package com.daltavan.cn.ui;

public interface StartActivity_GeneratedInjector {
  void injectStartActivity(StartActivity startActivity);
}
