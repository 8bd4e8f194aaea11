/*
 * Gives typed, non-null access to the 23 views of the rights-and-benefits fragment layout under a
 * FrameLayout root: a ConstraintLayout, a LinearLayout, three ImageViews, a NestedScrollView,
 * three NoDragSeekBars and fourteen TextViews. inflate builds the tree from
 * R.layout.hhny_cm_fragment_rights_and_benefits and hands it to bind. bind resolves each id in
 * turn and passes all of them to the private constructor in one call. A single absent id aborts
 * the whole binding, so an instance never exists with some views found and others not.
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
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.seekbar.NoDragSeekBar;

public final class HhnyCmFragmentRightsAndBenefitsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRights;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgRights;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final LinearLayout llRights;

  @NonNull
  public final NestedScrollView nsvScroll;

  /**
   * Typed as NoDragSeekBar, so the layout must declare that class at progress_self, progress_third
   * and progress_usable, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final NoDragSeekBar progressSelf;

  @NonNull
  public final NoDragSeekBar progressThird;

  @NonNull
  public final NoDragSeekBar progressUsable;

  /**
   * Fourteen TextView fields follow, from tvLabelRights to tvUsed; each is filled from the id
   * whose snake-case name matches the field.
   */
  @NonNull
  public final TextView tvLabelRights;

  @NonNull
  public final TextView tvLabelSelf;

  @NonNull
  public final TextView tvLabelSumRights;

  @NonNull
  public final TextView tvLabelThird;

  @NonNull
  public final TextView tvLabelUsable;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftTips;

  @NonNull
  public final TextView tvLicensePlate;

  @NonNull
  public final TextView tvSelfLeft;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSumMoney;

  @NonNull
  public final TextView tvThirdLeft;

  @NonNull
  public final TextView tvUsableLeft;

  @NonNull
  public final TextView tvUsed;

  /**
   * Argument order must match the call at the end of bind. Since many parameters share the
   * TextView type, swapping two of them would still compile yet point fields at the wrong views.
   */
  private HhnyCmFragmentRightsAndBenefitsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRights, @NonNull ImageView ivBg, @NonNull ImageView ivBgRights,
      @NonNull ImageView ivCar, @NonNull LinearLayout llRights, @NonNull NestedScrollView nsvScroll,
      @NonNull NoDragSeekBar progressSelf, @NonNull NoDragSeekBar progressThird,
      @NonNull NoDragSeekBar progressUsable, @NonNull TextView tvLabelRights,
      @NonNull TextView tvLabelSelf, @NonNull TextView tvLabelSumRights,
      @NonNull TextView tvLabelThird, @NonNull TextView tvLabelUsable, @NonNull TextView tvLeft,
      @NonNull TextView tvLeftTips, @NonNull TextView tvLicensePlate,
      @NonNull TextView tvSelfLeft, @NonNull TextView tvShare, @NonNull TextView tvSumMoney,
      @NonNull TextView tvThirdLeft, @NonNull TextView tvUsableLeft, @NonNull TextView tvUsed) {
    this.rootView = rootView;
    this.clRights = clRights;
    this.ivBg = ivBg;
    this.ivBgRights = ivBgRights;
    this.ivCar = ivCar;
    this.llRights = llRights;
    this.nsvScroll = nsvScroll;
    this.progressSelf = progressSelf;
    this.progressThird = progressThird;
    this.progressUsable = progressUsable;
    this.tvLabelRights = tvLabelRights;
    this.tvLabelSelf = tvLabelSelf;
    this.tvLabelSumRights = tvLabelSumRights;
    this.tvLabelThird = tvLabelThird;
    this.tvLabelUsable = tvLabelUsable;
    this.tvLeft = tvLeft;
    this.tvLeftTips = tvLeftTips;
    this.tvLicensePlate = tvLicensePlate;
    this.tvSelfLeft = tvSelfLeft;
    this.tvShare = tvShare;
    this.tvSumMoney = tvSumMoney;
    this.tvThirdLeft = tvThirdLeft;
    this.tvUsableLeft = tvUsableLeft;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmFragmentRightsAndBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmFragmentRightsAndBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view below keeps one path for attachment. A
    // caller passing attachToParent true must also pass a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.hhny_cm_fragment_rights_and_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmFragmentRightsAndBenefitsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The 23 lookups run in alphabetical order of id name, from cl_rights to tv_used. The first
    // null ends the block, so a layout missing both iv_car and tv_used reports only iv_car.
    missingId: {
      id = R.id.cl_rights;
      ConstraintLayout clRights = rootView.findViewById(id);
      if (clRights == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_rights;
      ImageView ivBgRights = rootView.findViewById(id);
      if (ivBgRights == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ll_rights;
      LinearLayout llRights = rootView.findViewById(id);
      if (llRights == null) {
        break missingId;
      }

      // The NestedScrollView is looked up like any other child. Since findViewById searches all
      // descendants, the views after it are found whether or not they sit inside the scroll view.
      id = R.id.nsv_scroll;
      NestedScrollView nsvScroll = rootView.findViewById(id);
      if (nsvScroll == null) {
        break missingId;
      }

      id = R.id.progress_self;
      NoDragSeekBar progressSelf = rootView.findViewById(id);
      if (progressSelf == null) {
        break missingId;
      }

      id = R.id.progress_third;
      NoDragSeekBar progressThird = rootView.findViewById(id);
      if (progressThird == null) {
        break missingId;
      }

      id = R.id.progress_usable;
      NoDragSeekBar progressUsable = rootView.findViewById(id);
      if (progressUsable == null) {
        break missingId;
      }

      // Label text views are resolved before the value text views only because of alphabetical
      // order; the order has no effect on the result when all ids exist.
      id = R.id.tv_label_rights;
      TextView tvLabelRights = rootView.findViewById(id);
      if (tvLabelRights == null) {
        break missingId;
      }

      id = R.id.tv_label_self;
      TextView tvLabelSelf = rootView.findViewById(id);
      if (tvLabelSelf == null) {
        break missingId;
      }

      id = R.id.tv_label_sum_rights;
      TextView tvLabelSumRights = rootView.findViewById(id);
      if (tvLabelSumRights == null) {
        break missingId;
      }

      id = R.id.tv_label_third;
      TextView tvLabelThird = rootView.findViewById(id);
      if (tvLabelThird == null) {
        break missingId;
      }

      id = R.id.tv_label_usable;
      TextView tvLabelUsable = rootView.findViewById(id);
      if (tvLabelUsable == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_left_tips;
      TextView tvLeftTips = rootView.findViewById(id);
      if (tvLeftTips == null) {
        break missingId;
      }

      id = R.id.tv_license_plate;
      TextView tvLicensePlate = rootView.findViewById(id);
      if (tvLicensePlate == null) {
        break missingId;
      }

      id = R.id.tv_self_left;
      TextView tvSelfLeft = rootView.findViewById(id);
      if (tvSelfLeft == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sum_money;
      TextView tvSumMoney = rootView.findViewById(id);
      if (tvSumMoney == null) {
        break missingId;
      }

      id = R.id.tv_third_left;
      TextView tvThirdLeft = rootView.findViewById(id);
      if (tvThirdLeft == null) {
        break missingId;
      }

      id = R.id.tv_usable_left;
      TextView tvUsableLeft = rootView.findViewById(id);
      if (tvUsableLeft == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 23 ids were found, and id is left at
      // R.id.tv_used though it is no longer read.
      id = R.id.tv_used;
      TextView tvUsed = rootView.findViewById(id);
      if (tvUsed == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after all lookups, so a wrong root type surfaces
      // only once every child has been found.
      return new HhnyCmFragmentRightsAndBenefitsBinding((FrameLayout) rootView, clRights, ivBg,
          ivBgRights, ivCar, llRights, nsvScroll, progressSelf, progressThird, progressUsable,
          tvLabelRights, tvLabelSelf, tvLabelSumRights, tvLabelThird, tvLabelUsable, tvLeft,
          tvLeftTips, tvLicensePlate, tvSelfLeft, tvShare, tvSumMoney, tvThirdLeft, tvUsableLeft,
          tvUsed);
    }
    // Runs only after a break, with id holding the failing lookup's id; the resulting message
    // reads like Missing required view with ID: package:id/tv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
