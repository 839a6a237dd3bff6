/*
 * On success, dismisses the dialog, clears Photos, calls LoadPhoto and hides the layout view; a
 * failed result changes nothing.
 */
package com.daltavan.cn

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout

fun AlbumsPhotoShowActivity.onDeleteResult(
        it: Boolean,
        d: Dialog
) {
    Nologin()
    if (it) {
        d.dismiss()
        Photos.clear()
        LoadPhoto()
        val layout: LinearLayout = findViewById(R.id.layout)
        layout.visibility = View.GONE
    }
}
