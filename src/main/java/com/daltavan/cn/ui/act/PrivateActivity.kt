/*
 * Activity that only runs the base onCreate and sets no content view.
 */
package com.daltavan.cn.ui.act

import android.app.Activity
import android.os.Bundle

class PrivateActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
