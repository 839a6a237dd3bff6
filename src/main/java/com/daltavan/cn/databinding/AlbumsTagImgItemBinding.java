/*
 * Wraps the albums_tag_img_item layout, a CardView root holding an image, the LinearLayout
 * linearDel and the tagDel button. inflate builds the tree from R.layout.albums_tag_img_item and
 * passes it to bind. bind resolves the three children by id in a fixed order and alone calls the
 * private constructor, so a returned binding never carries a null view.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * A view binding for the <code>albums_tag_img_item.xml</code> layout XML file.
 */
@SuppressWarnings("unused")
public final class AlbumsTagImgItemBinding implements ViewBinding {
    private final CardView rootView;
    public final ImageView imageView3;
    public final LinearLayout linearDel;
    public final Button tagDel;

    private AlbumsTagImgItemBinding(CardView rootView, ImageView imageView3,
                                    LinearLayout linearDel, Button tagDel) {
        this.rootView = rootView;
        this.imageView3 = imageView3;
        this.linearDel = linearDel;
        this.tagDel = tagDel;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static AlbumsTagImgItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives parent for layout parameters only; attaching is left to addView below,
     * which needs a non-null parent when attachToParent is true.
     */
    public static AlbumsTagImgItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.albums_tag_img_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlbumsTagImgItemBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // The three lookups stop at the first miss: with linear_del and tag_del both absent, id is
        // R.id.linear_del at the break and the message names that one.
        missingId: {
            id = R.id.imageView3;
            ImageView imageView3 = rootView.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.linear_del;
            LinearLayout linearDel = rootView.findViewById(id);
            if (linearDel == null) {
                break missingId;
            }

            id = R.id.tag_del;
            Button tagDel = rootView.findViewById(id);
            if (tagDel == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a CardView throws
            // ClassCastException even when every child was found.
            return new AlbumsTagImgItemBinding((CardView) rootView, imageView3, linearDel, tagDel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
