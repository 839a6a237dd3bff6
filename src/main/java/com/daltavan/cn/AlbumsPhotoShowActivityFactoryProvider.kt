/*
 * Supplies the activity's default ViewModel factory on each call, as a zero-argument function
 * returning that factory.
 */
package com.daltavan.cn

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class AlbumsPhotoShowActivityFactoryProvider(
  private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
