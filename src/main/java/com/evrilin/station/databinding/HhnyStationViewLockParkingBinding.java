/*
 * Binds the lock parking view, a ConstraintLayout holding three buttons, a close image, a page
 * title and two included scene layouts, each exposed as its own nested binding. inflate builds the
 * tree and calls bind. bind resolves ids in order and hands each included root to the bind method
 * of its nested binding type. It throws with the first missing id. Both nested bindings refer into
 * this same tree.
 */
package com.evrilin.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.library.widget.text.SpannableTextView;
import com.evrilin.station.R;

public final class HhnyStationViewLockParkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpannableTextView btnParkingAlready;

  @NonNull
  public final SpannableTextView btnParkingHelp;

  @NonNull
  public final SpannableTextView btnReverse;

  @NonNull
  public final ImageView ivClose;

  /**
   * Nested bindings for the two included scenes, reached as sceneParkingLeft and sceneParkingRight
   * instead of as plain views.
   */
  @NonNull
  public final HhnyStationViewLockParkingLeftBinding sceneParkingLeft;

  @NonNull
  public final HhnyStationViewLockParkingRightBinding sceneParkingRight;

  @NonNull
  public final TextView tvPageName;

  /**
   * Only bind calls this, after both nested bindings were built.
   */
  private HhnyStationViewLockParkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpannableTextView btnParkingAlready, @NonNull SpannableTextView btnParkingHelp,
      @NonNull SpannableTextView btnReverse, @NonNull ImageView ivClose,
      @NonNull HhnyStationViewLockParkingLeftBinding sceneParkingLeft,
      @NonNull HhnyStationViewLockParkingRightBinding sceneParkingRight,
      @NonNull TextView tvPageName) {
    this.rootView = rootView;
    this.btnParkingAlready = btnParkingAlready;
    this.btnParkingHelp = btnParkingHelp;
    this.btnReverse = btnReverse;
    this.ivClose = ivClose;
    this.sceneParkingLeft = sceneParkingLeft;
    this.sceneParkingRight = sceneParkingRight;
    this.tvPageName = tvPageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyStationViewLockParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with the root's layout attributes left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyStationViewLockParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToRoot is false so the root is returned
    // for bind.
    View root = inflater.inflate(R.layout.hhny_station_view_lock_parking, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyStationViewLockParkingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Reaching the return means all five direct views and both includes were found; any break
    // leaves id on the first missing one.
    missingId: {
      id = R.id.btn_parking_already;
      SpannableTextView btnParkingAlready = rootView.findViewById(id);
      if (btnParkingAlready == null) {
        break missingId;
      }

      id = R.id.btn_parking_help;
      SpannableTextView btnParkingHelp = rootView.findViewById(id);
      if (btnParkingHelp == null) {
        break missingId;
      }

      id = R.id.btn_reverse;
      SpannableTextView btnReverse = rootView.findViewById(id);
      if (btnReverse == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scene_parking_left;
      // The include is found first as a plain View by its include id; its inner views are checked
      // by the nested bind.
      View sceneParkingLeft = rootView.findViewById(id);
      if (sceneParkingLeft == null) {
        break missingId;
      }
      // An inner view missing from the left scene makes this call throw with that inner id, ending
      // this bind before the right scene is looked up.
      HhnyStationViewLockParkingLeftBinding binding_sceneParkingLeft = HhnyStationViewLockParkingLeftBinding.bind(sceneParkingLeft);

      id = R.id.scene_parking_right;
      View sceneParkingRight = rootView.findViewById(id);
      if (sceneParkingRight == null) {
        break missingId;
      }
      // Runs after the left scene, so a missing view in the left include is reported before
      // anything in the right one is checked.
      HhnyStationViewLockParkingRightBinding binding_sceneParkingRight = HhnyStationViewLockParkingRightBinding.bind(sceneParkingRight);

      id = R.id.tv_page_name;
      TextView tvPageName = rootView.findViewById(id);
      if (tvPageName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HhnyStationViewLockParkingBinding((ConstraintLayout) rootView, btnParkingAlready,
          btnParkingHelp, btnReverse, ivClose, binding_sceneParkingLeft, binding_sceneParkingRight,
          tvPageName);
    }
    // Turns the id of the first absent direct view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
