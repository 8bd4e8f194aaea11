/*
 * Binds one row per charge pile on the home list: a round avatar loaded through GlideUtils, the
 * pile's custom name, a coloured status dot with matching text, and an owner badge. The status is
 * chosen in two steps. A networkStatus of 0 means offline; otherwise BluetoothManager is asked
 * whether the pile's holderId has a Bluetooth link, and a link picks the blue connected state over
 * the green online one. Tapping a row's card reports only its position to the registered
 * OnItemClickListener.
 */
package com.evrilin.chargehomeclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.manager.EvriLinApi;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.List;

/**
 * @Description: 首页充电桩列表
 */

public class HomeChargePileAdapter extends BaseRecycleAdapter<HomePileInfoResponse> {

    private Context mContext;
    private List<HomePileInfoResponse> mHomeChargeList;
    /**
     * May stay null; the card's click handler reads it at tap time, so rows bound before
     * setOnItemClickListener still report clicks once it is set.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setHomeChargeList(List<HomePileInfoResponse> homeChargeList) {
        mHomeChargeList = homeChargeList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public HomeChargePileAdapter(Context context, List<HomePileInfoResponse> homeChargeList) {
        super(context, homeChargeList, R.layout.home_item_pile);
        this.mContext = context;
        this.mHomeChargeList = homeChargeList;
    }

    @Override
    public void bindData(BaseRecyclerHolder holder, HomePileInfoResponse homeChargeResponse, int position) {
        CardView mLlCharge = (CardView) holder.getView(R.id.ll_item_charge);
        ImageView mIvHead = (ImageView) holder.getView(R.id.iv_head);
        TextView mTvChargePileInfo = (TextView) holder.getView(R.id.tv_charge_pile_info);
        ImageView mIvOnlineState = (ImageView) holder.getView(R.id.iv_online_state);
        TextView mTvOnlineState = (TextView) holder.getView(R.id.tv_online_state);
        ImageView mTvOwner = (ImageView) holder.getView(R.id.tv_owner);

        // Loads with the context from EvriLinApi.buildSdk() rather than mContext, and passes the
        // circular error drawable for a failed load.
        GlideUtils.setCircleImage(EvriLinApi.buildSdk().getContext(), homeChargeResponse.getImgUrl(), mIvHead, R.drawable.common_load_error_circle);

        mTvChargePileInfo.setText(homeChargeResponse.getHolderCustomName());
        // Only 0 counts as offline; every other value takes the online path.
        int onlineState = homeChargeResponse.getNetworkStatus();
        if (onlineState == 0) {
            mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_gray);
            mTvOnlineState.setText(mContext.getString(R.string.home_charge_offline));
        } else {

            // This is checked only for online piles, so an offline pile shows offline whatever the
            // Bluetooth state. For example, networkStatus 1 with a connected holderId shows the
            // blue dot.
            if (BluetoothManager.getInstance().isBluetoothConnected(homeChargeResponse.getHolderId())) {
                mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_blue_2);
                mTvOnlineState.setText(mContext.getString(R.string.home_charge_bluetooth_connect));
            } else {
                mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_green);
                mTvOnlineState.setText(mContext.getString(R.string.home_charge_online));
            }
        }
        // Both visibility cases are set because holders are reused; a badge left visible from an
        // owned pile would otherwise appear on another row.
        if (homeChargeResponse.isOwner()) {
            mTvOwner.setVisibility(View.VISIBLE);
        } else {
            mTvOwner.setVisibility(View.GONE);
        }

        // The position is fixed when the row is bound, and clicks report that index rather than
        // the item.
        mLlCharge.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }


    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
