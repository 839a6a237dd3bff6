/*
 * Declares one method that receives an AlbumsFragment so an implementer can fill its dependencies.
 */
package com.daltavan.cn.ui.album;

public interface AlbumsFragment_GeneratedInjector {
  void injectAlbumsFragment(AlbumsFragment albumsFragment);
}
