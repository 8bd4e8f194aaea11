/*
 * Lists charging piles for Bluetooth connection, showing each pile's holder name, its reformatted
 * MAC and a connect or disconnect label. For piles marked as found, the label, its colour, the
 * connected icon and whether the row responds to taps come from ClientManager's connect status for
 * that MAC. Piles that were not found are always shown inert. Row taps go to the
 * OnBluetoothItemClickListener registered through setBluetoothItemClick; with none registered they
 * do nothing.
 */
package com.evrilin.chargehomeclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.manager.ClientManager;
import com.evrilin.chargehomeclient.utils.StringUtils;
import com.evrilin.common.utils.HHLog;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeBluetoothAdapter extends BaseRecycleAdapter<HomePileListSyncRequest> {

    /**
     * The constructor replaces this initial list with the caller's list, and setData replaces it
     * again.
     */
    private List<HomePileListSyncRequest> mList = new ArrayList<>();
    private Context mContext;
    private OnBluetoothItemClickListener mOnBluetoothItemClickListener;

    public HomeBluetoothAdapter(Context context, List<HomePileListSyncRequest> dataList) {
        super(context, dataList, R.layout.home_item_bluetooth);
        this.mContext = context;
        this.mList = dataList;
    }

    /**
     * Swaps the list that this class and the superclass show. The view is not refreshed here.
     */
    public void setData(List<HomePileListSyncRequest> dataList) {
        this.mList = dataList;
        this.mData = dataList;
    }

    public void setBluetoothItemClick(OnBluetoothItemClickListener onBluetoothItemClickListener) {
        this.mOnBluetoothItemClickListener = onBluetoothItemClickListener;
    }

    @Override
    public void bindData(BaseRecyclerHolder holder, final HomePileListSyncRequest data, final int position) {
        final RelativeLayout mLlBluetooth = (RelativeLayout) holder.getView(R.id.ll_bluetooth);
        TextView mTvBluetoothName = (TextView) holder.getView(R.id.tv_bluetooth_name);
        TextView mTvBluetoothCode = (TextView) holder.getView(R.id.tv_bluetooth_code);
        final TextView mTvBluetoothConnectState = (TextView) holder.getView(R.id.tv_bluetooth_connect_state);
        final ImageView mIvBluetoothConnect = (ImageView) holder.getView(R.id.iv_bluetooth_connect);
        // The address is reformatted once; the same result is displayed and used for both the MAC
        // check and the status lookup below.
        final String mac = StringUtils.string2Mac(data.getBluetoothMacAddress());
        mTvBluetoothName.setText(data.getHolderName());
        mTvBluetoothCode.setText(mac);

        // setOnClickListener makes a View clickable, so every setClickable call below must run
        // after it. Reversing the order would leave inert rows tappable.
        mLlBluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBluetoothItemClickListener != null) {
                    mOnBluetoothItemClickListener.onItemClick(position, data);
                }
            }
        });

        if (data.isFounded()) {
            // The value stays -1 when the reformatted MAC fails isBluetoothMac. A malformed
            // address therefore gets the same inert look as that status, without querying
            // ClientManager.
            int status = -1;
            if (StringUtils.isBluetoothMac(mac)) {
                status = ClientManager.getClient().getConnectStatus(mac);
            }
            HHLog.d("bluetooth status " + status);
            // Only -1, 2 and 0 are handled. Any other status leaves the text, colour, icon and
            // clickability from this holder's previous bind, or on a fresh holder the layout
            // defaults plus the clickability the listener call above turned on.
            if (status == -1) {
                mLlBluetooth.setClickable(false);
                mTvBluetoothConnectState.setText(mContext.getString(R.string.home_bluetooth_do_connect));
                mTvBluetoothConnectState.setTextColor(mContext.getResources().getColor(R.color.hh_common_text_color_bf));
                mIvBluetoothConnect.setVisibility(View.GONE);
            } else if (status == 2) {
                mLlBluetooth.setClickable(true);
                mTvBluetoothConnectState.setText(mContext.getString(R.string.home_bluetooth_do_disconnect));
                mTvBluetoothConnectState.setTextColor(mContext.getResources().getColor(R.color.hh_common_bluetooth_success_text_color));
                mIvBluetoothConnect.setVisibility(View.VISIBLE);
            } else if (status == 0) {
                mLlBluetooth.setClickable(true);
                mTvBluetoothConnectState.setText(mContext.getString(R.string.home_bluetooth_do_connect));
                mTvBluetoothConnectState.setTextColor(mContext.getResources().getColor(R.color.hh_common_bluetooth_text_color));
                mIvBluetoothConnect.setVisibility(View.GONE);
            }
        } else {
            mLlBluetooth.setClickable(false);
            mTvBluetoothConnectState.setText(mContext.getString(R.string.home_bluetooth_do_connect));
            mTvBluetoothConnectState.setTextColor(mContext.getResources().getColor(R.color.hh_common_text_color_bf));
            mIvBluetoothConnect.setVisibility(View.GONE);
        }
    }

    /**
     * Only the whole-row tap is reported; it carries no view, just the bound position and bean.
     */
    public interface OnBluetoothItemClickListener {
        void onItemClick(int position, HomePileListSyncRequest data);
    }
}
