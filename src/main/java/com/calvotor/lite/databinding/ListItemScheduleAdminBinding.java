/*
 * Gives typed access to the list_item_schedule_admin layout: a ConstraintLayout root holding four
 * TextViews and three ImageViews. Instances come only from bind, reached directly or through the
 * inflate overloads, because the constructor is private. bind looks up the seven children in a
 * fixed order and stops at the first that is absent, reporting its resource name. As a result,
 * every public field of a constructed object refers to a view that was found.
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

import com.calvotor.lite.R;

public final class ListItemScheduleAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView differentLocation;

  @NonNull
  public final ImageView openShift;

  @NonNull
  public final ImageView shiftsExchange;

  @NonNull
  public final TextView skill;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView topText;

  private ListItemScheduleAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomText, @NonNull TextView differentLocation,
      @NonNull ImageView openShift, @NonNull ImageView shiftsExchange, @NonNull TextView skill,
      @NonNull ImageView status, @NonNull TextView topText) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.differentLocation = differentLocation;
    this.openShift = openShift;
    this.shiftsExchange = shiftsExchange;
    this.skill = skill;
    this.status = status;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScheduleAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container from which the root's layout params could be built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScheduleAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container without adding
    // it; the addView below does the attaching, and throws if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.list_item_schedule_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScheduleAdminBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup; if shifts_exchange is absent, say, then
    // bottom_text, different_location and open_shift were found, id equals R.id.shifts_exchange,
    // and the exception names it.
    missingId: {
      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.different_location;
      TextView differentLocation = ViewBindings.findChildViewById(rootView, id);
      if (differentLocation == null) {
        break missingId;
      }

      id = R.id.open_shift;
      ImageView openShift = ViewBindings.findChildViewById(rootView, id);
      if (openShift == null) {
        break missingId;
      }

      id = R.id.shifts_exchange;
      ImageView shiftsExchange = ViewBindings.findChildViewById(rootView, id);
      if (shiftsExchange == null) {
        break missingId;
      }

      id = R.id.skill;
      TextView skill = ViewBindings.findChildViewById(rootView, id);
      if (skill == null) {
        break missingId;
      }

      id = R.id.status;
      // status is an ImageView in this layout; the generic result of findChildViewById is cast to
      // the declared type, so a view of another class under this id fails with ClassCastException
      // rather than being reported as missing.
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ListItemScheduleAdminBinding((ConstraintLayout) rootView, bottomText,
          differentLocation, openShift, shiftsExchange, skill, status, topText);
    }
    // getResourceName gives the package-qualified name of the form package:id/entry, so the
    // message shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
