/*
 * Builds a charging-station evaluation form with a star rating, score-specific remark tags, a
 * free-text box, suggested "#label#" chips in a popup above the keyboard, photo picking and an
 * agreement checkbox. Construction inflates the layout, wires adapters and listeners, and starts
 * two requests: one for the explanation link and one for the star levels, which fills
 * mStarPosition with each score's list index. A rating change uses that index to update the
 * description, hint and child tags and to enable the submit view the host passes in. submitRemark
 * validates the form before posting an AddEvaluateRequest. The host Context must be a
 * BaseMvpActivity, and the host must call onDestroy to dismiss popups and quit the worker thread.
 */
package com.evrilin.chargemap.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.AddEvaluateRequest;
import com.evrilin.chargemap.bean.response.EvaluateRemarkResponse;
import com.evrilin.chargemap.bean.response.GoodLabelResponse;
import com.evrilin.chargemap.dialog.EvaluateTipsDialog;
import com.evrilin.chargemap.model.AddEvaluateModel;
import com.evrilin.chargemap.utils.EvaluateUtils;
import com.evrilin.chargemap.view.ratingbar.StarRatingBar;
import com.evrilin.common.easypopup.EasyPopup;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.PhoneUtils;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A ConstraintLayout that owns the whole evaluation form. Several controls can be swapped in by
 * the host through setters, so the listeners bound in initListener apply only to the views held at
 * that moment.
 */
public class AddEvaluateView extends ConstraintLayout {

    private Context mContext;
    private RelativeLayout mRlAddComment;
    private TextView mTvStationName;
    private LinearLayout mLlComment;
    private StarRatingBar mStarRatingBar;
    private TextView mTvStarDesc;
    private RecyclerView mRvLabel;
    private RelativeLayout mRlAddEvaluatePhotos;
    private ScrollEditText mEtAddEvaluate;
    private ChoicePhotoView mViewChoicePhoto;
    private TextView mTvAddEvaluateInputNum;
    private LinearLayout mLlAddEvaluateBottom;
    private CheckBox mCbAddEvaluate;
    private TextView mTvAddEvaluateNeedKnow;
    private EasyPopup mAgreementPopup;
    /**
     * Suggested labels from EvaluateUtils.getGoodLabelList. The adapter shares this list, so the
     * text watcher rewrites the selected flags in place and then refreshes the adapter.
     */
    private List<GoodLabelResponse> mGoodLabelList;
    private EvaluateGoodLabelAdapter mEvaluateGoodLabelAdapter;
    /**
     * This list lives inside the popup view created in setPopupLabelList, not in this layout, so
     * it is null until that method runs.
     */
    private RecyclerView mRvAddEvaluateGoodLabel;
    private PopupWindow mPopupWindow;

    /**
     * Stays empty until the link request answers. It becomes null when that request fails or
     * errors.
     */
    private String remarkUrl = "";//评论说明链接
    private EvaluateRemarkChildAdapter mRemarkChildAdapter;
    /**
     * Sub-tags of the currently chosen star level. The same instance backs mRemarkChildAdapter, so
     * it is cleared and refilled rather than replaced.
     */
    private List<EvaluateRemarkResponse.EvaluateRemarkChildResponse> mChildList;
    private List<EvaluateRemarkResponse> mRemarkList;
    /**
     * -1 means no star level has been chosen yet. submitRemark, finishPage and
     * getAddEvaluateRequest all branch on this.
     */
    private int choosePosition = -1;
    /**
     * Keyed by the exact float score of each star level, and a rating is looked up with an exact
     * key match. With levels scored 1.0 to 5.0 at indices 0 to 4, a rating of 3.0 maps to index 2,
     * and any rating with no matching key is ignored.
     */
    private HashMap<Float, Integer> mStarPosition = new HashMap<>();
    private EvaluateTipsDialog mEvaluateTipsDialog;
    private AlertDialog mConfirmTipDialog;
    /**
     * The worker thread only times the automatic dismissal of the agreement popup.
     */
    private HandlerThread handlerThread;
    private Handler mWorkHandler;
    private RelativeLayout mRlDialogTitle;
    private ImageView mIvDialogClose;
    private String mStationId;
    private String mStationName;
    private String mOrderDetailId;
    /**
     * Selects the dialog styling in initView and the submit button background in enableSubmit.
     */
    private boolean mIsShowAsDialog;
    /**
     * Delay in milliseconds before the agreement popup closes by itself.
     */
    private int delayTime = 1500;
    private EvaluateStarChangeCallback mEvaluateStarChangeCallback;
    private TextView mTvSubTitle;
    private TextView mTitleBarRightText;
    private AlertDialog mSensitiveWordsDialog;
    private AddEvaluateModel mAddEvaluateModel = new AddEvaluateModel();
    /**
     * Holds the text the watcher last wrote back. When the nested afterTextChanged fired by its
     * own setText sees the same trimmed text, it does nothing, which stops the rewrite from
     * repeating.
     */
    private String previousContent = "";//记录上一次的输入内容

