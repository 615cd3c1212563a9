/*
 * Holds typed references to the views of the fragment_account_info layout, so callers reach them
 * without repeated lookups. A caller either gives a LayoutInflater to one of the inflate
 * overloads, which build the view tree and pass its root to bind, or calls bind directly on a tree
 * it has already inflated. bind looks up the required children by id, throws on the first one that
 * is absent, and otherwise builds an instance whose fields never change afterwards. The instance
 * keeps only view references and no other state.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

public final class FragmentAccountInfoBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind stores the same object in
   * swipeContainer, so both names point at one SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final TextView group;

  @NonNull
  public final TextView groupLabel;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ProgressBar photoProgress;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView positionLabel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout skills;

  @NonNull
  public final TextView skillsLabel;

  /**
   * Not found by a child lookup. bind casts the root itself into this field, which is why no null
   * check guards it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so instances come only from bind, which has already null-checked each looked-up view
   * before passing it in. The constructor only stores the arguments.
   */
  private FragmentAccountInfoBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView birthday, @NonNull TextView birthdayLabel, @NonNull TextView email,
      @NonNull TextView emailLabel, @NonNull TextView employeeName, @NonNull TextView group,
      @NonNull TextView groupLabel, @NonNull FrameLayout loader,
      @NonNull NetworkErrorLayout networkError, @NonNull TextView phone,
      @NonNull TextView phoneLabel, @NonNull ImageView photo, @NonNull ProgressBar photoProgress,
      @NonNull TextView position, @NonNull TextView positionLabel,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout skills,
      @NonNull TextView skillsLabel, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthdayLabel = birthdayLabel;
    this.email = email;
    this.emailLabel = emailLabel;
    this.employeeName = employeeName;
    this.group = group;
    this.groupLabel = groupLabel;
    this.loader = loader;
    this.networkError = networkError;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
    this.photo = photo;
    this.photoProgress = photoProgress;
    this.position = position;
    this.positionLabel = positionLabel;
    this.scrollView = scrollView;
    this.skills = skills;
    this.skillsLabel = skillsLabel;
    this.swipeContainer = swipeContainer;
  }

  /**
   * Returns the root that bind stored. It is typed as SwipeRefreshLayout rather than View, so
   * callers can use the refresh API without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The root gets no layout params from a parent and is not attached
   * anywhere, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params from it, but false for attachment.
    // With true, the inflater would return the parent instead of the layout root, and bind would
    // then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_account_info, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view, so bind
    // gets the same view whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order, from birthday through skillsLabel, and stops at the
   * first one absent. For example, if both email and phone were missing, the exception would name
   * email because its check comes first.
   */
  @NonNull
  public static FragmentAccountInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.birthday;
      // findChildViewById searches the views below rootView, and its generic return type is cast
      // to the declared widget type on assignment. A view that has the right id but another class
      // fails here with ClassCastException, not with the missing-view error.
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_label;
      TextView birthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLabel == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.employee_name;
      TextView employeeName = ViewBindings.findChildViewById(rootView, id);
      if (employeeName == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_label;
      TextView groupLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupLabel == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_progress;
      ProgressBar photoProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.position_label;
      TextView positionLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionLabel == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skills;
      LinearLayout skills = ViewBindings.findChildViewById(rootView, id);
      if (skills == null) {
        break missingId;
      }

      id = R.id.skills_label;
      TextView skillsLabel = ViewBindings.findChildViewById(rootView, id);
      if (skillsLabel == null) {
        break missingId;
      }

      // The root is the swipe container, so it is cast rather than looked up. A root of another
      // class throws ClassCastException at this point, after all child checks have passed.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // Reached only when every lookup above found its view. The root is passed twice, once as
      // rootView and once as swipeContainer.
      return new FragmentAccountInfoBinding((SwipeRefreshLayout) rootView, birthday, birthdayLabel,
          email, emailLabel, employeeName, group, groupLabel, loader, networkError, phone,
          phoneLabel, photo, photoProgress, position, positionLabel, scrollView, skills, skillsLabel,
          swipeContainer);
    }
    // Reachable only through a break, so id holds the resource id of the first missing view.
    // getResourceName turns it into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name, so a missing phone view yields a
    // message ending in id/phone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
