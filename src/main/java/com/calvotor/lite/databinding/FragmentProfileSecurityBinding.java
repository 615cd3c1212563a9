/*
 * Holds the three TextViews of fragment_profile_security, found under a FrameLayout root. inflate
 * creates the tree and hands it to bind. bind resolves delete, header and subheader in that order
 * and builds the binding only when all three exist; otherwise it throws with the name of the first
 * missing id.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentProfileSecurityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subheader;

  /**
   * Only bind calls this, after each argument is confirmed non-null.
   */
  private FragmentProfileSecurityBinding(@NonNull FrameLayout rootView, @NonNull TextView delete,
      @NonNull TextView header, @NonNull TextView subheader) {
    this.rootView = rootView;
    this.delete = delete;
    this.header = header;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise addView is called on
   * it. The parent is still passed to the inflater so the root's layout params are built from its
   * attributes.
   */
  @NonNull
  public static FragmentProfileSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSecurityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the view that is missing.
    int id;
    // Each failed lookup breaks out of this block. For example, a layout that has delete but lacks
    // header leaves id equal to R.id.header, and the error names that id.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentProfileSecurityBinding((FrameLayout) rootView, delete, header, subheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
