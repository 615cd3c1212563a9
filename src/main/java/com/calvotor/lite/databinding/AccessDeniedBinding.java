/*
 * Wraps the inflated access_denied layout, whose LinearLayout root is the only view kept; no child
 * is looked up. Both inflate overloads create the view and pass it to bind, which only checks and
 * casts it.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvotor.lite.R;

/**
 * Binding for the access-denied notice; callers only show or hide its root.
 */
public final class AccessDeniedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private AccessDeniedBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccessDeniedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccessDeniedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets it supply layout parameters while the returned view
        // stays the layout's own root.
        View root = inflater.inflate(R.layout.access_denied, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccessDeniedBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another type fails this cast.
        return new AccessDeniedBinding((LinearLayout) rootView);
    }
}
