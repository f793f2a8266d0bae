/*
 * Binds the activity_rasp layout to sixteen public fields: a semester check box and spinner, date
 * and semester texts, a progress bar, a recycler view, a toolbar, the noRasp and tvWarning texts,
 * and the constraint layouts that group them. inflate builds the tree from the layout, and bind
 * resolves every view under the root in a fixed order, stopping at the first one that is absent.
 * Only a complete set reaches the private constructor, so code holding an instance can use any
 * field without a null check.
 */
package com.example.studgasurasp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.studgasurasp.R;

public final class ActivityRaspBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns; bind gets it by casting the view it was given, so the
   * layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox allSemester;

  @NonNull
  public final ConstraintLayout dataCL;

  @NonNull
  public final ConstraintLayout dateCL;

  @NonNull
  public final TextView dateDescText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout filtersLayout;

  @NonNull
  public final ConstraintLayout noInternetCL;

  @NonNull
  public final TextView noRasp;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView raspRecycler;

  @NonNull
  public final ConstraintLayout raspRecyclerLayout;

  @NonNull
  public final Toolbar raspToolBar;

  @NonNull
  public final ConstraintLayout semesterCL;

  @NonNull
  public final Spinner semesterFilter;

  @NonNull
  public final TextView semesterText;

  @NonNull
  public final TextView tvWarning;

  private ActivityRaspBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox allSemester,
      @NonNull ConstraintLayout dataCL, @NonNull ConstraintLayout dateCL,
      @NonNull TextView dateDescText, @NonNull TextView dateText,
      @NonNull ConstraintLayout filtersLayout, @NonNull ConstraintLayout noInternetCL,
      @NonNull TextView noRasp, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView raspRecycler, @NonNull ConstraintLayout raspRecyclerLayout,
      @NonNull Toolbar raspToolBar, @NonNull ConstraintLayout semesterCL,
      @NonNull Spinner semesterFilter, @NonNull TextView semesterText,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.allSemester = allSemester;
    this.dataCL = dataCL;
    this.dateCL = dateCL;
    this.dateDescText = dateDescText;
    this.dateText = dateText;
    this.filtersLayout = filtersLayout;
    this.noInternetCL = noInternetCL;
    this.noRasp = noRasp;
    this.progressBar = progressBar;
    this.raspRecycler = raspRecycler;
    this.raspRecyclerLayout = raspRecyclerLayout;
    this.raspToolBar = raspToolBar;
    this.semesterCL = semesterCL;
    this.semesterFilter = semesterFilter;
    this.semesterText = semesterText;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRaspBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root has no layout parameters until
    // something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRaspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters for the
    // root from the parent while leaving the tree detached; bind therefore always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_rasp, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRaspBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that stopped the
    // binding.
    int id;
    // Lookups run top to bottom; when several views are missing, only the first in this order is
    // reported.
    missingId: {
      id = R.id.allSemester;
      // The found view is assigned to a CheckBox, so a view with this ID of another class fails
      // with ClassCastException at the assignment rather than with the missing-view message.
      CheckBox allSemester = ViewBindings.findChildViewById(rootView, id);
      if (allSemester == null) {
        break missingId;
      }

      id = R.id.dataCL;
      ConstraintLayout dataCL = ViewBindings.findChildViewById(rootView, id);
      if (dataCL == null) {
        break missingId;
      }

      id = R.id.dateCL;
      ConstraintLayout dateCL = ViewBindings.findChildViewById(rootView, id);
      if (dateCL == null) {
        break missingId;
      }

      id = R.id.dateDescText;
      TextView dateDescText = ViewBindings.findChildViewById(rootView, id);
      if (dateDescText == null) {
        break missingId;
      }

      // The dateText field comes from R.id.date_Text, so renaming that ID in the layout must be
      // matched here, not in the field name.
      id = R.id.date_Text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.filtersLayout;
      ConstraintLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.noInternetCL;
      ConstraintLayout noInternetCL = ViewBindings.findChildViewById(rootView, id);
      if (noInternetCL == null) {
        break missingId;
      }

      id = R.id.noRasp;
      TextView noRasp = ViewBindings.findChildViewById(rootView, id);
      if (noRasp == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.raspRecycler;
      RecyclerView raspRecycler = ViewBindings.findChildViewById(rootView, id);
      if (raspRecycler == null) {
        break missingId;
      }

      id = R.id.raspRecyclerLayout;
      ConstraintLayout raspRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (raspRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.raspToolBar;
      Toolbar raspToolBar = ViewBindings.findChildViewById(rootView, id);
      if (raspToolBar == null) {
        break missingId;
      }

      id = R.id.semesterCL;
      ConstraintLayout semesterCL = ViewBindings.findChildViewById(rootView, id);
      if (semesterCL == null) {
        break missingId;
      }

      id = R.id.semesterFilter;
      Spinner semesterFilter = ViewBindings.findChildViewById(rootView, id);
      if (semesterFilter == null) {
        break missingId;
      }

      id = R.id.semesterText;
      TextView semesterText = ViewBindings.findChildViewById(rootView, id);
      if (semesterText == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      return new ActivityRaspBinding((ConstraintLayout) rootView, allSemester, dataCL, dateCL,
          dateDescText, dateText, filtersLayout, noInternetCL, noRasp, progressBar, raspRecycler,
          raspRecyclerLayout, raspToolBar, semesterCL, semesterFilter, semesterText, tvWarning);
    }
    // Example: with every view up to noInternetCL present but noRasp absent, the break leaves id
    // equal to R.id.noRasp, and the exception message is the fixed prefix followed by that ID's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
