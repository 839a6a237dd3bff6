/*
 * Shows btn_calshare whenever a checkbox becomes checked. On uncheck, it hides the button only
 * when the adapter's GetIds() is empty.
 */
package com.daltavan.cn.ui.frame

import android.view.View
import com.daltavan.cn.ui.album.AlbumsPhotoAdapter
import kotlin.jvm.internal.Ref

class ShareButtonVisibilityListener(private val activity: FramePictureActivity,
                                    private val madapter: Ref.ObjectRef<AlbumsPhotoAdapter>
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            activity.btn_calshare!!.visibility = View.VISIBLE
        } else if (madapter.element.GetIds().isEmpty()) {
            activity.btn_calshare!!.visibility = View.GONE
        }
    }
}
