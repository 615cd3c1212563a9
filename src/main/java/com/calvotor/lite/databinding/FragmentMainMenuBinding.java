/*
 * Binds the fragment_main_menu layout, a ConstraintLayout root holding a top bar, a fragment
 * container, a bottom navigation view and an included progress layout. inflate creates that tree
 * and hands its root to bind. bind checks nine children by id, exposes the root twice, as the
 * private rootView and the public container, and wraps the progress include in its own binding.
 * The class has no behaviour beyond getRoot and these stored references.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the views of fragment_main_menu, looked up once in bind. No field is ever null, because
 * bind throws rather than build a binding with a view absent.
 */
public final class FragmentMainMenuBinding implements ViewBinding {
  /**
   * Same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final ImageView action2;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView clear;

  /**
   * The root again, under its id name; changes made through either field reach the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView mainMenuNavigation;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Binding for the included progress layout, so its inner views are reached through this object.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private; bind is the only caller.
   */
  private FragmentMainMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView action,
      @NonNull ImageView action2, @NonNull ImageView backButton, @NonNull TextView clear,
      @NonNull ConstraintLayout container, @NonNull FragmentContainerView mainMenuNavigation,
      @NonNull BottomNavigationView navView, @NonNull ProgressLayoutBinding progress,
      @NonNull TextView toolbarTitle, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.action = action;
    this.action2 = action2;
    this.backButton = backButton;
    this.clear = clear;
    this.container = container;
    this.mainMenuNavigation = mainMenuNavigation;
    this.navView = navView;
    this.progress = progress;
    this.toolbarTitle = toolbarTitle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so inflate returns the inflated root, which is the view bind expects,
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order listed, so a missing clear is reported even if every later view is
    // also absent.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action2;
      ImageView action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // The root view carries the id container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // By this point the root has already been cast, so a root that is not a ConstraintLayout
      // fails with ClassCastException before main_menu_navigation or any later id is checked.
      id = R.id.main_menu_navigation;
      FragmentContainerView mainMenuNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuNavigation == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progress;
      // The included layout's root only has to exist here; ProgressLayoutBinding.bind then handles
      // its contents.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Any further checking inside the include is done by ProgressLayoutBinding.bind.
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView is cast again; it is the same object already held as container.
      return new FragmentMainMenuBinding((ConstraintLayout) rootView, action, action2, backButton,
          clear, container, mainMenuNavigation, navView, binding_progress, toolbarTitle, topBar);
    }
    // Resolves the int id kept from the failed lookup to a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
