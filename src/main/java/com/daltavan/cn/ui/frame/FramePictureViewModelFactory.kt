package com.daltavan.cn.ui.frame

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default `ViewModelProvider.Factory` to the `viewModels` delegate.
 */
class FramePictureViewModelFactory constructor(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    /**
     * The delegate calls this lazily. Before onCreate the activity has no application, and this
     * throws.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
