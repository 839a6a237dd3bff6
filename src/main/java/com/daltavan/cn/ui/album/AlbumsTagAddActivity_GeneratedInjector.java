/*
 * Declares one method that receives an AlbumsTagAddActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.album;

public interface AlbumsTagAddActivity_GeneratedInjector {
  void injectAlbumsTagAddActivity(AlbumsTagAddActivity albumsTagAddActivity);
}
