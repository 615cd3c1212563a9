/*
 * Binds the list_item_requests_header layout and exposes its counter and header TextViews under a
 * ConstraintLayout root. The inflate overloads inflate the layout and pass the root to bind, which
 * resolves counter first, then header. It fails on the first one that is absent, so a returned
 * object never holds a null view.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemRequestsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView header;

  private ListItemRequestsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView counter, @NonNull TextView header) {
    this.rootView = rootView;
    this.counter = counter;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRequestsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRequestsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the inflater itself is told not to attach,
    // so the view is added exactly once, by the addView below.
    View root = inflater.inflate(R.layout.list_item_requests_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRequestsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id whose lookup failed, and its resource name goes into the
    // exception message.
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new ListItemRequestsHeaderBinding((ConstraintLayout) rootView, counter, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
