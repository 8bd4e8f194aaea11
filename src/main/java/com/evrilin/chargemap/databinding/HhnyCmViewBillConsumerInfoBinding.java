/*
 * Binds the hhny_cm_view_bill_consumer_info layout to typed fields: three ClearEditText inputs, a
 * LinearLayout, a RadioGroup with two RadioButtons, and three TextViews. Both inflate overloads
 * end in bind, which looks up these ten views by id in a fixed order and passes them, with the
 * LinearLayout root, to the private constructor. The object only holds references and keeps no
 * other state, such as which radio button is checked. If any lookup returns null, the chain stops
 * and a NullPointerException names that resource, so a caller gets either a complete binding or an
 * exception.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.ClearEditText;

public final class HhnyCmViewBillConsumerInfoBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns; bind casts it to LinearLayout, so the
   * layout's root element must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ClearEditText, so the view found under et_bill_company_tex_number must be that class
   * or a subclass.
   */
  @NonNull
  public final ClearEditText etBillCompanyTexNumber;

  @NonNull
  public final ClearEditText etBillInfoCompanyName;

  @NonNull
  public final ClearEditText etBillInfoEmail;

  @NonNull
  public final LinearLayout llBillCompanyTexNumber;

  @NonNull
  public final RadioButton rbBillHeadCompany;

  @NonNull
  public final RadioButton rbBillHeadPerson;

  /**
   * Held apart from the two RadioButtons; bind only checks that each of the three ids exists, not
   * how they are nested.
   */
  @NonNull
  public final RadioGroup rgBillHead;

  @NonNull
  public final TextView tvBillConfirm;

  @NonNull
  public final TextView tvBillMoreInfo;

  @NonNull
  public final TextView tvBillTotalPrice;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private HhnyCmViewBillConsumerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etBillCompanyTexNumber, @NonNull ClearEditText etBillInfoCompanyName,
      @NonNull ClearEditText etBillInfoEmail, @NonNull LinearLayout llBillCompanyTexNumber,
      @NonNull RadioButton rbBillHeadCompany, @NonNull RadioButton rbBillHeadPerson,
      @NonNull RadioGroup rgBillHead, @NonNull TextView tvBillConfirm,
      @NonNull TextView tvBillMoreInfo, @NonNull TextView tvBillTotalPrice) {
    this.rootView = rootView;
    this.etBillCompanyTexNumber = etBillCompanyTexNumber;
    this.etBillInfoCompanyName = etBillInfoCompanyName;
    this.etBillInfoEmail = etBillInfoEmail;
    this.llBillCompanyTexNumber = llBillCompanyTexNumber;
    this.rbBillHeadCompany = rbBillHeadCompany;
    this.rbBillHeadPerson = rbBillHeadPerson;
    this.rgBillHead = rgBillHead;
    this.tvBillConfirm = tvBillConfirm;
    this.tvBillMoreInfo = tvBillMoreInfo;
    this.tvBillTotalPrice = tvBillTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewBillConsumerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewBillConsumerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the parent supply layout params to the
    // root, yet makes inflate return the layout's own root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.hhny_cm_view_bill_consumer_info, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewBillConsumerInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    // Lookups run in a fixed order, so only the first absent id is reported: if
    // rb_bill_head_person and tv_bill_total_price are both missing, the message names
    // rb_bill_head_person.
    missingId: {
      id = R.id.et_bill_company_tex_number;
      // findViewById searches rootView and its descendants, so a view with this id anywhere under
      // the root satisfies the check.
      ClearEditText etBillCompanyTexNumber = rootView.findViewById(id);
      if (etBillCompanyTexNumber == null) {
        break missingId;
      }

      id = R.id.et_bill_info_company_name;
      ClearEditText etBillInfoCompanyName = rootView.findViewById(id);
      if (etBillInfoCompanyName == null) {
        break missingId;
      }

      id = R.id.et_bill_info_email;
      ClearEditText etBillInfoEmail = rootView.findViewById(id);
      if (etBillInfoEmail == null) {
        break missingId;
      }

      id = R.id.ll_bill_company_tex_number;
      LinearLayout llBillCompanyTexNumber = rootView.findViewById(id);
      if (llBillCompanyTexNumber == null) {
        break missingId;
      }

      id = R.id.rb_bill_head_company;
      RadioButton rbBillHeadCompany = rootView.findViewById(id);
      if (rbBillHeadCompany == null) {
        break missingId;
      }

      id = R.id.rb_bill_head_person;
      RadioButton rbBillHeadPerson = rootView.findViewById(id);
      if (rbBillHeadPerson == null) {
        break missingId;
      }

      id = R.id.rg_bill_head;
      RadioGroup rgBillHead = rootView.findViewById(id);
      if (rgBillHead == null) {
        break missingId;
      }

      id = R.id.tv_bill_confirm;
      TextView tvBillConfirm = rootView.findViewById(id);
      if (tvBillConfirm == null) {
        break missingId;
      }

      id = R.id.tv_bill_more_info;
      TextView tvBillMoreInfo = rootView.findViewById(id);
      if (tvBillMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_bill_total_price;
      TextView tvBillTotalPrice = rootView.findViewById(id);
      if (tvBillTotalPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all ten
      // children were found.
      return new HhnyCmViewBillConsumerInfoBinding((LinearLayout) rootView, etBillCompanyTexNumber,
          etBillInfoCompanyName, etBillInfoEmail, llBillCompanyTexNumber, rbBillHeadCompany,
          rbBillHeadPerson, rgBillHead, tvBillConfirm, tvBillMoreInfo, tvBillTotalPrice);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
