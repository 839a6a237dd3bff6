package com.daltavan.cn

import androidx.appcompat.app.AppCompatActivity

/**
 * The common base of the app's plain screens. It adds nothing; each screen keeps its own init,
 * initView and mToast.
 */
open class BaseActivity : AppCompatActivity()
