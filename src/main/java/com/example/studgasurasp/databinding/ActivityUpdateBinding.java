/*
 * Binds the activity_update layout: a button, a scroll view, two text views, a progress bar and a
 * toolbar, all inside a ConstraintLayout root. inflate creates the tree, and bind fills six final
 * fields by ID. If a view is missing, bind throws with the first missing ID before any binding
 * exists, so fields are never null on a live instance.
 */
package com.example.studgasurasp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.studgasurasp.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bUpdate;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvScrollText;

  @NonNull
  public final ProgressBar udpateProgress;

  @NonNull
  public final Toolbar updatesToolbar;

  private ActivityUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button bUpdate,
      @NonNull ScrollView scrollView2, @NonNull TextView tvDownload,
      @NonNull TextView tvScrollText, @NonNull ProgressBar udpateProgress,
      @NonNull Toolbar updatesToolbar) {
    this.rootView = rootView;
    this.bUpdate = bUpdate;
    this.scrollView2 = scrollView2;
    this.tvDownload = tvDownload;
    this.tvScrollText = tvScrollText;
    this.udpateProgress = udpateProgress;
    this.updatesToolbar = updatesToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    // attachToParent true with a null parent fails in addView, so callers must pass a container
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Falling out of this block means a lookup failed; only the return inside it produces a
    // binding.
    missingId: {
      id = R.id.bUpdate;
      Button bUpdate = ViewBindings.findChildViewById(rootView, id);
      if (bUpdate == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvScrollText;
      TextView tvScrollText = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollText == null) {
        break missingId;
      }

      // The field udpateProgress is filled from R.id.udpate_progress and updatesToolbar from
      // R.id.updates_toolbar; changes to these IDs in the layout have to be made under those exact
      // names.
      id = R.id.udpate_progress;
      ProgressBar udpateProgress = ViewBindings.findChildViewById(rootView, id);
      if (udpateProgress == null) {
        break missingId;
      }

      id = R.id.updates_toolbar;
      Toolbar updatesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (updatesToolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException here even when all six views were found.
      return new ActivityUpdateBinding((ConstraintLayout) rootView, bUpdate, scrollView2,
          tvDownload, tvScrollText, udpateProgress, updatesToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
