/*
 * Shows a feedback form in one of two modes chosen by mType. When mType is 1, it uses the charging
 * layout with a photo picker and the full tag grid. Otherwise it uses the home layout, where the
 * user first picks a satisfied or unsatisfied attitude and then sees only the tags for that
 * attitude. loadData asks the presenter for tags, which return through getTagListSuccess and are
 * kept in mFeedbackTagListBean for later filtering. Tag taps, attitude taps and typing update
 * mTagIdList, mCurrentAttitudeCode or the text, then call setCommitBtnIsEnable. Commit passes a
 * parameter map to the presenter, and commitSuccess shows a toast and closes the screen.
 */
package com.evrilin.chargemap.activity;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.SecondTagAdapter;
import com.evrilin.chargemap.bean.FeedbackTagListBean;
import com.evrilin.chargemap.contract.FeedbackContract;
import com.evrilin.chargemap.presenter.FeedbackPresenter;
import com.evrilin.chargemap.utils.MyTextWatcher;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.view.ChoicePhotoView;
import com.evrilin.chargemap.view.ScrollEditText;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SystemUtils;
import com.evrilin.library.meepo.Meepo;
import com.normelio.basework.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 充电/首页反馈
 */
public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackContract.View {
    /**
     * Mode switch: 1 means charging feedback and 2 means home feedback. These three fields get no
     * assignment in this class and are first read after Meepo.inject(this) in initView.
     */
    int mType;
    String mOrderDetailId;
    String mContactorId;

    private RecyclerView mSecondTagRv;
    private ConstraintLayout mAttitudeCl;
    private LinearLayout mUnSatisfactionLl, mSatisfactionLl;
    private ImageView mUnSatisfactionIv, mSatisfactionIv;
    private TextView mUnSatisfactionTv, mSatisfactionTv;
    private RelativeLayout mRlAddEvaluatePhotos;
    private ScrollEditText mEtAddEvaluate;
    private ChoicePhotoView mViewChoicePhoto;
    private TextView mTvAddEvaluateInputNum;
    private TextView mCommitTv;
    private FrameLayout mCommitFl;

    private SecondTagAdapter mSecondTagAdapter;
    private FeedbackTagListBean mFeedbackTagListBean;

    /**
     * Ids of the currently selected tags, in tap order. The list is created in initData, emptied
     * whenever the attitude changes, and sent as tagIdList.
     */
    private List<String> mTagIdList;
    /**
     * Codes sent as attitudeCode and compared with each tag's own attitude code in getTagList.
     */
    private final String SATISFACTION_CODE = "1", UN_SATISFACTION_CODE = "2";
    /**
     * "0" means no attitude has been chosen yet. In mode 2, setCommitBtnIsEnable keeps commit
     * disabled while the value stays "0".
     */
    private String mCurrentAttitudeCode = "0";

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_feedback;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setLeftImageListening(v -> finish());
        getTitleBar().setTitleText("充电反馈");
    }

    @Override
    public void initView() {
        Meepo.inject(this);

        mSecondTagRv = findViewById(R.id.rv_second_tag);

        TextView titleTv = findViewById(R.id.tv_title);
        mAttitudeCl = findViewById(R.id.cl_attitude);
        mUnSatisfactionLl = findViewById(R.id.ll_no_satisfaction);
        mUnSatisfactionIv = findViewById(R.id.iv_no_satisfaction);
        mUnSatisfactionTv = findViewById(R.id.tv_no_satisfaction);
        mSatisfactionLl = findViewById(R.id.ll_satisfaction);
        mSatisfactionIv = findViewById(R.id.iv_satisfaction);
        mSatisfactionTv = findViewById(R.id.tv_satisfaction);

        mRlAddEvaluatePhotos = findViewById(R.id.rl_add_evaluate_photos);
        mEtAddEvaluate = findViewById(R.id.et_add_evaluate);
        mViewChoicePhoto = findViewById(R.id.view_add_evaluate_choice_photo);
        mTvAddEvaluateInputNum = findViewById(R.id.tv_add_evaluate_input_num);

        mCommitTv = findViewById(R.id.tv_commit);
        mCommitFl = findViewById(R.id.fl_commit);

        mViewChoicePhoto.maxCount = 3;
        mViewChoicePhoto.isCamera = false;
        // Any mType other than 1 gets the home layout here, while getTagListSuccess and
        // setCommitBtnIsEnable only act on 1 and 2.
        if (mType == 1) {
            // 充电反馈
            mRlAddEvaluatePhotos.setVisibility(View.VISIBLE);
            mAttitudeCl.setVisibility(View.GONE);
            titleTv.setGravity(Gravity.CENTER);
            titleTv.setText(R.string.hhny_cm_feedback_charing_hint_txt);
            mEtAddEvaluate.setHint(R.string.hhny_cm_feedback_default_input_txt1);
        } else {
            // 首页反馈
            mRlAddEvaluatePhotos.setVisibility(View.GONE);
            mAttitudeCl.setVisibility(View.VISIBLE);
            titleTv.setGravity(Gravity.START);
            titleTv.setText(R.string.hhny_cm_feedback_home_map_hint_txt);
            mEtAddEvaluate.setHint(R.string.hhny_cm_feedback_default_input_txt2);
        }

        // Handlers are attached only after every view above is found, because they read these
        // fields.
        initListener();
    }

    @Override
    public void initData() {
        mTagIdList = new ArrayList<>();

        // Each tag cell is a third of the screen width after 48dp is taken off. For example, a
        // 1080px screen at density 3 gives (1080 - 144) / 3 = 312px per tag.
        int width = (int) ((DensityUtils.getScreenWH(this)[0] - DensityUtils.dp2px(this, 48.0F)) / 3.0F);

        mSecondTagAdapter = new SecondTagAdapter(width);

        // Three columns, with vertical scrolling switched off for the grid itself.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mSecondTagRv.setLayoutManager(layoutManager);
        mSecondTagRv.setAdapter(mSecondTagAdapter);

        // Flips the tapped tag and mirrors the change in mTagIdList: selecting appends its id, and
        // deselecting removes the first equal id. This keeps the list in step with the adapter's
        // selected flags.
        mSecondTagAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FeedbackTagListBean.SecondTagListVo itemBean =
                    (FeedbackTagListBean.SecondTagListVo) mSecondTagAdapter.getData().get(position);
            itemBean.setSelected(!itemBean.isSelected());
            mSecondTagAdapter.notifyItemChanged(position);
            if (itemBean.isSelected()) {
                mTagIdList.add(itemBean.getTagId());
            } else {
                mTagIdList.remove(itemBean.getTagId());
            }
            setCommitBtnIsEnable();
        });
    }

    @Override
    public void loadData() {
        // mContactorId goes to the presenter, and the answer arrives in getTagListSuccess.
        presenter.getFeedbackTagList(this, mContactorId);
    }

    @Override
    public void commitSuccess() {
        ToastManager.buildManager().showToast(getString(R.string.hhny_cm_commit_feedback_success));
        finish();
    }

    @Override
    public void getTagListSuccess(FeedbackTagListBean bean) {
        // A null result is ignored, so any earlier bean and tag list stay in place.
        if (bean == null) {
            return;
        }
        mFeedbackTagListBean = bean;
        if (mType == 1) {
            // Charging mode shows every tag at once.
            mSecondTagAdapter.setList(bean.getTagList());
        } else if (mType == 2) {
            // 首页反馈
            List<FeedbackTagListBean.FirstTagListVo> attitudeList = bean.getAttitudeList();
            // Home mode shows no tags yet. An empty attitude list hides the attitude row;
            // otherwise both choices are reset to their unchecked look until the user picks one.
            if (attitudeList == null || attitudeList.isEmpty()) {
                mAttitudeCl.setVisibility(View.GONE);
            } else {
                mAttitudeCl.setVisibility(View.VISIBLE);
                mSatisfactionLl.setVisibility(View.VISIBLE);
                mSatisfactionIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hhny_cm_ic_satisfaction_normal));
                mSatisfactionTv.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_8c));
                mUnSatisfactionIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hhny_cm_ic_un_satisfaction_normal));
                mUnSatisfactionTv.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_8c));
            }
        }
    }

    private View.OnLayoutChangeListener onLayoutChangeListener;

    private void initListener() {

        // Runs on every decor layout pass so the commit bar shows only while the soft keyboard is
        // down. The bar is shown when the decor bottom minus the visible frame bottom minus the
        // navigation bar height is at most zero: for example, 2400 - 2280 - 120 = 0 shows it. A
        // keyboard that lowers rect.bottom to 1400 gives 880 and hides it. A zero bottom or
        // oldBottom also hides it.
        onLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            HHLog.d("监听软键盘变化，bottom = " + bottom + ",rect.bottom = " + rect.bottom +
                    ",导航栏高度 = " + SystemUtils.getNavBarHeight());
            int size = SystemUtils.getNavBarHeight();
            // 软键盘收起时显示提交按钮，弹出时隐藏
            if (bottom != 0 && oldBottom != 0 && bottom - rect.bottom - size <= 0) {
                mCommitFl.setVisibility(View.VISIBLE);
            } else {
                mCommitFl.setVisibility(View.GONE);
            }
        };
        // The listener is registered on the decor view, so onDestroy must remove it again.
        getWindow().getDecorView().addOnLayoutChangeListener(onLayoutChangeListener);

        // Picking satisfied does nothing if that choice is already selected. Otherwise it marks
        // the choice, swaps both icons and text colors, and lists only satisfied tags. It also
        // shows mRlAddEvaluatePhotos and drops earlier tag ids, since those belonged to the other
        // attitude.
        mSatisfactionLl.setOnClickListener(v -> {

            if (!mSatisfactionLl.isSelected()) {
                mCurrentAttitudeCode = SATISFACTION_CODE;
                mSatisfactionLl.setSelected(!mSatisfactionLl.isSelected());
                mUnSatisfactionLl.setSelected(false);

                mSatisfactionIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hhny_cm_ic_satisfaction_checked));
                mSatisfactionTv.setTextColor(ContextCompat.getColor(this, R.color.hhny_cm_color_2F3234));
                mUnSatisfactionIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hhny_cm_ic_un_satisfaction_normal));
                mUnSatisfactionTv.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_8c));


                // mSatisfactionLl is selected by now, so this leaves the other row unselected.
                mUnSatisfactionLl.setSelected(!mSatisfactionLl.isSelected());

                if (null != mSecondTagAdapter) {
                    // getTagList also resets the selected flag on these tag objects, which matches
                    // the emptied mTagIdList below.
                    mSecondTagAdapter.setList(getTagList(SATISFACTION_CODE));
                }

                mRlAddEvaluatePhotos.setVisibility(View.VISIBLE);
                // mTagIdList must already have been created by initData before this handler can
                // run.
                mTagIdList.clear();
                setCommitBtnIsEnable();
            }
        });

        // Mirror of the satisfied handler for the unsatisfied choice. The guard keeps a repeat tap
        // from resetting the tags.
        mUnSatisfactionLl.setOnClickListener(v -> {

            if (!mUnSatisfactionLl.isSelected()) {
                mCurrentAttitudeCode = UN_SATISFACTION_CODE;
                mSatisfactionLl.setSelected(false);
                // This evaluates to true, because the other row was just deselected.
                mUnSatisfactionLl.setSelected(!mSatisfactionLl.isSelected());

                mSatisfactionIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hhny_cm_ic_satisfaction_normal));
                mSatisfactionTv.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_8c));
                mUnSatisfactionIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hhny_cm_ic_un_satisfaction_checked));
                mUnSatisfactionTv.setTextColor(ContextCompat.getColor(this, R.color.hhny_cm_color_2F3234));

                if (null != mSecondTagAdapter) {
                    mSecondTagAdapter.setList(getTagList(UN_SATISFACTION_CODE));
                }

                mRlAddEvaluatePhotos.setVisibility(View.VISIBLE);
                mTagIdList.clear();
                setCommitBtnIsEnable();
            }
        });

        mEtAddEvaluate.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Shows the current length against 200. This watcher only counts characters and
                // does not cut the input.
                mTvAddEvaluateInputNum.setText(getString(R.string.hhny_cm_feedback_edit_txt_count,
                        "" + s.toString().length(), "200"));

                // Typing can change whether commit is allowed, since both modes check whether the
                // text is empty.
                setCommitBtnIsEnable();
            }
        });

        // If photos exist, an upload status of 0 or 1 stops the commit, each with its own error
        // toast. With no photos, or any other status, the map from getCommitParam goes to the
        // presenter and a click with a mode-specific code is tracked.
        mCommitTv.setOnClickListener(v -> {
            if (mViewChoicePhoto.getPhotoList().size() > 0) {
                if (mViewChoicePhoto.getPhotoUploadStatus() == 0) {
                    ToastManager.buildManager().showErrorToast("图片正在上传请稍后发布");
                    return;
                } else if (mViewChoicePhoto.getPhotoUploadStatus() == 1) {
                    ToastManager.buildManager().showErrorToast("图片上传失败，请重新上传后发布");
                    return;
                }
            }
            presenter.commitFeedback(this, getCommitParam());

            TrackerUtils.normalClick(mType == 1 ? "010901" : "011001");

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the decor listener added in initListener, so the window stops calling back into
        // this destroyed activity.
        getWindow().getDecorView().removeOnLayoutChangeListener(onLayoutChangeListener);
        onLayoutChangeListener = null;
    }

    /**
     * Returns the tags whose attitude code equals attitudeCode, in the bean's order. It returns an
     * empty list when no bean or no tags are loaded. The items are the bean's own objects, and
     * each one's selected flag is reset, so switching attitudes starts those tags unselected.
     */
    private List<FeedbackTagListBean.SecondTagListVo> getTagList(String attitudeCode) {
        List<FeedbackTagListBean.SecondTagListVo> list = new ArrayList<>();
        if (mFeedbackTagListBean == null || mFeedbackTagListBean.getTagList() == null
                || mFeedbackTagListBean.getTagList().isEmpty()) {
            return list;
        }
        for (FeedbackTagListBean.SecondTagListVo secondTagListVo : mFeedbackTagListBean.getTagList()) {
            if (attitudeCode.equals(secondTagListVo.getAttitudeCode())) {
                secondTagListVo.setSelected(false);
                list.add(secondTagListVo);
            }
        }
        return list;
    }

    /**
     * Builds the request body. contactorId, tagIdList, attitudeCode and orderDetailId are always
     * put, even when null; content and imgUrls are added only when non-empty. tagIdList is put as
     * the same list object the screen keeps changing.
     */
    private HashMap<String, Object> getCommitParam() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("contactorId", mContactorId);
        param.put("tagIdList", mTagIdList);
        param.put("attitudeCode", mCurrentAttitudeCode);

        if (!TextUtils.isEmpty(mEtAddEvaluate.getText().toString())) {
            param.put("content", mEtAddEvaluate.getText().toString());
        }
        if (mViewChoicePhoto.getPhotoList() != null && !mViewChoicePhoto.getPhotoList().isEmpty()) {
            param.put("imgUrls", mViewChoicePhoto.getPhotoList());
        }
        param.put("orderDetailId", mOrderDetailId);

        return param;
    }

    /**
     * Mode 1 needs at least one tag and some text. Mode 2 needs an attitude other than "0" plus at
     * least one tag or some text; for example, attitude "2" with no tags and the text "slow"
     * enables the button. Other mType values leave the button as it is.
     */
    private void setCommitBtnIsEnable() {
        if (mType == 1) {
            mCommitTv.setEnabled(mTagIdList.size() > 0 && mEtAddEvaluate.getText().toString().length() > 0);
        } else if (mType == 2) {
            mCommitTv.setEnabled(!"0".equals(mCurrentAttitudeCode) &&
                    (mTagIdList.size() > 0 || mEtAddEvaluate.getText().toString().length() > 0));
        }
    }
}
