/*
 * Wraps the no-data layout, a FrameLayout holding a header text, an image and a sub-header text,
 * so callers reach those views through typed fields instead of repeated lookups. Both inflate
 * overloads build the view tree and hand its root to bind. bind resolves each child by ID once and
 * either returns a binding with every field set or throws naming the first view it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView noData;

  @NonNull
  public final TextView subHeader;

  private LayoutNoDataBinding(@NonNull FrameLayout rootView, @NonNull TextView header,
      @NonNull ImageView noData, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.header = header;
    this.noData = noData;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params and
    // the call returns the inflated root rather than the parent; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, so callers asking to attach must also pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id holding the
    // first absent view in lookup order: header, then no_data, then sub_header.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.no_data;
      ImageView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // All three children were found; a root that is not a FrameLayout still fails here with
      // ClassCastException.
      return new LayoutNoDataBinding((FrameLayout) rootView, header, noData, subHeader);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
