/*
 * Holds typed references to six child views of the hhny_cm_activity_scan_capture layout under a
 * RelativeLayout root: two Buttons, a TextView, a FrameLayout, a LinearLayout and an ImageView.
 * inflate builds the tree and calls bind. bind finds each child by id and creates the binding only
 * when all six exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmActivityScanCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button captureIntPutNum;

  @NonNull
  public final TextView captureOpenLight;

  /**
   * Typed as FrameLayout, so bind only requires a FrameLayout or a subclass under
   * capture_scan_view; any content placed inside it is left to callers.
   */
  @NonNull
  public final FrameLayout captureScanView;

  @NonNull
  public final Button captureStartLight;

  @NonNull
  public final LinearLayout llBtnInput;

  @NonNull
  public final ImageView scanBack;

  private HhnyCmActivityScanCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull Button captureIntPutNum, @NonNull TextView captureOpenLight,
      @NonNull FrameLayout captureScanView, @NonNull Button captureStartLight,
      @NonNull LinearLayout llBtnInput, @NonNull ImageView scanBack) {
    this.rootView = rootView;
    this.captureIntPutNum = captureIntPutNum;
    this.captureOpenLight = captureOpenLight;
    this.captureScanView = captureScanView;
    this.captureStartLight = captureStartLight;
    this.llBtnInput = llBtnInput;
    this.scanBack = scanBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityScanCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityScanCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attaching is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.hhny_cm_activity_scan_capture, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityScanCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.capture_int_put_num;
      // Cast to Button, so a view that is only a TextView fails under this id, while
      // captureOpenLight next to it needs only a TextView.
      Button captureIntPutNum = (Button) rootView.findViewById(id);
      if (captureIntPutNum == null) {
        break missingId;
      }

      id = R.id.capture_open_light;
      TextView captureOpenLight = (TextView) rootView.findViewById(id);
      if (captureOpenLight == null) {
        break missingId;
      }

      id = R.id.capture_scan_view;
      FrameLayout captureScanView = (FrameLayout) rootView.findViewById(id);
      if (captureScanView == null) {
        break missingId;
      }

      id = R.id.capture_start_light;
      Button captureStartLight = (Button) rootView.findViewById(id);
      if (captureStartLight == null) {
        break missingId;
      }

      id = R.id.ll_btn_input;
      LinearLayout llBtnInput = (LinearLayout) rootView.findViewById(id);
      if (llBtnInput == null) {
        break missingId;
      }

      id = R.id.scan_back;
      ImageView scanBack = (ImageView) rootView.findViewById(id);
      if (scanBack == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups passed, so a non-RelativeLayout root
      // throws ClassCastException at this point.
      return new HhnyCmActivityScanCaptureBinding((RelativeLayout) rootView, captureIntPutNum,
          captureOpenLight, captureScanView, captureStartLight, llBtnInput, scanBack);
    }
    // Example: if capture_start_light is missing, the three earlier lookups succeed and the fourth
    // leaves the block with id still set to capture_start_light, which is put in the message.
    // ll_btn_input and scan_back are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
