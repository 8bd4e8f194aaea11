/*
 * Rotates a list of strings through a ViewSwitcher one at a time, sliding each new line up from
 * below. setArticleList stores the list, shows the first entry at once and posts a Runnable that,
 * every 3000 ms, advances the shared index and writes the next entry into the switcher's hidden
 * child before calling showNext. The Runnable only reposts itself while the list has more than one
 * entry, and both setArticleList and onDetachedFromWindow remove it first, so at most one rotation
 * loop is pending.
 */
package com.evrilin.charge.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.evrilin.charge.R;
import com.evrilin.common.utils.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description //文章轮播
 */
public class RelativeSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory, View.OnClickListener {

    private List<String> arrays;
    private int index;
    private int size;
    private AttributeSet attrs;
    private OnMyClickListener mListener;

    public interface OnMyClickListener {
        void clickWhich(String informationId);
    }

    public RelativeSwitcherView(Context context) {
        super(context);
        init();
    }

    public RelativeSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        init();
    }

    private Runnable runnable = new Runnable() {

        public void run() {
            if (size > 1) {
                index++;
                // The modulo wraps the index back to the start; with three entries, index 2
                // becomes 3 and then 0.
                index = index % size;
                if (arrays != null && arrays.size() > index) {
                    setDataForView(arrays.get(index));
                }
                postDelayed(this, 3000);
            }
        }
    };

    private void init() {
        index = 0;
        arrays = new ArrayList<String>();
        setFactory(this);
        setInAnimation(animIn());
        setOutAnimation(animOut());
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!ButtonUtils.isFastClick()) {
            return;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View makeView() {
        // The inflated layout's root must be a RelativeLayout holding a TextView with id tv_info,
        // because setDataForView casts it and searches it.
        View v = View.inflate(getContext(), R.layout.hhny_charge_view_switcher, null);
        v.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * 从下方进入效果
     */
    private Animation animIn() {
        // Starts one parent height below its place and slides up to it over 3000 ms, the same
        // length as the rotation period.
        TranslateAnimation in = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, -0.0f
        );
        in.setDuration(3000);
        in.setInterpolator(new LinearInterpolator());
        return in;
    }

    /**
     * 从上方离开效果
     */
    private Animation animOut() {
        // Slides the outgoing view up by one parent height in 1500 ms, half the time of the
        // incoming slide.
        TranslateAnimation out = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, -1.0f
        );
        out.setDuration(1500);
        out.setInterpolator(new LinearInterpolator());
        return out;
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // Removing the runnable stops the rotation from posting again.
            removeCallbacks(runnable);
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnMyClickListener(OnMyClickListener lis) {
        this.mListener = lis;
    }

    public void setArticleList(List<String> articles) {
        // Cancels any pending rotation before resetting index and size, so switching lists never
        // leaves two loops running.
        removeCallbacks(runnable);
        index = 0;
        size = articles == null ? 0 : articles.size();
        arrays = articles;
        if (size > 0) {
            if (articles != null && articles.size() > 0) {
                setDataForView(arrays.get(index));
            }
            postDelayed(runnable, 3000);
        } else {
            // setDataForView ignores null, so with an empty or null list the previously shown text
            // stays on screen and no rotation is scheduled.
            setDataForView(null);
        }
    }

    private void setDataForView(String article) {
        if (article != null) {
            RelativeLayout containerView = (RelativeLayout) getNextView();
            TextView tv_info = (TextView) containerView.findViewById(R.id.tv_info);
            tv_info.setText(article);
            showNext();
        }
    }
}
