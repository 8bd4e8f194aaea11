/*
 * Binds the interest screen's layout, a RelativeLayout root holding one RecyclerView, to typed
 * fields. inflate creates the tree and passes it to bind, which requires the rv_interest child. If
 * that child is absent, bind throws a NullPointerException that names the id.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmActivityInterestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvInterest;

  private HhnyCmActivityInterestBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvInterest) {
    this.rootView = rootView;
    this.rvInterest = rvInterest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root. With attachToParent true, the
    // root is added afterward, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.hhny_cm_activity_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityInterestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rv_interest;
      RecyclerView rvInterest = rootView.findViewById(id);
      if (rvInterest == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even though
      // rv_interest was found.
      return new HhnyCmActivityInterestBinding((RelativeLayout) rootView, rvInterest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
