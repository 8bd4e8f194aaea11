/*
 * Holds references into the v2 station-detail dialog layout: a NewChargeStationDetailView2 found
 * by id and the LinearLayout root, which is exposed twice, as getRoot() and as llContainer.
 * inflate creates the view tree and bind checks it; a missing detail view yields a
 * NullPointerException whose message carries the resource name.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.NewChargeStationDetailView2;

public final class HhnyCmDialogStationDetailV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewChargeStationDetailView2 chargeStationDetail;

  /**
   * Same object as rootView; bind fills it from the root itself rather than by a lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  private HhnyCmDialogStationDetailV2Binding(@NonNull LinearLayout rootView,
      @NonNull NewChargeStationDetailView2 chargeStationDetail,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.chargeStationDetail = chargeStationDetail;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogStationDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogStationDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_cm_dialog_station_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogStationDetailV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.charge_station_detail;
      NewChargeStationDetailView2 chargeStationDetail = rootView.findViewById(id);
      if (chargeStationDetail == null) {
        break missingId;
      }

      // No lookup here: the root itself is taken as the container, so this step cannot fail on a
      // missing id, only on a root that is not a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      return new HhnyCmDialogStationDetailV2Binding((LinearLayout) rootView, chargeStationDetail,
          llContainer);
    }
    // getResourceName turns the int id into a readable name of the form
    // package:id/charge_station_detail for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
