/*
 * A vertically scrolling message ticker. setArticleList stores the list and shows its first item,
 * then a Runnable reposted every 3 seconds advances a wrapping index and shows the next item. Each
 * item is drawn into the switcher's hidden child from getNextView, and showNext slides it in from
 * below while the current child slides out upward. Clicks on the row or its control icon go
 * through onClick to an OnMyClickListener, with the message at the current index. The list, its
 * cached size and the index are shared by setArticleList, the runnable and onClick, and detaching
 * from the window removes the pending runnable.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.MessageCenterResponse;
import com.evrilin.common.utils.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class RelativeSwitcherView extends ViewSwitcher implements ViewSwitcher
        .ViewFactory, View.OnClickListener {

    /**
     * Position in arrays of the message on screen; setArticleList resets it to 0 and the runnable
     * advances it modulo size.
     */
    private int index;
    /**
     * List length cached by setArticleList; the runnable rotates only while this is above 1.
     */
    private int size;
    private List<MessageCenterResponse> arrays;
    /**
     * Control icon of the child most recently filled by setDataForView, replaced on every call.
     */
    private ImageView iv_message_control;
    private OnMyClickListener mListener;
    private AttributeSet attrs;

    /**
     * clickControl is called for the control icon and clickWhich for any other click; both receive
     * null when the list is empty.
     */
    public interface OnMyClickListener {
        void clickControl(@Nullable MessageCenterResponse bean);

        void clickWhich(@Nullable MessageCenterResponse bean);
    }

    public RelativeSwitcherView(Context context) {
        super(context);
        init(); //在java中创建该类时实例化该类时
    }

    public RelativeSwitcherView(Context context, AttributeSet attrs) {
        //在xml中创建该类实例的时候
        super(context, attrs);
        this.attrs = attrs;
        init();
    }

    /**
     * setFactory makes the ViewSwitcher call makeView for its two children, and the animations set
     * here apply to every later showNext.
     */
    private void init() {
        index = 0;
        arrays = new ArrayList<>();
        setFactory(this);
        setInAnimation(animIn());
        setOutAnimation(animOut());
        // A click on the switcher itself is also reported, through clickWhich.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The click is dropped whenever ButtonUtils.isFastClick() returns false.
        if (!ButtonUtils.isFastClick()) return;
        if (mListener != null) {
            MessageCenterResponse bean = null;
            // With a null or empty list bean stays null, and the listener still gets the call.
            if (arrays != null && arrays.size() > 0) {
                bean = arrays.get(index);
            }
            // reset() hides both children of the ViewSwitcher before the listener is told, so the
            // ticker disappears on this click.
            if (view.getId() == R.id.iv_message_center_control) {
                reset();
                mListener.clickControl(bean);
            } else {
                mListener.clickWhich(bean);
            }
        }
    }

    @Override
    public View makeView() {
        // Inflated with no parent, so the layout params are set here: full width and content
        // height inside the switcher.
        View mView = View.inflate(getContext(), R.layout.hhny_cm_view_switcher, null);
        mView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return mView;
    }

    private Animation animIn() {
        // The Y offset goes from 1.0 to 0 parent heights, so the new message enters from one full
        // height below.
        TranslateAnimation mInAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation
                .RELATIVE_TO_PARENT, -0f);
        mInAnim.setDuration(1500L);
        mInAnim.setInterpolator(new LinearInterpolator());
        return mInAnim;
    }

    private Animation animOut() {
        // The Y offset goes from 0 to -1.0, so the old message leaves upward, in step with the
        // 1500 ms linear in-animation.
        TranslateAnimation mInAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation
                .RELATIVE_TO_PARENT, -1.0f);
        mInAnim.setDuration(1500L);
        mInAnim.setInterpolator(new LinearInterpolator());
        return mInAnim;
    }

    /**
     * 轮播显示下一条消息
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With one message nothing rotates and the runnable is not reposted. Example: size 3,
            // index 2 becomes 3 % 3 = 0, wrapping to the first message.
            if (size > 1) {
                index++;
                index = index % size;
                if (arrays != null && arrays.size() > index) {
                    setDataForView(arrays.get(index));
                }
                postDelayed(this, 3 * 1000);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        try {
            // Stops the 3-second loop so it does not keep running after the view leaves the
            // window.
            removeCallbacks(runnable);
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnMyClickListener(OnMyClickListener listener) {
        mListener = listener;
    }

    /**
     * 设置要轮播显示的消息列表
     *
     * @param texts 消息列表，为空时不显示新内容
     */
    public void setArticleList(List<MessageCenterResponse> texts) {
        // Cancels any running loop first, so repeated calls do not stack two runnables.
        removeCallbacks(runnable);
        index = 0;
        size = texts == null ? 0 : texts.size();
        arrays = texts;
        if (size > 0) {
            if (texts != null && texts.size() > 0) {
                setDataForView(arrays.get(index));
            }
            postDelayed(runnable, 3 * 1000);
        } else {
            // setDataForView ignores null, so the previously shown message stays on screen.
            setDataForView(null);
        }
    }

    private void setDataForView(MessageCenterResponse indexBase) {
        if (indexBase != null) {
            // getNextView returns the hidden child; the cast requires the inflated layout's root
            // to be a RelativeLayout.
            RelativeLayout containerView = (RelativeLayout) getNextView();
            RelativeLayout rl_switch = containerView.findViewById(R.id.rl_switch);
            ImageView iv_message = containerView.findViewById(R.id.iv_message_center);
            TextView tv_message_info = containerView.findViewById(R.id.tv_message_center);
            iv_message_control = containerView.findViewById(R.id.iv_message_center_control);
            // Built from remarks and tips and rendered as HTML for types 1, 2, 3, 4, 8 and 9;
            // types 5 and 6 show fixed location notices with a close icon.
            String info = getResources().getString(R.string.hhny_cm_str_message_center,
                    indexBase.getRemarks(), indexBase.getTips());
            // A type not matched below leaves the child's previous icons and text, and showNext
            // still shows it.
            if (1 == indexBase.getType() || 2 == indexBase.getType()
                    || 4 == indexBase.getType()) {
                iv_message.setBackgroundResource(R.drawable.hhny_cm_ic_bottom_tips_order);
                iv_message_control.setBackgroundResource(R.drawable.hhny_cm_ic_message_arrow);
                tv_message_info.setText(Html.fromHtml(info));
            } else if (3 == indexBase.getType()) {
                iv_message.setBackgroundResource(R.drawable.hhny_cm_ic_bottom_tips_charge);
                iv_message_control.setBackgroundResource(R.drawable.hhny_cm_ic_message_arrow);
                tv_message_info.setText(Html.fromHtml(info));
            } else if (5 == indexBase.getType()) {        // 定位权限被关闭
                iv_message.setBackgroundResource(R.drawable.hhny_cm_ic_bottom_tips_location);
                iv_message_control.setBackgroundResource(R.drawable.hhny_cm_ic_map_nav_message_close);
                tv_message_info.setText(getResources().getString(R.string.hhny_cm_no_location_notice));
            } else if (6 == indexBase.getType()) {       // 没有定位服务
                iv_message.setBackgroundResource(R.drawable.hhny_cm_ic_bottom_tips_location);
                iv_message_control.setBackgroundResource(R.drawable.hhny_cm_ic_map_nav_message_close);
                tv_message_info.setText(getResources().getString(R.string.hhny_cm_no_location_service_notice));
            } else if (indexBase.getType() == 8) {
                iv_message.setBackgroundResource(R.drawable.hhny_cm_ic_bottom_tips_order);
                iv_message_control.setBackgroundResource(R.drawable.hhny_cm_ic_message_arrow);
                tv_message_info.setText(Html.fromHtml(info));
            } else if (indexBase.getType() == 9) {
                iv_message.setBackgroundResource(R.drawable.hhny_cm_ic_bottom_tips_order);
                iv_message_control.setBackgroundResource(R.drawable.hhny_cm_ic_message_arrow);
                tv_message_info.setText(Html.fromHtml(info));
            }
            // Both listeners route back to onClick, which tells the control icon apart by its id.
            rl_switch.setOnClickListener(this);
            iv_message_control.setOnClickListener(this);
            showNext();
        }
    }
}
