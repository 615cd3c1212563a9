/*
 * Binds the skill-edit list row: a ConstraintLayout root holding a delete ImageView, name and
 * priority TextViews and a priorityView LinearLayout. inflate builds the view tree and passes it
 * to bind. bind looks up each child by id and throws a named error if one is absent, so every
 * public field of a constructed binding is non-null.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemSkillEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView priority;

  @NonNull
  public final LinearLayout priorityView;

  private ListItemSkillEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView delete,
      @NonNull TextView name, @NonNull TextView priority, @NonNull LinearLayout priorityView) {
    this.rootView = rootView;
    this.delete = delete;
    this.name = name;
    this.priority = priority;
    this.priorityView = priorityView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSkillEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSkillEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create matching layout params; attaching is done
    // manually so that the returned root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.list_item_skill_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSkillEditBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a miss can report which view was missing.
    int id;
    // The labelled block acts as a single exit: a failed lookup breaks out with id still holding
    // the id it searched for, which skips the constructor call.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.priority;
      TextView priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.priority_view;
      LinearLayout priorityView = ViewBindings.findChildViewById(rootView, id);
      if (priorityView == null) {
        break missingId;
      }

      return new ListItemSkillEditBinding((ConstraintLayout) rootView, delete, name, priority,
          priorityView);
    }
    // Only the first missing view is reported. For example, if name is absent, the search stops
    // there and the message ends with the resource name of R.id.name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
