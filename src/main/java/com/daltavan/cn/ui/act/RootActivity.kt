package com.daltavan.cn.ui.act

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the bound-shops screen; it adds nothing to AppCompatActivity.
 */
open class RootActivity : AppCompatActivity()
