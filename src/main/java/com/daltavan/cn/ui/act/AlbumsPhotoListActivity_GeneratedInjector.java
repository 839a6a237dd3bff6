/*
 * Declares one method that receives an AlbumsPhotoListActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.act;

public interface AlbumsPhotoListActivity_GeneratedInjector {
  void injectAlbumsPhotoListActivity(AlbumsPhotoListActivity albumsPhotoListActivity);
}
