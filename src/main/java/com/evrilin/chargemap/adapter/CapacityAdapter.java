/*
 * Shows battery-capacity options as equal-width tag cells with single-choice selection, built on
 * BaseRecycleAdapter's bindData callback. bindData sizes each cell so that three fit across the
 * screen, shows the option text, and styles the cell as selected or normal from mCapacityList.
 * Tapping an unselected cell runs setSelect, which makes that index the only selected entry and
 * reports its default value to the listener. notifyDataSetChanged then redraws every cell with the
 * new styles.
 */
package com.evrilin.chargemap.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.CapacityBean;
import com.evrilin.common.dialog.CommonInputDialog;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.InputFilterMinMax;
import com.evrilin.common.utils.PhoneUtils;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.List;

public class CapacityAdapter extends BaseRecycleAdapter<CapacityBean> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Holds the selection state that bindData reads and setSelect changes. The constructor stores
     * the same list it gives to the base adapter.
     */
    private List<CapacityBean> mCapacityList;
    private CommonInputDialog mCapacityDialog;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public CapacityAdapter(Context context, List<CapacityBean> data) {
        super(context, data, R.layout.hhny_cm_item_preference_set_elec_capacity_view);
        mContext = context;
        mCapacityList = data;
    }

    /**
     * Replaces only this field and does not redraw. bindData and setSelect then index this list by
     * the base adapter's positions.
     */
    public void setCapacityList(List<CapacityBean> capacityNum) {
        mCapacityList = capacityNum;
    }

    @Override
    public void bindData(BaseRecyclerHolder holder, CapacityBean data, int position) {
        TextView tvContent = (TextView) holder.getView(R.id.battery_item_tv);
        int screenWidth = PhoneUtils.getScreenWidth(mContext);

        // Screen width minus 38dp and 24dp of fixed space, split into three. For example, a 1080px
        // screen at density 3 gives (1080 - 114 - 72) / 3 = 298px per cell.
        int size = (int) ((screenWidth - DensityUtils.dp2px(mContext, 38.0f)
                - DensityUtils.dp2px(mContext, 24.0f)) / 3.0f);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
        params.width = size;
        // The 6dp side margins and 40dp height are applied on every bind and override the values
        // in the item layout.
        params.leftMargin = DensityUtils.dp2px(mContext, 6.0f);
        params.rightMargin = DensityUtils.dp2px(mContext, 6.0f);
        params.height = DensityUtils.dp2px(mContext, 40.0f);
        tvContent.setLayoutParams(params);
        String content = data.getContent();
        tvContent.setText(content);
        // Selection styling reads mCapacityList rather than the bound data object, so it follows
        // whatever list setCapacityList last stored.
        if (mCapacityList.get(position).isSelect()) {
            tvContent.setBackgroundResource(R.drawable.hhny_cm_bg_tag_selected);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_tag_selected));
        } else {
            tvContent.setBackgroundResource(R.drawable.hhny_cm_bg_tag_normal);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_tag_normal));
        }

        // Only an unselected cell reacts, so tapping the selected one fires no callback. A full
        // notifyDataSetChanged is needed because setSelect also clears whichever other cell was
        // selected before.
        tvContent.setOnClickListener(view -> {
            if (!data.isSelect()) {
                setSelect(position);
                notifyDataSetChanged();
            }
        });

    }

    private void showCapacityDialog() {
        if (mCapacityDialog != null && mCapacityDialog.isShowing()) {
            mCapacityDialog.dismiss();
        } else {
            mCapacityDialog = new CommonInputDialog(mContext);
            mCapacityDialog.setTitleText("电池容量（kWh）");
            mCapacityDialog.setEtOneHint("请输入电量（1～200kWh）");
            mCapacityDialog.setEtOneInputType(InputType.TYPE_CLASS_NUMBER);
            mCapacityDialog.setEtOneInputFilters(new InputFilter[]{new InputFilterMinMax("1", "200")});
            mCapacityDialog.show();
            mCapacityDialog.setOnSureClickListener((v, capacityNum, twoText) -> {
                mCapacityDialog.dismiss();
                if (!TextUtils.isEmpty(capacityNum)) {
                    mCapacityList.remove(mCapacityList.size() - 1);
                    CapacityBean capacityBean = new CapacityBean();
                    capacityBean.setContent(String.valueOf(capacityNum));
                    capacityBean.setSelect(true);
                    mCapacityList.add(capacityBean);
                    setSelect(mCapacityList.size() - 1);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Walks the whole list so every entry except position is cleared. The listener gets
     * getDefaultValue of the chosen entry, not its displayed content. A position outside the list
     * clears every entry and calls no listener. Callers redraw afterwards.
     */
    private void setSelect(int position) {
        for (int i = 0; i < mCapacityList.size(); i++) {
            if (i == position) {
                mCapacityList.get(i).setSelect(true);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mCapacityList.get(i).getDefaultValue(), position);
                }
            } else {
                mCapacityList.get(i).setSelect(false);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * defaultValue comes from the selected CapacityBean's getDefaultValue; position is its
         * index in mCapacityList.
         */
        void onItemClick(String defaultValue, int position);
    }
}
