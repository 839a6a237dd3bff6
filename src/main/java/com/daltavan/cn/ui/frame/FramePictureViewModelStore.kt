package com.daltavan.cn.ui.frame

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's `ViewModelStore` to the `viewModels` delegate.
 */
class FramePictureViewModelStore constructor(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * The delegate reads this lazily. Before onCreate the store is unavailable, and this throws.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
