/*
 * Holds the inflated connection_failed layout, a LinearLayout root with no bound children. inflate
 * creates it and hands it to bind, which rejects a null root and casts the rest.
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
 * Binding for the connection-failed notice; callers only show or hide its root.
 */
public final class ConnectionFailedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ConnectionFailedBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectionFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectionFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent's layout parameters apply, and the view
        // added next is the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.connection_failed, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, where a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectionFailedBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ConnectionFailedBinding((LinearLayout) rootView);
    }
}
