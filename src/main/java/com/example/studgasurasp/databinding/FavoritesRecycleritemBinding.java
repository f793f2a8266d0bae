/*
 * Binds one favorites_recycleritem view, a CardView holding a delete image button and a text view,
 * so callers reach both without searching by ID. inflate creates it and bind checks both views,
 * throwing with the missing ID if either is absent.
 */
package com.example.studgasurasp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.studgasurasp.R;

public final class FavoritesRecycleritemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton delButton;

  @NonNull
  public final TextView tvFavorData;

  private FavoritesRecycleritemBinding(@NonNull CardView rootView,
      @NonNull ImageButton delButton, @NonNull TextView tvFavorData) {
    this.rootView = rootView;
    this.delButton = delButton;
    this.tvFavorData = tvFavorData;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesRecycleritemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesRecycleritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies the item's layout parameters without the item being
    // attached yet.
    View root = inflater.inflate(R.layout.favorites_recycleritem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesRecycleritemBinding bind(@NonNull View rootView) {
    int id;
    // delButton is checked before tvFavorData, so if both are absent the error names delButton.
    missingId: {
      id = R.id.delButton;
      ImageButton delButton = ViewBindings.findChildViewById(rootView, id);
      if (delButton == null) {
        break missingId;
      }

      id = R.id.tvFavorData;
      TextView tvFavorData = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorData == null) {
        break missingId;
      }

      // The cast requires the item's root to be a CardView.
      return new FavoritesRecycleritemBinding((CardView) rootView, delButton, tvFavorData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
