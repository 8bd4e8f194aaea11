/*
 * Holds typed references to the views of the order detail layout, so callers reach them as fields
 * instead of looking each one up. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up every required id under that root in a fixed order and wraps the two
 * included line layouts in their own bindings. It calls the private constructor only when every
 * lookup succeeds; the first id that yields no view ends the lookups, and bind throws a
 * NullPointerException naming it. Every field is final and set once by the constructor, so a
 * binding never changes after creation.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.evrilin.chargemap.view.ParkingDiscountView;
import com.evrilin.common.view.CommonCombinationView;
import com.evrilin.common.view.EmptyResultView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HhnyCmActivityOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAddComment;

  @NonNull
  public final TextView btnOrderDetailPay;

  @NonNull
  public final TextView btnShowComment;

  @NonNull
  public final ConstraintLayout clChargePackageContent;

  @NonNull
  public final ConstraintLayout clChargePackageDetail;

  @NonNull
  public final ImageView ivChargePackageIc;

  @NonNull
  public final ImageView ivCpChooseIc;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivService;

  /**
   * Holds the binding of the included layout with id line2, not the view itself; bind builds it
   * from the view found under that id.
   */
  @NonNull
  public final HhnyCmCommonViewLineBinding line2;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llDiscountsType;

  @NonNull
  public final LinearLayout llPrePayNoDeduction;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final ParkingDiscountView parkingDiscountView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvRights;

  @NonNull
  public final TextView tvAmountDerate;

  @NonNull
  public final TextView tvChargePackageContent;

  @NonNull
  public final TextView tvChargePackageName;

  @NonNull
  public final TextView tvCopyOrderNo;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPackageAgreement;

  @NonNull
  public final TextView tvPackageTips;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPayStatusTips;

  @NonNull
  public final TextView tvShowDetail;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final CommonCombinationView viewActuallyPay;

  @NonNull
  public final CommonCombinationView viewChargeTime;

  @NonNull
  public final CommonCombinationView viewChargingPower;

  /**
   * Same binding type as line2, so the same included layout appears twice in this screen, each
   * wrapped by its own binding object.
   */
  @NonNull
  public final HhnyCmCommonViewLineBinding viewDiscountsLine;

  @NonNull
  public final CommonCombinationView viewDiscountsType;

  @NonNull
  public final CommonCombinationView viewElectricityAmount;

  @NonNull
  public final CommonCombinationView viewEndTime;

  @NonNull
  public final EmptyResultView viewNoNet;

  @NonNull
  public final CommonCombinationView viewOrderDetailId;

  @NonNull
  public final CommonCombinationView viewPayTime;

  @NonNull
  public final CommonCombinationView viewPayWay;

  @NonNull
  public final CommonCombinationView viewPrePayHasDeduction;

  @NonNull
  public final CommonCombinationView viewPrePayNoDeduction;

  @NonNull
  public final CommonCombinationView viewPrePayNoDeductionTotalAmount;

  @NonNull
  public final CommonCombinationView viewServiceAmount;

  @NonNull
  public final CommonCombinationView viewStartChargeWay;

  @NonNull
  public final CommonCombinationView viewStartTime;

  @NonNull
  public final CommonCombinationView viewStopChargeWay;

  @NonNull
  public final CommonCombinationView viewTotalAmount;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter
   * after checking each lookup; the constructor only stores them.
   */
  private HhnyCmActivityOrderDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAddComment, @NonNull TextView btnOrderDetailPay,
      @NonNull TextView btnShowComment, @NonNull ConstraintLayout clChargePackageContent,
      @NonNull ConstraintLayout clChargePackageDetail, @NonNull ImageView ivChargePackageIc,
      @NonNull ImageView ivCpChooseIc, @NonNull ImageView ivFinish, @NonNull ImageView ivService,
      @NonNull HhnyCmCommonViewLineBinding line2, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llDetail, @NonNull LinearLayout llDiscountsType,
      @NonNull LinearLayout llPrePayNoDeduction, @NonNull NestedScrollView nestScrollView,
      @NonNull ParkingDiscountView parkingDiscountView, @NonNull SmartRefreshLayout refreshView,
      @NonNull RecyclerView rvRights, @NonNull TextView tvAmountDerate,
      @NonNull TextView tvChargePackageContent, @NonNull TextView tvChargePackageName,
      @NonNull TextView tvCopyOrderNo, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPackageAgreement,
      @NonNull TextView tvPackageTips, @NonNull TextView tvPayStatus,
      @NonNull TextView tvPayStatusTips, @NonNull TextView tvShowDetail,
      @NonNull TextView tvStationName, @NonNull CommonCombinationView viewActuallyPay,
      @NonNull CommonCombinationView viewChargeTime, @NonNull CommonCombinationView viewChargingPower,
      @NonNull HhnyCmCommonViewLineBinding viewDiscountsLine,
      @NonNull CommonCombinationView viewDiscountsType,
      @NonNull CommonCombinationView viewElectricityAmount, @NonNull CommonCombinationView viewEndTime,
      @NonNull EmptyResultView viewNoNet, @NonNull CommonCombinationView viewOrderDetailId,
      @NonNull CommonCombinationView viewPayTime, @NonNull CommonCombinationView viewPayWay,
      @NonNull CommonCombinationView viewPrePayHasDeduction,
      @NonNull CommonCombinationView viewPrePayNoDeduction,
      @NonNull CommonCombinationView viewPrePayNoDeductionTotalAmount,
      @NonNull CommonCombinationView viewServiceAmount,
      @NonNull CommonCombinationView viewStartChargeWay, @NonNull CommonCombinationView viewStartTime,
      @NonNull CommonCombinationView viewStopChargeWay,
      @NonNull CommonCombinationView viewTotalAmount) {
    this.rootView = rootView;
    this.btnAddComment = btnAddComment;
    this.btnOrderDetailPay = btnOrderDetailPay;
    this.btnShowComment = btnShowComment;
    this.clChargePackageContent = clChargePackageContent;
    this.clChargePackageDetail = clChargePackageDetail;
    this.ivChargePackageIc = ivChargePackageIc;
    this.ivCpChooseIc = ivCpChooseIc;
    this.ivFinish = ivFinish;
    this.ivService = ivService;
    this.line2 = line2;
    this.llContainer = llContainer;
    this.llDetail = llDetail;
    this.llDiscountsType = llDiscountsType;
    this.llPrePayNoDeduction = llPrePayNoDeduction;
    this.nestScrollView = nestScrollView;
    this.parkingDiscountView = parkingDiscountView;
    this.refreshView = refreshView;
    this.rvRights = rvRights;
    this.tvAmountDerate = tvAmountDerate;
    this.tvChargePackageContent = tvChargePackageContent;
    this.tvChargePackageName = tvChargePackageName;
    this.tvCopyOrderNo = tvCopyOrderNo;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPackageAgreement = tvPackageAgreement;
    this.tvPackageTips = tvPackageTips;
    this.tvPayStatus = tvPayStatus;
    this.tvPayStatusTips = tvPayStatusTips;
    this.tvShowDetail = tvShowDetail;
    this.tvStationName = tvStationName;
    this.viewActuallyPay = viewActuallyPay;
    this.viewChargeTime = viewChargeTime;
    this.viewChargingPower = viewChargingPower;
    this.viewDiscountsLine = viewDiscountsLine;
    this.viewDiscountsType = viewDiscountsType;
    this.viewElectricityAmount = viewElectricityAmount;
    this.viewEndTime = viewEndTime;
    this.viewNoNet = viewNoNet;
    this.viewOrderDetailId = viewOrderDetailId;
    this.viewPayTime = viewPayTime;
    this.viewPayWay = viewPayWay;
    this.viewPrePayHasDeduction = viewPrePayHasDeduction;
    this.viewPrePayNoDeduction = viewPrePayNoDeduction;
    this.viewPrePayNoDeductionTotalAmount = viewPrePayNoDeductionTotalAmount;
    this.viewServiceAmount = viewServiceAmount;
    this.viewStartChargeWay = viewStartChargeWay;
    this.viewStartTime = viewStartTime;
    this.viewStopChargeWay = viewStopChargeWay;
    this.viewTotalAmount = viewTotalAmount;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, the top of the tree that contains every
   * other field's view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached;
   * the caller must add it to a window or view group itself.
   */
  @NonNull
  public static HhnyCmActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static HhnyCmActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build layout params for the root; the
    // attaching, when asked for, is done separately below with addView.
    View root = inflater.inflate(R.layout.hhny_cm_activity_order_detail, parent, false);
    // Attaching happens before bind, so if a required view is missing the exception is thrown
    // after the root has already joined parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout lacking any required id fails here rather than
    // at the first use of a field.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, not only one from inflate. rootView
   * must be a FrameLayout and must contain, as itself or a descendant, a view for each required
   * id.
   */
  @NonNull
  public static HhnyCmActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception naming its id.
    int id;
    // A labeled block lets each failed lookup jump past the return with id still holding the id
    // that failed. For example, if ll_detail is absent, the lookups stop after ll_container, and
    // id equals R.id.ll_detail at the throw.
    missingId: {
      // Each step sets id before looking it up, so id always names the view being sought when a
      // break happens. Only the first absent id in this order is reported, even if later ones are
      // also missing.
      id = R.id.btn_add_comment;
      // findViewById is generic, so the cast to TextView is implied by this assignment; a view of
      // another class under this id throws ClassCastException here instead of breaking out.
      TextView btnAddComment = rootView.findViewById(id);
      if (btnAddComment == null) {
        break missingId;
      }

      id = R.id.btn_order_detail_pay;
      TextView btnOrderDetailPay = rootView.findViewById(id);
      if (btnOrderDetailPay == null) {
        break missingId;
      }

      id = R.id.btn_show_comment;
      TextView btnShowComment = rootView.findViewById(id);
      if (btnShowComment == null) {
        break missingId;
      }

      id = R.id.cl_charge_package_content;
      ConstraintLayout clChargePackageContent = rootView.findViewById(id);
      if (clChargePackageContent == null) {
        break missingId;
      }

      id = R.id.cl_charge_package_detail;
      ConstraintLayout clChargePackageDetail = rootView.findViewById(id);
      if (clChargePackageDetail == null) {
        break missingId;
      }

      id = R.id.iv_charge_package_ic;
      ImageView ivChargePackageIc = rootView.findViewById(id);
      if (ivChargePackageIc == null) {
        break missingId;
      }

      id = R.id.iv_cp_choose_ic;
      ImageView ivCpChooseIc = rootView.findViewById(id);
      if (ivCpChooseIc == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = rootView.findViewById(id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.line2;
      // Looked up as a plain View because the field holds a binding rather than a view; only
      // presence is checked here, and the nested bind below deals with the included layout's own
      // children.
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }
      // Created only after the null check, so the nested binding never receives null; any failure
      // inside it comes from that bind, not from this method's labeled block.
      HhnyCmCommonViewLineBinding binding_line2 = HhnyCmCommonViewLineBinding.bind(line2);

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_discounts_type;
      LinearLayout llDiscountsType = rootView.findViewById(id);
      if (llDiscountsType == null) {
        break missingId;
      }

      id = R.id.ll_pre_pay_no_deduction;
      LinearLayout llPrePayNoDeduction = rootView.findViewById(id);
      if (llPrePayNoDeduction == null) {
        break missingId;
      }

      id = R.id.nest_scroll_view;
      NestedScrollView nestScrollView = rootView.findViewById(id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.parking_discount_view;
      ParkingDiscountView parkingDiscountView = rootView.findViewById(id);
      if (parkingDiscountView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_rights;
      RecyclerView rvRights = rootView.findViewById(id);
      if (rvRights == null) {
        break missingId;
      }

      id = R.id.tv_amount_derate;
      TextView tvAmountDerate = rootView.findViewById(id);
      if (tvAmountDerate == null) {
        break missingId;
      }

      id = R.id.tv_charge_package_content;
      TextView tvChargePackageContent = rootView.findViewById(id);
      if (tvChargePackageContent == null) {
        break missingId;
      }

      id = R.id.tv_charge_package_name;
      TextView tvChargePackageName = rootView.findViewById(id);
      if (tvChargePackageName == null) {
        break missingId;
      }

      id = R.id.tv_copy_order_no;
      TextView tvCopyOrderNo = rootView.findViewById(id);
      if (tvCopyOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_package_agreement;
      TextView tvPackageAgreement = rootView.findViewById(id);
      if (tvPackageAgreement == null) {
        break missingId;
      }

      id = R.id.tv_package_tips;
      TextView tvPackageTips = rootView.findViewById(id);
      if (tvPackageTips == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = rootView.findViewById(id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_pay_status_tips;
      TextView tvPayStatusTips = rootView.findViewById(id);
      if (tvPayStatusTips == null) {
        break missingId;
      }

      id = R.id.tv_show_detail;
      TextView tvShowDetail = rootView.findViewById(id);
      if (tvShowDetail == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = rootView.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.view_actually_pay;
      CommonCombinationView viewActuallyPay = rootView.findViewById(id);
      if (viewActuallyPay == null) {
        break missingId;
      }

      id = R.id.view_charge_time;
      CommonCombinationView viewChargeTime = rootView.findViewById(id);
      if (viewChargeTime == null) {
        break missingId;
      }

      id = R.id.view_charging_power;
      CommonCombinationView viewChargingPower = rootView.findViewById(id);
      if (viewChargingPower == null) {
        break missingId;
      }

      id = R.id.view_discounts_line;
      // Same pattern as line2: this second include of the line layout is found as a View and
      // wrapped in its own binding, giving two independent binding objects for one layout.
      View viewDiscountsLine = rootView.findViewById(id);
      if (viewDiscountsLine == null) {
        break missingId;
      }
      HhnyCmCommonViewLineBinding binding_viewDiscountsLine =
          HhnyCmCommonViewLineBinding.bind(viewDiscountsLine);

      id = R.id.view_discounts_type;
      CommonCombinationView viewDiscountsType = rootView.findViewById(id);
      if (viewDiscountsType == null) {
        break missingId;
      }

      id = R.id.view_electricity_amount;
      CommonCombinationView viewElectricityAmount = rootView.findViewById(id);
      if (viewElectricityAmount == null) {
        break missingId;
      }

      id = R.id.view_end_time;
      CommonCombinationView viewEndTime = rootView.findViewById(id);
      if (viewEndTime == null) {
        break missingId;
      }

      id = R.id.view_no_net;
      // The assignment types this lookup as EmptyResultView, so the layout must declare that class
      // or a subclass for this id; the same holds for each custom view type looked up here.
      EmptyResultView viewNoNet = rootView.findViewById(id);
      if (viewNoNet == null) {
        break missingId;
      }

      id = R.id.view_order_detail_id;
      CommonCombinationView viewOrderDetailId = rootView.findViewById(id);
      if (viewOrderDetailId == null) {
        break missingId;
      }

      id = R.id.view_pay_time;
      CommonCombinationView viewPayTime = rootView.findViewById(id);
      if (viewPayTime == null) {
        break missingId;
      }

      id = R.id.view_pay_way;
      CommonCombinationView viewPayWay = rootView.findViewById(id);
      if (viewPayWay == null) {
        break missingId;
      }

      id = R.id.view_pre_pay_has_deduction;
      CommonCombinationView viewPrePayHasDeduction = rootView.findViewById(id);
      if (viewPrePayHasDeduction == null) {
        break missingId;
      }

      id = R.id.view_pre_pay_no_deduction;
      CommonCombinationView viewPrePayNoDeduction = rootView.findViewById(id);
      if (viewPrePayNoDeduction == null) {
        break missingId;
      }

      id = R.id.view_pre_pay_no_deduction_total_amount;
      CommonCombinationView viewPrePayNoDeductionTotalAmount = rootView.findViewById(id);
      if (viewPrePayNoDeductionTotalAmount == null) {
        break missingId;
      }

      id = R.id.view_service_amount;
      CommonCombinationView viewServiceAmount = rootView.findViewById(id);
      if (viewServiceAmount == null) {
        break missingId;
      }

      id = R.id.view_start_charge_way;
      CommonCombinationView viewStartChargeWay = rootView.findViewById(id);
      if (viewStartChargeWay == null) {
        break missingId;
      }

      id = R.id.view_start_time;
      CommonCombinationView viewStartTime = rootView.findViewById(id);
      if (viewStartTime == null) {
        break missingId;
      }

      id = R.id.view_stop_charge_way;
      CommonCombinationView viewStopChargeWay = rootView.findViewById(id);
      if (viewStopChargeWay == null) {
        break missingId;
      }

      id = R.id.view_total_amount;
      // Last lookup; once it passes, every local declared in this block is non-null.
      CommonCombinationView viewTotalAmount = rootView.findViewById(id);
      if (viewTotalAmount == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of rootView to FrameLayout happens
      // here, so a root of another type fails with ClassCastException only after all ids are
      // found. Arguments follow the constructor's order, and the two line fields receive their
      // binding objects rather than views.
      return new HhnyCmActivityOrderDetailBinding((FrameLayout) rootView, btnAddComment,
          btnOrderDetailPay, btnShowComment, clChargePackageContent, clChargePackageDetail,
          ivChargePackageIc, ivCpChooseIc, ivFinish, ivService, binding_line2, llContainer,
          llDetail, llDiscountsType, llPrePayNoDeduction, nestScrollView, parkingDiscountView,
          refreshView, rvRights, tvAmountDerate, tvChargePackageContent, tvChargePackageName,
          tvCopyOrderNo, tvDiscountPrice, tvOriginalPrice, tvPackageAgreement, tvPackageTips,
          tvPayStatus, tvPayStatusTips, tvShowDetail, tvStationName, viewActuallyPay,
          viewChargeTime, viewChargingPower, binding_viewDiscountsLine, viewDiscountsType,
          viewElectricityAmount, viewEndTime, viewNoNet, viewOrderDetailId, viewPayTime, viewPayWay,
          viewPrePayHasDeduction, viewPrePayNoDeduction, viewPrePayNoDeductionTotalAmount,
          viewServiceAmount, viewStartChargeWay, viewStartTime, viewStopChargeWay, viewTotalAmount);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // shows the id by name, for instance ending in id/tv_pay_status when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
