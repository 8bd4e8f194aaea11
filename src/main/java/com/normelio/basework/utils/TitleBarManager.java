/*
 * Wraps the title bar views of an Activity whose layout contains the expected view ids. The views
 * are looked up once, in the constructor. Almost every setter returns this, so calls can be
 * chained. setDoubleClickBackListening puts a touch handler on the whole bar that counts presses.
 * It fires the listener when two presses land less than totalTime milliseconds apart.
 */
package com.normelio.basework.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normelio.basework.application.R;

public class TitleBarManager {
    /**
     * Press state kept across touch events and shared by every handler installed through
     * setDoubleClickBackListening; installing a new handler does not reset it.
     */
    private int count = 0;
    private long firstClick = 0;
    private long secondClick = 0;

    private final int totalTime = 1000;
    private DoubleClickListener listener;

    private RelativeLayout mRlTitleBar;

    private ImageView mIvBack;

    private TextView mTvTitleBarTitle;

    private TextView mTvTitleRightText;

    private ImageView mIvRight;

    /**
     * findViewById returns null for any id missing from the activity's layout, so the later
     * setters would then throw when called.
     */
    public TitleBarManager(Activity mContext) {

        mRlTitleBar = (RelativeLayout) mContext.findViewById(R.id.rl_title_bar);

        mIvBack = (ImageView) mContext.findViewById(R.id.iv_back);

        mTvTitleBarTitle = (TextView) mContext.findViewById(R.id.tv_title_bar_title);
        mTvTitleRightText = (TextView) mContext.findViewById(R.id.tv_title_bar_right_text);

        mIvRight = (ImageView) mContext.findViewById(R.id.iv_title_bar_right);
    }

    // TitleBar背景色
    public TitleBarManager seTitleBarBgColor(int color) {
        mRlTitleBar.setBackgroundColor(color);
        return this;
    }

    // 左侧图片
    public TitleBarManager setLeftImage(int resId) {

        // A resId of 0 or below hides the image; setImageResource(0) also clears the drawable.
        mIvBack.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);

        mIvBack.setImageResource(resId);
        return this;
    }

    // 标题
    public TitleBarManager setTitleText(String titleText) {
        mTvTitleBarTitle.setText(titleText);
        return this;
    }

    //设置粗体
    public TitleBarManager setTitleBold() {
        mTvTitleBarTitle.getPaint().setFakeBoldText(true);
        return this;
    }

    // 标题颜色
    public TitleBarManager setTitleTextColor(int color) {
        mTvTitleBarTitle.setTextColor(color);
        return this;
    }

    // 右侧文字
    public TitleBarManager setRightText(String rightText) {
		// Null or empty text hides the right label; otherwise it is shown with the text.
		mTvTitleRightText.setVisibility(TextUtils.isEmpty(rightText)?View.GONE:View.VISIBLE);
        mTvTitleRightText.setText(rightText);
        return this;
    }
    
    public TitleBarManager setRightTextBg(int bgColor) {
    	// The value is used as a drawable or color resource id, not as a raw color.
    	mTvTitleRightText.setBackgroundResource(bgColor);
    	return this;
    }
    
    // 右侧文本颜色
    public TitleBarManager setRightTextColor(int color) {
        mTvTitleRightText.setTextColor(color);
        return this;
    }

    // 右侧文本大小
    public TitleBarManager setRightTextSize(int sizeId) {
        // The number is passed straight to TextView.setTextSize, which reads it as a size in sp
        // units.
        mTvTitleRightText.setTextSize(sizeId);
        return this;
    }

    // 右侧图片
    public TitleBarManager setRightImage(int resId) {
        mIvRight.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        mIvRight.setImageResource(resId);

        return this;
    }

    // 左侧图片监听
    public TitleBarManager setLeftImageListening(View.OnClickListener listening) {
        mIvBack.setOnClickListener(listening);
        return this;
    }

    public TitleBarManager setLeftImageLongListening(View.OnLongClickListener listening) {
        mIvBack.setOnLongClickListener(listening);
        return this;
    }

    // 右侧图片监听
    public TitleBarManager setRightImageListening(View.OnClickListener listening) {
        mIvRight.setOnClickListener(listening);
        return this;
    }

    // 右侧文字监听
    public TitleBarManager setRightTextListening(View.OnClickListener listening) {
        mTvTitleRightText.setOnClickListener(listening);
        return this;
    }

    // 获取右侧图片布局
    public ImageView getRightImage() {
        return mIvRight;
    }

    // 获取右侧文本布局
    public TextView getRightTextView() {
        return mTvTitleRightText;
    }

    // 双击事件
    public TitleBarManager setDoubleClickBackListening(DoubleClickListener listening) {
        this.listener = listening;

        // The handler calls the listening parameter it captured; the listener field is only
        // stored.
        mRlTitleBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only presses count; moves and releases fall through to the return below.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    count++;
                    if (1 == count) {
                        firstClick = System.currentTimeMillis();
                    } else if (2 == count) {
                        secondClick = System.currentTimeMillis();
                        // Example: presses at 0 ms and 600 ms give 600 < 1000, so doubleClick
                        // fires and the count goes back to 0.
                        if (secondClick - firstClick < totalTime) {
                            if (listening != null) {
                                listening.doubleClick();
                            }

                            count = 0;
                            firstClick = 0;
                        } else {
                            // Example: presses at 0 ms and 1500 ms are too far apart, so the 1500
                            // ms press becomes the first of a new pair.
                            firstClick = secondClick;
                            count = 1;
                        }
                        secondClick = 0;
                    }
                }

                // Returns true for every event, so the bar consumes all touches and they do not
                // reach any click listener set on the bar itself.
                return true;
            }
        });

        return this;
    }


    public interface DoubleClickListener {
         void doubleClick();
    }
}
