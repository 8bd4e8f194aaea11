/*
 * Binds the hhny_cm_dialog_parking_lock_view layout, a ConstraintLayout holding station name,
 * address and totals, a parking-lock recycler, empty-state texts, a warning, a divider and two
 * images. inflate builds the tree and always ends in bind. bind casts the root, then looks up ten
 * children in a fixed order and stops at the first one absent. The binding exposes the root twice,
 * through getRoot and through clParkingLockRoot, and both refer to the same object.
 */
package com.evrilin.chargemap.databinding;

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

import com.evrilin.chargemap.R;

public final class HhnyCmDialogParkingLockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself rather than a looked-up child, so changes made through this field
   * and through getRoot act on one view.
   */
  @NonNull
  public final ConstraintLayout clParkingLockRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivZeekrLogo;

  @NonNull
  public final RecyclerView rvParkingLock;

  @NonNull
  public final TextView tvEmptyParking;

  @NonNull
  public final TextView tvEmptyTxt;

  @NonNull
  public final TextView tvPleaseChooseParking;

  @NonNull
  public final TextView tvStationAddress;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvTotalParking;

  @NonNull
  public final TextView tvWarn;

  /**
   * Typed as plain View, so any view type that carries the view_line ID satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; instances are made only by bind, after every argument has been found in the same
   * tree.
   */
  private HhnyCmDialogParkingLockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParkingLockRoot, @NonNull ImageView ivClose,
      @NonNull ImageView ivZeekrLogo, @NonNull RecyclerView rvParkingLock,
      @NonNull TextView tvEmptyParking, @NonNull TextView tvEmptyTxt,
      @NonNull TextView tvPleaseChooseParking, @NonNull TextView tvStationAddress,
      @NonNull TextView tvStationName, @NonNull TextView tvTotalParking, @NonNull TextView tvWarn,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clParkingLockRoot = clParkingLockRoot;
    this.ivClose = ivClose;
    this.ivZeekrLogo = ivZeekrLogo;
    this.rvParkingLock = rvParkingLock;
    this.tvEmptyParking = tvEmptyParking;
    this.tvEmptyTxt = tvEmptyTxt;
    this.tvPleaseChooseParking = tvPleaseChooseParking;
    this.tvStationAddress = tvStationAddress;
    this.tvStationName = tvStationName;
    this.tvTotalParking = tvTotalParking;
    this.tvWarn = tvWarn;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogParkingLockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogParkingLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand with addView, so the inflater always gets false and parent
    // only sets layout parameters. A null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_parking_lock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogParkingLockViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-ID check. Because this field is the cast root, it
      // needs no lookup of its own.
      ConstraintLayout clParkingLockRoot = (ConstraintLayout) rootView;

      // Lookup order decides the reported ID. If both tv_station_name and tv_warn are absent, the
      // error names tv_station_name, because it is searched first.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_zeekr_logo;
      ImageView ivZeekrLogo = rootView.findViewById(id);
      if (ivZeekrLogo == null) {
        break missingId;
      }

      id = R.id.rv_parking_lock;
      RecyclerView rvParkingLock = rootView.findViewById(id);
      if (rvParkingLock == null) {
        break missingId;
      }

      id = R.id.tv_empty_parking;
      TextView tvEmptyParking = rootView.findViewById(id);
      if (tvEmptyParking == null) {
        break missingId;
      }

      id = R.id.tv_empty_txt;
      TextView tvEmptyTxt = rootView.findViewById(id);
      if (tvEmptyTxt == null) {
        break missingId;
      }

      id = R.id.tv_please_choose_parking;
      TextView tvPleaseChooseParking = rootView.findViewById(id);
      if (tvPleaseChooseParking == null) {
        break missingId;
      }

      id = R.id.tv_station_address;
      TextView tvStationAddress = rootView.findViewById(id);
      if (tvStationAddress == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = rootView.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_total_parking;
      TextView tvTotalParking = rootView.findViewById(id);
      if (tvTotalParking == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = rootView.findViewById(id);
      if (tvWarn == null) {
        break missingId;
      }

      // The final lookup: reaching the constructor call below means all ten children were found.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast a second time here, and the result is the same object as
      // clParkingLockRoot.
      return new HhnyCmDialogParkingLockViewBinding((ConstraintLayout) rootView, clParkingLockRoot,
          ivClose, ivZeekrLogo, rvParkingLock, tvEmptyParking, tvEmptyTxt, tvPleaseChooseParking,
          tvStationAddress, tvStationName, tvTotalParking, tvWarn, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
