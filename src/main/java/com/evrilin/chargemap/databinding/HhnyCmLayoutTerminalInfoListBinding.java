/*
 * Wraps the terminal info list layout and gives callers typed references to its five children.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks each child up by
 * ID in a fixed order and returns an instance only if all five are present. Otherwise it throws a
 * NullPointerException naming the first one missing. The root must be a RelativeLayout.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

/**
 * Instances come only from bind through the private constructor, so every field of a returned
 * binding is non-null.
 */
public final class HhnyCmLayoutTerminalInfoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTerminalInfo;

  @NonNull
  public final LinearLayout llTerminalMore;

  @NonNull
  public final View moreTopLine;

  @NonNull
  public final RelativeLayout rlTerminal;

  @NonNull
  public final RecyclerView rvTerminal;

  private HhnyCmLayoutTerminalInfoListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTerminalInfo, @NonNull LinearLayout llTerminalMore,
      @NonNull View moreTopLine, @NonNull RelativeLayout rlTerminal,
      @NonNull RecyclerView rvTerminal) {
    this.rootView = rootView;
    this.llTerminalInfo = llTerminalInfo;
    this.llTerminalMore = llTerminalMore;
    this.moreTopLine = moreTopLine;
    this.rlTerminal = rlTerminal;
    this.rvTerminal = rvTerminal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmLayoutTerminalInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmLayoutTerminalInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is this layout, not parent; parent only
    // provides LayoutParams, and when attachToParent is true it must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.hhny_cm_layout_terminal_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmLayoutTerminalInfoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is reassigned before each search, so after a break it names the child that was not found.
    // For example, if ll_terminal_info is present but ll_terminal_more is absent, id is
    // R.id.ll_terminal_more at the break.
    missingId: {
      id = R.id.ll_terminal_info;
      LinearLayout llTerminalInfo = rootView.findViewById(id);
      if (llTerminalInfo == null) {
        break missingId;
      }

      id = R.id.ll_terminal_more;
      LinearLayout llTerminalMore = rootView.findViewById(id);
      if (llTerminalMore == null) {
        break missingId;
      }

      id = R.id.more_top_line;
      View moreTopLine = rootView.findViewById(id);
      if (moreTopLine == null) {
        break missingId;
      }

      id = R.id.rl_terminal;
      RelativeLayout rlTerminal = rootView.findViewById(id);
      if (rlTerminal == null) {
        break missingId;
      }

      id = R.id.rv_terminal;
      RecyclerView rvTerminal = rootView.findViewById(id);
      if (rvTerminal == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new HhnyCmLayoutTerminalInfoListBinding((RelativeLayout) rootView, llTerminalInfo,
          llTerminalMore, moreTopLine, rlTerminal, rvTerminal);
    }
    // Only a failed lookup gets here; getResourceName gives the full package:type/entry name of
    // the stored ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
