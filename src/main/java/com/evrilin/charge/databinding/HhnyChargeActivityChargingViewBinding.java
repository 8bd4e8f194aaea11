/*
 * Binds the charging screen layout to typed fields. Inflate builds the view tree from the layout
 * resource and passes it to bind. Bind looks up the 30 child views by id, and the private
 * constructor stores them together with the root. Callers use inflate to create the screen, or
 * bind when a view tree from the same layout already exists. Either way every field is non-null
 * once an instance exists, because bind throws before construction if any id is absent.
 */
package com.evrilin.charge.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.evrilin.charge.R;
import com.evrilin.charge.view.RelativeSwitcherView;

public final class HhnyChargeActivityChargingViewBinding implements ViewBinding {
  /**
   * This is the layout's top view, typed as RelativeLayout because bind casts the root to that
   * type; getRoot hands it out.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Lottie library's animation view; like every field here it is found once in bind and never
   * reassigned.
   */
  @NonNull
  public final LottieAnimationView acLottie;

  @NonNull
  public final TextView chargingStopBtn;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivRoad;

  @NonNull
  public final LinearLayout llStateGridStopCode;

  @NonNull
  public final RelativeLayout rlTotalPrice;

  /**
   * Most readings use three TextViews sharing a name stem (value, title and unit) for charge,
   * electric current, power, time, total price and voltage; percent has only value and unit.
   */
  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvChargeTitle;

  @NonNull
  public final TextView tvChargeUnit;

  @NonNull
  public final TextView tvConnectorId;

  @NonNull
  public final TextView tvElectricCurrent;

  @NonNull
  public final TextView tvElectricCurrentTitle;

  @NonNull
  public final TextView tvElectricCurrentUnit;

  @NonNull
  public final TextView tvOpinionFeedback;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPercentUnit;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvPowerTitle;

  @NonNull
  public final TextView tvPowerUnit;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTimeUnit;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceTitle;

  @NonNull
  public final TextView tvTotalPriceUnit;

  @NonNull
  public final TextView tvVoltage;

  @NonNull
  public final TextView tvVoltageTitle;

  @NonNull
  public final TextView tvVoltageUnit;

