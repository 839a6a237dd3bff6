/*
 * Declares one method that receives an AddSharePhotoActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.groups;

public interface AddSharePhotoActivity_GeneratedInjector {
  void injectAddSharePhotoActivity(AddSharePhotoActivity addSharePhotoActivity);
}
