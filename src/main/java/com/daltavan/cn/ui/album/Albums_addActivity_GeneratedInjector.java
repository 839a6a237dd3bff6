/*
 * Declares one method that receives an Albums_addActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.album;

public interface Albums_addActivity_GeneratedInjector {
  void injectAlbums_addActivity(Albums_addActivity albums_addActivity);
}
