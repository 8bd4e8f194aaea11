/*
 * Wraps an inflated stop-discount layout and exposes a notice image, a notice container and three
 * text views as typed fields, with the root LinearLayout itself exposed as llStopDiscount. inflate
 * creates the view tree and passes it to bind. bind looks up four IDs in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewStopDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStopDiscountNotice;

  @NonNull
  public final LinearLayout llStopDiscount;

  @NonNull
  public final RelativeLayout rlStopDiscountNotice;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvParkingOperation;

  @NonNull
  public final TextView tvStopDiscountResult;

  /**
   * Private so that only bind builds an instance, and only once every lookup has returned a view.
   */
  private HhnyCmViewStopDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStopDiscountNotice, @NonNull LinearLayout llStopDiscount,
      @NonNull RelativeLayout rlStopDiscountNotice, @NonNull TextView tvCarNumber,
      @NonNull TextView tvParkingOperation, @NonNull TextView tvStopDiscountResult) {
    this.rootView = rootView;
    this.ivStopDiscountNotice = ivStopDiscountNotice;
    this.llStopDiscount = llStopDiscount;
    this.rlStopDiscountNotice = rlStopDiscountNotice;
    this.tvCarNumber = tvCarNumber;
    this.tvParkingOperation = tvParkingOperation;
    this.tvStopDiscountResult = tvStopDiscountResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewStopDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewStopDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent still shapes the layout params, then adds the
    // view itself when asked; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.hhny_cm_view_stop_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewStopDiscountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Before each lookup, its ID is stored in id so the error path can name the view that is
      // missing.
      id = R.id.iv_stop_discount_notice;
      ImageView ivStopDiscountNotice = rootView.findViewById(id);
      if (ivStopDiscountNotice == null) {
        break missingId;
      }

      // The root is reused as this field rather than looked up, so llStopDiscount and getRoot
      // refer to one object; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llStopDiscount = (LinearLayout) rootView;

      id = R.id.rl_stop_discount_notice;
      RelativeLayout rlStopDiscountNotice = rootView.findViewById(id);
      if (rlStopDiscountNotice == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      TextView tvCarNumber = rootView.findViewById(id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_parking_operation;
      TextView tvParkingOperation = rootView.findViewById(id);
      if (tvParkingOperation == null) {
        break missingId;
      }

      id = R.id.tv_stop_discount_result;
      TextView tvStopDiscountResult = rootView.findViewById(id);
      if (tvStopDiscountResult == null) {
        break missingId;
      }

      // The second LinearLayout argument is the same root object passed first, not a separate
      // child view.
      return new HhnyCmViewStopDiscountBinding((LinearLayout) rootView, ivStopDiscountNotice,
          llStopDiscount, rlStopDiscountNotice, tvCarNumber, tvParkingOperation,
          tvStopDiscountResult);
    }
    // Reached only through a break, when id holds the unresolved ID, which getResourceName renders
    // as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
