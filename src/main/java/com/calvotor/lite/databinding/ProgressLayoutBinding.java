/*
 * Wraps the FrameLayout root of the progress_layout overlay. inflate builds it detached,
 * optionally adds it to parent and passes it to bind, which checks for null and casts the root.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvotor.lite.R;

/**
 * Binding for the included progress overlay; callers only show or hide its root.
 */
public final class ProgressLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ProgressLayoutBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives only layout params; it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.progress_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressLayoutBinding bind(@NonNull View rootView) {
        // A cast of null to FrameLayout would succeed, so this check is what makes a null root
        // fail at once with a NullPointerException named rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ProgressLayoutBinding((FrameLayout) rootView);
    }
}
