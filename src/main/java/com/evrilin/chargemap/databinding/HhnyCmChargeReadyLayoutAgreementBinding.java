/*
 * Holds typed references to the views of the charge agreement layout: a LinearLayout root holding
 * a TextView named as a start button, a CheckBox, a RecyclerView, another TextView and a LockView.
 * The inflate overloads create the tree and pass it to bind. bind resolves five ids and takes the
 * root itself as llAgreementContainer. It builds the holder only when every lookup succeeds.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.LockView;

public final class HhnyCmChargeReadyLayoutAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final CheckBox cbAgreement;

  /**
   * Not looked up by id. It is the root view itself, so it is always present and is identical to
   * what getRoot returns.
   */
  @NonNull
  public final LinearLayout llAgreementContainer;

  @NonNull
  public final RecyclerView rvAgreementKnow;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final LockView viewLock;

  private HhnyCmChargeReadyLayoutAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnStart, @NonNull CheckBox cbAgreement,
      @NonNull LinearLayout llAgreementContainer, @NonNull RecyclerView rvAgreementKnow,
      @NonNull TextView tvAgreement, @NonNull LockView viewLock) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.cbAgreement = cbAgreement;
    this.llAgreementContainer = llAgreementContainer;
    this.rvAgreementKnow = rvAgreementKnow;
    this.tvAgreement = tvAgreement;
    this.viewLock = viewLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmChargeReadyLayoutAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmChargeReadyLayoutAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be created for it. Attaching is a separate
    // step that runs only on request.
    View root = inflater.inflate(R.layout.hhny_cm_charge_ready_layout_agreement, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmChargeReadyLayoutAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      // The cast falls between two lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once btn_start and cb_agreement have been found.
      LinearLayout llAgreementContainer = (LinearLayout) rootView;

      id = R.id.rv_agreement_know;
      RecyclerView rvAgreementKnow = rootView.findViewById(id);
      if (rvAgreementKnow == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.view_lock;
      // The lookup is typed to the app's LockView class, so a view with this id of another class
      // would fail with ClassCastException rather than return null.
      LockView viewLock = rootView.findViewById(id);
      if (viewLock == null) {
        break missingId;
      }

      return new HhnyCmChargeReadyLayoutAgreementBinding((LinearLayout) rootView, btnStart,
          cbAgreement, llAgreementContainer, rvAgreementKnow, tvAgreement, viewLock);
    }
    // Reached only via a break, with id holding the first id not found. It is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
