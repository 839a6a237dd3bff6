/*
 * Returns the wrapped activity's ViewModelStore on each call, as a zero-argument function
 * supplying the store.
 */
package com.daltavan.cn

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class AlbumsPhotoShowActivityStoreProvider(
  private val activity: ComponentActivity
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = activity.viewModelStore
}
