/*
 * Declares one method that receives a ShowPicturesListActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.groups;

public interface ShowPicturesListActivity_GeneratedInjector {
  void injectShowPicturesListActivity(ShowPicturesListActivity showPicturesListActivity);
}
