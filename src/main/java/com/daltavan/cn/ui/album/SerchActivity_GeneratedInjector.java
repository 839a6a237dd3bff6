/*
 * Declares one method that receives a SerchActivity so an implementer can fill its dependencies.
 */
package com.daltavan.cn.ui.album;

public interface SerchActivity_GeneratedInjector {
  void injectSerchActivity(SerchActivity serchActivity);
}
