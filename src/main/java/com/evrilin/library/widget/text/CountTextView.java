package com.evrilin.library.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * 用于显示消息数
 */
public class CountTextView extends SpannableTextView {

    private long count;

    public CountTextView(Context context) {
        super(context);
    }

    public CountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
    }

    /**
     * 设置小圆点
     */
    public void setMsgDot(String msgNumStr) {
        if (isNum(msgNumStr)) {
            int msgNum = Integer.parseInt(msgNumStr);
            setMsgDot(msgNum);
        }
    }

    /**
     * 设置大圆点,并带数字
     */
    public void setMsgNum(String msgNumStr) {
        if (isNum(msgNumStr)) {
            int msgNum = Integer.parseInt(msgNumStr);
            setMsgNum(msgNum);
        }
    }

    /**
     * 设置大圆点,并带数字(以动画形式)
     */
    public void setMsgNumWithAnim(String msgNumStr) {
        if (isNum(msgNumStr)) {
            int msgNum = Integer.parseInt(msgNumStr);
            setMsgNumWithAnim(msgNum);
        }
    }

    /**
     * 设置小圆点
     */
    public void setMsgDot(int msgNum) {
        if (msgNum == 0) {
            setText(msgNum + "");
            setVisibility(GONE);
        } else {
            setText("");
            setVisibility(VISIBLE);
        }
    }

    /**
     * 设置大圆点,并带数字
     */
    public void setMsgNum(int msgNum) {
        if (msgNum == 0) {
            setText(msgNum + "");
            setVisibility(GONE);
        } else if (msgNum >= 100) {
            setText("99+");
            setVisibility(VISIBLE);
        } else if (msgNum > 9) {
            setText(msgNum + "");
            setVisibility(VISIBLE);
        } else {
            setText(msgNum + "");
            setVisibility(VISIBLE);
        }
    }

    /**
     * 设置大圆点,并带数字(以动画形式)
     */
    public void setMsgNumWithAnim(int msgNum) {
        if (msgNum == 0) {
            setText(msgNum + "");
            setVisibility(GONE);
        } else if (msgNum >= 100) {
            setVisibility(VISIBLE);
            showAnim(this, "99+");
        } else if (msgNum > 9) {
            setVisibility(VISIBLE);
            setPadding(11, 0, 11, 0);
            invalidate();
            showAnim(this, msgNum + "");
        } else {
            setVisibility(VISIBLE);
            showAnim(this, msgNum + "");
        }
    }

    /**
     * 判断是否为非负整数
     */
    public boolean isNum(String str) {
        Pattern pattern = Pattern.compile("([1-9]+[0-9]*|0)"); // 判断数字
        return pattern.matcher(str).matches();
    }

    public void showAnim(TextView view, String count) {
        AnimationSet animationSet = new AnimationSet(true);
        //动画效果 : 缩放动画，
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setAnimationListener(new MsgAnimationListener(view, count));
        view.startAnimation(scaleAnimation);
    }

    /**
     * 动画的监听器
     */
    private class MsgAnimationListener implements Animation.AnimationListener {

        TextView view;
        String count;

        public MsgAnimationListener(TextView view, String count) {
            this.view = view;
            this.count = count;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            view.setText(count);
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

}
