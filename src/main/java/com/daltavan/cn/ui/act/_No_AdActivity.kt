package com.daltavan.cn.ui.act

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the settings screen, a screen that shows no ad; it adds nothing to AppCompatActivity.
 */
open class _No_AdActivity : AppCompatActivity()
