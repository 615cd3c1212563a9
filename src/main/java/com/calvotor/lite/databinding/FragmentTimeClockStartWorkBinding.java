/*
 * Binds the fragment_time_clock_start_work layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which finds four required children by id and passes them, with the
 * root, to the private constructor. The object keeps these references fixed, and getRoot returns
 * the ConstraintLayout at the top of the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvotor.lite.R;

/**
 * Instances come only from bind, which guarantees that every field is non-null.
 */
public final class FragmentTimeClockStartWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final MaterialButton startEndWorkBtn;

  @NonNull
  public final TextView timeInfo;

  private FragmentTimeClockStartWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull ImageView illustration,
      @NonNull MaterialButton startEndWorkBtn, @NonNull TextView timeInfo) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.illustration = illustration;
    this.startEndWorkBtn = startEndWorkBtn;
    this.timeInfo = timeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeClockStartWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeClockStartWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach. parent only supplies layout params, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.fragment_time_clock_start_work, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeClockStartWorkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several views are missing.
      // error_message is checked first and time_info last.
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.start_end_work_btn;
      MaterialButton startEndWorkBtn = ViewBindings.findChildViewById(rootView, id);
      if (startEndWorkBtn == null) {
        break missingId;
      }

      id = R.id.time_info;
      TextView timeInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, before any binding is
      // returned.
      return new FragmentTimeClockStartWorkBinding((ConstraintLayout) rootView, errorMessage,
          illustration, startEndWorkBtn, timeInfo);
    }
    // Only reached after a break. id names the view that was not found, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
