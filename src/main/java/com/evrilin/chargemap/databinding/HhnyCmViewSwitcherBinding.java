/*
 * Wraps an inflated layout with a RelativeLayout root holding two images and a text view, and
 * exposes them as typed fields, with the root also exposed as rlSwitch. inflate creates the tree
 * and passes it to bind. bind resolves three IDs in order and throws a NullPointerException naming
 * the first one that is missing.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewSwitcherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMessageCenter;

  @NonNull
  public final ImageView ivMessageCenterControl;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final TextView tvMessageCenter;

  /**
   * Private; bind calls it only after every lookup succeeds, so all fields are non-null.
   */
  private HhnyCmViewSwitcherBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMessageCenter, @NonNull ImageView ivMessageCenterControl,
      @NonNull RelativeLayout rlSwitch, @NonNull TextView tvMessageCenter) {
    this.rootView = rootView;
    this.ivMessageCenter = ivMessageCenter;
    this.ivMessageCenterControl = ivMessageCenterControl;
    this.rlSwitch = rlSwitch;
    this.tvMessageCenter = tvMessageCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent can set layout params, and attaches only on
    // request; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.hhny_cm_view_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewSwitcherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.iv_message_center;
      ImageView ivMessageCenter = rootView.findViewById(id);
      if (ivMessageCenter == null) {
        break missingId;
      }

      id = R.id.iv_message_center_control;
      ImageView ivMessageCenterControl = rootView.findViewById(id);
      if (ivMessageCenterControl == null) {
        break missingId;
      }

      // Taken from the root instead of by lookup, so rlSwitch is the same object getRoot returns
      // and this step cannot fail by break; a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout rlSwitch = (RelativeLayout) rootView;

      id = R.id.tv_message_center;
      TextView tvMessageCenter = rootView.findViewById(id);
      if (tvMessageCenter == null) {
        break missingId;
      }

      return new HhnyCmViewSwitcherBinding((RelativeLayout) rootView, ivMessageCenter,
          ivMessageCenterControl, rlSwitch, tvMessageCenter);
    }
    // id holds the last ID tried, the one that was not found; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
