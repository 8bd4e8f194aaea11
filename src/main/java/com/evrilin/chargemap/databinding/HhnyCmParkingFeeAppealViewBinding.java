/*
 * Binds the parking-fee appeal layout to typed view references, so callers reach its children
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind
 * resolves six child views by id and throws if any is absent, so every public field of a returned
 * instance is non-null. The root also serves as the clParkingFeeAppeal field.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmParkingFeeAppealViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as the root, because bind takes it by casting rootView rather than by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout clParkingFeeAppeal;

  @NonNull
  public final LinearLayout llParkingFeeAppealForward;

  @NonNull
  public final TextView tvAppealStatus;

  @NonNull
  public final TextView tvAppealSubtitle;

  @NonNull
  public final TextView tvLicensePlateNumber;

  @NonNull
  public final TextView tvParkingFeeAppealTitle;

  @NonNull
  public final TextView tvParkingFeeContent;

  /**
   * Private, so an instance can only come from bind, which has already checked every child
   * argument against null.
   */
  private HhnyCmParkingFeeAppealViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParkingFeeAppeal,
      @NonNull LinearLayout llParkingFeeAppealForward, @NonNull TextView tvAppealStatus,
      @NonNull TextView tvAppealSubtitle, @NonNull TextView tvLicensePlateNumber,
      @NonNull TextView tvParkingFeeAppealTitle, @NonNull TextView tvParkingFeeContent) {
    this.rootView = rootView;
    this.clParkingFeeAppeal = clParkingFeeAppeal;
    this.llParkingFeeAppealForward = llParkingFeeAppealForward;
    this.tvAppealStatus = tvAppealStatus;
    this.tvAppealSubtitle = tvAppealSubtitle;
    this.tvLicensePlateNumber = tvLicensePlateNumber;
    this.tvParkingFeeAppealTitle = tvParkingFeeAppealTitle;
    this.tvParkingFeeContent = tvParkingFeeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmParkingFeeAppealViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmParkingFeeAppealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // stays false here and is done by hand below, so bind always receives the inflated layout root
    // itself.
    View root = inflater.inflate(R.layout.hhny_cm_parking_fee_appeal_view, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmParkingFeeAppealViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first missing view, checked in field order.
    missingId: {
      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      ConstraintLayout clParkingFeeAppeal = (ConstraintLayout) rootView;

      id = R.id.ll_parking_fee_appeal_forward;
      LinearLayout llParkingFeeAppealForward = rootView.findViewById(id);
      if (llParkingFeeAppealForward == null) {
        break missingId;
      }

      id = R.id.tv_appeal_status;
      TextView tvAppealStatus = rootView.findViewById(id);
      if (tvAppealStatus == null) {
        break missingId;
      }

      id = R.id.tv_appeal_subtitle;
      TextView tvAppealSubtitle = rootView.findViewById(id);
      if (tvAppealSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_license_plate_number;
      TextView tvLicensePlateNumber = rootView.findViewById(id);
      if (tvLicensePlateNumber == null) {
        break missingId;
      }

      id = R.id.tv_parking_fee_appeal_title;
      TextView tvParkingFeeAppealTitle = rootView.findViewById(id);
      if (tvParkingFeeAppealTitle == null) {
        break missingId;
      }

      id = R.id.tv_parking_fee_content;
      TextView tvParkingFeeContent = rootView.findViewById(id);
      if (tvParkingFeeContent == null) {
        break missingId;
      }

      return new HhnyCmParkingFeeAppealViewBinding((ConstraintLayout) rootView, clParkingFeeAppeal,
          llParkingFeeAppealForward, tvAppealStatus, tvAppealSubtitle, tvLicensePlateNumber,
          tvParkingFeeAppealTitle, tvParkingFeeContent);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
