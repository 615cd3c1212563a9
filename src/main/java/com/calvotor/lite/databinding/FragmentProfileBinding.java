/*
 * Wraps the views of the fragment_profile layout so callers reach eleven children through typed
 * final fields instead of repeated findViewById calls. Control runs from inflate to bind to the
 * private constructor. inflate builds the view tree, and bind looks up each required child by id,
 * then either passes them all to the constructor or throws. A returned instance therefore never
 * holds a null field, and getRoot hands back the FrameLayout the whole tree hangs from.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.calvotor.lite.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and reached only through getRoot; typed as FrameLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView emailLogo;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout profileRect;

  @NonNull
  public final ChipGroup selectChips;

  @NonNull
  public final HorizontalScrollView selectChipsScroll;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView email, @NonNull ImageView emailLogo, @NonNull FrameLayout loader,
      @NonNull TextView name, @NonNull ConstraintLayout profileRect,
      @NonNull ChipGroup selectChips, @NonNull HorizontalScrollView selectChipsScroll,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView toolbarTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.email = email;
    this.emailLogo = emailLogo;
    this.loader = loader;
    this.name = name;
    this.profileRect = profileRect;
    this.selectChips = selectChips;
    this.selectChipsScroll = selectChipsScroll;
    this.swipeContainer = swipeContainer;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater ignores the root's layout_ attributes and the caller
   * must supply layout params when adding the view somewhere.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from its
    // layout attributes while the attach itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven children in declaration order, and the first one absent decides the error.
   * For example, if both email and name are missing, id still holds R.id.email when the block is
   * left, so only email is reported.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the view that is missing.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error path
    // with id set to the lookup that failed.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_logo;
      ImageView emailLogo = ViewBindings.findChildViewById(rootView, id);
      if (emailLogo == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileRect;
      ConstraintLayout profileRect = ViewBindings.findChildViewById(rootView, id);
      if (profileRect == null) {
        break missingId;
      }

      id = R.id.selectChips;
      ChipGroup selectChips = ViewBindings.findChildViewById(rootView, id);
      if (selectChips == null) {
        break missingId;
      }

      id = R.id.selectChipsScroll;
      HorizontalScrollView selectChipsScroll = ViewBindings.findChildViewById(rootView, id);
      if (selectChipsScroll == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root class makes this
      // throw ClassCastException rather than the missing-view error.
      return new FragmentProfileBinding((FrameLayout) rootView, backButton, email, emailLogo,
          loader, name, profileRect, selectChips, selectChipsScroll, swipeContainer, toolbarTitle,
          viewPager);
    }
    // getResourceName returns the full package:type/entry form, such as
    // com.calvotor.lite:id/email, and the message carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
