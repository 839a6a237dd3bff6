/*
 * Supplies the ViewModelStore of whatever the producer returns; that object must implement
 * ViewModelStoreOwner, or the cast throws.
 */
package com.daltavan.cn.ui.album

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
