/*
 * Binds the onboarding screen layout. Its root SwipeRefreshLayout holds back and cross icons, a
 * loader FrameLayout, a NetworkErrorLayout, a save TextView, two plain step views and a
 * ViewPager2. bind looks up eight children by id and takes swipeContainer from the root itself, so
 * getRoot and swipeContainer share one object. Any absent child stops construction with an
 * exception naming its id.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

public final class OnboardingLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final TextView save;

  @NonNull
  public final View step1;

  @NonNull
  public final View step5;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private OnboardingLayoutBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView back,
      @NonNull ImageView cross, @NonNull FrameLayout loader,
      @NonNull NetworkErrorLayout networkError, @NonNull TextView save, @NonNull View step1,
      @NonNull View step5, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.cross = cross;
    this.loader = loader;
    this.networkError = networkError;
    this.save = save;
    this.step1 = step1;
    this.step5 = step5;
    this.swipeContainer = swipeContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching false here makes the inflater return the layout's own root; when attachToParent is
    // set, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.onboarding_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a miss can report which view was missing.
    int id;
    // Each failed lookup breaks out with id left at that lookup's id, and the code after the block
    // turns it into the error message.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.step1;
      // step1 and step5 are typed as plain View, so the layout may use any widget for them without
      // changing this binding.
      View step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step5;
      View step5 = ViewBindings.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }

      // swipeContainer is the root, so it gets no id lookup and no null check; a root that is not
      // a SwipeRefreshLayout fails here with ClassCastException.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // viewPager is searched last, after the root cast, so it is reported only when every other
      // child was found.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new OnboardingLayoutBinding((SwipeRefreshLayout) rootView, back, cross, loader,
          networkError, save, step1, step5, swipeContainer, viewPager);
    }
    // For example, a missing network_error view ends the search at the fourth lookup, and save,
    // step1, step5 and viewPager are then not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
