/*
 * Shows a single-choice grid of charge-type tags, three to a row. Each bind sizes the tag to a
 * third of the usable screen width and styles it from its select flag. Tapping an unselected tag
 * makes setSelect mark it as the only selected entry and report its default value and position to
 * the listener. Every row is then redrawn.
 */
package com.evrilin.chargemap.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.ChargeTypeBean;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.PhoneUtils;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.List;

public class ChargeTypeAdapter extends BaseRecycleAdapter<ChargeTypeBean> {
    private Context             mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Its select flags drive styling and selection. It is indexed by adapter position, so it must
     * be at least as long as the bound data.
     */
    private List<ChargeTypeBean> mTypeBeanList;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public ChargeTypeAdapter(Context context, List<ChargeTypeBean> dataList) {
        super(context, dataList, R.layout.hhny_cm_item_preference_set_elec_capacity_view);
        mContext = context;
        mTypeBeanList = dataList;
    }

    /**
     * Replaces only the list used for selection state and does not notify the adapter; the change
     * shows at the next bind.
     */
    public void setChargeTypeBean(List<ChargeTypeBean> capacityNum) {
        this.mTypeBeanList = capacityNum;
    }

    @Override
    public void bindData(BaseRecyclerHolder helper, ChargeTypeBean item, int position) {
        TextView tvContent = helper.getView(R.id.battery_item_tv);
        int screenWidth = PhoneUtils.getScreenWidth(mContext);
        // Width is a third of the screen less 38dp and 24dp; a 1080px screen at density 3 gives
        // (1080 - 114 - 72) / 3 = 298px.
        int itemWidth = (int) ((screenWidth - DensityUtils.dp2px(mContext, 38) - DensityUtils
                .dp2px(mContext, 24)) / 3.0f);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
        lp.width = itemWidth;
        lp.height = DensityUtils.dp2px(mContext, 40);
        lp.leftMargin = DensityUtils.dp2px(mContext, 6);
        lp.rightMargin = DensityUtils.dp2px(mContext, 6);
        tvContent.setLayoutParams(lp);

        String content = item.getDataName();
        tvContent.setText(content);

        if (mTypeBeanList.get(position).isSelect()) {
            tvContent.setBackgroundResource(R.drawable.hhny_cm_bg_tag_selected);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_tag_selected));
        } else {
            tvContent.setBackgroundResource(R.drawable.hhny_cm_bg_tag_normal);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_tag_normal));
        }

        tvContent.setOnClickListener(v -> {
            // Tapping the tag that is already selected does nothing. Otherwise all rows are
            // redrawn so the old selection loses its style, and the position used is the one
            // captured at bind time.
            if (!item.isSelect()) {
                setSelect(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears every flag except the one at pos, which it sets. The listener, if one is set, is
     * called once with the chosen entry's default value.
     */
    private void setSelect(int pos) {
        for (int i = 0; i < mTypeBeanList.size(); i++) {
            if (i == pos) {
                mTypeBeanList.get(i).setSelect(true);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mTypeBeanList.get(i).getDefaultValue(),
                            pos);
                }
            } else {
                mTypeBeanList.get(i).setSelect(false);
            }
        }
    }

    /**
     * Receives the chosen entry's default value and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(String data, int pos);
    }
}
