/*
 * Wraps the background_music_item layout, whose RelativeLayout root holds two text views, a
 * CircleImageView, two image views and a nested RelativeLayout named rel. Callers either inflate
 * the layout or pass an existing tree to bind. bind finds the six children by id one after another
 * and throws as soon as one is missing. Otherwise it passes them, with the cast root, to the
 * private constructor, so every public field of a returned binding refers to a view that was
 * present in the tree.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for the <code>background_music_item.xml</code> layout XML file.
 */
@SuppressWarnings("unused")
public final class BackgroundMusicItemBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView artist;
    public final CircleImageView musicBg;
    public final ImageView musicImg;
    public final TextView musicName;
    public final RelativeLayout rel;
    public final ImageView searchImg;

    private BackgroundMusicItemBinding(RelativeLayout rootView, TextView artist,
            CircleImageView musicBg, ImageView musicImg, TextView musicName, RelativeLayout rel,
            ImageView searchImg) {
        this.rootView = rootView;
        this.artist = artist;
        this.musicBg = musicBg;
        this.musicImg = musicImg;
        this.musicName = musicName;
        this.rel = rel;
        this.searchImg = searchImg;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static BackgroundMusicItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for the inflater's layout parameters. The view is added with addView
     * afterwards, which requires a non-null parent when attachToParent is true.
     */
    public static BackgroundMusicItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.background_music_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BackgroundMusicItemBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // Order decides which id is reported: if music_img and search_img are both missing, id is
        // left at R.id.music_img when the block is left, so the exception names music_img and
        // search_img is never checked.
        missingId: {
            id = R.id.artist;
            TextView artist = rootView.findViewById(id);
            if (artist == null) {
                break missingId;
            }

            id = R.id.music_bg;
            CircleImageView musicBg = rootView.findViewById(id);
            if (musicBg == null) {
                break missingId;
            }

            id = R.id.music_img;
            ImageView musicImg = rootView.findViewById(id);
            if (musicImg == null) {
                break missingId;
            }

            id = R.id.music_name;
            TextView musicName = rootView.findViewById(id);
            if (musicName == null) {
                break missingId;
            }

            id = R.id.rel;
            RelativeLayout rel = rootView.findViewById(id);
            if (rel == null) {
                break missingId;
            }

            id = R.id.search_img;
            ImageView searchImg = rootView.findViewById(id);
            if (searchImg == null) {
                break missingId;
            }

            return new BackgroundMusicItemBinding((RelativeLayout) rootView, artist, musicBg,
                    musicImg, musicName, rel, searchImg);
        }
        // getResourceName turns the numeric id into its full resource name, giving a readable
        // message instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
