/*
 * Binds the frame member management screen layout. inflate builds
 * R.layout.activity_frame_member_management, and bind finds four child views by ID, stopping at
 * the first absent one with a NullPointerException that names it. On success the root
 * RelativeLayout and the four views go to the private constructor, so every public field of a
 * returned binding is set.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityFrameMemberManagementBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button AddFriend;

    @NonNull
    public final AppCompatImageView Back;

    @NonNull
    public final RecyclerView FrameControllerList;

    @NonNull
    public final RelativeLayout Title;

    /**
     * Arguments are positional and bind must pass them in this order; Title and the root share the
     * RelativeLayout type, so swapping them would still compile.
     */
    private ActivityFrameMemberManagementBinding(@NonNull RelativeLayout rootView, @NonNull Button AddFriend,
            @NonNull AppCompatImageView Back, @NonNull RecyclerView FrameControllerList,
            @NonNull RelativeLayout Title) {
        this.rootView = rootView;
        this.AddFriend = AddFriend;
        this.Back = Back;
        this.FrameControllerList = FrameControllerList;
        this.Title = Title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFrameMemberManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFrameMemberManagementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is left to the explicit addView so the
        // returned view stays the layout root.
        View root = inflater.inflate(R.layout.activity_frame_member_management, parent, false);
        if (attachToParent) {
            // Callers passing true must pass a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFrameMemberManagementBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // id tracks the current lookup, so a break reports exactly the view that failed; if
        // AddFriend is found but Back is not, the message names Back and FrameControllerList and
        // Title are never checked.
        missingId: {
            id = R.id.AddFriend;
            Button AddFriend = rootView.findViewById(id);
            if (AddFriend == null) {
                break missingId;
            }

            id = R.id.Back;
            AppCompatImageView Back = rootView.findViewById(id);
            if (Back == null) {
                break missingId;
            }

            id = R.id.FrameControllerList;
            RecyclerView FrameControllerList = rootView.findViewById(id);
            if (FrameControllerList == null) {
                break missingId;
            }

            id = R.id.Title;
            RelativeLayout Title = rootView.findViewById(id);
            if (Title == null) {
                break missingId;
            }

            // The root is cast only here, after all four lookups succeed, so a root of another
            // type throws ClassCastException instead of the missing-view error.
            return new ActivityFrameMemberManagementBinding((RelativeLayout) rootView, AddFriend, Back,
                    FrameControllerList, Title);
        }
        // getResourceName gives the readable package:type/name form of the ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
