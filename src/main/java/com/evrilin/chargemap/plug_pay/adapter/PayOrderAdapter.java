/*
 * Shows payment-order entries, each with a logo chosen by its setting type and its description,
 * and lets the user reorder them by long-press drag. The public callback takes effect once it is
 * attached to a RecyclerView through an ItemTouchHelper. During a drag it swaps entries in the
 * adapter's own data list and keeps the dragged row inside the RecyclerView. When the gesture
 * ends, it logs a tracking click and posts the setting types, in their new order, on the default
 * EventBus. Dragging and the move handle are enabled only while there is more than one entry.
 */
package com.evrilin.chargemap.plug_pay.adapter;

import android.graphics.Canvas;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.PayOrderVo;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.utils.HHLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayOrderAdapter extends BaseQuickAdapter<PayOrderVo, BaseViewHolder> {
    public PayOrderAdapter() {
        super(R.layout.hhny_cm_adapter_pay_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayOrderVo item) {
        // The null check comes first because comparing a null boxed value with 2 would unbox it
        // and throw a NullPointerException. A null type gets the same point logo as any type other
        // than 2.
        if (item.getSettingType() != null) {
            if (item.getSettingType() == 2) {
                helper.setImageDrawable(R.id.iv_logo, ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_ic_zeekr_rights));
            } else {
                helper.setImageDrawable(R.id.iv_logo, ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_ic_zeekr_point));
            }
        } else {
            helper.setImageDrawable(R.id.iv_logo, ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_ic_zeekr_point));
        }

        helper.setText(R.id.tv_name, item.getSettingTypeDesc());
        // The handle follows the same rule as isLongPressDragEnabled, so a single entry shows no
        // handle and cannot be dragged.
        helper.setVisible(R.id.iv_move_ic, getData().size() > 1);
    }

    public ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //拖拽的标志
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            //侧滑删除的标志
            int swipeFlags = 0;
            // Only vertical dragging is enabled. Swipe flags of 0 turn off swipe-to-dismiss, so
            // onSwiped only logs.
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            onMove1(viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
            // The swap and notifyItemMoved have already happened in onMove1. Returning false only
            // means ItemTouchHelper does not follow up with onMoved.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            HHLog.e("<<<", "onSwiped");
        }

        @Override
        public boolean isLongPressDragEnabled() {
            //如果需要长按拖动排序的功能，返回true，否则返回false。
            return getData().size() > 1;
        }

        // ItemTouchHelper calls this once the interaction with the row is over. The order is
        // therefore published once per gesture, not once per swap in onMove.
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            HHLog.e("<<<", "clearView");
            TrackerUtils.normalClick("010707");
            postEvent();
        }

        @Override
        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return super.getSwipeThreshold(viewHolder);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // A dragged row is drawn at half opacity. When the vertical offset is back to 0, for
            // example after the row settles, it is reset to full opacity, even during a drag.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.setAlpha(0.5f);
            }
            if (dY == 0) {
                viewHolder.itemView.setAlpha(1f);
            }
            // The offset is clamped so the row never leaves the list. With top 300, height 100,
            // list height 500 and dY 150, the bottom would be 550, so dY becomes 500 - 100 - 300 =
            // 100. With top 100 and dY -150, the top would be -50, so dY becomes -100.
            float top = viewHolder.itemView.getTop() + dY;
            float bottom = top + viewHolder.itemView.getHeight();
            // 限制最大拖动范围
            if (top < 0) {
                dY = -viewHolder.itemView.getTop();
            } else if (bottom > recyclerView.getHeight()) {
                dY = recyclerView.getHeight() - viewHolder.itemView.getHeight() - viewHolder.itemView.getTop();
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    };

    /**
     * The two entries are exchanged in the live data list, then the view is told about the move.
     * Each onMove call passes a pair of positions, and the list order always matches what is
     * shown.
     */
    private void onMove1(int fromPosition, int toPosition) {
        Collections.swap(getData(), fromPosition, toPosition);

        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * The integers follow the current display order, and a null setting type is added as null.
     * This runs from clearView after every drag.
     */
    private void postEvent() {
        List<Integer> list = new ArrayList<>();
        for (PayOrderVo datum : getData()) {
            list.add(datum.getSettingType());
        }

        PostTypeEvent<List<Integer>> event = new PostTypeEvent<>();
        // Type 26 identifies this event to PostTypeEvent subscribers, and the data field holds the
        // ordered list.
        event.type = 26;
        event.data = list;

        EventBus.getDefault().post(event);
    }
}
