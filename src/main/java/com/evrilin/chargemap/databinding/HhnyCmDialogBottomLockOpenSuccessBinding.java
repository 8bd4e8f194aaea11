/*
 * Binds the lock-open-success dialog layout to eight typed child views under a LinearLayout root.
 * The two inflate overloads create the hierarchy and then call bind. bind looks up every child
 * once and either returns a complete binding or throws naming the first ID it could not find, so
 * callers can touch each field without null checks.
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

public final class HhnyCmDialogBottomLockOpenSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLockBg;

  @NonNull
  public final ImageView ivLockLoading;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvLockStatus;

  /**
   * Here tv_open_lock is bound as a plain TextView, whereas the lock-choose binding maps the same
   * ID to a Button; each binding casts to its own layout's element type.
   */
  @NonNull
  public final TextView tvOpenLock;

  @NonNull
  public final TextView tvOpenLockSuccess;

  private HhnyCmDialogBottomLockOpenSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivLockBg, @NonNull ImageView ivLockLoading,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvLockStatus,
      @NonNull TextView tvOpenLock, @NonNull TextView tvOpenLockSuccess) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLockBg = ivLockBg;
    this.ivLockLoading = ivLockLoading;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvLockStatus = tvLockStatus;
    this.tvOpenLock = tvOpenLock;
    this.tvOpenLockSuccess = tvOpenLockSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogBottomLockOpenSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root carries no parent
    // LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogBottomLockOpenSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attachment is
    // kept separate so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_bottom_lock_open_success, parent, false);
    // If the flag is true, the parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogBottomLockOpenSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Lookups run in field order, so if several views are absent only the first, starting from
    // iv_close, is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_lock_bg;
      ImageView ivLockBg = rootView.findViewById(id);
      if (ivLockBg == null) {
        break missingId;
      }

      id = R.id.iv_lock_loading;
      ImageView ivLockLoading = rootView.findViewById(id);
      if (ivLockLoading == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_lock_status;
      TextView tvLockStatus = rootView.findViewById(id);
      if (tvLockStatus == null) {
        break missingId;
      }

      id = R.id.tv_open_lock;
      TextView tvOpenLock = rootView.findViewById(id);
      if (tvOpenLock == null) {
        break missingId;
      }

      id = R.id.tv_open_lock_success;
      TextView tvOpenLockSuccess = rootView.findViewById(id);
      if (tvOpenLockSuccess == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new HhnyCmDialogBottomLockOpenSuccessBinding((LinearLayout) rootView, ivClose, ivLockBg,
          ivLockLoading, tvContent1, tvContent2, tvLockStatus, tvOpenLock, tvOpenLockSuccess);
    }
    // The failing ID is resolved to its resource name so the exception text identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
