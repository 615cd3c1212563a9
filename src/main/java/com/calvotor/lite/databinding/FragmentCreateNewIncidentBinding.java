/*
 * Gives typed access to the list, the send control and the nested progress layout of
 * fragment_create_new_incident. inflate creates the hierarchy and hands its root to bind. bind
 * resolves the three children in order and either builds the binding or throws, naming the first
 * id it could not find.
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

public final class FragmentCreateNewIncidentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final TextView send;

  private FragmentCreateNewIncidentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView list, @NonNull ProgressLayoutBinding progress,
      @NonNull TextView send) {
    this.rootView = rootView;
    this.list = list;
    this.progress = progress;
    this.send = send;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateNewIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateNewIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater never attaches the root. When attachToRoot is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_create_new_incident, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateNewIncidentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order list, progress, send decides which id is reported when several are missing.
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
      // Built from the found progress view, so the binding holds a ProgressLayoutBinding rather
      // than the raw View.
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // bind takes any View, but the root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new FragmentCreateNewIncidentBinding((FrameLayout) rootView, list, binding_progress,
          send);
    }
    // getResourceName turns the int id into its full resource name, ending in id/send for example,
    // so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
