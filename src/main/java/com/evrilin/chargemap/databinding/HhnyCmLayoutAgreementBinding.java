/*
 * Binds the hhny_cm_layout_agreement layout (a LinearLayout root) to fields for a start button, an
 * agreement check box, a RecyclerView and a LockView. inflate always routes through bind, which
 * checks each required id in order and throws on the first one that is missing. The container
 * field is not looked up at all, because it is the root view itself.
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

public final class HhnyCmLayoutAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final LinearLayout llAgreementContainer;

  @NonNull
  public final RecyclerView rvAgreementKnow;

  @NonNull
  public final LockView viewLock;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private HhnyCmLayoutAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStart,
      @NonNull CheckBox cbAgreement, @NonNull LinearLayout llAgreementContainer,
      @NonNull RecyclerView rvAgreementKnow, @NonNull LockView viewLock) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.cbAgreement = cbAgreement;
    this.llAgreementContainer = llAgreementContainer;
    this.rvAgreementKnow = rvAgreementKnow;
    this.viewLock = viewLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmLayoutAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmLayoutAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root, and the optional attach happens
    // below.
    View root = inflater.inflate(R.layout.hhny_cm_layout_agreement, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmLayoutAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id the error reports. If both cb_agreement and view_lock are
    // missing, the message names cb_agreement.
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = (TextView) rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = (CheckBox) rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      // No search and no null check are needed, because the container is the root. The root
      // therefore has to be a LinearLayout, or this cast throws.
      LinearLayout llAgreementContainer = (LinearLayout) rootView;

      id = R.id.rv_agreement_know;
      RecyclerView rvAgreementKnow = (RecyclerView) rootView.findViewById(id);
      if (rvAgreementKnow == null) {
        break missingId;
      }

      id = R.id.view_lock;
      // Cast to the app's LockView class, so the layout must declare that exact view type, or a
      // subclass, under view_lock.
      LockView viewLock = (LockView) rootView.findViewById(id);
      if (viewLock == null) {
        break missingId;
      }

      return new HhnyCmLayoutAgreementBinding((LinearLayout) rootView, btnStart, cbAgreement,
          llAgreementContainer, rvAgreementKnow, viewLock);
    }
    // id still holds the value from the failed lookup, because it is assigned just before each
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
