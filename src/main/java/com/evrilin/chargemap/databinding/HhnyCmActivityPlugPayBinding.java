/*
 * Holds typed references to the seventeen child views of the hhny_cm_activity_plug_pay layout,
 * whose root is a LinearLayout. inflate creates the layout and passes its root to bind. bind
 * checks each ID in turn before constructing the object, so every public field is non-null once an
 * instance exists. None of these views is wrapped in a nested binding; each is stored exactly as
 * found.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.EmptyResultView;

public final class HhnyCmActivityPlugPayBinding implements ViewBinding {
    /**
     * Returned by getRoot and typed as LinearLayout because bind casts the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnPlugPayClose;

    @NonNull
    public final TextView btnPlugPayOpen;

    @NonNull
    public final CheckBox cbPlugPayAgreement;

    @NonNull
    public final ConstraintLayout clWithoutPsd;

    /**
     * A ConstraintLayout Group is a helper that controls the visibility of the views it references
     * rather than drawing content itself, yet it is bound like any other view.
     */
    @NonNull
    public final Group groupPlugPayOpen;

    @NonNull
    public final ImageView ivPayStatusLogo;

    @NonNull
    public final ImageView ivPlugPayUserHead;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvPlugPayAgreement;

    @NonNull
    public final TextView tvPlugPayCarModel;

    @NonNull
    public final TextView tvPlugPayCarTag;

    @NonNull
    public final TextView tvPlugPayCarVin;

    @NonNull
    public final TextView tvPlugPayUserName;

    @NonNull
    public final TextView tvSignPayChannelName;

    @NonNull
    public final TextView tvSignPayChannelStatus;

    @NonNull
    public final ConstraintLayout viewPlugPayAgreement;

    @NonNull
    public final EmptyResultView viewPlugPayNetError;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private HhnyCmActivityPlugPayBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnPlugPayClose, @NonNull TextView btnPlugPayOpen,
            @NonNull CheckBox cbPlugPayAgreement, @NonNull ConstraintLayout clWithoutPsd,
            @NonNull Group groupPlugPayOpen, @NonNull ImageView ivPayStatusLogo,
            @NonNull ImageView ivPlugPayUserHead, @NonNull ScrollView scrollView,
            @NonNull TextView tvPlugPayAgreement, @NonNull TextView tvPlugPayCarModel,
            @NonNull TextView tvPlugPayCarTag, @NonNull TextView tvPlugPayCarVin,
            @NonNull TextView tvPlugPayUserName, @NonNull TextView tvSignPayChannelName,
            @NonNull TextView tvSignPayChannelStatus,
            @NonNull ConstraintLayout viewPlugPayAgreement,
            @NonNull EmptyResultView viewPlugPayNetError) {
        this.rootView = rootView;
        this.btnPlugPayClose = btnPlugPayClose;
        this.btnPlugPayOpen = btnPlugPayOpen;
        this.cbPlugPayAgreement = cbPlugPayAgreement;
        this.clWithoutPsd = clWithoutPsd;
        this.groupPlugPayOpen = groupPlugPayOpen;
        this.ivPayStatusLogo = ivPayStatusLogo;
        this.ivPlugPayUserHead = ivPlugPayUserHead;
        this.scrollView = scrollView;
        this.tvPlugPayAgreement = tvPlugPayAgreement;
        this.tvPlugPayCarModel = tvPlugPayCarModel;
        this.tvPlugPayCarTag = tvPlugPayCarTag;
        this.tvPlugPayCarVin = tvPlugPayCarVin;
        this.tvPlugPayUserName = tvPlugPayUserName;
        this.tvSignPayChannelName = tvSignPayChannelName;
        this.tvSignPayChannelStatus = tvSignPayChannelStatus;
        this.viewPlugPayAgreement = viewPlugPayAgreement;
        this.viewPlugPayNetError = viewPlugPayNetError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, leaving the caller to decide where to place
     * getRoot().
     */
    @NonNull
    public static HhnyCmActivityPlugPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with false lets the inflater supply layout params without attaching. When
     * attachToParent is true, addView is then called by hand, which fails with
     * NullPointerException if parent is null.
     */
    @NonNull
    public static HhnyCmActivityPlugPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hhny_cm_activity_plug_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: lookups run in the order listed, and the first absent ID stops the rest, so a
     * layout missing several views reports only the earliest one in this order.
     */
    @NonNull
    public static HhnyCmActivityPlugPayBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup so the exception after the labelled block can name
        // it.
        int id;
        missingId: {
            id = R.id.btn_plug_pay_close;
            TextView btnPlugPayClose = rootView.findViewById(id);
            if (btnPlugPayClose == null) {
                break missingId;
            }

            id = R.id.btn_plug_pay_open;
            TextView btnPlugPayOpen = rootView.findViewById(id);
            if (btnPlugPayOpen == null) {
                break missingId;
            }

            id = R.id.cb_plug_pay_agreement;
            // The generic return of findViewById lets each result be assigned straight to its
            // declared type; a view of another class under that ID would throw ClassCastException
            // at the assignment.
            CheckBox cbPlugPayAgreement = rootView.findViewById(id);
            if (cbPlugPayAgreement == null) {
                break missingId;
            }

            id = R.id.cl_without_psd;
            ConstraintLayout clWithoutPsd = rootView.findViewById(id);
            if (clWithoutPsd == null) {
                break missingId;
            }

            // Found with findViewById like an ordinary view, since a Group is itself a View in the
            // hierarchy with its own ID.
            id = R.id.group_plug_pay_open;
            Group groupPlugPayOpen = rootView.findViewById(id);
            if (groupPlugPayOpen == null) {
                break missingId;
            }

            id = R.id.iv_pay_status_logo;
            ImageView ivPayStatusLogo = rootView.findViewById(id);
            if (ivPayStatusLogo == null) {
                break missingId;
            }

            id = R.id.iv_plug_pay_user_head;
            ImageView ivPlugPayUserHead = rootView.findViewById(id);
            if (ivPlugPayUserHead == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_plug_pay_agreement;
            TextView tvPlugPayAgreement = rootView.findViewById(id);
            if (tvPlugPayAgreement == null) {
                break missingId;
            }

            id = R.id.tv_plug_pay_car_model;
            TextView tvPlugPayCarModel = rootView.findViewById(id);
            if (tvPlugPayCarModel == null) {
                break missingId;
            }

            id = R.id.tv_plug_pay_car_tag;
            TextView tvPlugPayCarTag = rootView.findViewById(id);
            if (tvPlugPayCarTag == null) {
                break missingId;
            }

            id = R.id.tv_plug_pay_car_vin;
            TextView tvPlugPayCarVin = rootView.findViewById(id);
            if (tvPlugPayCarVin == null) {
                break missingId;
            }

            id = R.id.tv_plug_pay_user_name;
            TextView tvPlugPayUserName = rootView.findViewById(id);
            if (tvPlugPayUserName == null) {
                break missingId;
            }

            id = R.id.tv_sign_pay_channel_name;
            TextView tvSignPayChannelName = rootView.findViewById(id);
            if (tvSignPayChannelName == null) {
                break missingId;
            }

            id = R.id.tv_sign_pay_channel_status;
            TextView tvSignPayChannelStatus = rootView.findViewById(id);
            if (tvSignPayChannelStatus == null) {
                break missingId;
            }

            id = R.id.view_plug_pay_agreement;
            ConstraintLayout viewPlugPayAgreement = rootView.findViewById(id);
            if (viewPlugPayAgreement == null) {
                break missingId;
            }

            id = R.id.view_plug_pay_net_error;
            EmptyResultView viewPlugPayNetError = rootView.findViewById(id);
            if (viewPlugPayNetError == null) {
                break missingId;
            }

            // Argument order follows the constructor's parameter list. Many arguments are
            // TextViews, so a misordered call would compile and wire the wrong fields without any
            // error.
            return new HhnyCmActivityPlugPayBinding((LinearLayout) rootView, btnPlugPayClose,
                    btnPlugPayOpen, cbPlugPayAgreement, clWithoutPsd, groupPlugPayOpen,
                    ivPayStatusLogo, ivPlugPayUserHead, scrollView, tvPlugPayAgreement,
                    tvPlugPayCarModel, tvPlugPayCarTag, tvPlugPayCarVin, tvPlugPayUserName,
                    tvSignPayChannelName, tvSignPayChannelStatus, viewPlugPayAgreement,
                    viewPlugPayNetError);
        }
        // Example: with btn_plug_pay_close present but btn_plug_pay_open missing, the block exits
        // on the second check, id holds R.id.btn_plug_pay_open, and its resource name is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
