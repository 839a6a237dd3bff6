/*
 * Declares one method that receives a ShopDetailsActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.act;

public interface ShopDetailsActivity_GeneratedInjector {
  void injectShopDetailsActivity(ShopDetailsActivity shopDetailsActivity);
}
