/*
 * Wraps the right parking-slot layout in typed view fields, mirroring the left binding. The
 * inflate overloads inflate the layout without attaching it, add it to the parent when requested,
 * then call bind on the root. bind finds the guideline, car image, list and number text by ID in
 * that order, and the first absent one ends the search with an exception naming it.
 */
package com.evrilin.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.station.R;

/**
 * 右侧车位
 */
public final class HhnyStationViewLockParkingRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View guideLineParkingRight;

  @NonNull
  public final ImageView ivParkingRightCar;

  @NonNull
  public final RecyclerView rlvParkingRight;

  @NonNull
  public final TextView tvParkingRightNum;

  private HhnyStationViewLockParkingRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideLineParkingRight, @NonNull ImageView ivParkingRightCar,
      @NonNull RecyclerView rlvParkingRight, @NonNull TextView tvParkingRightNum) {
    this.rootView = rootView;
    this.guideLineParkingRight = guideLineParkingRight;
    this.ivParkingRightCar = ivParkingRightCar;
    this.rlvParkingRight = rlvParkingRight;
    this.tvParkingRightNum = tvParkingRightNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyStationViewLockParkingRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach off, the root is returned unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyStationViewLockParkingRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent because attach is off, which lets bind cast it
    // to ConstraintLayout; attachment, if wanted, happens on the next line.
    View root = inflater.inflate(R.layout.hhny_station_view_lock_parking_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyStationViewLockParkingRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from any null check skips the constructor and reaches the throw with id set to the
    // missing view's ID. For example, if tv_parking_right_num is absent, id holds
    // R.id.tv_parking_right_num.
    missingId: {
      id = R.id.guideLine_parking_right;
      View guideLineParkingRight = rootView.findViewById(id);
      if (guideLineParkingRight == null) {
        break missingId;
      }

      id = R.id.iv_parking_right_car;
      ImageView ivParkingRightCar = rootView.findViewById(id);
      if (ivParkingRightCar == null) {
        break missingId;
      }

      id = R.id.rlv_parking_right;
      RecyclerView rlvParkingRight = rootView.findViewById(id);
      if (rlvParkingRight == null) {
        break missingId;
      }

      id = R.id.tv_parking_right_num;
      TextView tvParkingRightNum = rootView.findViewById(id);
      if (tvParkingRightNum == null) {
        break missingId;
      }

      return new HhnyStationViewLockParkingRightBinding((ConstraintLayout) rootView,
          guideLineParkingRight, ivParkingRightCar, rlvParkingRight, tvParkingRightNum);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
