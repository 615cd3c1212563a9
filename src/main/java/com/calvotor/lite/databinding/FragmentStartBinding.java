/*
 * Binds the fragment_start layout into one object of final fields behind a ConstraintLayout root.
 * inflate creates the view tree and delegates to bind. bind resolves five ids in order, wrapping
 * the progress include in a ProgressLayoutBinding as soon as it is found, and throws a
 * NullPointerException naming the first id that is absent. An instance therefore only exists when
 * all five views were present.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import com.calvotor.lite.R;

/**
 * Typed references to the views of fragment_start: the intro pager, its dots, the log-in button, the settings gear and the progress overlay (an included layout).
 */
public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only caller, and every argument is already non-null here.
   */
  private FragmentStartBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton login, @NonNull ProgressLayoutBinding progress, @NonNull ImageView settings, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.login = login;
    this.progress = progress;
    this.settings = settings;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params. Attaching is done
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The include is bound separately so its inner views are typed. The raw progress view is
      // dropped after this.
      ProgressLayoutBinding progressBinding = ProgressLayoutBinding.bind(progress);

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // These two ids are camelCase in the layout, unlike login and settings. R.id.tabLayout and
      // R.id.viewPager must match those names as written.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element.
      return new FragmentStartBinding((ConstraintLayout) rootView, login, progressBinding, settings, tabLayout, viewPager);
    }
    // id holds the last lookup attempted. Example: if viewPager alone is absent, the message ends
    // with com.calvotor.lite:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
