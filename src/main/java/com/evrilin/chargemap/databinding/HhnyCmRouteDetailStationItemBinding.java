/*
 * Binds the views of the hhny_cm_route_detail_station_item layout to typed fields, either by
 * inflating that layout or by taking an existing view tree. Both inflate overloads end in bind,
 * which looks up 21 child views by id in a fixed order and hands them, with the root, to the
 * private constructor. The object only holds these references. If any lookup returns null, the
 * chain stops and a NullPointerException names that resource, so callers get either a complete
 * binding or an exception. Several ids, such as cl_container, iv_logo, tv_address_name,
 * tv_run_distance, tv_soc, view_circle and view_line1, share their R.id names with the address
 * item layout and so resolve to the same ids. Each binding searches only under its own root, so
 * the two layouts do not interfere.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmRouteDetailStationItemBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns; bind casts it to ConstraintLayout, so
   * the layout's root element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdStation;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to each view it
   * references in the layout, rather than to a view of its own.
   */
  @NonNull
  public final Group groupAc;

  /**
   * Same kind of Group as groupAc, so visibility set on it applies to the views it references.
   */
  @NonNull
  public final Group groupDc;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivServiceLogo;

  @NonNull
  public final LinearLayout llEqInfo;

  @NonNull
  public final TextView tvAbleAcNumber;

  @NonNull
  public final TextView tvAbleDcNumber;

  @NonNull
  public final TextView tvAcNumber;

  @NonNull
  public final TextView tvAcTitle;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvChargeTime;

  @NonNull
  public final TextView tvDcNumber;

  @NonNull
  public final TextView tvDcTitle;

  @NonNull
  public final TextView tvRunDistance;

  @NonNull
  public final TextView tvServiceContent;

  @NonNull
  public final TextView tvSoc;

  @NonNull
  public final View viewCircle;

  @NonNull
  public final View viewLine1;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private HhnyCmRouteDetailStationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdStation, @NonNull ConstraintLayout clContainer, @NonNull Group groupAc,
      @NonNull Group groupDc, @NonNull ImageView ivBg, @NonNull ImageView ivLogo,
      @NonNull ImageView ivServiceLogo, @NonNull LinearLayout llEqInfo,
      @NonNull TextView tvAbleAcNumber, @NonNull TextView tvAbleDcNumber,
      @NonNull TextView tvAcNumber, @NonNull TextView tvAcTitle, @NonNull TextView tvAddressName,
      @NonNull TextView tvChargeTime, @NonNull TextView tvDcNumber, @NonNull TextView tvDcTitle,
      @NonNull TextView tvRunDistance, @NonNull TextView tvServiceContent, @NonNull TextView tvSoc,
      @NonNull View viewCircle, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.cdStation = cdStation;
    this.clContainer = clContainer;
    this.groupAc = groupAc;
    this.groupDc = groupDc;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.ivServiceLogo = ivServiceLogo;
    this.llEqInfo = llEqInfo;
    this.tvAbleAcNumber = tvAbleAcNumber;
    this.tvAbleDcNumber = tvAbleDcNumber;
    this.tvAcNumber = tvAcNumber;
    this.tvAcTitle = tvAcTitle;
    this.tvAddressName = tvAddressName;
    this.tvChargeTime = tvChargeTime;
    this.tvDcNumber = tvDcNumber;
    this.tvDcTitle = tvDcTitle;
    this.tvRunDistance = tvRunDistance;
    this.tvServiceContent = tvServiceContent;
    this.tvSoc = tvSoc;
    this.viewCircle = viewCircle;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmRouteDetailStationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmRouteDetailStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the parent supply layout params to the
    // root, yet makes inflate return the layout's own root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.hhny_cm_route_detail_station_item, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmRouteDetailStationItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    // Lookups run in a fixed order from cd_station to view_line1, so only the first absent id is
    // reported: if tv_dc_title and view_line1 are both missing, the message names tv_dc_title.
    missingId: {
      id = R.id.cd_station;
      // findViewById searches rootView and its descendants, so a view with this id anywhere under
      // the root satisfies the check.
      CardView cdStation = rootView.findViewById(id);
      if (cdStation == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.group_ac;
      Group groupAc = rootView.findViewById(id);
      if (groupAc == null) {
        break missingId;
      }

      id = R.id.group_dc;
      Group groupDc = rootView.findViewById(id);
      if (groupDc == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_service_logo;
      ImageView ivServiceLogo = rootView.findViewById(id);
      if (ivServiceLogo == null) {
        break missingId;
      }

      id = R.id.ll_eq_info;
      LinearLayout llEqInfo = rootView.findViewById(id);
      if (llEqInfo == null) {
        break missingId;
      }

      id = R.id.tv_able_ac_number;
      TextView tvAbleAcNumber = rootView.findViewById(id);
      if (tvAbleAcNumber == null) {
        break missingId;
      }

      id = R.id.tv_able_dc_number;
      TextView tvAbleDcNumber = rootView.findViewById(id);
      if (tvAbleDcNumber == null) {
        break missingId;
      }

      id = R.id.tv_ac_number;
      TextView tvAcNumber = rootView.findViewById(id);
      if (tvAcNumber == null) {
        break missingId;
      }

      id = R.id.tv_ac_title;
      TextView tvAcTitle = rootView.findViewById(id);
      if (tvAcTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_charge_time;
      TextView tvChargeTime = rootView.findViewById(id);
      if (tvChargeTime == null) {
        break missingId;
      }

      id = R.id.tv_dc_number;
      TextView tvDcNumber = rootView.findViewById(id);
      if (tvDcNumber == null) {
        break missingId;
      }

      id = R.id.tv_dc_title;
      TextView tvDcTitle = rootView.findViewById(id);
      if (tvDcTitle == null) {
        break missingId;
      }

      id = R.id.tv_run_distance;
      TextView tvRunDistance = rootView.findViewById(id);
      if (tvRunDistance == null) {
        break missingId;
      }

      id = R.id.tv_service_content;
      TextView tvServiceContent = rootView.findViewById(id);
      if (tvServiceContent == null) {
        break missingId;
      }

      id = R.id.tv_soc;
      TextView tvSoc = rootView.findViewById(id);
      if (tvSoc == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View viewCircle = rootView.findViewById(id);
      if (viewCircle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // 21 children were found.
      return new HhnyCmRouteDetailStationItemBinding((ConstraintLayout) rootView, cdStation,
          clContainer, groupAc, groupDc, ivBg, ivLogo, ivServiceLogo, llEqInfo, tvAbleAcNumber,
          tvAbleDcNumber, tvAcNumber, tvAcTitle, tvAddressName, tvChargeTime, tvDcNumber,
          tvDcTitle, tvRunDistance, tvServiceContent, tvSoc, viewCircle, viewLine1);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
