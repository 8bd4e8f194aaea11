/*
 * Shows a screen for writing a station evaluation, either as an AddEvaluateDialog over a hidden
 * container or as an AddEvaluateView placed inline under a title bar whose right-hand text submits
 * it. initView runs Meepo.inject first, then reads mIsShowAsDialog and the station and order
 * fields to pick the mode. initData watches decor-view layouts to tell when the soft keyboard
 * opens or closes and reports that to the evaluate view, while dispatchTouchEvent hides the
 * keyboard on taps the view says should dismiss it.
 */
package com.evrilin.chargemap.activity;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.dialog.AddEvaluateDialog;
import com.evrilin.chargemap.view.AddEvaluateView;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.library.meepo.Meepo;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

public class AddEvaluateActivity extends BaseMvpActivity {

    /**
     * Last measured visible window height in pixels; 0 means no baseline has been taken yet.
     */
    private int mRootViewVisibleHeight = 0;

    public static final int ADD_EVALUATE_REQUEST_CODE = 1003;
    String mStationId;
    String mStationName;
    boolean mIsShowAsDialog;
    String mOrderDetailId;
    private AddEvaluateView mAddEvaluateView;
    private FrameLayout mFlContainer;
    private TitleBarManager mTitleBar;
    private TextView mTitleBarRightText;
    private View.OnLayoutChangeListener mOnLayoutChangeListener;

    @Override
    public int getContentView() {
        // The enter transition is set while the activity is being created, so the page slides in
        // from the bottom.
        overridePendingTransition(R.anim.hhny_cm_anim_page_bottom_in, R.anim.hhny_cm_anim_page_bottom_silent);
        return R.layout.hhny_cm_view_add_evaluate;
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the slide-down exit replaces the default animation.
        overridePendingTransition(R.anim.hhny_cm_anim_page_bottom_silent, R.anim.hhny_cm_anim_page_bottom_out);
    }

    @Override
    public void initTitleBar() {
        mTitleBar = getTitleBar();
        mTitleBarRightText = mTitleBar.getRightTextView();
        mTitleBar.setTitleText("评价");
        mTitleBarRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTitleBar.setRightText("发布");
        // The cast assumes the title bar lays the right-hand text out in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleBarRightText.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(this, 25);
        layoutParams.width = DensityUtils.dp2px(this, 55);
        mTitleBarRightText.setLayoutParams(layoutParams);
    }

    @Override
    public void initView() {
        Meepo.inject(this);
        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);
        if (mIsShowAsDialog) {
            mFlContainer.setVisibility(View.GONE);
            hideTitleBar();
            AddEvaluateDialog addEvaluateDialog = new AddEvaluateDialog(this, mStationId, mStationName, mOrderDetailId);
            addEvaluateDialog.show(getSupportFragmentManager(), "AddEvaluateDialog");
            // In dialog mode the view comes from the dialog, so keyboard changes and touch checks
            // still reach it.
            mAddEvaluateView = addEvaluateDialog.getAddEvaluateView();
        } else {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mAddEvaluateView = new AddEvaluateView(this, mStationId, mStationName, mOrderDetailId, false);
            mFlContainer.setVisibility(View.VISIBLE);
            mFlContainer.removeAllViews();
            // The view keeps a reference to the submit text so it can act on it itself.
            mAddEvaluateView.setTitleBarRightText(mTitleBarRightText);
            mFlContainer.addView(mAddEvaluateView);
            mTitleBar.setLeftImageListening(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddEvaluateView.finishPage();
                }
            });

            mAddEvaluateView.enableSubmit(false);

            mTitleBarRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submission goes ahead only when isFastClick returns true; otherwise the
                    // click is dropped.
                    if (!ButtonUtils.isFastClick()) return;
                    // Disabled before submitRemark, so further taps do nothing until something
                    // re-enables it.
                    mTitleBarRightText.setEnabled(false);
                    mAddEvaluateView.submitRemark();
                }
            });
        }
    }

    @Override
    public void initData() {
        mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The keyboard shrinks the visible frame, so each layout pass compares its height
                // with the baseline.
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取当前界面可视部分的高度
                int visibleHeight = r.height();

                // The first pass only records the baseline.
                if (mRootViewVisibleHeight == 0) {
                    mRootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根据大小变化判断键盘弹出
                if (mRootViewVisibleHeight == visibleHeight) {
                    return;
                }

                //根据高度差判断键盘是否弹出
                if (mRootViewVisibleHeight - visibleHeight > 200) {
                    // Drops of more than 200 px count as the keyboard opening: from a baseline of
                    // 2000, a frame of 1200 calls showEvaluateLabel(true, 800) and makes 1200 the
                    // baseline. Changes of 200 px or less leave the baseline alone.
                    if (mAddEvaluateView != null) {
                        mAddEvaluateView.showEvaluateLabel(true, mRootViewVisibleHeight - visibleHeight);
                    }
                    mRootViewVisibleHeight = visibleHeight;
                    return;
                }

                if (visibleHeight - mRootViewVisibleHeight > 200) {
                    // A rise of more than 200 px, such as 1200 back to 2000, counts as the
                    // keyboard closing.
                    if (mAddEvaluateView != null) {
                        mAddEvaluateView.showEvaluateLabel(false, 0);
                    }
                    mRootViewVisibleHeight = visibleHeight;
                    return;
                }
            }
        };

        getWindow().getDecorView().addOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    @Override
    public void loadData() {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v is the focused view and may be a text field; only ACTION_DOWN can hide the
            // keyboard.
            if (mAddEvaluateView != null && mAddEvaluateView.isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // This matches the default Activity dispatch, which calls onUserInteraction only on
        // ACTION_DOWN.
        return onTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity here; inline mode lets the view
        // finish the page and dialog mode ignores it.
        if (!mIsShowAsDialog && mAddEvaluateView != null) {
            mAddEvaluateView.finishPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAddEvaluateView != null) {
            mAddEvaluateView.onDestroy();
        }

        // Detaches the listener added in initData so later layout passes no longer reach this
        // activity.
        getWindow().getDecorView().removeOnLayoutChangeListener(mOnLayoutChangeListener);
        mOnLayoutChangeListener = null;
    }
}
