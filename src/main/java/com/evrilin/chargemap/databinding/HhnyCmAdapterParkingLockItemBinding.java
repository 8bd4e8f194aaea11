/*
 * Binds a ConstraintLayout row showing a parking-number label, the parking number and an operation
 * text. inflate builds the tree and hands it to bind. bind first casts the root as the row
 * container, then finds the three text views by id. It stops at the first absent one and throws a
 * NullPointerException naming it.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmAdapterParkingLockItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParkingLockContainer;

  @NonNull
  public final TextView tvLabelParkNo;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvParkingNumber;

  private HhnyCmAdapterParkingLockItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParkingLockContainer, @NonNull TextView tvLabelParkNo,
      @NonNull TextView tvOperation, @NonNull TextView tvParkingNumber) {
    this.rootView = rootView;
    this.clParkingLockContainer = clParkingLockContainer;
    this.tvLabelParkNo = tvLabelParkNo;
    this.tvOperation = tvOperation;
    this.tvParkingNumber = tvParkingNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmAdapterParkingLockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmAdapterParkingLockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hhny_cm_adapter_parking_lock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmAdapterParkingLockItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out so its id can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with a
      // ClassCastException even when every child exists. The container field is the root itself.
      ConstraintLayout clParkingLockContainer = (ConstraintLayout) rootView;

      // The order is label, operation, then number. With tv_operation and tv_parking_number both
      // missing, the message names tv_operation.
      id = R.id.tv_label_park_no;
      TextView tvLabelParkNo = rootView.findViewById(id);
      if (tvLabelParkNo == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = rootView.findViewById(id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_parking_number;
      TextView tvParkingNumber = rootView.findViewById(id);
      if (tvParkingNumber == null) {
        break missingId;
      }

      // This casts the same object again, so getRoot() and clParkingLockContainer return one
      // reference.
      return new HhnyCmAdapterParkingLockItemBinding((ConstraintLayout) rootView,
          clParkingLockContainer, tvLabelParkNo, tvOperation, tvParkingNumber);
    }
    // Resolves the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
