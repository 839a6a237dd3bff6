/*
 * Binds the password editing screen layout. inflate builds R.layout.activity_edit_password, and
 * bind looks up ten child views in a fixed order, among them a custom AccountTxtView and three
 * EditText fields. It then passes them with the root RelativeLayout to the private constructor. A
 * missing view stops the lookups at once and raises a NullPointerException naming its resource, so
 * a returned binding always carries every field, and code holding it needs no further findViewById
 * calls.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.daltavan.cn.util.AccountTxtView;

public final class ActivityEditPasswordBinding implements ViewBinding {
    /**
     * Private root; getRoot is the only way to reach it and returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button ButtonVerificationcode;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final Button btnSubmit;

    /**
     * Typed as the project's AccountTxtView, so the et_Iphone element must be that class or a
     * subclass; a mismatch surfaces in bind as a ClassCastException rather than the missing-view
     * error.
     */
    @NonNull
    public final AccountTxtView etIphone;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPassword1;

    @NonNull
    public final EditText etVerificationcode;

    @NonNull
    public final RelativeLayout linearCenter;

    @NonNull
    public final LinearLayout mylayout;

    @NonNull
    public final Button rbPassword;

    private ActivityEditPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonVerificationcode,
            @NonNull AppCompatImageView btnBack, @NonNull Button btnSubmit, @NonNull AccountTxtView etIphone,
            @NonNull EditText etPassword, @NonNull EditText etPassword1, @NonNull EditText etVerificationcode,
            @NonNull RelativeLayout linearCenter, @NonNull LinearLayout mylayout, @NonNull Button rbPassword) {
        this.rootView = rootView;
        this.ButtonVerificationcode = ButtonVerificationcode;
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.etIphone = etIphone;
        this.etPassword = etPassword;
        this.etPassword1 = etPassword1;
        this.etVerificationcode = etVerificationcode;
        this.linearCenter = linearCenter;
        this.mylayout = mylayout;
        this.rbPassword = rbPassword;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent and no attachment; the root then gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root rather than the parent,
        // and that root is what bind must receive.
        View root = inflater.inflate(R.layout.activity_edit_password, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditPasswordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // id is updated before each lookup, so a break leaves it on the first absent view; if
        // ButtonVerificationcode, btn_back and btn_submit are found but et_Iphone is not, the
        // error names et_Iphone and the remaining six IDs are never checked.
        missingId: {
            id = R.id.ButtonVerificationcode;
            Button ButtonVerificationcode = rootView.findViewById(id);
            if (ButtonVerificationcode == null) {
                break missingId;
            }

            id = R.id.btn_back;
            AppCompatImageView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_Iphone;
            AccountTxtView etIphone = rootView.findViewById(id);
            if (etIphone == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_password1;
            EditText etPassword1 = rootView.findViewById(id);
            if (etPassword1 == null) {
                break missingId;
            }

            id = R.id.et_verificationcode;
            EditText etVerificationcode = rootView.findViewById(id);
            if (etVerificationcode == null) {
                break missingId;
            }

            id = R.id.linear_center;
            RelativeLayout linearCenter = rootView.findViewById(id);
            if (linearCenter == null) {
                break missingId;
            }

            id = R.id.mylayout;
            LinearLayout mylayout = rootView.findViewById(id);
            if (mylayout == null) {
                break missingId;
            }

            id = R.id.rb_password;
            Button rbPassword = rootView.findViewById(id);
            if (rbPassword == null) {
                break missingId;
            }

            return new ActivityEditPasswordBinding((RelativeLayout) rootView, ButtonVerificationcode, btnBack,
                    btnSubmit, etIphone, etPassword, etPassword1, etVerificationcode, linearCenter, mylayout,
                    rbPassword);
        }
        // Reached only through a break; converts the numeric ID into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
