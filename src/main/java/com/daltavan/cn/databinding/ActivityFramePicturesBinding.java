/*
 * Binds the frame pictures screen layout, the largest here, to eighteen typed fields. Among them
 * are two RecyclerViews, a SlidingDrawer and a CircleImageView from the
 * de.hdodenhof.circleimageview library. inflate builds R.layout.activity_frame_pictures and passes
 * its root to bind, which looks up each view by ID in field order and hands them with the
 * RelativeLayout root to the private constructor. The first view not found stops the lookups and
 * raises a NullPointerException naming its resource, so a returned binding always has every field
 * set.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityFramePicturesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView AlbumsAddBack;

    /**
     * Found in bind under R.id._bg, an ID that does not match the field name.
     */
    @NonNull
    public final RelativeLayout Bg;

    /**
     * Found under R.id.Rotation_time, and RotationTimeImg likewise under R.id.Rotation_time_img.
     */
    @NonNull
    public final LinearLayout RotationTime;

    @NonNull
    public final ImageView RotationTimeImg;

    @NonNull
    public final LinearLayout Show;

    @NonNull
    public final ImageView Switch;

    @NonNull
    public final TextView albumsName;

    @NonNull
    public final RecyclerView albumsPhotoGridview;

    @NonNull
    public final LinearLayout backgroundMusic;

    @NonNull
    public final ImageView backgroundMusicImg;

    @NonNull
    public final Button btnAddshare;

    @NonNull
    public final Button btnAll;

    @NonNull
    public final Button btnCalshare;

    @NonNull
    public final CircleImageView head;

    @NonNull
    public final LinearLayout lineNophoto;

    @NonNull
    public final RecyclerView mysearch;

    /**
     * Typed as the platform SlidingDrawer; if the layout's sd element is another class, bind fails
     * with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final SlidingDrawer sd;

    @NonNull
    public final LinearLayout search;

    /**
     * Parameter order must match the call in bind, which passes all nineteen arguments
     * positionally. Many share a type (five LinearLayouts, three ImageViews, three Buttons, two
     * RecyclerViews, two RelativeLayouts), so a swap between them would still compile.
     */
    private ActivityFramePicturesBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView AlbumsAddBack,
            @NonNull RelativeLayout Bg, @NonNull LinearLayout RotationTime, @NonNull ImageView RotationTimeImg,
            @NonNull LinearLayout Show, @NonNull ImageView Switch, @NonNull TextView albumsName,
            @NonNull RecyclerView albumsPhotoGridview, @NonNull LinearLayout backgroundMusic,
            @NonNull ImageView backgroundMusicImg, @NonNull Button btnAddshare, @NonNull Button btnAll,
            @NonNull Button btnCalshare, @NonNull CircleImageView head, @NonNull LinearLayout lineNophoto,
            @NonNull RecyclerView mysearch, @NonNull SlidingDrawer sd, @NonNull LinearLayout search) {
        this.rootView = rootView;
        this.AlbumsAddBack = AlbumsAddBack;
        this.Bg = Bg;
        this.RotationTime = RotationTime;
        this.RotationTimeImg = RotationTimeImg;
        this.Show = Show;
        this.Switch = Switch;
        this.albumsName = albumsName;
        this.albumsPhotoGridview = albumsPhotoGridview;
        this.backgroundMusic = backgroundMusic;
        this.backgroundMusicImg = backgroundMusicImg;
        this.btnAddshare = btnAddshare;
        this.btnAll = btnAll;
        this.btnCalshare = btnCalshare;
        this.head = head;
        this.lineNophoto = lineNophoto;
        this.mysearch = mysearch;
        this.sd = sd;
        this.search = search;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFramePicturesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving the root detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFramePicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the result is the layout root even when a parent is given; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_frame_pictures, parent, false);
        if (attachToParent) {
            // A true flag needs a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFramePicturesBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run in field order with id set first, so a break reports the first absent view;
        // if everything through Switch is found but albumsName is missing, the message names
        // albumsName and the remaining eleven lookups are skipped.
        missingId: {
            id = R.id.AlbumsAddBack;
            AppCompatImageView AlbumsAddBack = rootView.findViewById(id);
            if (AlbumsAddBack == null) {
                break missingId;
            }

            id = R.id._bg;
            RelativeLayout Bg = rootView.findViewById(id);
            if (Bg == null) {
                break missingId;
            }

            id = R.id.Rotation_time;
            LinearLayout RotationTime = rootView.findViewById(id);
            if (RotationTime == null) {
                break missingId;
            }

            id = R.id.Rotation_time_img;
            ImageView RotationTimeImg = rootView.findViewById(id);
            if (RotationTimeImg == null) {
                break missingId;
            }

            id = R.id.Show;
            LinearLayout Show = rootView.findViewById(id);
            if (Show == null) {
                break missingId;
            }

            id = R.id.Switch;
            ImageView Switch = rootView.findViewById(id);
            if (Switch == null) {
                break missingId;
            }

            id = R.id.albumsName;
            TextView albumsName = rootView.findViewById(id);
            if (albumsName == null) {
                break missingId;
            }

            id = R.id.albums_photo_gridview;
            RecyclerView albumsPhotoGridview = rootView.findViewById(id);
            if (albumsPhotoGridview == null) {
                break missingId;
            }

            id = R.id.background_music;
            LinearLayout backgroundMusic = rootView.findViewById(id);
            if (backgroundMusic == null) {
                break missingId;
            }

            id = R.id.background_music_img;
            ImageView backgroundMusicImg = rootView.findViewById(id);
            if (backgroundMusicImg == null) {
                break missingId;
            }

            id = R.id.btn_addshare;
            Button btnAddshare = rootView.findViewById(id);
            if (btnAddshare == null) {
                break missingId;
            }

            id = R.id.btn_all;
            Button btnAll = rootView.findViewById(id);
            if (btnAll == null) {
                break missingId;
            }

            id = R.id.btn_calshare;
            Button btnCalshare = rootView.findViewById(id);
            if (btnCalshare == null) {
                break missingId;
            }

            id = R.id.head;
            // Uses the library's CircleImageView type, so the head element must be that class or a
            // subclass for the assignment to succeed.
            CircleImageView head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }

            id = R.id.lineNophoto;
            LinearLayout lineNophoto = rootView.findViewById(id);
            if (lineNophoto == null) {
                break missingId;
            }

            id = R.id.mysearch;
            RecyclerView mysearch = rootView.findViewById(id);
            if (mysearch == null) {
                break missingId;
            }

            id = R.id.sd;
            SlidingDrawer sd = rootView.findViewById(id);
            if (sd == null) {
                break missingId;
            }

            id = R.id.search;
            LinearLayout search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups succeed; the cast of the root to
            // RelativeLayout is the last check before construction.
            return new ActivityFramePicturesBinding((RelativeLayout) rootView, AlbumsAddBack, Bg, RotationTime,
                    RotationTimeImg, Show, Switch, albumsName, albumsPhotoGridview, backgroundMusic, backgroundMusicImg,
                    btnAddshare, btnAll, btnCalshare, head, lineNophoto, mysearch, sd, search);
        }
        // Reached only by a break from the block above; converts the recorded id to its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
