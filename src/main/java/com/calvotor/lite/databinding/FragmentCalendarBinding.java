/*
 * Gives typed access to the views of layout fragment_calendar, whose root is a FrameLayout. bind
 * looks up the left_arrow and right_arrow ImageViews, list, progress and title by id in order,
 * wrapping progress in a ProgressLayoutBinding. It throws on the first id it cannot find, and only
 * when all five are present does the private constructor create the instance. inflate is the entry
 * point for a fresh view tree, while bind serves a view that is already inflated.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView title;

  private FragmentCalendarBinding(@NonNull FrameLayout rootView, @NonNull ImageView leftArrow,
      @NonNull RecyclerView list, @NonNull ProgressLayoutBinding progress,
      @NonNull ImageView rightArrow, @NonNull TextView title) {
    this.rootView = rootView;
    this.leftArrow = leftArrow;
    this.list = list;
    this.progress = progress;
    this.rightArrow = rightArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is left to the addView below, the parent here only provides layout params,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    // The block is exited early on the first null lookup, with id holding that lookup's id. Since
    // left_arrow is checked first, it is the one reported if several views are missing.
    missingId: {
      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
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
      // The nested binding is built before right_arrow and title are checked, so if either is
      // missing, this bind has already run when the exception is thrown.
      ProgressLayoutBinding progressBinding = ProgressLayoutBinding.bind(progress);

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; it runs only after every child lookup has
      // succeeded.
      return new FragmentCalendarBinding((FrameLayout) rootView, leftArrow, list, progressBinding,
          rightArrow, title);
    }
    // If title is the missing view, id still holds R.id.title, and the message ends with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
