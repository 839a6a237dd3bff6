/*
 * Declares one method that receives a GroupAlbumPictureActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.groups;

public interface GroupAlbumPictureActivity_GeneratedInjector {
  void injectGroupAlbumPictureActivity(GroupAlbumPictureActivity groupAlbumPictureActivity);
}
