/*
 * Binds the explain-description dialog layout, a LinearLayout root with a close image and a
 * content TextView, to typed fields. Both inflate overloads end in bind, which resolves the two
 * children by ID once and throws naming the first one not found. getRoot returns the root view to
 * use as dialog content.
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

public final class HhnyCmDialogExplalinDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  private HhnyCmDialogExplalinDescBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogExplalinDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogExplalinDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; attaching, when asked
    // for, happens below.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_explalin_desc, parent, false);
    // A null parent with a true flag throws at addView, so callers requesting attachment must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogExplalinDescBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // The two lookups run in order, so if both views are absent only iv_close is named.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed; otherwise
      // ClassCastException.
      return new HhnyCmDialogExplalinDescBinding((LinearLayout) rootView, ivClose, tvContent);
    }
    // The failing ID is resolved to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
