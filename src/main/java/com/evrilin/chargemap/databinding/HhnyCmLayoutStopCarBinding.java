/*
 * Wraps the stop-car layout and gives callers typed references to its seven child views. Both
 * inflate overloads inflate the layout and pass its root to bind. bind finds each child by ID in a
 * fixed order and builds an instance only if every one is present. Otherwise it throws a
 * NullPointerException naming the first missing view's resource. The root must be a LinearLayout.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

/**
 * The private constructor means bind is the only source of instances, so no field is ever null on
 * a returned binding.
 */
public final class HhnyCmLayoutStopCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCarNumberEdit;

  @NonNull
  public final ImageView ivStopCarTitle;

  @NonNull
  public final RecyclerView rvStopCarNum;

  @NonNull
  public final TextView tvChangeCar;

  @NonNull
  public final TextView tvStopCarTitle;

  @NonNull
  public final TextView tvStopMyCarTitle;

  @NonNull
  public final TextView tvStopNotice;

  private HhnyCmLayoutStopCarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCarNumberEdit, @NonNull ImageView ivStopCarTitle,
      @NonNull RecyclerView rvStopCarNum, @NonNull TextView tvChangeCar,
      @NonNull TextView tvStopCarTitle, @NonNull TextView tvStopMyCarTitle,
      @NonNull TextView tvStopNotice) {
    this.rootView = rootView;
    this.ivCarNumberEdit = ivCarNumberEdit;
    this.ivStopCarTitle = ivStopCarTitle;
    this.rvStopCarNum = rvStopCarNum;
    this.tvChangeCar = tvChangeCar;
    this.tvStopCarTitle = tvStopCarTitle;
    this.tvStopMyCarTitle = tvStopMyCarTitle;
    this.tvStopNotice = tvStopNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmLayoutStopCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmLayoutStopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than parent; parent,
    // if given, only supplies LayoutParams, and attaching is left to addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hhny_cm_layout_stop_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmLayoutStopCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is set before each search, so a break leaves it naming the failed view. For example, if
    // iv_car_number_edit, iv_stop_car_title and rv_stop_car_num are found but tv_change_car is
    // not, id is R.id.tv_change_car and the last three views are never searched.
    missingId: {
      id = R.id.iv_car_number_edit;
      ImageView ivCarNumberEdit = rootView.findViewById(id);
      if (ivCarNumberEdit == null) {
        break missingId;
      }

      id = R.id.iv_stop_car_title;
      ImageView ivStopCarTitle = rootView.findViewById(id);
      if (ivStopCarTitle == null) {
        break missingId;
      }

      id = R.id.rv_stop_car_num;
      RecyclerView rvStopCarNum = rootView.findViewById(id);
      if (rvStopCarNum == null) {
        break missingId;
      }

      id = R.id.tv_change_car;
      TextView tvChangeCar = rootView.findViewById(id);
      if (tvChangeCar == null) {
        break missingId;
      }

      id = R.id.tv_stop_car_title;
      TextView tvStopCarTitle = rootView.findViewById(id);
      if (tvStopCarTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_my_car_title;
      TextView tvStopMyCarTitle = rootView.findViewById(id);
      if (tvStopMyCarTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_notice;
      TextView tvStopNotice = rootView.findViewById(id);
      if (tvStopNotice == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new HhnyCmLayoutStopCarBinding((LinearLayout) rootView, ivCarNumberEdit, ivStopCarTitle,
          rvStopCarNum, tvChangeCar, tvStopCarTitle, tvStopMyCarTitle, tvStopNotice);
    }
    // Runs only after a break, turning the stored ID into its full package:type/entry resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
