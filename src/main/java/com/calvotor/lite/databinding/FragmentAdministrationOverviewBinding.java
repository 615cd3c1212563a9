/*
 * Binds the views of the fragment_administration_overview layout to typed final fields, so callers
 * reach them without repeated lookups. Control runs from either inflate overload, which inflates
 * the layout detached and may then add it to a parent, into bind, which finds each required child
 * by its R.id and passes them all to the private constructor. bind can also be called alone on a
 * view tree that was inflated elsewhere. A binding is only built when every lookup succeeds: the
 * first lookup that returns null stops bind with a NullPointerException naming that view's
 * resource, so no partly filled binding exists. The root must be a SwipeRefreshLayout, and that
 * one object is returned by getRoot and also held in swipeContainer.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

/**
 * Implements ViewBinding by returning the SwipeRefreshLayout root from getRoot. Instances come
 * only from the static bind method, because the constructor is private and the final class allows
 * no subclass.
 */
public final class FragmentAdministrationOverviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out through getRoot. It is the same
   * instance as swipeContainer, so a change made through one reference is seen through the other.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView allEmployeesText;

  @NonNull
  public final TextView allEmployeesValue;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final ConstraintLayout birthdayContainer;

  @NonNull
  public final TextView confirmations;

  @NonNull
  public final ConstraintLayout confirmationsContainer;

  @NonNull
  public final TextView earlyLeave;

  @NonNull
  public final TextView earlyLeaveValue;

  @NonNull
  public final TextView errors;

  @NonNull
  public final ConstraintLayout errorsContainer;

  @NonNull
  public final TextView event;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final TextView eventValue;

  @NonNull
  public final ConstraintLayout eventsContainer;

  @NonNull
  public final TextView fouls;

  @NonNull
  public final ConstraintLayout foulsContainer;

  @NonNull
  public final TextView greetingTv;

  @NonNull
  public final ImageView leftArrow;

  /**
   * Typed as FrameLayout, so the layout must put a FrameLayout or a subclass under R.id.loader. A
   * view of another class there makes bind fail with a ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final TextView nameTv;

  /**
   * Typed as the app's NetworkErrorLayout, so bind succeeds only if the layout places that class
   * under R.id.network_error.
   */
  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final TextView noShifts;

  @NonNull
  public final TextView noShiftsValue;

  @NonNull
  public final TextView papers;

  @NonNull
  public final ConstraintLayout papersContainer;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageButton settingsBtn;

  /**
   * The seven show fields are all typed MaterialButton, and bind requires each of them, so none
   * may be dropped from the layout without also removing its lookup here.
   */
  @NonNull
  public final MaterialButton showBirthdays;

  @NonNull
  public final MaterialButton showConfirmations;

  @NonNull
  public final MaterialButton showErrors;

  @NonNull
  public final MaterialButton showEvents;

  @NonNull
  public final MaterialButton showFouls;

  @NonNull
  public final MaterialButton showPapers;

  @NonNull
  public final MaterialButton showWork;

  /**
   * Not found by a child lookup: bind assigns the root itself here, so this field and getRoot
   * refer to one object.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView testAlcohol;

  @NonNull
  public final TextView testGps;

  @NonNull
  public final TextView textAbsent;

  @NonNull
  public final TextView textAtWork;

  @NonNull
  public final TextView textConfirmedConfirmations;

  @NonNull
  public final TextView textExpired;

  @NonNull
  public final TextView textExpires;

  @NonNull
  public final TextView textLatecomers;

  @NonNull
  public final TextView textPhotoVerification;

  @NonNull
  public final TextView textUncheckedConfirmations;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView today;

  @NonNull
  public final TextView todayValue;

  @NonNull
  public final TextView upcoming;

  @NonNull
  public final TextView upcomingValue;

  @NonNull
  public final TextView valueAbsent;

  @NonNull
  public final TextView valueAtWork;

  @NonNull
  public final TextView valueConfirmedConfirmations;

  @NonNull
  public final TextView valueExpired;

  @NonNull
  public final TextView valueExpires;

  @NonNull
  public final TextView valueGps;

  @NonNull
  public final TextView valueLatecomers;

  @NonNull
  public final TextView valuePhotoVerification;

  @NonNull
  public final TextView valueTestAlcohol;

  @NonNull
  public final TextView valueUncheckedConfirmations;

  @NonNull
  public final TextView work;

  @NonNull
  public final ConstraintLayout workContainer;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The arguments come in the
   * same order as the fields are declared. Many of them share the type TextView, so swapping two
   * neighbouring arguments would still compile but would wire the wrong view to a field.
   */
  private FragmentAdministrationOverviewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView allEmployeesText, @NonNull TextView allEmployeesValue,
      @NonNull ImageView arrow, @NonNull TextView birthday,
      @NonNull ConstraintLayout birthdayContainer, @NonNull TextView confirmations,
      @NonNull ConstraintLayout confirmationsContainer, @NonNull TextView earlyLeave,
      @NonNull TextView earlyLeaveValue, @NonNull TextView errors,
      @NonNull ConstraintLayout errorsContainer, @NonNull TextView event,
      @NonNull TextView eventDescription, @NonNull TextView eventValue,
      @NonNull ConstraintLayout eventsContainer, @NonNull TextView fouls,
      @NonNull ConstraintLayout foulsContainer, @NonNull TextView greetingTv,
      @NonNull ImageView leftArrow, @NonNull FrameLayout loader, @NonNull TextView nameTv,
      @NonNull NetworkErrorLayout networkError, @NonNull TextView noShifts,
      @NonNull TextView noShiftsValue, @NonNull TextView papers,
      @NonNull ConstraintLayout papersContainer, @NonNull ImageView rightArrow,
      @NonNull ImageButton settingsBtn, @NonNull MaterialButton showBirthdays,
      @NonNull MaterialButton showConfirmations, @NonNull MaterialButton showErrors,
      @NonNull MaterialButton showEvents, @NonNull MaterialButton showFouls,
      @NonNull MaterialButton showPapers, @NonNull MaterialButton showWork,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView testAlcohol,
      @NonNull TextView testGps, @NonNull TextView textAbsent, @NonNull TextView textAtWork,
      @NonNull TextView textConfirmedConfirmations, @NonNull TextView textExpired,
      @NonNull TextView textExpires, @NonNull TextView textLatecomers,
      @NonNull TextView textPhotoVerification, @NonNull TextView textUncheckedConfirmations,
      @NonNull TextView title, @NonNull TextView today, @NonNull TextView todayValue,
      @NonNull TextView upcoming, @NonNull TextView upcomingValue, @NonNull TextView valueAbsent,
      @NonNull TextView valueAtWork, @NonNull TextView valueConfirmedConfirmations,
      @NonNull TextView valueExpired, @NonNull TextView valueExpires, @NonNull TextView valueGps,
      @NonNull TextView valueLatecomers, @NonNull TextView valuePhotoVerification,
      @NonNull TextView valueTestAlcohol, @NonNull TextView valueUncheckedConfirmations,
      @NonNull TextView work, @NonNull ConstraintLayout workContainer) {
    // Only assignments happen here: no view is inspected or changed, so building the binding has
    // no effect on the view tree.
    this.rootView = rootView;
    this.allEmployeesText = allEmployeesText;
    this.allEmployeesValue = allEmployeesValue;
    this.arrow = arrow;
    this.birthday = birthday;
    this.birthdayContainer = birthdayContainer;
    this.confirmations = confirmations;
    this.confirmationsContainer = confirmationsContainer;
    this.earlyLeave = earlyLeave;
    this.earlyLeaveValue = earlyLeaveValue;
    this.errors = errors;
    this.errorsContainer = errorsContainer;
    this.event = event;
    this.eventDescription = eventDescription;
    this.eventValue = eventValue;
    this.eventsContainer = eventsContainer;
    this.fouls = fouls;
    this.foulsContainer = foulsContainer;
    this.greetingTv = greetingTv;
    this.leftArrow = leftArrow;
    this.loader = loader;
    this.nameTv = nameTv;
    this.networkError = networkError;
    this.noShifts = noShifts;
    this.noShiftsValue = noShiftsValue;
    this.papers = papers;
    this.papersContainer = papersContainer;
    this.rightArrow = rightArrow;
    this.settingsBtn = settingsBtn;
    this.showBirthdays = showBirthdays;
    this.showConfirmations = showConfirmations;
    this.showErrors = showErrors;
    this.showEvents = showEvents;
    this.showFouls = showFouls;
    this.showPapers = showPapers;
    this.showWork = showWork;
    this.swipeContainer = swipeContainer;
    this.testAlcohol = testAlcohol;
    this.testGps = testGps;
    this.textAbsent = textAbsent;
    this.textAtWork = textAtWork;
    this.textConfirmedConfirmations = textConfirmedConfirmations;
    this.textExpired = textExpired;
    this.textExpires = textExpires;
    this.textLatecomers = textLatecomers;
    this.textPhotoVerification = textPhotoVerification;
    this.textUncheckedConfirmations = textUncheckedConfirmations;
    this.title = title;
    this.today = today;
    this.todayValue = todayValue;
    this.upcoming = upcoming;
    this.upcomingValue = upcomingValue;
    this.valueAbsent = valueAbsent;
    this.valueAtWork = valueAtWork;
    this.valueConfirmedConfirmations = valueConfirmedConfirmations;
    this.valueExpired = valueExpired;
    this.valueExpires = valueExpires;
    this.valueGps = valueGps;
    this.valueLatecomers = valueLatecomers;
    this.valuePhotoVerification = valuePhotoVerification;
    this.valueTestAlcohol = valueTestAlcohol;
    this.valueUncheckedConfirmations = valueUncheckedConfirmations;
    this.work = work;
    this.workContainer = workContainer;
  }

  /**
   * Returns the stored root with the narrower SwipeRefreshLayout type. The ViewBinding contract
   * allows this because the interface method returns View.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdministrationOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attaching, so the root gets no layout parameters from a
    // container, and the caller must add getRoot to a hierarchy itself. The parent precondition of
    // the three-argument overload never applies on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdministrationOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when attachToParent is true, so the
    // returned view is the layout's own SwipeRefreshLayout. Attaching inside inflate would return
    // the parent instead, and bind would then search and cast the wrong view. A parent that is
    // given still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_administration_overview, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it. The
    // root is added before bind runs, so if a view is missing the exception is thrown after the
    // root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups are the same whether or not the root was added above, because bind searches only
    // under root.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout or from one with the same IDs and view types.
   * rootView must be a SwipeRefreshLayout: if it is not, and the lookups before that cast succeed,
   * the cast throws ClassCastException, which is not turned into the missing-view message.
   */
  @NonNull
  public static FragmentAdministrationOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name below.
    int id;
    // A labeled block serves as the jump target. Any null result breaks straight to the code after
    // the block, which skips the remaining lookups and the constructor; otherwise the block ends
    // in the return. Every break comes after an assignment to id, which is what lets id be read
    // once the block is left.
    missingId: {
      // Lookups run in field order, and only the first failure is reported. For example, if both
      // loader and work are absent, the break at loader fires first and the message names loader,
      // while work is never looked up.
      id = R.id.allEmployeesText;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null when none has this ID. The generic result is cast to the declared type at this
      // assignment, so a view of another class under the ID throws ClassCastException here instead
      // of reaching the break.
      TextView allEmployeesText = ViewBindings.findChildViewById(rootView, id);
      if (allEmployeesText == null) {
        break missingId;
      }

      id = R.id.allEmployeesValue;
      TextView allEmployeesValue = ViewBindings.findChildViewById(rootView, id);
      if (allEmployeesValue == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      // Here and below, the ID is written with underscores while the field uses camel case. The
      // R.id reference is the only link between them, so renaming an ID in the layout means
      // changing the matching line here.
      id = R.id.birthday_container;
      ConstraintLayout birthdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthdayContainer == null) {
        break missingId;
      }

      id = R.id.confirmations;
      TextView confirmations = ViewBindings.findChildViewById(rootView, id);
      if (confirmations == null) {
        break missingId;
      }

      id = R.id.confirmations_container;
      ConstraintLayout confirmationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationsContainer == null) {
        break missingId;
      }

      id = R.id.early_leave;
      TextView earlyLeave = ViewBindings.findChildViewById(rootView, id);
      if (earlyLeave == null) {
        break missingId;
      }

      id = R.id.early_leave_value;
      TextView earlyLeaveValue = ViewBindings.findChildViewById(rootView, id);
      if (earlyLeaveValue == null) {
        break missingId;
      }

      id = R.id.errors;
      TextView errors = ViewBindings.findChildViewById(rootView, id);
      if (errors == null) {
        break missingId;
      }

      id = R.id.errors_container;
      ConstraintLayout errorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorsContainer == null) {
        break missingId;
      }

      id = R.id.event;
      TextView event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.event_description;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_value;
      TextView eventValue = ViewBindings.findChildViewById(rootView, id);
      if (eventValue == null) {
        break missingId;
      }

      id = R.id.events_container;
      ConstraintLayout eventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventsContainer == null) {
        break missingId;
      }

      id = R.id.fouls;
      TextView fouls = ViewBindings.findChildViewById(rootView, id);
      if (fouls == null) {
        break missingId;
      }

      id = R.id.fouls_container;
      ConstraintLayout foulsContainer = ViewBindings.findChildViewById(rootView, id);
      if (foulsContainer == null) {
        break missingId;
      }

      id = R.id.greeting_tv;
      TextView greetingTv = ViewBindings.findChildViewById(rootView, id);
      if (greetingTv == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.no_shifts;
      TextView noShifts = ViewBindings.findChildViewById(rootView, id);
      if (noShifts == null) {
        break missingId;
      }

      id = R.id.no_shifts_value;
      TextView noShiftsValue = ViewBindings.findChildViewById(rootView, id);
      if (noShiftsValue == null) {
        break missingId;
      }

      id = R.id.papers;
      TextView papers = ViewBindings.findChildViewById(rootView, id);
      if (papers == null) {
        break missingId;
      }

      id = R.id.papers_container;
      ConstraintLayout papersContainer = ViewBindings.findChildViewById(rootView, id);
      if (papersContainer == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.settings_btn;
      ImageButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.show_birthdays;
      MaterialButton showBirthdays = ViewBindings.findChildViewById(rootView, id);
      if (showBirthdays == null) {
        break missingId;
      }

      id = R.id.show_confirmations;
      MaterialButton showConfirmations = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmations == null) {
        break missingId;
      }

      id = R.id.show_errors;
      MaterialButton showErrors = ViewBindings.findChildViewById(rootView, id);
      if (showErrors == null) {
        break missingId;
      }

      id = R.id.show_events;
      MaterialButton showEvents = ViewBindings.findChildViewById(rootView, id);
      if (showEvents == null) {
        break missingId;
      }

      id = R.id.show_fouls;
      MaterialButton showFouls = ViewBindings.findChildViewById(rootView, id);
      if (showFouls == null) {
        break missingId;
      }

      id = R.id.show_papers;
      MaterialButton showPapers = ViewBindings.findChildViewById(rootView, id);
      if (showPapers == null) {
        break missingId;
      }

      id = R.id.show_work;
      MaterialButton showWork = ViewBindings.findChildViewById(rootView, id);
      if (showWork == null) {
        break missingId;
      }

      // The SwipeRefreshLayout is the root itself, not a child, so it is taken by casting rootView
      // rather than by a child search, which would not include the root. The cast sits among the
      // lookups in field order, so a wrong root type surfaces only after the lookups before it
      // succeed.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.test_alcohol;
      TextView testAlcohol = ViewBindings.findChildViewById(rootView, id);
      if (testAlcohol == null) {
        break missingId;
      }

      id = R.id.test_gps;
      TextView testGps = ViewBindings.findChildViewById(rootView, id);
      if (testGps == null) {
        break missingId;
      }

      id = R.id.text_absent;
      TextView textAbsent = ViewBindings.findChildViewById(rootView, id);
      if (textAbsent == null) {
        break missingId;
      }

      id = R.id.text_at_work;
      TextView textAtWork = ViewBindings.findChildViewById(rootView, id);
      if (textAtWork == null) {
        break missingId;
      }

      id = R.id.text_confirmed_confirmations;
      TextView textConfirmedConfirmations = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmedConfirmations == null) {
        break missingId;
      }

      id = R.id.text_expired;
      TextView textExpired = ViewBindings.findChildViewById(rootView, id);
      if (textExpired == null) {
        break missingId;
      }

      id = R.id.text_expires;
      TextView textExpires = ViewBindings.findChildViewById(rootView, id);
      if (textExpires == null) {
        break missingId;
      }

      id = R.id.text_latecomers;
      TextView textLatecomers = ViewBindings.findChildViewById(rootView, id);
      if (textLatecomers == null) {
        break missingId;
      }

      id = R.id.text_photo_verification;
      TextView textPhotoVerification = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoVerification == null) {
        break missingId;
      }

      id = R.id.text_unchecked_confirmations;
      TextView textUncheckedConfirmations = ViewBindings.findChildViewById(rootView, id);
      if (textUncheckedConfirmations == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.today_value;
      TextView todayValue = ViewBindings.findChildViewById(rootView, id);
      if (todayValue == null) {
        break missingId;
      }

      id = R.id.upcoming;
      TextView upcoming = ViewBindings.findChildViewById(rootView, id);
      if (upcoming == null) {
        break missingId;
      }

      id = R.id.upcoming_value;
      TextView upcomingValue = ViewBindings.findChildViewById(rootView, id);
      if (upcomingValue == null) {
        break missingId;
      }

      id = R.id.value_absent;
      TextView valueAbsent = ViewBindings.findChildViewById(rootView, id);
      if (valueAbsent == null) {
        break missingId;
      }

      id = R.id.value_at_work;
      TextView valueAtWork = ViewBindings.findChildViewById(rootView, id);
      if (valueAtWork == null) {
        break missingId;
      }

      id = R.id.value_confirmed_confirmations;
      TextView valueConfirmedConfirmations = ViewBindings.findChildViewById(rootView, id);
      if (valueConfirmedConfirmations == null) {
        break missingId;
      }

      id = R.id.value_expired;
      TextView valueExpired = ViewBindings.findChildViewById(rootView, id);
      if (valueExpired == null) {
        break missingId;
      }

      id = R.id.value_expires;
      TextView valueExpires = ViewBindings.findChildViewById(rootView, id);
      if (valueExpires == null) {
        break missingId;
      }

      id = R.id.value_gps;
      TextView valueGps = ViewBindings.findChildViewById(rootView, id);
      if (valueGps == null) {
        break missingId;
      }

      id = R.id.value_latecomers;
      TextView valueLatecomers = ViewBindings.findChildViewById(rootView, id);
      if (valueLatecomers == null) {
        break missingId;
      }

      id = R.id.value_photo_verification;
      TextView valuePhotoVerification = ViewBindings.findChildViewById(rootView, id);
      if (valuePhotoVerification == null) {
        break missingId;
      }

      id = R.id.value_test_alcohol;
      TextView valueTestAlcohol = ViewBindings.findChildViewById(rootView, id);
      if (valueTestAlcohol == null) {
        break missingId;
      }

      id = R.id.value_unchecked_confirmations;
      TextView valueUncheckedConfirmations = ViewBindings.findChildViewById(rootView, id);
      if (valueUncheckedConfirmations == null) {
        break missingId;
      }

      id = R.id.work;
      TextView work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, the labeled block can only end at the return
      // below.
      id = R.id.work_container;
      ConstraintLayout workContainer = ViewBindings.findChildViewById(rootView, id);
      if (workContainer == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast again for the first
      // argument, and swipeContainer is that same object, so two constructor arguments receive one
      // reference.
      return new FragmentAdministrationOverviewBinding((SwipeRefreshLayout) rootView,
          allEmployeesText, allEmployeesValue, arrow, birthday, birthdayContainer, confirmations,
          confirmationsContainer, earlyLeave, earlyLeaveValue, errors, errorsContainer, event,
          eventDescription, eventValue, eventsContainer, fouls, foulsContainer, greetingTv,
          leftArrow, loader, nameTv, networkError, noShifts, noShiftsValue, papers,
          papersContainer, rightArrow, settingsBtn, showBirthdays, showConfirmations, showErrors,
          showEvents, showFouls, showPapers, showWork, swipeContainer, testAlcohol, testGps,
          textAbsent, textAtWork, textConfirmedConfirmations, textExpired, textExpires,
          textLatecomers, textPhotoVerification, textUncheckedConfirmations, title, today,
          todayValue, upcoming, upcomingValue, valueAbsent, valueAtWork, valueConfirmedConfirmations,
          valueExpired, valueExpires, valueGps, valueLatecomers, valuePhotoVerification,
          valueTestAlcohol, valueUncheckedConfirmations, work, workContainer);
    }
    // The id still holds the last lookup attempted, which is the one that failed. The resource
    // name has the form package:type/entry, for example com.calvotor.lite:id/work_container
    // when the final lookup is the one that fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with the resource name appended, for example
    // "Missing required view with ID: com.calvotor.lite:id/loader" when loader is the first view
    // missing. The message names one view only, even if more are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