    /**
     * All setup and both network requests run from here. The context is later cast to
     * BaseMvpActivity and Activity, so it must be one.
     */
    public AddEvaluateView(Context context, String stationId, String stationName, String orderDetailId, boolean isShowAsDialog) {
        super(context);
        mContext = context;
        mStationId = stationId;
        mOrderDetailId = orderDetailId;
        mStationName = stationName;
        mIsShowAsDialog = isShowAsDialog;
        initView();
    }

    public void setEvaluateStarChangeCallback(EvaluateStarChangeCallback evaluateStarChangeCallback) {
        mEvaluateStarChangeCallback = evaluateStarChangeCallback;
    }

    private void initView() {
        // Passing this as the root attaches the inflated children directly to this
        // ConstraintLayout.
        View root = LayoutInflater.from(mContext).inflate(R.layout.hhny_cm_activity_add_evaluate_view, this);
        mRlAddComment = root.findViewById(R.id.rl_add_comment);
        mTvStationName = root.findViewById(R.id.tv_add_evaluate_station_name);
        mLlComment = root.findViewById(R.id.ll_comment);
        mStarRatingBar = root.findViewById(R.id.star_rating);
        mTvStarDesc = root.findViewById(R.id.tv_star_desc);
        mRvLabel = root.findViewById(R.id.rv_add_evaluate_label);
        mRlAddEvaluatePhotos = root.findViewById(R.id.rl_add_evaluate_photos);
        mEtAddEvaluate = root.findViewById(R.id.et_add_evaluate);
        mViewChoicePhoto = root.findViewById(R.id.view_add_evaluate_choice_photo);
        mTvAddEvaluateInputNum = root.findViewById(R.id.tv_add_evaluate_input_num);
        mLlAddEvaluateBottom = root.findViewById(R.id.ll_add_evaluate_bottom);
        mCbAddEvaluate = root.findViewById(R.id.cb_add_evaluate);
        mTvAddEvaluateNeedKnow = root.findViewById(R.id.tv_add_evaluate_need_know);
        // This must run before initData because initGoodLabelAdapter sets a layout manager on the
        // popup's RecyclerView, which is found here.
        setPopupLabelList();
        mRlDialogTitle = root.findViewById(R.id.rl_dialog_title);
        mIvDialogClose = root.findViewById(R.id.iv_close);
        mTvSubTitle = root.findViewById(R.id.tv_sub_title);
        // The cast assumes the sub-title sits inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvSubTitle.getLayoutParams();
        // Dialog mode uses 122dp of bottom padding instead of 40dp. It shows the dialog title bar
        // with its close icon, hides the station name, and centres the sub-title below a 20dp
        // margin.
        if (mIsShowAsDialog) {
            mLlComment.setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 122));
            mRlDialogTitle.setVisibility(VISIBLE);
            mTvStationName.setVisibility(GONE);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = DensityUtils.dp2px(mContext, 20);
            layoutParams.leftMargin = 0;
            mTvSubTitle.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_main));
        } else {
            mLlComment.setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 40));
            mRlDialogTitle.setVisibility(GONE);
            mTvStationName.setVisibility(VISIBLE);
            layoutParams.gravity = Gravity.LEFT;
            layoutParams.topMargin = DensityUtils.dp2px(mContext, 4);
            layoutParams.leftMargin = DensityUtils.dp2px(mContext, 19);
            mTvSubTitle.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
        }
        // Lists and adapters are built first so the request callbacks started by loadData have
        // somewhere to put their data.
        initData();
        loadData();
    }

    private void initData() {
        // The worker thread must exist before showAgreementPopup can post its delayed dismissal.
        initHandlerThread();
        mRemarkList = new ArrayList<>();
        mChildList = new ArrayList<>();
        mGoodLabelList = new ArrayList<>();
        // The adapters created below keep references to these three lists, so the lists are
        // created first.
        mGoodLabelList.addAll(EvaluateUtils.getGoodLabelList());
        // Restores the agreement state. The listener only ever stores true, so once the box is
        // checked the saved value stays true even after it is unchecked.
        mCbAddEvaluate.setChecked(SharedPreferenceUtils.getBoolean("key_check_evaluate"));
        mTvStationName.setText(mStationName);
        initEditText();
        initRemarkChildAdapter();
        initGoodLabelAdapter();
        initListener();
    }

    /**
     * This serves as both first-time setup and refresh. The first call builds a horizontal list
     * and its click handler, and later calls only notify the adapter.
     */
    private void initGoodLabelAdapter() {
        if (mEvaluateGoodLabelAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvAddEvaluateGoodLabel.setLayoutManager(layoutManager);
            mEvaluateGoodLabelAdapter = new EvaluateGoodLabelAdapter(R.layout.hhny_cm_item_add_evaluate_good_label, mGoodLabelList);
            mRvAddEvaluateGoodLabel.setAdapter(mEvaluateGoodLabelAdapter);
            mEvaluateGoodLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    boolean isSelected = mGoodLabelList.get(position).isSelected();
                    // A label whose selected flag is set is already in the text, so tapping it
                    // again inserts nothing.
                    if (isSelected) {
                        return;
                    }
                    String info = mEtAddEvaluate.getText().toString();
                    if (!TextUtils.isEmpty(info)) {
                        // Text of 195 characters or more blocks insertion with a toast. The label
                        // itself is added without any further length check.
                        if (info.length() >= 195) {
                            ToastManager.buildManager().showToast("当前输入文字超过最大限制，请删除后重新输入");
                            return;
                        }
                    }
                    // If the cursor is at 0, the label goes at the start with no newline. If the
                    // cursor is at 3 in "abc", 3 is not less than the length, so "\n#Name#" is
                    // appended. A value of -1 also takes the append path, with a newline.
                    int selectionPosition = mEtAddEvaluate.getSelectionStart();
                    Editable edit = mEtAddEvaluate.getEditableText();
                    StringBuilder stringBuilder = new StringBuilder();
                    if (selectionPosition != 0) {
                        stringBuilder.append("\n");//前面换行
                    }
                    stringBuilder.append("#").append(mGoodLabelList.get(position).getTagName()).append("#");
                    if (selectionPosition >= 0 && selectionPosition < edit.length()) {
                        // The edit fires the text watcher, which marks the label as selected
                        // through refreshGoodLabelList.
                        edit.insert(selectionPosition, stringBuilder.toString());
                    } else {
                        edit.append(stringBuilder.toString());
                    }
                }
            });
        } else {
            mEvaluateGoodLabelAdapter.notifyDataSetChanged();
        }
    }

    //初始化标签
    private void initRemarkChildAdapter() {
        if (mRemarkChildAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            gridLayoutManager.setAutoMeasureEnabled(true);
            mRvLabel.setLayoutManager(gridLayoutManager);
            mRemarkChildAdapter = new EvaluateRemarkChildAdapter(R.layout.hhny_cm_item_charge_add_evaluate_label_view, mChildList);
            mRvLabel.setAdapter(mRemarkChildAdapter);
            mRemarkChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //下面的标签列表
                    boolean isSelected = mChildList.get(position).isSelected();
                    mChildList.get(position).setSelected(!isSelected);
                    initRemarkChildAdapter();
                }
            });
        } else {
            mRemarkChildAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each edit is run through EvaluateUtils.updateInputInfo and written back as styled text. The
     * same edit updates the character counter and the label selection.
     */
    private void initEditText() {
        mEtAddEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is what gets compared, counted and scanned for labels.
                String str = s.toString().trim();
                // The cursor is saved before setText, because replacing the text moves the
                // selection.
                int index = mEtAddEvaluate.getSelectionStart();
                if (!TextUtils.equals(previousContent, str)) {
                    SpannableStringBuilder ssb = EvaluateUtils.updateInputInfo(str);
                    previousContent = ssb.toString();
                    mEtAddEvaluate.setText(ssb, TextView.BufferType.EDITABLE);
                    // If the rewritten text is shorter than the old cursor offset, the cursor is
                    // clamped to its end. For example, an old offset of 10 in an 8-character
                    // result becomes 8.
                    if (index > ssb.length()) {
                        index = ssb.length();
                    }
                    mEtAddEvaluate.setSelection(index);
                    if (!TextUtils.equals(str, "")) {
                        // Lengths up to 200 update the counter. From 201 on, only a toast appears
                        // and the counter keeps its last value.
                        if (str.length() < 201) {
                            mTvAddEvaluateInputNum.setText(str.length() + "/200");
                        } else {
                            ToastManager.buildManager().showToast("输入不超出200字");
                        }
                    } else {
                        mTvAddEvaluateInputNum.setText("0/200");
                    }
                    // Selected flags are recomputed from the current text, so deleting a "#label#"
                    // makes its chip selectable again.
                    EvaluateUtils.refreshGoodLabelList(str, mGoodLabelList);
                    AddEvaluateView.this.initGoodLabelAdapter();
                }

            }
        });

    }

    /**
     * Binds listeners to whatever checkbox, link text and rating bar the fields hold now.
     * reInitListener repeats this after the host swaps views in through the setters.
     */
    private void initListener() {
        mCbAddEvaluate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    SharedPreferenceUtils.put("key_check_evaluate", true);
            }
        });
        mTvAddEvaluateNeedKnow.setOnClickListener(v -> WebViewActivity.Companion.show(mContext, remarkUrl));
        mStarRatingBar.setOnRatingChangeListener(new StarRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // updateRemark runs before the host callback. The host-supplied submit view is
                // made visible only when a callback is registered.
                AddEvaluateView.this.updateRemark(ratingCount);
                if (mEvaluateStarChangeCallback != null) {
                    mEvaluateStarChangeCallback.onEvaluateStarChange();
                    mTitleBarRightText.setVisibility(VISIBLE);
                }
            }
        });
        mIvDialogClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
    }


    /**
     * Both requests run at the same time, and each of their callbacks calls hideLoading on the
     * host activity.
     */
    private void loadData() {
        ((BaseMvpActivity) mContext).showLoadingDialog();
        requestRemarkUrl();
        requestEvaluateRemark();
    }

    private void onRemarkUrlSuccess(String url) {
        remarkUrl = url;
    }

    /**
     * Replaces the star levels and clears the current sub-tags. mStarPosition is overwritten
     * rather than cleared, so if two levels share a score, the later index wins. Scores 1 to 5 at
     * indices 0 to 4 give the map {1→0, …, 5→4}.
     */
    private void onEvaluateRemarkList(List<EvaluateRemarkResponse> data) {
        mRemarkList.clear();
        mChildList.clear();
        mRemarkList.addAll(data);
        if (mRemarkList == null || mRemarkList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mRemarkList.size(); i++) {
            mStarPosition.put(mRemarkList.get(i).getScore(), i);
        }

    }

    /**
     * Does nothing until levels are loaded or when the rating matches no level. Otherwise it
     * records choosePosition and refreshes the description, hint and sub-tag grid from that level.
     */
    private void updateRemark(float rating) {
        if (mRemarkList == null || mRemarkList.isEmpty()) {
            return;
        }
        if (null == mStarPosition.get(rating)) {
            return;
        }
        // Only a positive rating enables submission. A zero rating that matches a level still
        // updates the form without enabling it.
        if (rating > 0) {
            enableSubmit(true);
        }
        //评论标签
        choosePosition = mStarPosition.get(rating);
        EvaluateRemarkResponse star = mRemarkList.get(choosePosition);
        if (null == star) {
            return;
        }

        //评价标签根据分数对应name进行展示
        if (!TextUtils.isEmpty(star.getDisplayName())) {
            mTvStarDesc.setText(String.format(mContext.getString(R.string.hhny_cm_comment_score_desc), star.getDisplayName()));
        }
        //文字输入框提示
        mEtAddEvaluate.setHint(star.getGuide());
        //展示当前分数对应的评价标签
        mChildList.clear();
        // A level with no sub-tags leaves the grid empty. submitRemark then rejects the form,
        // because it needs at least one selected tag.
        if ((star.getSubTagList() != null) && (star.getSubTagList().size() > 0)) {
            mChildList.addAll(EvaluateUtils.resetRemarkChildList(star.getSubTagList()));
        }

        initRemarkChildAdapter();
    }

    /**
     * Any open confirmation is closed first. The negative button finishes the host activity,
     * dropping the input, and the positive button only closes the dialog.
     */
    private void showTipsDialog() {
        destroyTipsDialog();
        mConfirmTipDialog = new AlertDialog.Builder(mContext).setTitle("确认退出评价？").
                setContent("退出后编辑过的内容将不保存").setNegative("退出", (dialog, view) -> {
            mConfirmTipDialog.dismiss();
            ((BaseMvpActivity) mContext).finish();
        }).setPositive("继续分享", (dialog, view) -> {
            mConfirmTipDialog.dismiss();
        }).create();
        mConfirmTipDialog.show();
    }

    private void destroyTipsDialog() {
        if (mConfirmTipDialog != null && mConfirmTipDialog.isShowing()) {
            mConfirmTipDialog.dismiss();
        }
    }

    /**
     * Replaces any showing tips dialog with a new one pointed at remarkUrl. Its link callback has
     * an empty body.
     */
    private void showEvaluateTipsDialog() {
        destroyEvaluateTipsDialog();
        mEvaluateTipsDialog = new EvaluateTipsDialog(mContext);
        mEvaluateTipsDialog.setH5Url(remarkUrl);
        mEvaluateTipsDialog.show();
        mEvaluateTipsDialog.setRemarkUrlCallback(new EvaluateTipsDialog.RemarkUrlCallback() {
            @Override
            public void onClickRemarkUrl() {
            }
        });
    }

    private void destroyEvaluateTipsDialog() {
        if (mEvaluateTipsDialog != null && mEvaluateTipsDialog.isShowing()) {
            mEvaluateTipsDialog.dismiss();
        }
    }

    /**
     * @param info 展示敏感词
     */
    private void showSensitiveWordsDialog(String info) {
        dismissSensitiveWordsDialog();
        mSensitiveWordsDialog = new AlertDialog.Builder(mContext).setTitle(info)
                .setNegative(false)
                .setPositive("去修改", (dialog, view) -> {
                    dismissSensitiveWordsDialog();
                }).create();
        mSensitiveWordsDialog.show();
    }

    /**
     * The reference is cleared after dismissal, so each call to showSensitiveWordsDialog builds a
     * new dialog.
     */
    private void dismissSensitiveWordsDialog() {
        if (mSensitiveWordsDialog != null) {
            mSensitiveWordsDialog.dismiss();
        }
        mSensitiveWordsDialog = null;
    }

    /**
     * 获取评价请求参数
     */
    private AddEvaluateRequest getAddEvaluateRequest(List<String> childTagList) {
        AddEvaluateRequest addEvaluateRequest = new AddEvaluateRequest();
        addEvaluateRequest.setStationId(mStationId);
        addEvaluateRequest.setOrderDetailId(mOrderDetailId);
        addEvaluateRequest.setRemarkTagList(childTagList);
        if (!TextUtils.isEmpty(mEtAddEvaluate.getText().toString())) {
            addEvaluateRequest.setContent(mEtAddEvaluate.getText().toString());
        }
        if (choosePosition != -1) {
            addEvaluateRequest.setRemarkLevelId(mRemarkList.get(choosePosition).getRemarkTagId());
        }
        if (mViewChoicePhoto != null) {
            if (mViewChoicePhoto.getPhotoList() != null && mViewChoicePhoto.getPhotoList().size() > 0) {
                addEvaluateRequest.setImgUrls(mViewChoicePhoto.getPhotoList());
            }
        }
        return addEvaluateRequest;
    }

    /**
     * 评论能否点击状态
     */
    public void enableSubmit(boolean isEnable) {
        if (isEnable) {
            mTitleBarRightText.setEnabled(true);
            mTitleBarRightText.setTextColor(getResources().getColor(R.color.hhny_cm_color_btn_main));
            mRlAddEvaluatePhotos.setVisibility(VISIBLE);
            mLlAddEvaluateBottom.setVisibility(VISIBLE);
        } else {
            mTitleBarRightText.setEnabled(false);
            mTitleBarRightText.setTextColor(getResources().getColor(R.color.hhny_cm_color_text_selected_normal));
        }
        if (mIsShowAsDialog) {
            mTitleBarRightText.setBackgroundResource(R.drawable.hhny_cm_selector_main_btn);
        } else {
            mTitleBarRightText.setBackgroundResource(R.drawable.hhny_cm_selector_add_comment_submit);
        }
    }

    /**
     * 提交评论
     */
    public void submitRemark() {
        if (mCbAddEvaluate.isChecked()) {
            if (choosePosition == -1) {
                ToastManager.buildManager().showErrorToast("请选择评价标签");
            } else if (mRemarkList.size() > 0 && mRemarkList.get(choosePosition) != null) {
                List<String> remarkTagList = EvaluateUtils.getSelectTags(mRemarkList.get(choosePosition).getSubTagList());
                if (remarkTagList.size() > 0) {//通过标签的选中与否判断
                    // Length counts the untrimmed editor text, so spaces count toward the 5
                    // characters.
                    if (mEtAddEvaluate.getText().toString().length() >= 5 || mViewChoicePhoto.getPhotoList().size() > 0) {
                        if (mViewChoicePhoto.getPhotoList().size() > 0) {
                            // Upload statuses 0 and 1 each stop submission with their own toast.
                            // Any other status sends the comment.
                            if (mViewChoicePhoto.getPhotoUploadStatus() == 0) {
                                ToastManager.buildManager().showErrorToast("图片正在上传请稍后发布");
                            } else if (mViewChoicePhoto.getPhotoUploadStatus() == 1) {
                                ToastManager.buildManager().showErrorToast("图片上传失败，请重新上传后发布");
                            } else {
                                ((BaseMvpActivity) mContext).showLoadingDialog();
                                submitComment(remarkTagList);
                            }

                        } else {
                            ((BaseMvpActivity) mContext).showLoadingDialog();
                            submitComment(remarkTagList);
                        }
                    } else {
                        if (mEtAddEvaluate.getText().toString().length() > 0) {
                            ToastManager.buildManager().showErrorToast("请写下你的感受，不少于5个字");
                        } else {
                            ToastManager.buildManager().showErrorToast("请添加评价内容");
                        }
                    }

                } else {
                    ToastManager.buildManager().showErrorToast("请选择评价标签");
                }
            }
        } else {
            showAgreementPopup();
        }
        // The submit view is re-enabled after every attempt, whatever the outcome.
        mTitleBarRightText.setEnabled(true);
    }

    private void submitComment(List<String> remarkTagList) {
        // onDone hides the loading dialog shown by submitRemark. On success the activity result is
        // -1, which is Activity.RESULT_OK, and the page finishes.
        mAddEvaluateModel.requestAddEvaluate(mContext, getAddEvaluateRequest(remarkTagList), new EnergyCallback<String>() {
                    @Override
                    public void onDone() {
                        ((BaseMvpActivity) mContext).hideLoadingDialog();
                    }

                    @Override
                    public void onSuccessful(String info) {
                        //发布评论成功
                        HHLog.d("发布评价成功");
                        ToastManager.buildManager().showSuccessToast("发布成功！");
                        ((BaseMvpActivity) mContext).setResult(-1);
                        ((BaseMvpActivity) mContext).finish();
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        //发布评论业务失败
                        HHLog.d("发布评价业务失败");
                        // One specific failure code routes the server's message to the
                        // sensitive-words dialog. Every other failure shows it as a toast.
                        if (TextUtils.equals(failure.getCode(), "52213")) {
                            showSensitiveWordsDialog(failure.getMessage());
                        } else {
                            ToastManager.buildManager().showErrorToast(failure.getMessage());
                        }
                    }

                    @Override
                    public void onError(EnergyError error) {
                        //发布评论服务器连接失败
                        HHLog.d("发布评价服务器连接失败");
                        ToastManager.buildManager().showErrorToast(error.getMessage());
                    }
                }
        );
    }


    /**
     * 未勾选协议提示
     */
    private void showAgreementPopup() {
        dismissAgreementPopup();
        if (mAgreementPopup == null) {
            mAgreementPopup = EasyPopup.create()
                    .setContentView(mContext, R.layout.hhny_cm_popupwindow_agreement_notice_bg)
                    .setWidth(DensityUtils.dp2px(mContext, 140))
                    .setHeight(DensityUtils.dp2px(mContext, 35))
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }
        mAgreementPopup.showAtAnchorView(mCbAddEvaluate, 1, 3, -DensityUtils.dp2px(mContext, 3), 0);
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissAgreementPopup();
                    }
                });
            }
        }, delayTime);
        mAgreementPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                removeHandlerMessage();
            }
        });
    }

    /**
     * 收起提示框
     */
    private void dismissAgreementPopup() {
        if (mAgreementPopup != null && mAgreementPopup.isShowing()) {
            mAgreementPopup.dismiss();
        }
    }


    /**
     * 点击空白处隐藏键盘
     *
     * @param v 焦点view
     * @return 是否隐藏键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (mRvAddEvaluateGoodLabel != null) {
                int[] leftTopRv = {0, 0};
                //获取标签栏当前的location位置
                mRvAddEvaluateGoodLabel.getLocationInWindow(leftTopRv);
                int leftRv = leftTopRv[0];
                int topRv = leftTopRv[1];
                int bottomRv = topRv + mRvAddEvaluateGoodLabel.getHeight();
                int rightRv = leftRv + mRvAddEvaluateGoodLabel.getWidth();
                // 点击的是标签栏区域，不隐藏键盘
                if (event.getX() > leftRv && event.getX() < rightRv
                        && event.getY() > topRv && event.getY() < bottomRv) {
                    return false;
                }
            }
            // 点击的是输入框区域，保留点击EditText的事件
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Exits straight away only when the text is empty, there are no photos and no level is chosen.
     * Any input at all leads to the exit confirmation instead.
     */
    public void finishPage() {
        if (TextUtils.isEmpty(mEtAddEvaluate.getText().toString()) && mViewChoicePhoto.getPhotoList().size() <= 0 && choosePosition == -1) {
            ((Activity) mContext).finish();
        } else {
            showTipsDialog();
        }
    }

    /**
     * The thread must be started before getLooper is called, or the handler would have no looper
     * to bind to.
     */
    private void initHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("add_evaluate_thread");
        }
        handlerThread.start();
        if (mWorkHandler == null) {
            mWorkHandler = new Handler(handlerThread.getLooper());
        }
    }

    private void removeHandlerMessage() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Drops any pending popup timer and quits the looper. Both references are cleared.
     */
    public void destroyHandlerThread() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    /**
     * 获取评价说明链接
     */
    private void requestRemarkUrl() {
        EnergyHttp.provide(ChargeMapApi.class).requestRemarkUlr()
                .call(mContext, new EnergyCallback<String>() {
                    @Override
                    public void onSuccessful(String s) {
                        ((BaseMvpActivity) mContext).hideLoading();
                        onRemarkUrlSuccess(s);
                    }

                    @Override
                    public void onFailure(EnergyFailure energyFailure) {
                        ((BaseMvpActivity) mContext).hideLoading();
                        onRemarkUrlSuccess(null);
                    }

                    @Override
                    public void onError(EnergyError error) {
                        ((BaseMvpActivity) mContext).hideLoading();
                        onRemarkUrlSuccess(null);
                    }
                });
    }

    /**
     * 获取评价标签数据
     */
    public void requestEvaluateRemark() {
        EnergyHttp.provide(ChargeMapApi.class).getEvaluateRemark()
                .call(mContext, new EnergyCallback<List<EvaluateRemarkResponse>>() {
                    @Override
                    public void onSuccessful(List<EvaluateRemarkResponse> data) {
                        ((BaseMvpActivity) mContext).hideLoading();
                        if (data != null && data.size() > 0) {
                            onEvaluateRemarkList(data);
                        } else {
                            ToastManager.buildManager().showErrorToast("评价标签获取失败");
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure energyFailure) {
                        ((BaseMvpActivity) mContext).hideLoading();
                        if (energyFailure != null && !TextUtils.isEmpty(energyFailure.getMessage())) {
                            ToastManager.buildManager().showErrorToast(energyFailure.getMessage());
                        }
                    }

                    @Override
                    public void onError(EnergyError error) {
                        ((BaseMvpActivity) mContext).hideLoading();
                        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastManager.buildManager().showErrorToast(error.getMessage());
                        }
                    }
                });
    }

    /**
     * @param isShow 控制键盘上方的建议标签栏
     */
    public void showEvaluateLabel(boolean isShow, int keyHeight) {
        if (isShow) {
            if (mGoodLabelList.size() == 0) {
                mRvAddEvaluateGoodLabel.setVisibility(GONE);
            } else {
                if (keyHeight > 0) {
                    mPopupWindow.showAtLocation(mRlAddComment, Gravity.BOTTOM, DensityUtils.getScreenWH(mContext)[0] / 2, keyHeight);
                }
                mRvAddEvaluateGoodLabel.setVisibility(VISIBLE);
            }
        } else {
            mRvAddEvaluateGoodLabel.setVisibility(GONE);
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * The popup is not focusable, so the text field keeps focus and the keyboard stays up. Outside
     * touches do not close it, and it still takes taps on its own chips.
     */
    private void setPopupLabelList() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.hhny_cm_view_popup_label, null);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRvAddEvaluateGoodLabel = popupView.findViewById(R.id.rv_comment_good_label);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }


    /**
     * Called after each rating change once updateRemark has run.
     */
    public interface EvaluateStarChangeCallback {
        void onEvaluateStarChange();
    }

    /**
     * 评价标签
     */
    public class EvaluateRemarkChildAdapter extends BaseQuickAdapter<EvaluateRemarkResponse.EvaluateRemarkChildResponse, BaseViewHolder> {
        public EvaluateRemarkChildAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaluateRemarkResponse.EvaluateRemarkChildResponse recordsBean) {
            TextView mTvLabel = helper.getView(R.id.evaluate_item_tv);
            int screenWidth = PhoneUtils.getScreenWidth(getContext());
            int width = screenWidth - DensityUtils.dp2px(getContext(), 38) - DensityUtils.dp2px(getContext(), 24);
            int size = (width) / 4;
            // The cast assumes each tag text view sits in a LinearLayout.
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) mTvLabel.getLayoutParams());
            params.width = size;
            params.height = DensityUtils.dp2px(getContext(), 27);
            mTvLabel.setLayoutParams(params);
            mTvLabel.setText(recordsBean.getDisplayName());
            mTvLabel.setSelected(recordsBean.isSelected());
            mTvLabel.setBackgroundResource(R.drawable.hhny_cm_selector_add_comment_tag);
            mTvLabel.setTextColor(getContext().getResources().getColorStateList(R.color.hhny_cm_color_comment_tag_text));
        }
    }

    /**
     * Colours and background switch on the selected flag that the text watcher sets through
     * refreshGoodLabelList.
     */
    public static class EvaluateGoodLabelAdapter extends BaseQuickAdapter<GoodLabelResponse, BaseViewHolder> {

        public EvaluateGoodLabelAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodLabelResponse recordsBean) {
            helper.setText(R.id.tv_good_label, recordsBean.getTagName());
            if (recordsBean.isSelected()) {
                helper.setTextColor(R.id.tv_good_label, getContext().getResources().getColor(R.color.hhny_cm_c_t_bottom_tag_selected));
                helper.setBackgroundResource(R.id.tv_good_label, R.drawable.hhny_cm_shape_is_label_sected);
            } else {
                helper.setTextColor(R.id.tv_good_label, getContext().getResources().getColor(R.color.hhny_cm_c_t_bottom_tag_normal));
                helper.setBackgroundResource(R.id.tv_good_label, R.drawable.hhny_cm_shape_corner_small_app_color_tran);
            }
        }
    }

    /**
     * Must be set before the user rates or submits, since enableSubmit, submitRemark and the
     * rating listener use this view.
     */
    public void setTitleBarRightText(TextView titleBarRightText) {
        mTitleBarRightText = titleBarRightText;
    }

    public void setLlAddEvaluateBottom(LinearLayout llAddEvaluateBottom) {
        mLlAddEvaluateBottom = llAddEvaluateBottom;
    }

    /**
     * Restores the saved agreement state on the new checkbox. reInitListener is needed afterwards
     * so the new box saves its changes.
     */
    public void setCbAddEvaluate(CheckBox cbAddEvaluate) {
        mCbAddEvaluate = cbAddEvaluate;
        mCbAddEvaluate.setChecked(SharedPreferenceUtils.getBoolean("key_check_evaluate"));
    }

    public void setTvAddEvaluateNeedKnow(TextView tvAddEvaluateNeedKnow) {
        mTvAddEvaluateNeedKnow = tvAddEvaluateNeedKnow;
    }

    /**
     * 重新初始化各控件的监听
     */
    public void reInitListener() {
        initListener();
    }

    /**
     * 页面destroy的时候，及时销毁一些相关资源
     */
    public void onDestroy() {
        destroyEvaluateTipsDialog();
        destroyTipsDialog();
        dismissAgreementPopup();
        dismissSensitiveWordsDialog();
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        destroyHandlerThread();
        if (mViewChoicePhoto != null) {
            mViewChoicePhoto.onDestroy();
        }
    }
}