  /**
   * This module's own RelativeSwitcherView; bind casts the found view to it, so the layout must
   * declare that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeSwitcherView viewSwitch;

  private HhnyChargeActivityChargingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView acLottie, @NonNull TextView chargingStopBtn,
      @NonNull ImageView ivCar, @NonNull ImageView ivRoad,
      @NonNull LinearLayout llStateGridStopCode, @NonNull RelativeLayout rlTotalPrice,
      @NonNull TextView tvCharge, @NonNull TextView tvChargeTitle, @NonNull TextView tvChargeUnit,
      @NonNull TextView tvConnectorId, @NonNull TextView tvElectricCurrent,
      @NonNull TextView tvElectricCurrentTitle, @NonNull TextView tvElectricCurrentUnit,
      @NonNull TextView tvOpinionFeedback, @NonNull TextView tvPercent,
      @NonNull TextView tvPercentUnit, @NonNull TextView tvPower, @NonNull TextView tvPowerTitle,
      @NonNull TextView tvPowerUnit, @NonNull TextView tvStationName, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvTimeUnit, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalPriceTitle, @NonNull TextView tvTotalPriceUnit,
      @NonNull TextView tvVoltage, @NonNull TextView tvVoltageTitle,
      @NonNull TextView tvVoltageUnit, @NonNull RelativeSwitcherView viewSwitch) {
    this.rootView = rootView;
    this.acLottie = acLottie;
    this.chargingStopBtn = chargingStopBtn;
    this.ivCar = ivCar;
    this.ivRoad = ivRoad;
    this.llStateGridStopCode = llStateGridStopCode;
    this.rlTotalPrice = rlTotalPrice;
    this.tvCharge = tvCharge;
    this.tvChargeTitle = tvChargeTitle;
    this.tvChargeUnit = tvChargeUnit;
    this.tvConnectorId = tvConnectorId;
    this.tvElectricCurrent = tvElectricCurrent;
    this.tvElectricCurrentTitle = tvElectricCurrentTitle;
    this.tvElectricCurrentUnit = tvElectricCurrentUnit;
    this.tvOpinionFeedback = tvOpinionFeedback;
    this.tvPercent = tvPercent;
    this.tvPercentUnit = tvPercentUnit;
    this.tvPower = tvPower;
    this.tvPowerTitle = tvPowerTitle;
    this.tvPowerUnit = tvPowerUnit;
    this.tvStationName = tvStationName;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTimeUnit = tvTimeUnit;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.tvTotalPriceUnit = tvTotalPriceUnit;
    this.tvVoltage = tvVoltage;
    this.tvVoltageTitle = tvVoltageTitle;
    this.tvVoltageUnit = tvVoltageUnit;
    this.viewSwitch = viewSwitch;
  }

  /**
   * Returns the same view that bind received, so this is the view to display or attach.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container until it is
   * added somewhere.
   */
  @NonNull
  public static HhnyChargeActivityChargingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout parameters and attachment is done by hand, so attachToParent
   * true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static HhnyChargeActivityChargingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching; attaching here would make inflate return
    // the parent rather than this layout's root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.hhny_charge_activity_charging_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout lacking any required id fails at once rather
    // than at first use of that field.
    return bind(root);
  }

  /**
   * Looks up each required child by id in a fixed order, then either builds the binding or throws
   * on the first absent one. It also accepts a tree inflated elsewhere, as long as that tree has
   * these ids and a RelativeLayout root.
   */
  @NonNull
  public static HhnyChargeActivityChargingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This is a labelled block: any failed lookup jumps past the return to the error path below,
    // while id still holds the id that failed.
    missingId: {
      // Assigning id before each lookup is what lets the error name the exact missing view;
      // assigning it after findViewById would report the previous view instead.
      id = R.id.ac_lottie;
      // findViewById searches the root and its descendants and returns null when nothing matches,
      // which is the only failure checked.
      LottieAnimationView acLottie = (LottieAnimationView) rootView.findViewById(id);
      if (acLottie == null) {
        break missingId;
      }

      id = R.id.charging_stop_btn;
      TextView chargingStopBtn = (TextView) rootView.findViewById(id);
      if (chargingStopBtn == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = (ImageView) rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_road;
      ImageView ivRoad = (ImageView) rootView.findViewById(id);
      if (ivRoad == null) {
        break missingId;
      }

      // Views are fetched in alphabetical order of their field names; the order only decides which
      // one is reported when several are missing at once.
      id = R.id.ll_state_grid_stop_code;
      LinearLayout llStateGridStopCode = (LinearLayout) rootView.findViewById(id);
      if (llStateGridStopCode == null) {
        break missingId;
      }

      id = R.id.rl_total_price;
      RelativeLayout rlTotalPrice = (RelativeLayout) rootView.findViewById(id);
      if (rlTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = (TextView) rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_charge_title;
      TextView tvChargeTitle = (TextView) rootView.findViewById(id);
      if (tvChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_charge_unit;
      TextView tvChargeUnit = (TextView) rootView.findViewById(id);
      if (tvChargeUnit == null) {
        break missingId;
      }

      id = R.id.tv_connector_id;
      TextView tvConnectorId = (TextView) rootView.findViewById(id);
      if (tvConnectorId == null) {
        break missingId;
      }

      id = R.id.tv_electric_current;
      TextView tvElectricCurrent = (TextView) rootView.findViewById(id);
      if (tvElectricCurrent == null) {
        break missingId;
      }

      id = R.id.tv_electric_current_title;
      TextView tvElectricCurrentTitle = (TextView) rootView.findViewById(id);
      if (tvElectricCurrentTitle == null) {
        break missingId;
      }

      id = R.id.tv_electric_current_unit;
      TextView tvElectricCurrentUnit = (TextView) rootView.findViewById(id);
      if (tvElectricCurrentUnit == null) {
        break missingId;
      }

      id = R.id.tv_opinion_feedback;
      TextView tvOpinionFeedback = (TextView) rootView.findViewById(id);
      if (tvOpinionFeedback == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = (TextView) rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_percent_unit;
      TextView tvPercentUnit = (TextView) rootView.findViewById(id);
      if (tvPercentUnit == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = (TextView) rootView.findViewById(id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_power_title;
      TextView tvPowerTitle = (TextView) rootView.findViewById(id);
      if (tvPowerTitle == null) {
        break missingId;
      }

      id = R.id.tv_power_unit;
      TextView tvPowerUnit = (TextView) rootView.findViewById(id);
      if (tvPowerUnit == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = (TextView) rootView.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = (TextView) rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_unit;
      TextView tvTimeUnit = (TextView) rootView.findViewById(id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = (TextView) rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_title;
      TextView tvTotalPriceTitle = (TextView) rootView.findViewById(id);
      if (tvTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price_unit;
      TextView tvTotalPriceUnit = (TextView) rootView.findViewById(id);
      if (tvTotalPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_voltage;
      TextView tvVoltage = (TextView) rootView.findViewById(id);
      if (tvVoltage == null) {
        break missingId;
      }

      id = R.id.tv_voltage_title;
      TextView tvVoltageTitle = (TextView) rootView.findViewById(id);
      if (tvVoltageTitle == null) {
        break missingId;
      }

      id = R.id.tv_voltage_unit;
      TextView tvVoltageUnit = (TextView) rootView.findViewById(id);
      if (tvVoltageUnit == null) {
        break missingId;
      }

      // This is the last lookup; a view with this id but of another class passes the null check
      // and then fails the cast with ClassCastException.
      id = R.id.view_switch;
      RelativeSwitcherView viewSwitch = (RelativeSwitcherView) rootView.findViewById(id);
      if (viewSwitch == null) {
        break missingId;
      }

      // This is reached only when all 30 lookups succeed. The root cast requires the layout's top
      // element to be a RelativeLayout, otherwise it throws ClassCastException.
      return new HhnyChargeActivityChargingViewBinding((RelativeLayout) rootView, acLottie,
          chargingStopBtn, ivCar, ivRoad, llStateGridStopCode, rlTotalPrice, tvCharge, tvChargeTitle,
          tvChargeUnit, tvConnectorId, tvElectricCurrent, tvElectricCurrentTitle,
          tvElectricCurrentUnit, tvOpinionFeedback, tvPercent, tvPercentUnit, tvPower, tvPowerTitle,
          tvPowerUnit, tvStationName, tvTime, tvTimeTitle, tvTimeUnit, tvTotalPrice,
          tvTotalPriceTitle, tvTotalPriceUnit, tvVoltage, tvVoltageTitle, tvVoltageUnit, viewSwitch);
    }
    // Turns the numeric id into its resource name, of the form package:id/tv_voltage, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing null was dereferenced, so
    // callers see a missing view as an NPE carrying this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
