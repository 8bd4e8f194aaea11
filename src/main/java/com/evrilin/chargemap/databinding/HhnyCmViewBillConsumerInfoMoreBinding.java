/*
 * Gives typed access to a LinearLayout-rooted form with four ClearEditText inputs, one plain
 * EditText and a submit TextView, each held in a final field. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each child by id in a fixed order and builds an
 * instance only when all six are found. If a view is missing, bind throws a NullPointerException
 * that names the first id it failed to find.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.ClearEditText;

public final class HhnyCmViewBillConsumerInfoMoreBinding implements ViewBinding {
  /**
   * The inflated top-level view, which only getRoot exposes.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etBillAddress;

  @NonNull
  public final ClearEditText etBillBank;

  @NonNull
  public final ClearEditText etBillBankCardNumber;

  @NonNull
  public final ClearEditText etBillPhone;

  @NonNull
  public final EditText etNotice;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The constructor is private, so every instance comes from bind, which passes only views it has
   * actually found.
   */
  private HhnyCmViewBillConsumerInfoMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etBillAddress, @NonNull ClearEditText etBillBank,
      @NonNull ClearEditText etBillBankCardNumber, @NonNull ClearEditText etBillPhone,
      @NonNull EditText etNotice, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etBillAddress = etBillAddress;
    this.etBillBank = etBillBank;
    this.etBillBankCardNumber = etBillBankCardNumber;
    this.etBillPhone = etBillPhone;
    this.etNotice = etNotice;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewBillConsumerInfoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewBillConsumerInfoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it. With
    // attachToRoot false, inflate returns the layout's own root rather than the parent. Attaching
    // is done by hand below, so root is always the view that bind receives.
    View root = inflater.inflate(R.layout.hhny_cm_view_bill_consumer_info_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewBillConsumerInfoMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.et_bill_address;
      ClearEditText etBillAddress = rootView.findViewById(id);
      if (etBillAddress == null) {
        break missingId;
      }

      id = R.id.et_bill_bank;
      ClearEditText etBillBank = rootView.findViewById(id);
      if (etBillBank == null) {
        break missingId;
      }

      id = R.id.et_bill_bank_card_number;
      ClearEditText etBillBankCardNumber = rootView.findViewById(id);
      if (etBillBankCardNumber == null) {
        break missingId;
      }

      id = R.id.et_bill_phone;
      ClearEditText etBillPhone = rootView.findViewById(id);
      if (etBillPhone == null) {
        break missingId;
      }

      id = R.id.et_notice;
      EditText etNotice = rootView.findViewById(id);
      if (etNotice == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new HhnyCmViewBillConsumerInfoMoreBinding((LinearLayout) rootView, etBillAddress,
          etBillBank, etBillBankCardNumber, etBillPhone, etNotice, tvSubmit);
    }
    // The int id is turned into its resource name, such as package:id/et_bill_phone, so the
    // message can say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
