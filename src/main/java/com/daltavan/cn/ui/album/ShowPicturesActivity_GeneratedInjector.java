/*
 * Declares one method that receives a ShowPicturesActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.album;

public interface ShowPicturesActivity_GeneratedInjector {
  void injectShowPicturesActivity(ShowPicturesActivity showPicturesActivity);
}
