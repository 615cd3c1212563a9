/*
 * Binds the project row: a ConstraintLayout root containing a divider View, a folder ImageView, an
 * ImageButton, a TextView and a nested RecyclerView for tasks. The inflate overloads create the
 * views from the layout resource and pass the root to bind. bind requires each of the five
 * children by id and builds the binding once all are found.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView folderIc;

  @NonNull
  public final ImageButton openProjectBtn;

  @NonNull
  public final TextView reasonName;

  /**
   * A nested list inside each row; this binding supplies the view only.
   */
  @NonNull
  public final RecyclerView tasks;

  private ListItemProjectBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView folderIc, @NonNull ImageButton openProjectBtn,
      @NonNull TextView reasonName, @NonNull RecyclerView tasks) {
    this.rootView = rootView;
    this.divider = divider;
    this.folderIc = folderIc;
    this.openProjectBtn = openProjectBtn;
    this.reasonName = reasonName;
    this.tasks = tasks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured afterwards by addView, so the inflater never attaches and a true
    // value requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProjectBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, and a null result breaks out with id naming that child.
    // The order is divider, folder_ic, open_project_btn, reason_name, tasks.
    missingId: {
      id = R.id.divider;
      // Typed as plain View, so any view carrying this id is accepted without a cast failure.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.folder_ic;
      ImageView folderIc = ViewBindings.findChildViewById(rootView, id);
      if (folderIc == null) {
        break missingId;
      }

      id = R.id.open_project_btn;
      ImageButton openProjectBtn = ViewBindings.findChildViewById(rootView, id);
      if (openProjectBtn == null) {
        break missingId;
      }

      id = R.id.reason_name;
      TextView reasonName = ViewBindings.findChildViewById(rootView, id);
      if (reasonName == null) {
        break missingId;
      }

      id = R.id.tasks;
      RecyclerView tasks = ViewBindings.findChildViewById(rootView, id);
      if (tasks == null) {
        break missingId;
      }

      return new ListItemProjectBinding((ConstraintLayout) rootView, divider, folderIc,
          openProjectBtn, reasonName, tasks);
    }
    // The message carries the missing child's resource name, for example the name of tasks when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
