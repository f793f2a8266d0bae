/*
 * Gives typed access to the views of the fragment_first layout. Both inflate overloads read that
 * layout, optionally add it to a parent, then pass the root to bind. bind looks up eight child
 * views by id and builds an instance only when every one is found. The constructor is private, so
 * bind is the only way to create one, and every field of a created instance points at a view that
 * was present. A missing view stops the lookups at the first absent id and ends in a
 * NullPointerException that names that id.
 */
package com.example.studgasurasp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.studgasurasp.R;

public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dataCLFragment;

  @NonNull
  public final ConstraintLayout editableCL;

  @NonNull
  public final ConstraintLayout filterCLFragment;

  @NonNull
  public final EditText filterEdit;

  @NonNull
  public final RecyclerView filterRecycler;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final Spinner raspFilter;

  @NonNull
  public final ConstraintLayout typeFilterCL;

  /**
   * Called only from bind after every lookup has succeeded; it stores the view references as
   * passed, and none is ever reassigned.
   */
  private FragmentFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dataCLFragment, @NonNull ConstraintLayout editableCL,
      @NonNull ConstraintLayout filterCLFragment, @NonNull EditText filterEdit,
      @NonNull RecyclerView filterRecycler, @NonNull ProgressBar progressBar2,
      @NonNull Spinner raspFilter, @NonNull ConstraintLayout typeFilterCL) {
    this.rootView = rootView;
    this.dataCLFragment = dataCLFragment;
    this.editableCL = editableCL;
    this.filterCLFragment = filterCLFragment;
    this.filterEdit = filterEdit;
    this.filterRecycler = filterRecycler;
    this.progressBar2 = progressBar2;
    this.raspFilter = raspFilter;
    this.typeFilterCL = typeFilterCL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's own root rather than the
    // parent, and that root is what bind expects; the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dataCLFragment;
      // findChildViewById searches only the descendants of rootView, never rootView itself, and
      // returns null when rootView is not a ViewGroup.
      ConstraintLayout dataCLFragment = ViewBindings.findChildViewById(rootView, id);
      if (dataCLFragment == null) {
        break missingId;
      }

      id = R.id.editableCL;
      ConstraintLayout editableCL = ViewBindings.findChildViewById(rootView, id);
      if (editableCL == null) {
        break missingId;
      }

      id = R.id.filterCLFragment;
      ConstraintLayout filterCLFragment = ViewBindings.findChildViewById(rootView, id);
      if (filterCLFragment == null) {
        break missingId;
      }

      id = R.id.filterEdit;
      EditText filterEdit = ViewBindings.findChildViewById(rootView, id);
      if (filterEdit == null) {
        break missingId;
      }

      id = R.id.filterRecycler;
      RecyclerView filterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterRecycler == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.raspFilter;
      Spinner raspFilter = ViewBindings.findChildViewById(rootView, id);
      if (raspFilter == null) {
        break missingId;
      }

      id = R.id.typeFilterCL;
      ConstraintLayout typeFilterCL = ViewBindings.findChildViewById(rootView, id);
      if (typeFilterCL == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentFirstBinding((ConstraintLayout) rootView, dataCLFragment, editableCL,
          filterCLFragment, filterEdit, filterRecycler, progressBar2, raspFilter, typeFilterCL);
    }
    // id still holds the id that failed, because each step assigns id before its lookup. For
    // example, if only the EditText is absent, id is R.id.filterEdit and the message ends with the
    // package name followed by ":id/filterEdit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
