/*
 * Wraps the left parking-slot layout in typed view fields. Either inflate overload builds the
 * layout, adds it to the parent if asked, and passes the root to bind. bind can also be called on
 * a root view that already exists. It looks up the four child views in a fixed order and throws on
 * the first one it cannot find, so a binding is only built when every field is non-null.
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
 * 左侧车位
 */
public final class HhnyStationViewLockParkingLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View guideLineParkingLeft;

  @NonNull
  public final ImageView ivParkingLeftCar;

  @NonNull
  public final RecyclerView rlvParkingLeft;

  @NonNull
  public final TextView tvParkingLeftNum;

  private HhnyStationViewLockParkingLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideLineParkingLeft, @NonNull ImageView ivParkingLeftCar,
      @NonNull RecyclerView rlvParkingLeft, @NonNull TextView tvParkingLeftNum) {
    this.rootView = rootView;
    this.guideLineParkingLeft = guideLineParkingLeft;
    this.ivParkingLeftCar = ivParkingLeftCar;
    this.rlvParkingLeft = rlvParkingLeft;
    this.tvParkingLeftNum = tvParkingLeftNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyStationViewLockParkingLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyStationViewLockParkingLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach off, the inflater returns the layout root itself, which bind then casts. The
    // parent is still passed so that the root's layout params are built for it, and the adding is
    // done by hand below.
    View root = inflater.inflate(R.layout.hhny_station_view_lock_parking_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyStationViewLockParkingLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found.
    // For example, a layout lacking iv_parking_left_car leaves id at that ID, and the message
    // below names it.
    missingId: {
      id = R.id.guideLine_parking_left;
      View guideLineParkingLeft = rootView.findViewById(id);
      if (guideLineParkingLeft == null) {
        break missingId;
      }

      id = R.id.iv_parking_left_car;
      ImageView ivParkingLeftCar = rootView.findViewById(id);
      if (ivParkingLeftCar == null) {
        break missingId;
      }

      id = R.id.rlv_parking_left;
      RecyclerView rlvParkingLeft = rootView.findViewById(id);
      if (rlvParkingLeft == null) {
        break missingId;
      }

      id = R.id.tv_parking_left_num;
      TextView tvParkingLeftNum = rootView.findViewById(id);
      if (tvParkingLeftNum == null) {
        break missingId;
      }

      // Because of the cast, a root of another view type fails with a ClassCastException, not the
      // missing-view error.
      return new HhnyStationViewLockParkingLeftBinding((ConstraintLayout) rootView,
          guideLineParkingLeft, ivParkingLeftCar, rlvParkingLeft, tvParkingLeftNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
