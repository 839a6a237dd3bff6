/*
 * Declares one method that receives a VipDetailsActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.act;

public interface VipDetailsActivity_GeneratedInjector {
  void injectVipDetailsActivity(VipDetailsActivity vipDetailsActivity);
}
