/*
 * Holds typed references to the views of the paper overview layout so that a fragment can reach
 * them without searching the tree again. Both inflate overloads end in bind, and callers may also
 * call bind on a root they already hold. bind looks up each required child by id and throws an
 * error that names the first one it cannot find. The root FrameLayout is kept private and exposed
 * through getRoot. Each child is a public final field, set once in the private constructor. The
 * progress child is wrapped in its own nested binding instead of being kept as a plain view.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentPaperOverviewBinding implements ViewBinding {
  /**
   * This is the layout root itself. bind receives it from the caller instead of finding it by id,
   * and it is reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView attachments;

  @NonNull
  public final TextView commonInfo;

  @NonNull
  public final TextView employee;

  @NonNull
  public final TextView employeeInfo;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView endInfo;

  /**
   * Only the view is held. No adapter or layout manager is set here, so the caller must attach
   * them before any items appear.
   */
  @NonNull
  public final RecyclerView files;

  @NonNull
  public final TextView group;

  @NonNull
  public final TextView groupInfo;

  @NonNull
  public final Guideline guideLine;

  /**
   * Nested binding for the child found under R.id.progress, built in bind. The child layout's
   * views are reached through this object's own fields, not through this class.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView startInfo;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusInfo;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeInfo;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private FragmentPaperOverviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView attachments, @NonNull TextView commonInfo, @NonNull TextView employee,
      @NonNull TextView employeeInfo, @NonNull TextView end, @NonNull TextView endInfo,
      @NonNull RecyclerView files, @NonNull TextView group, @NonNull TextView groupInfo,
      @NonNull Guideline guideLine, @NonNull ProgressLayoutBinding progress,
      @NonNull TextView start, @NonNull TextView startInfo, @NonNull TextView status,
      @NonNull TextView statusInfo, @NonNull TextView type, @NonNull TextView typeInfo) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.commonInfo = commonInfo;
    this.employee = employee;
    this.employeeInfo = employeeInfo;
    this.end = end;
    this.endInfo = endInfo;
    this.files = files;
    this.group = group;
    this.groupInfo = groupInfo;
    this.guideLine = guideLine;
    this.progress = progress;
    this.start = start;
    this.startInfo = startInfo;
    this.status = status;
    this.statusInfo = statusInfo;
    this.type = type;
    this.typeInfo = typeInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, the inflater has no
   * container from which to build layout params, so layout attributes on the root are not applied
   * at this point.
   */
  @NonNull
  public static FragmentPaperOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the view by hand, so the returned root
   * is the inflated layout rather than parent. Passing parent still lets the inflater build layout
   * params. When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentPaperOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paper_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of fragment_paper_overview, because it is cast at the
   * end and any other type throws ClassCastException. The lookups use
   * ViewBindings.findChildViewById, which searches below rootView and never matches rootView
   * itself.
   */
  @NonNull
  public static FragmentPaperOverviewBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one leaves the block
    // with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.attachments;
      TextView attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.commonInfo;
      TextView commonInfo = ViewBindings.findChildViewById(rootView, id);
      if (commonInfo == null) {
        break missingId;
      }

      id = R.id.employee;
      TextView employee = ViewBindings.findChildViewById(rootView, id);
      if (employee == null) {
        break missingId;
      }

      id = R.id.employeeInfo;
      TextView employeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (employeeInfo == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.endInfo;
      TextView endInfo = ViewBindings.findChildViewById(rootView, id);
      if (endInfo == null) {
        break missingId;
      }

      id = R.id.files;
      RecyclerView files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.groupInfo;
      TextView groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      // Found as a plain View and checked only for presence. The typed work is left to the nested
      // binding's bind.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Any exception thrown while binding the nested layout passes straight out of this method,
      // because nothing here catches it.
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.startInfo;
      TextView startInfo = ViewBindings.findChildViewById(rootView, id);
      if (startInfo == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusInfo;
      TextView statusInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeInfo;
      TextView typeInfo = ViewBindings.findChildViewById(rootView, id);
      if (typeInfo == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so no field of the new binding is null.
      return new FragmentPaperOverviewBinding((FrameLayout) rootView, attachments, commonInfo,
          employee, employeeInfo, end, endInfo, files, group, groupInfo, guideLine,
          binding_progress, start, startInfo, status, statusInfo, type, typeInfo);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the package:type/entry form, so a missing endInfo is reported by its name instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
