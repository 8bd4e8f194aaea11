/*
 * Gives typed access to the hhny_base_loading_dialog layout: a LinearLayout root holding a Lottie
 * animation view and a message TextView. inflate builds the layout, attaches it to the parent if
 * asked, and hands the root to bind. bind finds both children by id and returns the binding, or
 * throws NullPointerException naming the missing id.
 */
package com.evrilin.library.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evrilin.library.widget.R;

public final class HhnyBaseLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final TextView loadingMessage;

  private HhnyBaseLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loadingLottie, @NonNull TextView loadingMessage) {
    this.rootView = rootView;
    this.loadingLottie = loadingLottie;
    this.loadingMessage = loadingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyBaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyBaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent contributes only layout
    // params, and it is added to the parent afterwards when attachToParent is set. That path
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.hhny_base_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyBaseLoadingDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, loading_lottie before loading_message, so when both views are
    // absent the error names loading_lottie. id keeps the last id tried for the message.
    missingId: {
      id = R.id.loading_lottie;
      LottieAnimationView loadingLottie = rootView.findViewById(id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.loading_message;
      TextView loadingMessage = rootView.findViewById(id);
      if (loadingMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching getRoot.
      return new HhnyBaseLoadingDialogBinding((LinearLayout) rootView, loadingLottie,
          loadingMessage);
    }
    // Converts the failing numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
