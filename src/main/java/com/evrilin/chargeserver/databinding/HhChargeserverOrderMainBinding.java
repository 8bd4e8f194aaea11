/*
 * Binds the views of the order main layout to typed fields so callers reach them without their own
 * lookups. A caller gets an instance from one of the two inflate methods, which build the view
 * tree from the layout resource and then delegate to bind, or by calling bind directly on a tree
 * that already exists. bind looks up each required child by id in a fixed order and stops at the
 * first one absent, turning its id into a readable resource name for the exception. All fields are
 * final and set once in the private constructor, so a binding always points at the views of the
 * single tree it was built from.
 */
package com.evrilin.chargeserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargeserver.R;
import com.evrilin.chargeserver.ui.view.viewswitcher.MessageSwitcher;
import com.evrilin.common.view.text.SpannableTextView;

public final class HhChargeserverOrderMainBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChargeSubmit;

  @NonNull
  public final LinearLayout carAddressRoot;

  @NonNull
  public final ConstraintLayout chargePriceRoot;

  @NonNull
  public final View hhChargeLine;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivManagerRightArrow;

  @NonNull
  public final MessageSwitcher messageSwitcher;

  @NonNull
  public final LinearLayout messageSwitcherRoot;

  /**
   * Not looked up by id: bind assigns the root view itself here, so orderDetail and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout orderDetail;

  @NonNull
  public final RecyclerView rvChargePackage;

  @NonNull
  public final LinearLayout timeRoot;

  @NonNull
  public final SpannableTextView tvCarAddress;

  @NonNull
  public final TextView tvDiscountDesc;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final SpannableTextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeReturn;

  @NonNull
  public final View viewChargePackageShadow;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private HhChargeserverOrderMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChargeSubmit, @NonNull LinearLayout carAddressRoot,
      @NonNull ConstraintLayout chargePriceRoot, @NonNull View hhChargeLine,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivManagerRightArrow,
      @NonNull MessageSwitcher messageSwitcher, @NonNull LinearLayout messageSwitcherRoot,
      @NonNull LinearLayout orderDetail, @NonNull RecyclerView rvChargePackage,
      @NonNull LinearLayout timeRoot, @NonNull SpannableTextView tvCarAddress,
      @NonNull TextView tvDiscountDesc, @NonNull TextView tvOriginPrice,
      @NonNull SpannableTextView tvPrice, @NonNull TextView tvTime, @NonNull TextView tvTimeReturn,
      @NonNull View viewChargePackageShadow) {
    this.rootView = rootView;
    this.btnChargeSubmit = btnChargeSubmit;
    this.carAddressRoot = carAddressRoot;
    this.chargePriceRoot = chargePriceRoot;
    this.hhChargeLine = hhChargeLine;
    this.ivAvatar = ivAvatar;
    this.ivManagerRightArrow = ivManagerRightArrow;
    this.messageSwitcher = messageSwitcher;
    this.messageSwitcherRoot = messageSwitcherRoot;
    this.orderDetail = orderDetail;
    this.rvChargePackage = rvChargePackage;
    this.timeRoot = timeRoot;
    this.tvCarAddress = tvCarAddress;
    this.tvDiscountDesc = tvDiscountDesc;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTimeReturn = tvTimeReturn;
    this.viewChargePackageShadow = viewChargePackageShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhChargeserverOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root by hand when attachToParent is true; parent is
   * only annotated Nullable, so passing null together with true fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static HhChargeserverOrderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from the parent while
    // leaving the tree detached, so bind runs on the layout's own root.
    View root = inflater.inflate(R.layout.hh_chargeserver_order_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether inflated here or elsewhere; each lookup
   * searches rootView and its descendants.
   */
  @NonNull
  public static HhChargeserverOrderMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block instead of returning, which skips the
    // constructor and falls through to the error path; for example, if tv_price is absent, every
    // view before it has been found, id is tv_price, and the later lookups never run.
    missingId: {
      id = R.id.btn_charge_submit;
      TextView btnChargeSubmit = rootView.findViewById(id);
      if (btnChargeSubmit == null) {
        break missingId;
      }

      id = R.id.car_address_root;
      LinearLayout carAddressRoot = rootView.findViewById(id);
      if (carAddressRoot == null) {
        break missingId;
      }

      id = R.id.charge_price_root;
      ConstraintLayout chargePriceRoot = rootView.findViewById(id);
      if (chargePriceRoot == null) {
        break missingId;
      }

      id = R.id.hh_charge_line;
      View hhChargeLine = rootView.findViewById(id);
      if (hhChargeLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_manager_right_arrow;
      ImageView ivManagerRightArrow = rootView.findViewById(id);
      if (ivManagerRightArrow == null) {
        break missingId;
      }

      id = R.id.message_switcher;
      MessageSwitcher messageSwitcher = rootView.findViewById(id);
      if (messageSwitcher == null) {
        break missingId;
      }

      id = R.id.message_switcher_root;
      LinearLayout messageSwitcherRoot = rootView.findViewById(id);
      if (messageSwitcherRoot == null) {
        break missingId;
      }

      // The root is cast directly with no null check; a layout whose root is not a LinearLayout
      // would throw ClassCastException here rather than the missing-view exception.
      LinearLayout orderDetail = (LinearLayout) rootView;

      id = R.id.rv_charge_package;
      RecyclerView rvChargePackage = rootView.findViewById(id);
      if (rvChargePackage == null) {
        break missingId;
      }

      id = R.id.time_root;
      LinearLayout timeRoot = rootView.findViewById(id);
      if (timeRoot == null) {
        break missingId;
      }

      id = R.id.tv_car_address;
      SpannableTextView tvCarAddress = rootView.findViewById(id);
      if (tvCarAddress == null) {
        break missingId;
      }

      id = R.id.tv_discount_desc;
      TextView tvDiscountDesc = rootView.findViewById(id);
      if (tvDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      SpannableTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_return;
      TextView tvTimeReturn = rootView.findViewById(id);
      if (tvTimeReturn == null) {
        break missingId;
      }

      id = R.id.view_charge_package_shadow;
      View viewChargePackageShadow = rootView.findViewById(id);
      if (viewChargePackageShadow == null) {
        break missingId;
      }

      return new HhChargeserverOrderMainBinding((LinearLayout) rootView, btnChargeSubmit,
          carAddressRoot, chargePriceRoot, hhChargeLine, ivAvatar, ivManagerRightArrow,
          messageSwitcher, messageSwitcherRoot, orderDetail, rvChargePackage, timeRoot,
          tvCarAddress, tvDiscountDesc, tvOriginPrice, tvPrice, tvTime, tvTimeReturn,
          viewChargePackageShadow);
    }
    // Turns the numeric id into its package-qualified resource name so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
