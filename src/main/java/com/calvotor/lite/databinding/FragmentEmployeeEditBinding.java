/*
 * Binds the fragment_employee_edit layout and its twenty-five required children. These are paired
 * wrapper and edit fields for names, date of birth, email, phone, group, position and locations,
 * plus a photo ImageView, an info text, a save control, a scroll view, a skills title, a skills
 * list container and a nested progress layout. inflate creates the hierarchy and passes its root
 * to bind. bind looks up every child in constructor order and either returns one binding holding
 * them all or throws, naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvotor.lite.R;

public final class FragmentEmployeeEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each input appears twice: the TextInputLayout wrapper under the plain id, and its
   * TextInputEditText under the same id with a Value suffix. bind fails unless both exist.
   */
  @NonNull
  public final TextInputLayout dateOfBirth;

  @NonNull
  public final TextInputEditText dateOfBirthValue;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextInputEditText emailValue;

  @NonNull
  public final TextInputLayout firstName;

  @NonNull
  public final TextInputEditText firstNameValue;

  @NonNull
  public final TextInputLayout group;

  @NonNull
  public final TextInputEditText groupValue;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextInputLayout lastName;

  @NonNull
  public final TextInputEditText lastNameValue;

  @NonNull
  public final TextInputLayout locations;

  @NonNull
  public final TextInputEditText locationsValue;

  @NonNull
  public final TextInputLayout middleName;

  @NonNull
  public final TextInputEditText middleNameValue;

  @NonNull
  public final TextInputLayout phone;

  @NonNull
  public final TextInputEditText phoneValue;

  /**
   * The only ImageView in the binding; like every other field, bind requires it.
   */
  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextInputLayout position;

  @NonNull
  public final TextInputEditText positionValue;

  /**
   * Holds the nested binding built from the progress view, not the view itself.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final TextView save;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed only as a LinearLayout; bind checks that it exists but adds no children to it.
   */
  @NonNull
  public final LinearLayout skillsList;

  @NonNull
  public final TextView skillsTitle;

  /**
   * Only bind calls this, and only after every argument has been found, so no field is ever null.
   * The parameter order must match the argument order of the call at the end of bind.
   */
  private FragmentEmployeeEditBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout dateOfBirth, @NonNull TextInputEditText dateOfBirthValue,
      @NonNull TextInputLayout email, @NonNull TextInputEditText emailValue,
      @NonNull TextInputLayout firstName, @NonNull TextInputEditText firstNameValue,
      @NonNull TextInputLayout group, @NonNull TextInputEditText groupValue, @NonNull TextView info,
      @NonNull TextInputLayout lastName, @NonNull TextInputEditText lastNameValue,
      @NonNull TextInputLayout locations, @NonNull TextInputEditText locationsValue,
      @NonNull TextInputLayout middleName, @NonNull TextInputEditText middleNameValue,
      @NonNull TextInputLayout phone, @NonNull TextInputEditText phoneValue,
      @NonNull ImageView photo, @NonNull TextInputLayout position,
      @NonNull TextInputEditText positionValue, @NonNull ProgressLayoutBinding progress,
      @NonNull TextView save, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout skillsList, @NonNull TextView skillsTitle) {
    this.rootView = rootView;
    this.dateOfBirth = dateOfBirth;
    this.dateOfBirthValue = dateOfBirthValue;
    this.email = email;
    this.emailValue = emailValue;
    this.firstName = firstName;
    this.firstNameValue = firstNameValue;
    this.group = group;
    this.groupValue = groupValue;
    this.info = info;
    this.lastName = lastName;
    this.lastNameValue = lastNameValue;
    this.locations = locations;
    this.locationsValue = locationsValue;
    this.middleName = middleName;
    this.middleNameValue = middleNameValue;
    this.phone = phone;
    this.phoneValue = phoneValue;
    this.photo = photo;
    this.position = position;
    this.positionValue = positionValue;
    this.progress = progress;
    this.save = save;
    this.scrollView = scrollView;
    this.skillsList = skillsList;
    this.skillsTitle = skillsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater never attaches; a given parent only supplies layout params. A true attachToRoot
    // adds the root here, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_employee_edit, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is written before each lookup, so a break leaves it on the failed one. If
      // dateOfBirth is found but dateOfBirthValue is not, the exception names dateOfBirthValue and
      // no later id is looked up.
      id = R.id.dateOfBirth;
      TextInputLayout dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.dateOfBirthValue;
      TextInputEditText dateOfBirthValue = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthValue == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailValue;
      TextInputEditText emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputLayout firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      // As with every pair, the wrapper is checked before its Value field, so a layout missing
      // both reports the wrapper.
      id = R.id.firstNameValue;
      TextInputEditText firstNameValue = ViewBindings.findChildViewById(rootView, id);
      if (firstNameValue == null) {
        break missingId;
      }

      id = R.id.group;
      TextInputLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.groupValue;
      TextInputEditText groupValue = ViewBindings.findChildViewById(rootView, id);
      if (groupValue == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameValue;
      TextInputEditText lastNameValue = ViewBindings.findChildViewById(rootView, id);
      if (lastNameValue == null) {
        break missingId;
      }

      id = R.id.locations;
      TextInputLayout locations = ViewBindings.findChildViewById(rootView, id);
      if (locations == null) {
        break missingId;
      }

      id = R.id.locationsValue;
      TextInputEditText locationsValue = ViewBindings.findChildViewById(rootView, id);
      if (locationsValue == null) {
        break missingId;
      }

      id = R.id.middleName;
      TextInputLayout middleName = ViewBindings.findChildViewById(rootView, id);
      if (middleName == null) {
        break missingId;
      }

      id = R.id.middleNameValue;
      TextInputEditText middleNameValue = ViewBindings.findChildViewById(rootView, id);
      if (middleNameValue == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneValue;
      TextInputEditText phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      // photo is checked after the phone pair, so a layout lacking both phoneValue and photo
      // reports phoneValue.
      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.position;
      TextInputLayout position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.positionValue;
      TextInputEditText positionValue = ViewBindings.findChildViewById(rootView, id);
      if (positionValue == null) {
        break missingId;
      }

      // progress is found as a plain View because the binding wraps it in ProgressLayoutBinding
      // rather than storing the view.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The nested binding is created before save and the remaining ids are checked, so it is
      // built even when a later lookup then fails.
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // scrollView, skillsList and skillsTitle are the last checks. If any of them is missing,
      // every view found so far is discarded.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skillsList;
      LinearLayout skillsList = ViewBindings.findChildViewById(rootView, id);
      if (skillsList == null) {
        break missingId;
      }

      id = R.id.skillsTitle;
      TextView skillsTitle = ViewBindings.findChildViewById(rootView, id);
      if (skillsTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even when all
      // children were found.
      return new FragmentEmployeeEditBinding((FrameLayout) rootView, dateOfBirth, dateOfBirthValue,
          email, emailValue, firstName, firstNameValue, group, groupValue, info, lastName,
          lastNameValue, locations, locationsValue, middleName, middleNameValue, phone, phoneValue,
          photo, position, positionValue, binding_progress, save, scrollView, skillsList,
          skillsTitle);
    }
    // getResourceName turns the int id left by the break into a full resource name, so the message
    // says which view the layout lacks. The failure surfaces as a NullPointerException, not as an
    // inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
