/*
 * Binds a ConstraintLayout item made of a nested deduction container, a LinearLayout for multiple
 * rights and six text labels. inflate builds the tree and passes it to bind. bind casts the root
 * as the outer container and then resolves eight children by id in a fixed order. The first
 * missing child stops the binding with a NullPointerException naming its id.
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

/**
 * Besides the root, the binding holds nine public view references, all set once in the constructor
 * and never reassigned.
 */
public final class HhnyCmAdapterPayRightsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A ConstraintLayout found inside the root, distinct from clContainer, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clDeduction;

  @NonNull
  public final LinearLayout llMultiRights;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvDeductionInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRightsTitle;

  @NonNull
  public final TextView tvSelected;

  private HhnyCmAdapterPayRightsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clDeduction,
      @NonNull LinearLayout llMultiRights, @NonNull TextView tvContent,
      @NonNull TextView tvCouponType, @NonNull TextView tvDeductionInfo, @NonNull TextView tvName,
      @NonNull TextView tvRightsTitle, @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clDeduction = clDeduction;
    this.llMultiRights = llMultiRights;
    this.tvContent = tvContent;
    this.tvCouponType = tvCouponType;
    this.tvDeductionInfo = tvDeductionInfo;
    this.tvName = tvName;
    this.tvRightsTitle = tvRightsTitle;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmAdapterPayRightsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmAdapterPayRightsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.hhny_cm_adapter_pay_rights_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmAdapterPayRightsItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out so its id can be reported.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of the wrong type throws a
      // ClassCastException even if all eight children are present.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // The lookup order is cl_deduction, ll_multi_rights, tv_content, tv_coupon_type,
      // tv_deduction_info, tv_name, tv_rights_title, tv_selected. The first absent id in this
      // order is the one reported.
      id = R.id.cl_deduction;
      // findViewById searches the root and its descendants. If the view with this id is not a
      // ConstraintLayout, the assignment throws a ClassCastException rather than breaking out.
      ConstraintLayout clDeduction = rootView.findViewById(id);
      if (clDeduction == null) {
        break missingId;
      }

      id = R.id.ll_multi_rights;
      // The same type rule holds: the view must be a LinearLayout, not just present.
      LinearLayout llMultiRights = rootView.findViewById(id);
      if (llMultiRights == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type;
      TextView tvCouponType = rootView.findViewById(id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tv_deduction_info;
      TextView tvDeductionInfo = rootView.findViewById(id);
      if (tvDeductionInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rights_title;
      TextView tvRightsTitle = rootView.findViewById(id);
      if (tvRightsTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      // tv_selected is checked last. If it alone is missing, all seven earlier lookups succeed
      // before the binding fails on it.
      TextView tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      // The root is passed both as rootView and as clContainer, so both fields point to the same
      // view.
      return new HhnyCmAdapterPayRightsItemBinding((ConstraintLayout) rootView, clContainer,
          clDeduction, llMultiRights, tvContent, tvCouponType, tvDeductionInfo, tvName,
          tvRightsTitle, tvSelected);
    }
    // getResourceName renders the failing id for the message. For example, with tv_content
    // missing, it names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
