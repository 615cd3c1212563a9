/*
 * Binds a layout whose root is a RecyclerView, exposing that same view as both the root and
 * filesList. bind does no child lookup; it null-checks the root and casts it, leaving adapter and
 * layout manager setup to the caller.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvotor.lite.R;

public final class ListItemCalendarEventFilesListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView filesList;

  private ListItemCalendarEventFilesListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView filesList) {
    this.rootView = rootView;
    this.filesList = filesList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCalendarEventFilesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCalendarEventFilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the RecyclerView itself instead of the parent, with parent used only
    // for layout params.
    View root = inflater.inflate(R.layout.list_item_calendar_event_files_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCalendarEventFilesListBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // filesList is the root cast to RecyclerView, so both fields hold the same object; a root of
    // another type throws ClassCastException.
    RecyclerView filesList = (RecyclerView) rootView;

    return new ListItemCalendarEventFilesListBinding((RecyclerView) rootView, filesList);
  }
}
