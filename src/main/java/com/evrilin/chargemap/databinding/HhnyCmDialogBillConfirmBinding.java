/*
 * Binds the hhny_cm_dialog_bill_confirm layout, whose root is a LinearLayout, to twenty-one typed
 * child fields: ten LinearLayouts and eleven TextViews. Callers use an inflate overload or bind an
 * existing view. inflate always inflates unattached, adds the root to parent only on request, then
 * defers to bind. bind resolves the ids one by one and either passes all of them to the private
 * constructor or throws with the resource name of the first absent one, so no instance ever has a
 * null field.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmDialogBillConfirmBinding implements ViewBinding {
  /**
   * The public fields below point into this root's subtree, and the constructor assigns each of
   * them once.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nine of the ten ll fields have a tv field with the same suffix, such as llAddress and
   * tvAddress; they are separate views with distinct ids, and the binding does not link them.
   */
  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llBankCardNumber;

  @NonNull
  public final LinearLayout llCompanyTaxNumber;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llHeadTitle;

  @NonNull
  public final LinearLayout llHeadType;

  @NonNull
  public final LinearLayout llMoreInfo;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBankCardNumber;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCompanyTaxNumber;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final TextView tvHeadType;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private and positional: twenty-one views of only two types means a wrong argument order in
   * bind would still compile but bind the wrong views, so bind must list them in exactly this
   * order.
   */
  private HhnyCmDialogBillConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llBank,
      @NonNull LinearLayout llBankCardNumber, @NonNull LinearLayout llCompanyTaxNumber,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llHeadTitle,
      @NonNull LinearLayout llHeadType, @NonNull LinearLayout llMoreInfo,
      @NonNull LinearLayout llNotice, @NonNull LinearLayout llPhone, @NonNull TextView tvAddress,
      @NonNull TextView tvBank, @NonNull TextView tvBankCardNumber, @NonNull TextView tvCancel,
      @NonNull TextView tvCompanyTaxNumber, @NonNull TextView tvConfirm, @NonNull TextView tvEmail,
      @NonNull TextView tvHeadTitle, @NonNull TextView tvHeadType, @NonNull TextView tvNotice,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llAddress = llAddress;
    this.llBank = llBank;
    this.llBankCardNumber = llBankCardNumber;
    this.llCompanyTaxNumber = llCompanyTaxNumber;
    this.llEmail = llEmail;
    this.llHeadTitle = llHeadTitle;
    this.llHeadType = llHeadType;
    this.llMoreInfo = llMoreInfo;
    this.llNotice = llNotice;
    this.llPhone = llPhone;
    this.tvAddress = tvAddress;
    this.tvBank = tvBank;
    this.tvBankCardNumber = tvBankCardNumber;
    this.tvCancel = tvCancel;
    this.tvCompanyTaxNumber = tvCompanyTaxNumber;
    this.tvConfirm = tvConfirm;
    this.tvEmail = tvEmail;
    this.tvHeadTitle = tvHeadTitle;
    this.tvHeadType = tvHeadType;
    this.tvNotice = tvNotice;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogBillConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater so the root's layout_ attributes become LayoutParams of the
   * parent's type, even though attaching is deferred. With attachToParent true, parent must not be
   * null, and the root stays added even if bind then throws.
   */
  @NonNull
  public static HhnyCmDialogBillConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_cm_dialog_bill_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogBillConfirmBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // The lookups run in field declaration order, all LinearLayouts first and then the TextViews,
    // and this decides which id the message names when several are missing. For example, if both
    // ll_more_info and tv_cancel are absent, ll_more_info is reported and tv_cancel is never
    // searched.
    missingId: {
      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_bank;
      LinearLayout llBank = rootView.findViewById(id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.ll_bank_card_number;
      LinearLayout llBankCardNumber = rootView.findViewById(id);
      if (llBankCardNumber == null) {
        break missingId;
      }

      id = R.id.ll_company_tax_number;
      LinearLayout llCompanyTaxNumber = rootView.findViewById(id);
      if (llCompanyTaxNumber == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_head_title;
      LinearLayout llHeadTitle = rootView.findViewById(id);
      if (llHeadTitle == null) {
        break missingId;
      }

      id = R.id.ll_head_type;
      LinearLayout llHeadType = rootView.findViewById(id);
      if (llHeadType == null) {
        break missingId;
      }

      id = R.id.ll_more_info;
      LinearLayout llMoreInfo = rootView.findViewById(id);
      if (llMoreInfo == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      // tv_address is also looked up by the charge station head view binding and resolves to the
      // same R.id constant, but findViewById only searches under rootView, so that other layout
      // does not affect this lookup.
      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_number;
      TextView tvBankCardNumber = rootView.findViewById(id);
      if (tvBankCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_company_tax_number;
      TextView tvCompanyTaxNumber = rootView.findViewById(id);
      if (tvCompanyTaxNumber == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = rootView.findViewById(id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_head_type;
      TextView tvHeadType = rootView.findViewById(id);
      if (tvHeadType == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout root is one; otherwise this fails with
      // ClassCastException, even after all twenty-one lookups succeeded.
      return new HhnyCmDialogBillConfirmBinding((LinearLayout) rootView, llAddress, llBank,
          llBankCardNumber, llCompanyTaxNumber, llEmail, llHeadTitle, llHeadType, llMoreInfo,
          llNotice, llPhone, tvAddress, tvBank, tvBankCardNumber, tvCancel, tvCompanyTaxNumber,
          tvConfirm, tvEmail, tvHeadTitle, tvHeadType, tvNotice, tvPhone);
    }
    // Reached only through a break, so id holds the first failed lookup; getResourceName returns
    // it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
