/*
 * Builds and holds typed references to the views of the hhny_cm_activity_charge_confirm_v2 layout.
 * The layout is inflated with a LayoutInflater, or an already inflated tree is passed in, and the
 * result goes through bind. bind looks up each required id under the root, casts it to its widget
 * class, and passes them all to the private constructor. The public final fields then stay fixed
 * for the life of the object. If any id is absent, bind throws before any object is built, so a
 * caller never holds a partly filled binding.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.LockViewV2;
import com.evrilin.common.view.MarqueeTextView;

public final class HhnyCmActivityChargeConfirmV2Binding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts it to ConstraintLayout, so the
   * layout's outermost element must be that class or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once in the constructor from a successful lookup in bind, so it
   * is never null while the binding exists. It points into the same tree as rootView.
   */
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final ConstraintLayout clChargingFee;

  @NonNull
  public final ConstraintLayout clHoldFee;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivBackIc;

  @NonNull
  public final ImageView ivChargeFeeArrow;

  @NonNull
  public final ImageView ivDiscountsLogo;

  @NonNull
  public final ImageView ivHoldFeeTips;

  @NonNull
  public final ImageView ivRightIc;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llTips;

  /**
   * Declared as LockViewV2 rather than a platform widget, so the lock_view element in the layout
   * must be that class, or a subclass of it, for the cast in bind to succeed.
   */
  @NonNull
  public final LockViewV2 lockView;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final RecyclerView rvChargeFee;

  @NonNull
  public final RecyclerView rvPayWay;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvChargeFee;

  @NonNull
  public final TextView tvCsTips;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvHoldFee;

  @NonNull
  public final TextView tvHoldFeeTitle;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvParkingFee;

  @NonNull
  public final TextView tvParkingFeeContent;

  @NonNull
  public final TextView tvParkingFeeTitle;

  @NonNull
  public final TextView tvParkingInfo;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvSettingForward;

  @NonNull
  public final TextView tvStartCharge;

  @NonNull
  public final TextView tvStationName;

  /**
   * Typed as MarqueeTextView, so bind fails with ClassCastException if tv_tips is a plain TextView
   * in the layout.
   */
  @NonNull
  public final MarqueeTextView tvTips;

  /**
   * Kept as a bare View, so any widget class at view_bottom_line satisfies bind; no cast is
   * applied to it.
   */
  @NonNull
  public final View viewBottomLine;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameter order must match the argument order of the call in bind exactly, since
   * several neighbouring parameters share a type and a swap would still compile.
   */
  private HhnyCmActivityChargeConfirmV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull ConstraintLayout clChargingFee,
      @NonNull ConstraintLayout clHoldFee, @NonNull ConstraintLayout clTitleBar,
      @NonNull ImageView ivBackIc, @NonNull ImageView ivChargeFeeArrow,
      @NonNull ImageView ivDiscountsLogo, @NonNull ImageView ivHoldFeeTips,
      @NonNull ImageView ivRightIc, @NonNull LinearLayout llAgreement, @NonNull LinearLayout llTips,
      @NonNull LockViewV2 lockView, @NonNull NestedScrollView nestScrollView,
      @NonNull RecyclerView rvChargeFee, @NonNull RecyclerView rvPayWay,
      @NonNull TextView tvAgreement, @NonNull TextView tvChargeFee, @NonNull TextView tvCsTips,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvHoldFee,
      @NonNull TextView tvHoldFeeTitle, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvParkingFee, @NonNull TextView tvParkingFeeContent,
      @NonNull TextView tvParkingFeeTitle, @NonNull TextView tvParkingInfo,
      @NonNull TextView tvPayWay, @NonNull TextView tvPower, @NonNull TextView tvSettingForward,
      @NonNull TextView tvStartCharge, @NonNull TextView tvStationName,
      @NonNull MarqueeTextView tvTips, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.clChargingFee = clChargingFee;
    this.clHoldFee = clHoldFee;
    this.clTitleBar = clTitleBar;
    this.ivBackIc = ivBackIc;
    this.ivChargeFeeArrow = ivChargeFeeArrow;
    this.ivDiscountsLogo = ivDiscountsLogo;
    this.ivHoldFeeTips = ivHoldFeeTips;
    this.ivRightIc = ivRightIc;
    this.llAgreement = llAgreement;
    this.llTips = llTips;
    this.lockView = lockView;
    this.nestScrollView = nestScrollView;
    this.rvChargeFee = rvChargeFee;
    this.rvPayWay = rvPayWay;
    this.tvAgreement = tvAgreement;
    this.tvChargeFee = tvChargeFee;
    this.tvCsTips = tvCsTips;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvHoldFee = tvHoldFee;
    this.tvHoldFeeTitle = tvHoldFeeTitle;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvParkingFee = tvParkingFee;
    this.tvParkingFeeContent = tvParkingFeeContent;
    this.tvParkingFeeTitle = tvParkingFeeTitle;
    this.tvParkingInfo = tvParkingInfo;
    this.tvPayWay = tvPayWay;
    this.tvPower = tvPower;
    this.tvSettingForward = tvSettingForward;
    this.tvStartCharge = tvStartCharge;
    this.tvStationName = tvStationName;
    this.tvTips = tvTips;
    this.viewBottomLine = viewBottomLine;
  }

  /**
   * Returns the same root object that was passed to bind, as the ViewBinding contract expects, for
   * use with setContentView or a parent's addView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. The root's layout
   * params are then not generated from a parent, so this suits callers that set the root as a
   * whole screen's content.
   */
  @NonNull
  public static HhnyCmActivityChargeConfirmV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly by addView.
   * Passing a parent with attachToParent false lets its LayoutParams type be applied to the root
   * without adding the root to it.
   */
  @NonNull
  public static HhnyCmActivityChargeConfirmV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than parent. bind needs that root for its cast and lookups, and the attach step is done
    // separately below.
    View root = inflater.inflate(R.layout.hhny_cm_activity_charge_confirm_v2, parent, false);
    // Attaches only after inflation has finished, so the root joins parent with layout params
    // already built from the layout's attributes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, whether from inflate or from an inflated activity or
   * fragment view. findViewById searches rootView and all of its descendants, so each id only
   * needs to appear somewhere under the root. On success it returns a new binding object, and each
   * call builds a separate one.
   */
  @NonNull
  public static HhnyCmActivityChargeConfirmV2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its id.
    int id;
    // The labelled block lets each null check jump straight to the error path with id still
    // holding the id that failed. Code after the block therefore runs only when a lookup failed.
    missingId: {
      // Ids are checked in this fixed order, and id is overwritten before each lookup. For
      // example, if ll_tips is absent but cb_agreement through iv_right_ic are present, id holds
      // R.id.ll_tips at the break, and the message names that id. Only the first missing id is
      // reported.
      id = R.id.cb_agreement;
      CheckBox cbAgreement = (CheckBox) rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cl_charging_fee;
      ConstraintLayout clChargingFee = (ConstraintLayout) rootView.findViewById(id);
      if (clChargingFee == null) {
        break missingId;
      }

      id = R.id.cl_hold_fee;
      ConstraintLayout clHoldFee = (ConstraintLayout) rootView.findViewById(id);
      if (clHoldFee == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = (ConstraintLayout) rootView.findViewById(id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_back_ic;
      ImageView ivBackIc = (ImageView) rootView.findViewById(id);
      if (ivBackIc == null) {
        break missingId;
      }

      id = R.id.iv_charge_fee_arrow;
      ImageView ivChargeFeeArrow = (ImageView) rootView.findViewById(id);
      if (ivChargeFeeArrow == null) {
        break missingId;
      }

      id = R.id.iv_discounts_logo;
      ImageView ivDiscountsLogo = (ImageView) rootView.findViewById(id);
      if (ivDiscountsLogo == null) {
        break missingId;
      }

      id = R.id.iv_hold_fee_tips;
      ImageView ivHoldFeeTips = (ImageView) rootView.findViewById(id);
      if (ivHoldFeeTips == null) {
        break missingId;
      }

      id = R.id.iv_right_ic;
      ImageView ivRightIc = (ImageView) rootView.findViewById(id);
      if (ivRightIc == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = (LinearLayout) rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = (LinearLayout) rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.lock_view;
      LockViewV2 lockView = (LockViewV2) rootView.findViewById(id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.nest_scroll_view;
      NestedScrollView nestScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.rv_charge_fee;
      RecyclerView rvChargeFee = (RecyclerView) rootView.findViewById(id);
      if (rvChargeFee == null) {
        break missingId;
      }

      id = R.id.rv_pay_way;
      RecyclerView rvPayWay = (RecyclerView) rootView.findViewById(id);
      if (rvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_charge_fee;
      TextView tvChargeFee = (TextView) rootView.findViewById(id);
      if (tvChargeFee == null) {
        break missingId;
      }

      id = R.id.tv_cs_tips;
      TextView tvCsTips = (TextView) rootView.findViewById(id);
      if (tvCsTips == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = (TextView) rootView.findViewById(id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_hold_fee;
      TextView tvHoldFee = (TextView) rootView.findViewById(id);
      if (tvHoldFee == null) {
        break missingId;
      }

      id = R.id.tv_hold_fee_title;
      TextView tvHoldFeeTitle = (TextView) rootView.findViewById(id);
      if (tvHoldFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = (TextView) rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_parking_fee;
      TextView tvParkingFee = (TextView) rootView.findViewById(id);
      if (tvParkingFee == null) {
        break missingId;
      }

      id = R.id.tv_parking_fee_content;
      TextView tvParkingFeeContent = (TextView) rootView.findViewById(id);
      if (tvParkingFeeContent == null) {
        break missingId;
      }

      id = R.id.tv_parking_fee_title;
      TextView tvParkingFeeTitle = (TextView) rootView.findViewById(id);
      if (tvParkingFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_parking_info;
      TextView tvParkingInfo = (TextView) rootView.findViewById(id);
      if (tvParkingInfo == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = (TextView) rootView.findViewById(id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = (TextView) rootView.findViewById(id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_setting_forward;
      TextView tvSettingForward = (TextView) rootView.findViewById(id);
      if (tvSettingForward == null) {
        break missingId;
      }

      id = R.id.tv_start_charge;
      TextView tvStartCharge = (TextView) rootView.findViewById(id);
      if (tvStartCharge == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = (TextView) rootView.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      MarqueeTextView tvTips = (MarqueeTextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // No cast here, since the field is a plain View.
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView is the final
      // type check, and it throws ClassCastException if the layout root is not a ConstraintLayout.
      return new HhnyCmActivityChargeConfirmV2Binding((ConstraintLayout) rootView, cbAgreement,
          clChargingFee, clHoldFee, clTitleBar, ivBackIc, ivChargeFeeArrow, ivDiscountsLogo,
          ivHoldFeeTips, ivRightIc, llAgreement, llTips, lockView, nestScrollView, rvChargeFee,
          rvPayWay, tvAgreement, tvChargeFee, tvCsTips, tvCurrentPrice, tvHoldFee, tvHoldFeeTitle,
          tvOriginalPrice, tvParkingFee, tvParkingFeeContent, tvParkingFeeTitle, tvParkingInfo,
          tvPayWay, tvPower, tvSettingForward, tvStartCharge, tvStationName, tvTips,
          viewBottomLine);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry, so the message
    // shows a readable id. getResourceName throws Resources.NotFoundException if the id is not
    // known to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to signal that a required view lookup returned null. It
    // aborts construction, so no binding with a null field can exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
