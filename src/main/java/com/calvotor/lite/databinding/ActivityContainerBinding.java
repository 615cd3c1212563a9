/*
 * Gives typed access to activity_container, whose only bound view, a FragmentContainerView, is
 * both the layout root and the navigation host. The inflate overloads create the view and pass it
 * to bind, which casts it with no child lookup, so both fields point to one object.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.calvotor.lite.R;

/**
 * Holds the views of activity_container: the root navigation host, which is the layout's root.
 */
public final class ActivityContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView rootNavigation;

  private ActivityContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView rootNavigation) {
    this.rootView = rootView;
    this.rootNavigation = rootNavigation;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the navigation host itself.
    FragmentContainerView rootNavigation = (FragmentContainerView) rootView;

    // getRoot() and rootNavigation return the same view; any root that is not a
    // FragmentContainerView fails the cast.
    return new ActivityContainerBinding((FragmentContainerView) rootView, rootNavigation);
  }
}
