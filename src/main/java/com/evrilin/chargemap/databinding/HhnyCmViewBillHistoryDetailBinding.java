/*
 * Gives typed access to a LinearLayout-rooted detail view with one ImageView, two LinearLayout
 * containers and seven TextViews, each held in a final field. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up all ten children by id, one after another, and
 * builds the instance only when every lookup returns a view. Otherwise it throws a
 * NullPointerException naming the first id that was missing, so callers never receive a partially
 * bound instance.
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
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewBillHistoryDetailBinding implements ViewBinding {
  /**
   * The inflated top-level view, which only getRoot exposes.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBillInvoiced;

  @NonNull
  public final LinearLayout llBillCompanyTaxNumber;

  @NonNull
  public final LinearLayout llRefuseReason;

  @NonNull
  public final TextView tvBillConfirm;

  @NonNull
  public final TextView tvBillTotalPrice;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyTaxNumber;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvHeadType;

  @NonNull
  public final TextView tvRefuseReason;

  /**
   * The ten arguments arrive in the same order as the lookups in bind, and each one has already
   * been checked for null there.
   */
  private HhnyCmViewBillHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBillInvoiced, @NonNull LinearLayout llBillCompanyTaxNumber,
      @NonNull LinearLayout llRefuseReason, @NonNull TextView tvBillConfirm,
      @NonNull TextView tvBillTotalPrice, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCompanyTaxNumber, @NonNull TextView tvEmail, @NonNull TextView tvHeadType,
      @NonNull TextView tvRefuseReason) {
    this.rootView = rootView;
    this.ivBillInvoiced = ivBillInvoiced;
    this.llBillCompanyTaxNumber = llBillCompanyTaxNumber;
    this.llRefuseReason = llRefuseReason;
    this.tvBillConfirm = tvBillConfirm;
    this.tvBillTotalPrice = tvBillTotalPrice;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyTaxNumber = tvCompanyTaxNumber;
    this.tvEmail = tvEmail;
    this.tvHeadType = tvHeadType;
    this.tvRefuseReason = tvRefuseReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewBillHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as inflate(inflater, null, false); with no parent, the root's
    // layout_* attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewBillHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false keeps the return value as the
    // inflated root, so the attach step below and bind both act on that root.
    View root = inflater.inflate(R.layout.hhny_cm_view_bill_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewBillHistoryDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The ten lookups stop at the first null. For example, if tv_email and tv_refuse_reason are
    // both absent, seven lookups succeed first, id then holds R.id.tv_email, and the error reports
    // tv_email only.
    missingId: {
      id = R.id.iv_bill_invoiced;
      // findViewById searches the root and all its descendants, so these views need not be direct
      // children of the root.
      ImageView ivBillInvoiced = rootView.findViewById(id);
      if (ivBillInvoiced == null) {
        break missingId;
      }

      id = R.id.ll_bill_company_tax_number;
      LinearLayout llBillCompanyTaxNumber = rootView.findViewById(id);
      if (llBillCompanyTaxNumber == null) {
        break missingId;
      }

      id = R.id.ll_refuse_reason;
      LinearLayout llRefuseReason = rootView.findViewById(id);
      if (llRefuseReason == null) {
        break missingId;
      }

      id = R.id.tv_bill_confirm;
      TextView tvBillConfirm = rootView.findViewById(id);
      if (tvBillConfirm == null) {
        break missingId;
      }

      id = R.id.tv_bill_total_price;
      TextView tvBillTotalPrice = rootView.findViewById(id);
      if (tvBillTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_tax_number;
      TextView tvCompanyTaxNumber = rootView.findViewById(id);
      if (tvCompanyTaxNumber == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_head_type;
      TextView tvHeadType = rootView.findViewById(id);
      if (tvHeadType == null) {
        break missingId;
      }

      id = R.id.tv_refuse_reason;
      TextView tvRefuseReason = rootView.findViewById(id);
      if (tvRefuseReason == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new HhnyCmViewBillHistoryDetailBinding((LinearLayout) rootView, ivBillInvoiced,
          llBillCompanyTaxNumber, llRefuseReason, tvBillConfirm, tvBillTotalPrice, tvCompanyName,
          tvCompanyTaxNumber, tvEmail, tvHeadType, tvRefuseReason);
    }
    // id still holds the value set just before the failed lookup, so the name matches the view
    // that was actually missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
