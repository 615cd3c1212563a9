/*
 * Holds direct references to the views of the employee info layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the layout's view tree and hand its root
 * to bind. bind looks up each required child by id in a fixed order, stops at the first one that
 * is absent and reports it by resource name in a NullPointerException. When all 22 looked-up views
 * are found, bind casts the root to SwipeRefreshLayout and passes it with the children to the
 * private constructor. The root is stored twice: privately as rootView, returned by getRoot, and
 * publicly as swipeContainer.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

/**
 * Every public field is final and assigned once from bind, so the references a caller reads stay
 * the views found at bind time.
 */
public final class FragmentEmployeeInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView birthdayTitle;

  @NonNull
  public final TextView birthdayValue;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView groupValue;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final TextView locationsTitle;

  @NonNull
  public final TextView locationsValue;

  @NonNull
  public final TextView message;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView positionTitle;

  @NonNull
  public final TextView positionValue;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout skills;

  @NonNull
  public final TextView skillsTitle;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a child lookup, so a
   * listener set on either reaches one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private so that bind is the only caller, which means each argument has already been checked
   * for null before it is stored.
   */
  private FragmentEmployeeInfoBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView birthdayTitle, @NonNull TextView birthdayValue, @NonNull TextView email,
      @NonNull TextView emailTitle, @NonNull TextView emailValue, @NonNull TextView fullName,
      @NonNull TextView groupTitle, @NonNull TextView groupValue, @NonNull FrameLayout loader,
      @NonNull TextView locationsTitle, @NonNull TextView locationsValue,
      @NonNull TextView message, @NonNull NetworkErrorLayout networkError, @NonNull TextView phone,
      @NonNull TextView phoneTitle, @NonNull TextView phoneValue, @NonNull ImageView photo,
      @NonNull TextView positionTitle, @NonNull TextView positionValue,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout skills,
      @NonNull TextView skillsTitle, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.birthdayTitle = birthdayTitle;
    this.birthdayValue = birthdayValue;
    this.email = email;
    this.emailTitle = emailTitle;
    this.emailValue = emailValue;
    this.fullName = fullName;
    this.groupTitle = groupTitle;
    this.groupValue = groupValue;
    this.loader = loader;
    this.locationsTitle = locationsTitle;
    this.locationsValue = locationsValue;
    this.message = message;
    this.networkError = networkError;
    this.phone = phone;
    this.phoneTitle = phoneTitle;
    this.phoneValue = phoneValue;
    this.photo = photo;
    this.positionTitle = positionTitle;
    this.positionValue = positionValue;
    this.scrollView = scrollView;
    this.skills = skills;
    this.skillsTitle = skillsTitle;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied; use the
   * three-argument overload when the view will go into a known ViewGroup.
   */
  @NonNull
  public static FragmentEmployeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach, so it returns the layout's own root rather than the
    // parent, while the parent is still used to build the root's layout params. Attaching
    // afterwards with addView keeps bind working on the right view. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_employee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a SwipeRefreshLayout; a different root type makes the
   * cast throw ClassCastException after every child lookup has passed.
   */
  @NonNull
  public static FragmentEmployeeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.birthdayTitle;
      // findChildViewById searches below rootView, not the root itself. Its generic result is cast
      // on assignment, so a view of a different class than declared would fail with
      // ClassCastException.
      TextView birthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTitle == null) {
        break missingId;
      }

      id = R.id.birthdayValue;
      TextView birthdayValue = ViewBindings.findChildViewById(rootView, id);
      if (birthdayValue == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailTitle;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.emailValue;
      TextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.groupValue;
      TextView groupValue = ViewBindings.findChildViewById(rootView, id);
      if (groupValue == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.locationsTitle;
      TextView locationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationsTitle == null) {
        break missingId;
      }

      id = R.id.locationsValue;
      TextView locationsValue = ViewBindings.findChildViewById(rootView, id);
      if (locationsValue == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The resource id is network_error while the field is networkError; the layout must keep
      // this exact id for the lookup to succeed.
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

      id = R.id.phoneTitle;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.phoneValue;
      TextView phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.positionTitle;
      TextView positionTitle = ViewBindings.findChildViewById(rootView, id);
      if (positionTitle == null) {
        break missingId;
      }

      id = R.id.positionValue;
      TextView positionValue = ViewBindings.findChildViewById(rootView, id);
      if (positionValue == null) {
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

      id = R.id.skillsTitle;
      TextView skillsTitle = ViewBindings.findChildViewById(rootView, id);
      if (skillsTitle == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, and is reused for both the rootView and
      // swipeContainer arguments below.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentEmployeeInfoBinding((SwipeRefreshLayout) rootView, birthdayTitle,
          birthdayValue, email, emailTitle, emailValue, fullName, groupTitle, groupValue, loader,
          locationsTitle, locationsValue, message, networkError, phone, phoneTitle, phoneValue,
          photo, positionTitle, positionValue, scrollView, skills, skillsTitle, swipeContainer);
    }
    // getResourceName gives "package:type/entry", so a missing birthdayTitle reads "Missing
    // required view with ID: com.calvotor.lite:id/birthdayTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException, so callers that guard inflation must catch that type; the id
    // reported is always the one set just before the failing check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
