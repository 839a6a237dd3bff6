/*
 * Declares one method that receives a BindShopActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.act;

public interface BindShopActivity_GeneratedInjector {
  void injectBindShopActivity(BindShopActivity bindShopActivity);
}
