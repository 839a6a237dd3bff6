/*
 * Binds the card layout for one gallery list entry, exposing its status text, two
 * DrawableCenterTextView actions, images and gallery text fields as typed references. The inflate
 * overloads inflate the layout and pass its root to bind, which looks up twelve child ids one
 * after another and stops at the first missing one. The constructor is private and runs only after
 * every lookup has succeeded, so no field is null once an instance exists, and getRoot returns the
 * CardView root.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.daltavan.cn.ui.frame.DrawableCenterTextView;

/**
 * 图库布局列表的子项
 */
public final class LayoutFrameItemBinding implements ViewBinding {
    // 布局视图控件的根视图
    @NonNull
    private final CardView rootView;

    // 状态文字
    @NonNull
    public final AppCompatTextView State;

    // 图库管理
    @NonNull
    public final DrawableCenterTextView btnPhotoManage;

    // 图库解绑
    @NonNull
    public final DrawableCenterTextView btnUnbind;

    // 桢图片布局
    @NonNull
    public final FrameLayout frameItemFl;

    // 桢消息
    @NonNull
    public final ImageView frameNews;

    // 图库列表项图片
    @NonNull
    public final AppCompatImageView ivPhotoName;

    // 点
    @NonNull
    public final ImageView point;

    // 图库ID
    @NonNull
    public final AppCompatTextView tvGalleryCid;

    // 图库名称
    @NonNull
    public final AppCompatTextView tvGalleryName;

    // 图库图片总量
    @NonNull
    public final AppCompatTextView tvGalleryPhotoNum;

    // 修改桢名称
    @NonNull
    public final ImageView tvNameEdit;

    // 桢解绑布局
    @NonNull
    public final LinearLayout unbindFrame;

    /**
     * Called only from bind. The view found under R.id._state is stored in the field State, so the
     * parameter and field names differ.
     */
    private LayoutFrameItemBinding(
            @NonNull CardView rootView,
            @NonNull AppCompatTextView _state,
            @NonNull DrawableCenterTextView btnPhotoManage,
            @NonNull DrawableCenterTextView btnUnbind,
            @NonNull FrameLayout frameItemFl,
            @NonNull ImageView frameNews,
            @NonNull AppCompatImageView ivPhotoName,
            @NonNull ImageView point,
            @NonNull AppCompatTextView tvGalleryCid,
            @NonNull AppCompatTextView tvGalleryName,
            @NonNull AppCompatTextView tvGalleryPhotoNum,
            @NonNull ImageView tvNameEdit,
            @NonNull LinearLayout unbindFrame) {
        this.rootView = rootView;
        this.State = _state;
        this.btnPhotoManage = btnPhotoManage;
        this.btnUnbind = btnUnbind;
        this.frameItemFl = frameItemFl;
        this.frameNews = frameNews;
        this.ivPhotoName = ivPhotoName;
        this.point = point;
        this.tvGalleryCid = tvGalleryCid;
        this.tvGalleryName = tvGalleryName;
        this.tvGalleryPhotoNum = tvGalleryPhotoNum;
        this.tvNameEdit = tvNameEdit;
        this.unbindFrame = unbindFrame;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so layout_ attributes on the card root are not applied until the caller
     * puts the view into a container.
     */
    @NonNull
    public static LayoutFrameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to the inflater; the card is added to it only when
     * attachToParent is true, and a null parent in that case makes addView throw
     * NullPointerException.
     */
    @NonNull
    public static LayoutFrameItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_frame_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every field here is a descendant found by id; none of them is the root. Trace: if all views
     * up to tv_gallery_name are found but tv_gallery_photo_num is not, id holds
     * R.id.tv_gallery_photo_num at the break and the error names that resource. Views after the
     * missing one are never looked up.
     */
    @NonNull
    public static LayoutFrameItemBinding bind(@NonNull View rootView) {
        // id holds the first missing view's id when the block is left early
        int id;
        // Each break jumps past the return to the error code below, which reads id to report the
        // missing view.
        missingId:
        {
            id = R.id._state;
            AppCompatTextView _state = rootView.findViewById(id);
            if (_state == null) {
                break missingId;
            }

            id = R.id.btn_photo_manage;
            DrawableCenterTextView btnPhotoManage = rootView.findViewById(id);
            if (btnPhotoManage == null) {
                break missingId;
            }

            id = R.id.btn_unbind;
            DrawableCenterTextView btnUnbind = rootView.findViewById(id);
            if (btnUnbind == null) {
                break missingId;
            }

            id = R.id.frame_item_fl;
            FrameLayout frameItemFl = rootView.findViewById(id);
            if (frameItemFl == null) {
                break missingId;
            }

            id = R.id.frame_news;
            ImageView frameNews = rootView.findViewById(id);
            if (frameNews == null) {
                break missingId;
            }

            id = R.id.iv_photo_name;
            AppCompatImageView ivPhotoName = rootView.findViewById(id);
            if (ivPhotoName == null) {
                break missingId;
            }

            id = R.id.point;
            ImageView point = rootView.findViewById(id);
            if (point == null) {
                break missingId;
            }

            id = R.id.tv_gallery_cid;
            AppCompatTextView tvGalleryCid = rootView.findViewById(id);
            if (tvGalleryCid == null) {
                break missingId;
            }

            id = R.id.tv_gallery_name;
            AppCompatTextView tvGalleryName = rootView.findViewById(id);
            if (tvGalleryName == null) {
                break missingId;
            }

            id = R.id.tv_gallery_photo_num;
            AppCompatTextView tvGalleryPhotoNum = rootView.findViewById(id);
            if (tvGalleryPhotoNum == null) {
                break missingId;
            }

            id = R.id.tv_name_edit;
            ImageView tvNameEdit = rootView.findViewById(id);
            if (tvNameEdit == null) {
                break missingId;
            }

            id = R.id.unbind_frame;
            LinearLayout unbindFrame = rootView.findViewById(id);
            if (unbindFrame == null) {
                break missingId;
            }

            // The cast needs a CardView root and throws ClassCastException otherwise; the twelve
            // views were all checked above, so the constructor gets no null value.
            return new LayoutFrameItemBinding((CardView) rootView, _state, btnPhotoManage, btnUnbind,
                    frameItemFl, frameNews, ivPhotoName, point, tvGalleryCid, tvGalleryName,
                    tvGalleryPhotoNum, tvNameEdit, unbindFrame);
        }
        // getResourceName turns the numeric id into a package:type/entry name, so the message
        // shows which view is missing instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
