/*
 * Declares one method that receives a ShopAlbumsActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.act;

public interface ShopAlbumsActivity_GeneratedInjector {
  void injectShopAlbumsActivity(ShopAlbumsActivity shopAlbumsActivity);
}
