/*
 * Binds the stop-car number row, which holds a car number text and its hint text under a root
 * RelativeLayout. The inflate overloads inflate the layout and forward the root to bind. bind
 * requires both text views and builds the holder only when each is found. rlStopCarNumber and
 * getRoot return the same object.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmItemStopCarNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, which bind takes by casting rootView instead of looking up an id.
   */
  @NonNull
  public final RelativeLayout rlStopCarNumber;

  @NonNull
  public final TextView tvInputCarNum;

  @NonNull
  public final TextView tvInputCarNumHint;

  private HhnyCmItemStopCarNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlStopCarNumber, @NonNull TextView tvInputCarNum,
      @NonNull TextView tvInputCarNumHint) {
    this.rootView = rootView;
    this.rlStopCarNumber = rlStopCarNumber;
    this.tvInputCarNum = tvInputCarNum;
    this.tvInputCarNumHint = tvInputCarNumHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemStopCarNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemStopCarNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout params keeps the return value as the row root. The row is
    // attached afterwards, if attaching is asked for.
    View root = inflater.inflate(R.layout.hhny_cm_item_stop_car_number, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmItemStopCarNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws a ClassCastException here, before either text
      // view is searched.
      RelativeLayout rlStopCarNumber = (RelativeLayout) rootView;

      id = R.id.tv_input_car_num;
      TextView tvInputCarNum = rootView.findViewById(id);
      if (tvInputCarNum == null) {
        break missingId;
      }

      id = R.id.tv_input_car_num_hint;
      TextView tvInputCarNumHint = rootView.findViewById(id);
      if (tvInputCarNumHint == null) {
        break missingId;
      }

      return new HhnyCmItemStopCarNumberBinding((RelativeLayout) rootView, rlStopCarNumber,
          tvInputCarNum, tvInputCarNumHint);
    }
    // If tv_input_car_num is found but tv_input_car_num_hint is not, id still holds the hint's id,
    // and the message names tv_input_car_num_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
