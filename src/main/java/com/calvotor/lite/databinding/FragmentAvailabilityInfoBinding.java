/*
 * Gives typed access to the views of layout fragment_availability_info, which has a FrameLayout
 * root. bind resolves date, header, list and progress by id, wraps progress in a
 * ProgressLayoutBinding, and then uses the root itself as swipeContainer instead of looking it up.
 * The private constructor receives everything at once, so an instance exists only when those four
 * lookups succeed.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentAvailabilityInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressLayoutBinding progress;

  /**
   * This field and getRoot() refer to the same FrameLayout object, so a change made through one is
   * visible through the other.
   */
  @NonNull
  public final FrameLayout swipeContainer;

  private FragmentAvailabilityInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView date,
      @NonNull TextView header, @NonNull RecyclerView list,
      @NonNull ProgressLayoutBinding progress, @NonNull FrameLayout swipeContainer) {
    this.rootView = rootView;
    this.date = date;
    this.header = header;
    this.list = list;
    this.progress = progress;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailabilityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabilityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_availability_info, parent, false);
    // The inflater was told not to attach, so this addView is the only attachment; a true
    // attachToParent therefore requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailabilityInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a break leaves the missing id in it. swipeContainer
    // needs no id, so it can never be the cause of this exception.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressLayoutBinding progressBinding = ProgressLayoutBinding.bind(progress);

      // The swipe container is the root view itself.
      FrameLayout swipeContainer = (FrameLayout) rootView;

      // rootView is passed twice, as the root and as swipeContainer. The earlier cast for
      // swipeContainer is the one that throws ClassCastException if the root is not a FrameLayout.
      return new FragmentAvailabilityInfoBinding((FrameLayout) rootView, date, header, list,
          progressBinding, swipeContainer);
    }
    // The id left by the last assignment before the break is converted to its package:id/entry
    // name, so a missing header view gives a message ending in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
