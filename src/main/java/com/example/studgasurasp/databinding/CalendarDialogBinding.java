/*
 * Binds the calendar_dialog layout, whose root is a CardView, to its accept and close buttons,
 * previous and next month image buttons, month and selected-date texts, a ConstraintLayout and a
 * CompactCalendarView. inflate builds the tree, and bind resolves the eight views in order and
 * passes them to the private constructor. A missing view stops bind with an exception naming its
 * ID. The getRoot override narrows the return type to CardView, so callers get the card without a
 * cast.
 */
package com.example.studgasurasp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.studgasurasp.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

public final class CalendarDialogBinding implements ViewBinding {
  /**
   * Set only through bind's cast of the view it receives, so the layout must keep a CardView at
   * its top.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button acceptDate;

  @NonNull
  public final ConstraintLayout calendarCL;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final CompactCalendarView compactCalendarView;

  @NonNull
  public final ImageButton nextMonth;

  @NonNull
  public final ImageButton prevMonth;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSelectedDate;

  private CalendarDialogBinding(@NonNull CardView rootView, @NonNull Button acceptDate,
      @NonNull ConstraintLayout calendarCL, @NonNull Button closeButton,
      @NonNull CompactCalendarView compactCalendarView, @NonNull ImageButton nextMonth,
      @NonNull ImageButton prevMonth, @NonNull TextView tvMonth,
      @NonNull TextView tvSelectedDate) {
    this.rootView = rootView;
    this.acceptDate = acceptDate;
    this.calendarCL = calendarCL;
    this.closeButton = closeButton;
    this.compactCalendarView = compactCalendarView;
    this.nextMonth = nextMonth;
    this.prevMonth = prevMonth;
    this.tvMonth = tvMonth;
    this.tvSelectedDate = tvSelectedDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout parameters here; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.calendar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDialogBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is rewritten before each lookup, so at the break it holds the ID that came
    // back null.
    missingId: {
      id = R.id.acceptDate;
      Button acceptDate = ViewBindings.findChildViewById(rootView, id);
      if (acceptDate == null) {
        break missingId;
      }

      id = R.id.calendarCL;
      ConstraintLayout calendarCL = ViewBindings.findChildViewById(rootView, id);
      if (calendarCL == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.compactCalendarView;
      // The found view is assigned to CompactCalendarView, so an element with this ID of another
      // class throws ClassCastException rather than the missing-view message.
      CompactCalendarView compactCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (compactCalendarView == null) {
        break missingId;
      }

      id = R.id.nextMonth;
      ImageButton nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.prevMonth;
      ImageButton prevMonth = ViewBindings.findChildViewById(rootView, id);
      if (prevMonth == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvSelectedDate;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      return new CalendarDialogBinding((CardView) rootView, acceptDate, calendarCL, closeButton,
          compactCalendarView, nextMonth, prevMonth, tvMonth, tvSelectedDate);
    }
    // Example: with acceptDate through compactCalendarView found but nextMonth absent, id is
    // R.id.nextMonth and the message is the prefix plus that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
