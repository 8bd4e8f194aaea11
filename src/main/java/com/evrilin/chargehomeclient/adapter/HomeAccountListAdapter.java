/*
 * Binds each auxiliary account to a row that shows its name, mobile number, creation time and an
 * authority button. The button's wording and styling follow the account's enabled flag and the
 * theme reported by ThemeUtils. Taps on the button, the row and the modify icon all go to one
 * AccountItemClickListener, which the caller registers through setAccountItemClickListener; until
 * one is set, every tap is ignored. setData rewrites the constructor's list in place and triggers
 * no redraw itself.
 */
package com.evrilin.chargehomeclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.response.HomeAccountInfoResponse;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.view.button.CommonNotchedButtonView;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeAccountListAdapter extends BaseRecycleAdapter<HomeAccountInfoResponse> {

    /**
     * The constructor overwrites this initial list with the caller's list, so this field and the
     * list given to the superclass are the same object.
     */
    private List<HomeAccountInfoResponse> mList = new ArrayList<>();
    private AccountItemClickListener accountItemClickListener;
    private Context context;

    public HomeAccountListAdapter(Context context, List<HomeAccountInfoResponse> mData) {
        super(context, mData, R.layout.home_item_account_auxiliary);
        this.context = context;
        mList = mData;
    }

    /**
     * Empties and refills the constructor's list instead of swapping the reference, so the
     * caller's list object changes too. Passing that same list leaves it empty, because clear runs
     * before addAll. A null argument throws only after the old rows are already gone.
     */
    public void setData(List<HomeAccountInfoResponse> data) {
        mList.clear();
        mList.addAll(data);
    }

    public void setAccountItemClickListener(AccountItemClickListener accountItemClickListener) {
        this.accountItemClickListener = accountItemClickListener;
    }

    @Override
    public void bindData(BaseRecyclerHolder holder, HomeAccountInfoResponse data, int position) {
        holder.setIsRecyclable(false);//不循环利用布局而是当有多少数据就有多少布局

        TextView tvName = (TextView) holder.getView(R.id.tv_account_name);
        CommonNotchedButtonView svSwitch = (CommonNotchedButtonView) holder.getView(R.id.btn_operate_right);
        ImageView ivModify = (ImageView) holder.getView(R.id.iv_account_modify);
        TextView tvCode = (TextView) holder.getView(R.id.tv_account_code);
        TextView tvTime = (TextView) holder.getView(R.id.tv_create_time);

        tvName.setText(data.getName());

        // Enabled accounts get the close-authority button and disabled ones the open-authority
        // button. Each branch checks Normelio first, then Radar, then falls back to the default
        // look.
        if (data.isEnable()) {
            if (ThemeUtils.getInstance().isNormelioVersion()) {
                HHLog.e("hwj", "领克----关闭权限");
                svSwitch.setBackgroundResource(R.drawable.home_shape_solid_corner_12_border_white);
                svSwitch.setText(R.string.home_common_close_authority);
                svSwitch.setTextColor(context.getResources().getColor(R.color.hh_common_text_color));
            } else if (ThemeUtils.getInstance().isRadarVersion()) {
                HHLog.e("hwj", "皮卡----关闭权限");
                svSwitch.setText(context.getString(R.string.home_common_close_authority));
                svSwitch.setTextColor(context.getResources().getColor(R.color.hh_common_app_color));
                // The Radar look keeps the view's current background and colours the button
                // through setButtonColor instead of a background drawable.
                svSwitch.setButtonColor(context.getResources().getColor(R.color.hh_common_button_color));
            } else {
                HHLog.e("hwj", "关闭权限");
                svSwitch.setBackgroundResource(R.drawable.home_shape_solid_corner_6_border_white);
                svSwitch.setText(context.getString(R.string.home_common_close_authority));
                svSwitch.setTextColor(context.getResources().getColor(R.color.common_text_color_33));
            }
        } else {
            if (ThemeUtils.getInstance().isNormelioVersion()) {
                HHLog.e("hwj", "领克----开启权限");
                svSwitch.setBackgroundResource(R.drawable.home_common_button_normal);
                svSwitch.setText(R.string.home_common_open_authority);
                svSwitch.setTextColor(context.getResources().getColor(R.color.hh_common_text_color));
            } else if (ThemeUtils.getInstance().isRadarVersion()) {
                HHLog.e("hwj", "皮卡----开启权限");
                svSwitch.setText(context.getString(R.string.home_common_open_authority));
                svSwitch.setTextColor(context.getResources().getColor(R.color.hh_common_color_white));
                svSwitch.setButtonColor(context.getResources().getColor(R.color.hh_common_app_color));
            } else {
                // The default open look is the only branch that loads its drawable through
                // ContextCompat and setBackground rather than setBackgroundResource.
                svSwitch.setBackground(ContextCompat.getDrawable(context, R.drawable.home_shape_solid_corner_6_green));
                svSwitch.setText(context.getString(R.string.home_common_open_authority));
                svSwitch.setTextColor(context.getResources().getColor(R.color.common_white));
            }
        }

        // The listener is replaced on every bind, so it always carries the current row's position
        // and bean.
        svSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEnable is read again at tap time, not taken from the bind. If a bean's flag
                // changes without a rebind, the next tap goes to the other callback while the
                // button still shows its old wording.
                if (data.isEnable()) {
                    if (accountItemClickListener != null) {
                        accountItemClickListener.onItemSwitchCloseClick(svSwitch, position, data);
                    }
                } else {
                    if (accountItemClickListener != null) {
                        accountItemClickListener.onItemSwitchOpenClick(svSwitch, position, data);
                    }
                }
            }
        });
        // The mobile number and creation time are passed as format arguments into string resources
        // rather than set as raw text.
        tvCode.setText(context.getString(R.string.home_account_auxiliary_info, data.getMobile()));
        tvTime.setText(context.getString(R.string.home_account_auxiliary_create_time, data.getCreateTime()));

        // onItemClick receives holder.itemView, not the tapped child, together with the position
        // captured when this row was bound.
        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountItemClickListener != null) {
                    accountItemClickListener.onItemClick(holder.itemView, position, data);
                }
            }
        });

        // The modify icon hands itself to onMenuItemClick, so the callback gets the icon view
        // rather than the row.
        ivModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountItemClickListener != null) {
                    accountItemClickListener.onMenuItemClick(ivModify, position, data);
                }
            }
        });
    }

    /**
     * Every callback gets the tapped view, the bound position and the bean. The two switch
     * callbacks receive the CommonNotchedButtonView typed as TextView, which compiles only because
     * it is a TextView subtype.
     */
    public interface AccountItemClickListener {
        void onItemSwitchOpenClick(TextView switchView, int position, HomeAccountInfoResponse data);

        void onItemSwitchCloseClick(TextView switchView, int position, HomeAccountInfoResponse data);

        void onItemClick(View view, int position, HomeAccountInfoResponse data);

        void onMenuItemClick(View view, int position, HomeAccountInfoResponse data);
    }


}
