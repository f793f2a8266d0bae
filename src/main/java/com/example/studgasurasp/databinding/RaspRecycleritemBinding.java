/*
 * Gives typed access to the views of one rasp_recycleritem layout, whose root is a CardView.
 * inflate reads the layout, optionally adds it to a parent, and then calls bind. bind resolves
 * eighteen child views by id in a fixed order and stops at the first one that is absent. The root
 * is stored twice, once privately for getRoot and once as the public raspCard, because the root is
 * itself the view with that id. The constructor is private, so a created instance always holds
 * every view.
 */
package com.example.studgasurasp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.studgasurasp.R;

public final class RaspRecycleritemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout audLayout;

  /**
   * Typed as plain View, so callers get no methods of the barrier's concrete class without
   * casting.
   */
  @NonNull
  public final View barrier;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final CardView headerRaspCV;

  @NonNull
  public final CardView mainRaspCV;

  /**
   * The same object as rootView, not a child of it.
   */
  @NonNull
  public final CardView raspCard;

  @NonNull
  public final View timeBarrier;

  @NonNull
  public final ConstraintLayout timeCL;

  @NonNull
  public final ConstraintLayout timeColorCL;

  @NonNull
  public final TextView tvAud;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayDateRasp;

  @NonNull
  public final TextView tvDayRasp;

  @NonNull
  public final TextView tvDiscipline;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvPrepod;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Invoked only from bind once all child lookups succeed; the argument order must match the order
   * of the fields it fills.
   */
  private RaspRecycleritemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout audLayout,
      @NonNull View barrier, @NonNull ConstraintLayout dataLayout,
      @NonNull CardView headerRaspCV, @NonNull CardView mainRaspCV, @NonNull CardView raspCard,
      @NonNull View timeBarrier, @NonNull ConstraintLayout timeCL,
      @NonNull ConstraintLayout timeColorCL, @NonNull TextView tvAud, @NonNull TextView tvDate,
      @NonNull TextView tvDayDateRasp, @NonNull TextView tvDayRasp, @NonNull TextView tvDiscipline,
      @NonNull TextView tvGroup, @NonNull TextView tvPrepod, @NonNull TextView tvTimeEnd,
      @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.audLayout = audLayout;
    this.barrier = barrier;
    this.dataLayout = dataLayout;
    this.headerRaspCV = headerRaspCV;
    this.mainRaspCV = mainRaspCV;
    this.raspCard = raspCard;
    this.timeBarrier = timeBarrier;
    this.timeCL = timeCL;
    this.timeColorCL = timeColorCL;
    this.tvAud = tvAud;
    this.tvDate = tvDate;
    this.tvDayDateRasp = tvDayDateRasp;
    this.tvDayRasp = tvDayRasp;
    this.tvDiscipline = tvDiscipline;
    this.tvGroup = tvGroup;
    this.tvPrepod = tvPrepod;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RaspRecycleritemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaspRecycleritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so inflate returns the card itself; if it were true,
    // inflate would return the parent and the CardView cast in bind would fail.
    View root = inflater.inflate(R.layout.rasp_recycleritem, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaspRecycleritemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.audLayout;
      // Lookups run in this fixed order, so when several views are absent the error names the
      // first absent one in this sequence, e.g. audLayout before tvDate.
      ConstraintLayout audLayout = ViewBindings.findChildViewById(rootView, id);
      if (audLayout == null) {
        break missingId;
      }

      id = R.id.barrier;
      View barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.headerRaspCV;
      CardView headerRaspCV = ViewBindings.findChildViewById(rootView, id);
      if (headerRaspCV == null) {
        break missingId;
      }

      id = R.id.mainRaspCV;
      CardView mainRaspCV = ViewBindings.findChildViewById(rootView, id);
      if (mainRaspCV == null) {
        break missingId;
      }

      // The root view is not searched for by id, since findChildViewById only looks at
      // descendants; a lookup for it would return null and fail the bind. Instead it is cast
      // directly, and the cast throws ClassCastException if the layout's root is not a CardView.
      CardView raspCard = (CardView) rootView;

      // The id variable is not touched for raspCard, so it still holds R.id.mainRaspCV until this
      // assignment.
      id = R.id.timeBarrier;
      View timeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (timeBarrier == null) {
        break missingId;
      }

      id = R.id.timeCL;
      ConstraintLayout timeCL = ViewBindings.findChildViewById(rootView, id);
      if (timeCL == null) {
        break missingId;
      }

      id = R.id.timeColorCL;
      ConstraintLayout timeColorCL = ViewBindings.findChildViewById(rootView, id);
      if (timeColorCL == null) {
        break missingId;
      }

      id = R.id.tvAud;
      TextView tvAud = ViewBindings.findChildViewById(rootView, id);
      if (tvAud == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDayDateRasp;
      TextView tvDayDateRasp = ViewBindings.findChildViewById(rootView, id);
      if (tvDayDateRasp == null) {
        break missingId;
      }

      id = R.id.tvDayRasp;
      TextView tvDayRasp = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRasp == null) {
        break missingId;
      }

      id = R.id.tvDiscipline;
      TextView tvDiscipline = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscipline == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvPrepod;
      TextView tvPrepod = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepod == null) {
        break missingId;
      }

      id = R.id.tvTimeEnd;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tvTimeStart;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root, so getRoot() and raspCard return the
      // identical object.
      return new RaspRecycleritemBinding((CardView) rootView, audLayout, barrier, dataLayout,
          headerRaspCV, mainRaspCV, raspCard, timeBarrier, timeCL, timeColorCL, tvAud, tvDate,
          tvDayDateRasp, tvDayRasp, tvDiscipline, tvGroup, tvPrepod, tvTimeEnd, tvTimeStart);
    }
    // Reached only through a break, when id holds the id of the absent view; getResourceName turns
    // it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
