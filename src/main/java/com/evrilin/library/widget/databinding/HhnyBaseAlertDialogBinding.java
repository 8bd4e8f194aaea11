/*
 * Holds typed references to the views of the hhny_base_alert_dialog layout: a LinearLayout root
 * containing a title, a frame that serves as the content container, and a choice row with negative
 * and positive text views. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each child by id and either builds the binding or throws NullPointerException
 * naming the first id it could not find.
 */
package com.evrilin.library.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.library.widget.R;

public final class HhnyBaseAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout alertContentContainer;

  @NonNull
  public final LinearLayout alertDialogChoice;

  @NonNull
  public final TextView alertNegative;

  @NonNull
  public final TextView alertPositive;

  @NonNull
  public final TextView alertTitle;

  private HhnyBaseAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout alertContentContainer, @NonNull LinearLayout alertDialogChoice,
      @NonNull TextView alertNegative, @NonNull TextView alertPositive,
      @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.alertContentContainer = alertContentContainer;
    this.alertDialogChoice = alertDialogChoice;
    this.alertNegative = alertNegative;
    this.alertPositive = alertPositive;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyBaseAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyBaseAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout params,
    // and the view is added by hand when requested. Passing attachToParent true therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.hhny_base_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyBaseAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block sends every failed lookup to one shared error path. id always holds the id
    // looked up last, so the message names the first missing view, checked in the order container,
    // choice, negative, positive, title.
    missingId: {
      id = R.id.alert_content_container;
      FrameLayout alertContentContainer = rootView.findViewById(id);
      if (alertContentContainer == null) {
        break missingId;
      }

      id = R.id.alert_dialog_choice;
      LinearLayout alertDialogChoice = rootView.findViewById(id);
      if (alertDialogChoice == null) {
        break missingId;
      }

      id = R.id.alert_negative;
      TextView alertNegative = rootView.findViewById(id);
      if (alertNegative == null) {
        break missingId;
      }

      id = R.id.alert_positive;
      TextView alertPositive = rootView.findViewById(id);
      if (alertPositive == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, which matches the return type of
      // getRoot.
      return new HhnyBaseAlertDialogBinding((LinearLayout) rootView, alertContentContainer,
          alertDialogChoice, alertNegative, alertPositive, alertTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
