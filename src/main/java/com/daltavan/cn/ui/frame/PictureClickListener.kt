/*
 * Handles a click on a picture inside one row of the frame list. It opens ShowPicturesActivity
 * with the tapped picture's id, its index and the row's full picture list, and waits for a result
 * under request code 1.
 */
package com.daltavan.cn.ui.frame

import android.content.Intent
import com.daltavan.cn.ui.album.ShowPicturesActivity
import com.daltavan.cn.vo.PictureDails

class PictureClickListener(private val activity: FramePictureActivity,
                           private val adapter: FramePictureActivity.FramePictureAdapter,
                           private val position: Int
) : (PictureDails, Int) -> Unit {
    override fun invoke(picture: PictureDails, index: Int) {
        // 点击大图
        val intent = Intent(activity, ShowPicturesActivity::class.java)
        intent.putExtra("ID", picture.id)
        intent.putExtra("position", index)
        // position picks the row fixed at construction, and index picks the picture within it. For
        // example, position 2 with index 0 opens the first picture of the third row.
        val frameDetail = adapter.mFriendsList[position]
        // The viewer reads the list as Parcelable.
        intent.putParcelableArrayListExtra("List", frameDetail.pictureList as ArrayList<PictureDails>)
        activity.startActivityForResult(intent, 1)
    }
}
