/*
 * Hosts a three-column grid that lets the user pick photos, uploads each one as soon as it is
 * picked, and reports the uploaded URLs and the overall upload state. mPhotoList is the single
 * list shared by the view and its adapter, and a trailing ADD_PHOTO entry in it is drawn as the
 * add button. Picking runs from startChoice to onResult, which inserts new entries before that add
 * entry, then to initChoicePhotoAdapter to trim and refresh, then to startUploadImage. The upload
 * callbacks find each entry by its upload id and update its status, percent and remote URL, and
 * convert redraws the row from those values. Callers read getPhotoList and getPhotoUploadStatus.
 */
package com.evrilin.chargemap.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.PhotoUploadBean;
import com.evrilin.chargemap.utils.EvaluateUtils;
import com.evrilin.chargemap.view.album.GlideEngine;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.MediaFileUtils;
import com.evrilin.common.utils.PhoneUtils;
import com.evrilin.module.http.oss.HhBusinessType;
import com.evrilin.module.http.oss.OssManager;
import com.evrilin.module.http.oss.UploadListener;
import com.evrilin.module.http.oss.UploadVo;
import com.evrilin.picture.lib.PictureSelector;
import com.evrilin.picture.lib.config.PictureMimeType;
import com.evrilin.picture.lib.entity.LocalMedia;
import com.evrilin.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class ChoicePhotoView extends LinearLayout {

    /**
     * 增加按钮的占位标识
     * 上传状态：
     * 0 上传中。
     * 1 上传失败。
     * 2 上传成功。
     */
    public static final String ADD_PHOTO = "0";
    /**
     * Grid that shows mPhotoList; convert sizes each cell to a third of the available width.
     */
    private RecyclerView mRecyclerView;
    private ChoicePhotoAdapter mChoicePhotoAdapter;
    /**
     * Holds the picked items in display order plus at most one ADD_PHOTO entry, which is kept last
     * whenever fewer than maxCount photos are held.
     */
    private ArrayList<PhotoUploadBean> mPhotoList = new ArrayList<>();
    /**
     * Later cast to Activity for PictureSelector, so the view must be created with an Activity
     * context or picking and preview throw ClassCastException.
     */
    private Context mContext;
    //支持的最大数量
    public int maxCount = 9;
    //是否支持拍照
    public boolean isCamera = true;
    /**
     * Source of per-item upload ids; incrementAndGet makes the first id 1, and the id is narrowed
     * to int when passed to the uploader as its index.
     */
    private AtomicLong uploadId = new AtomicLong(0);



    public ChoicePhotoView(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    public ChoicePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    //初始化相关的属性
    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_add_evaluate_choice_photo, this);
        mRecyclerView = rootView.findViewById(R.id.choice_recycler_image);
        initChoicePhotoAdapter();
    }

    private void initChoicePhotoAdapter() {
        // The first call builds the grid and adapter; later calls only enforce the size limit and
        // the add entry, then refresh.
        if (mChoicePhotoAdapter == null) {
            // Vertical scrolling is disabled and auto-measure is on, so the grid grows to fit its
            // rows inside the parent.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setAutoMeasureEnabled(true);
            mRecyclerView.setLayoutManager(layoutManager);
            mPhotoList.clear();
            // Starts with only the add entry, so the grid first shows a single add cell.
            mPhotoList.add(new PhotoUploadBean(ADD_PHOTO));
            mChoicePhotoAdapter = new ChoicePhotoAdapter(R.layout.hhny_cm_item_add_evaluate_photo_view, mPhotoList);
            mRecyclerView.setAdapter(mChoicePhotoAdapter);

            mChoicePhotoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                    int viewId = view.getId();
                    // Read before branching on the clicked child; every branch reads this row's
                    // entry, including when it is the add entry.
                    String url = mPhotoList.get(position).getPhotoUrl();

                    if (viewId == R.id.evaluate_image_content) {
                        if (MediaFileUtils.isVideoFileType(url)) {//视频 暂不实现
                            if (!MediaFileUtils.isVideoFileType(url)) {
                            }
                        } else {//图片
                            curImageClick(position);
                        }
                    } else if (viewId == R.id.evaluate_image_empty) {//点击了添加按钮
                        startChoice();
                    } else if (viewId == R.id.evaluate_image_delete) {//删除
                        deleteImage(position);
                    } else if (viewId == R.id.evaluate_video_play) {
                        if (MediaFileUtils.isVideoFileType(url)) {
                            if (!MediaFileUtils.isVideoFileType(url)) {
                            }
                        } else {
                            curImageClick(position);
                        }

                    } else if (viewId == R.id.tv_upload_failed) {
                        // Retry keeps the entry's original upload id, so the callbacks update the
                        // same row instead of adding a new one.
                        PhotoUploadBean mPhotoUploadBean = mPhotoList.get(position);
                        if (!TextUtils.equals(mPhotoUploadBean.getPhotoUrl(), ADD_PHOTO)) {
                            startUploadImage(mPhotoUploadBean.getUploadId(), mPhotoUploadBean.getPhotoUrl());
                        }
                    }


                }
            });

        } else {

            // Once maxCount photos plus the add entry are held, keeping the first maxCount drops
            // the add entry; e.g. with maxCount 9, eight photos plus add plus one new photo is
            // size 10, which trims to nine photos and no add cell.
            if (mPhotoList.size() >= maxCount + 1) {
                List<PhotoUploadBean> newList = new ArrayList<>(mPhotoList.subList(0, maxCount));
                mPhotoList.clear();
                mPhotoList.addAll(newList);
            } else {
                // Below the limit, restore the add entry if the last row is a photo, e.g. after
                // maxCount was raised.
                if (!TextUtils.equals(mPhotoList.get(mPhotoList.size() - 1).getPhotoUrl(), ADD_PHOTO)) {
                    mPhotoList.add(new PhotoUploadBean(ADD_PHOTO));
                }
            }

            mChoicePhotoAdapter.notifyDataSetChanged();
        }
    }

    private void startChoice() {

        // Counts the photos already held by excluding the add entry, which is present whenever the
        // add cell can be tapped; e.g. 3 photos plus add is size 4, so 9 - 3 = 6 more may be
        // picked.
        int maxSelectNum = maxCount - (mPhotoList.size() - 1);

        int chooseMode = PictureMimeType.ofImage();

        PictureSelector.create((Activity) mContext)
                .openGallery(chooseMode)
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_style)
                .isAndroidQTransform(true)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isCamera(isCamera)
                .isCompress(true)
                .compressQuality(80)
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .minimumCompressSize(100)
                .maxVideoSelectNum(1)
                .maxSelectNum(maxSelectNum)
                .isGif(true)
                .videoMinSecond(3)
                .videoMaxSecond(16)
                .recordVideoSecond(15)
                .videoQuality(1)
                .synOrAsy(false)
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List result) {

                        // 开始上传图片
                        List<PhotoUploadBean> uploadBean = new ArrayList<>();

                        for (Object obj : result) {
                            LocalMedia media = (LocalMedia) obj;
                            // Prefers the Android Q copy path, then the compressed file, then the
                            // original path, and keeps the first non-empty one.
                            String path = media.getAndroidQToPath();
                            if (TextUtils.isEmpty(path)) {
                                path = media.getCompressPath();
                            }
                            if (TextUtils.isEmpty(path)) {
                                path = media.getPath();
                            }
                            if (!TextUtils.isEmpty(path)) {
                                // Each usable item gets a fresh id, so entries from this or
                                // earlier picks never share an id.
                                long newId = uploadId.incrementAndGet();
                                Log.e("hwj", "path===" + path);
                                uploadBean.add(new PhotoUploadBean(newId, path, 0.0, 0));
                            } else {
                                // Items with no usable path are reported and skipped, so they add
                                // no rows.
                                ToastManager.buildManager().showErrorToast("照片/视频无法获取");
                            }
                        }
                        if (uploadBean.size() > 0) {
                            // Inserting at size - 1 places the new photos just before the add
                            // entry, which stays last.
                            mPhotoList.addAll(mPhotoList.size() - 1, uploadBean);
                            // Called after inserting so the add entry is trimmed if the limit is
                            // now reached and the grid is refreshed before uploads begin.
                            initChoicePhotoAdapter();
                            for (PhotoUploadBean mBean : uploadBean) {
                                startUploadImage(mBean.getUploadId(), mBean.getPhotoUrl());
                            }

                        }


                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void startUploadImage(long tag, String photoUrl) {


        // The id is passed as the upload index and comes back in every callback; rows are looked
        // up by it rather than by position, because positions shift when photos are deleted or
        // inserted.
        OssManager.INSTANCE.uploadFile(HhBusinessType.CHARGE_MAP, photoUrl, mContext, new UploadListener() {
                    @Override
                    public void onSuccess(String imgShowUrl, int index) {
                        HHLog.d("上传成功，tag = " + tag + ",photoUrl=" + photoUrl);
                        int position = EvaluateUtils.getPhotoListPosition(mPhotoList, index);
                        // A -1 position means no row matches this index, and the result is
                        // ignored.
                        if (position != -1) {
                            // Status 2 marks success; the remote URL stored here is what
                            // getPhotoList returns.
                            mPhotoList.get(position).setUploadStatus(2);
                            mPhotoList.get(position).setPhotoUploadUrl(imgShowUrl);
                            mChoicePhotoAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onProgress(long percent, int index) {
                        int position = EvaluateUtils.getPhotoListPosition(mPhotoList, index);
                        if (position != -1) {


                            // Only nonzero multiples of 10 are applied, which limits row redraws;
                            // e.g. 30 is stored as 0.3 and sets the status back to uploading,
                            // which also covers a retried row.
                            if (percent > 0 && (percent % 10) == 0) {
                                HHLog.e("hwj", "onProgress===" + percent / 100.0);
                                mPhotoList.get(position).setUploadStatus(0);

                                mPhotoList.get(position).setPercent(percent / 100.0);
                                mChoicePhotoAdapter.notifyItemChanged(position);
                            }

                        }
                    }

                    @Override
                    public void onFailure(String imgOssUrl, int index) {
                        int position = EvaluateUtils.getPhotoListPosition(mPhotoList, index);
                        if (position != -1) {
                            // Status 1 makes convert show the delete and retry controls for this
                            // row.
                            mPhotoList.get(position).setUploadStatus(1);
                            mChoicePhotoAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFinish(List<UploadVo> list) {

                    }
                }
                , (int) tag);


    }


    //跳转到预览界面
    private void curImageClick(int position) {

        // Works on a copy so removing the add entry does not change the grid; because the add
        // entry is last, the clicked position still indexes the same photo in the preview list.
        ArrayList<PhotoUploadBean> showImages = new ArrayList<>(mPhotoList);
        if (TextUtils.equals(showImages.get(showImages.size() - 1).getPhotoUrl(), ADD_PHOTO)) {
            showImages.remove(showImages.size() - 1);
        }
        PictureSelector.create((Activity) mContext)
                .themeStyle(R.style.picture_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, EvaluateUtils.getLocalMediaList(showImages));
    }

    //删除图片或者视频
    private void deleteImage(int position) {
        // The removed row's upload may still be running, and its later callbacks find no row for
        // its id.
        mPhotoList.remove(position);
        // Re-adds the add entry if the list was full; e.g. deleting one of nine photos leaves
        // eight photos plus the add cell.
        if (!TextUtils.equals(mPhotoList.get(mPhotoList.size() - 1).getPhotoUrl(), ADD_PHOTO)) {
            mPhotoList.add(new PhotoUploadBean(ADD_PHOTO));
        }
        mChoicePhotoAdapter.notifyDataSetChanged();
    }

    //返回选择的图片或者视频
    public ArrayList<String> getPhotoList() {
        ArrayList<String> resultList = new ArrayList<>();
        resultList.clear();
        // Collects getPhotoUploadUrl for every photo row in display order, skipping only the add
        // entry and ignoring upload status, so callers should check getPhotoUploadStatus first.
        if (mPhotoList != null && mPhotoList.size() > 0) {
            for (PhotoUploadBean bean : mPhotoList) {
                if (!TextUtils.equals(bean.getPhotoUrl(), ADD_PHOTO)) {
                    resultList.add(bean.getPhotoUploadUrl());
                }
            }

        }
        return resultList;
    }

    public int getPhotoUploadStatus() {

        //1 上传失败，0 上传中,2所有图片都上传成功。
        int result = 2;

        // Returns the status of the first photo row, in display order, that is not done; e.g. a
        // failed second row before an uploading fifth row yields 1. A list holding only the add
        // entry yields 2.
        if (mPhotoList != null && mPhotoList.size() > 0) {
            for (PhotoUploadBean bean : mPhotoList) {
                if (!TextUtils.equals(bean.getPhotoUrl(), ADD_PHOTO)) {
                    if (bean.getUploadStatus() == 0) {//上传中
                        return 0;
                    } else if (bean.getUploadStatus() == 1) {//上传失败
                        return 1;
                    }
                }
            }
        } else {

            return 2;
        }
        return result;
    }


    /**
     * Renders one cell per entry, either as the add cell or as a photo cell whose controls depend
     * on the upload status.
     */
    public static class ChoicePhotoAdapter extends BaseQuickAdapter<PhotoUploadBean, BaseViewHolder> {


        public ChoicePhotoAdapter(int layoutResId, List data) {
            super(layoutResId, data);

            // Registers the child views whose taps reach the view's OnItemChildClickListener; a
            // child missing from this list sends no click.
            addChildClickViewIds(R.id.evaluate_image_content);
            addChildClickViewIds(R.id.evaluate_image_empty);
            addChildClickViewIds(R.id.evaluate_image_delete);
            addChildClickViewIds(R.id.evaluate_video_play);
            addChildClickViewIds(R.id.tv_upload_failed);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhotoUploadBean item) {
            RelativeLayout mRlContainer = helper.getView(R.id.rl_container);
            ImageView imageView = helper.getView(R.id.evaluate_image_content);
            TextView mTvUploadProgress = helper.getView(R.id.tv_upload_progress);

            // Usable width is the screen width minus 76dp and 16dp of fixed spacing, split into
            // three square cells; e.g. a 1080px screen at density 3 gives 1080 - 228 - 48 = 804,
            // so each cell is 268px.
            int widthSpace = PhoneUtils.getScreenWidth(getContext())
                    - DensityUtils.dp2px(getContext(), 76f)
                    - DensityUtils.dp2px(getContext(), 16f);

            int imageWidth = widthSpace / 3;

            RelativeLayout.LayoutParams mRlContainerParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
            // A 6dp bottom margin separates the grid rows.
            mRlContainerParams.setMargins(0, 0, 0, DensityUtils.dp2px(getContext(), 6f));
            mRlContainer.setLayoutParams(mRlContainerParams);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = imageWidth;
            params.height = imageWidth;
            imageView.setLayoutParams(params);


            // The progress overlay's top margin is changed below to show how far an upload has
            // gone, so it must be set again in every branch that shows it.
            RelativeLayout.LayoutParams mTvUploadProgressParams = (RelativeLayout.LayoutParams) mTvUploadProgress.getLayoutParams();


            if (TextUtils.equals(item.getPhotoUrl(), ADD_PHOTO)) {//为增加按钮时，图片、播放、删除按钮、上传进度、失败按钮都隐藏
                helper.setGone(R.id.evaluate_image_delete, true);
                helper.setGone(R.id.evaluate_video_play, true);
                helper.setGone(R.id.evaluate_image_content, true);
                helper.setVisible(R.id.rl_upload, false);

                helper.setVisible(R.id.evaluate_image_empty, true);
            } else {
                if (MediaFileUtils.isVideoFileType(item.getPhotoUrl())) {
                    helper.setVisible(R.id.evaluate_video_play, true);
                } else {
                    helper.setGone(R.id.evaluate_video_play, true);
                }
                helper.setVisible(R.id.evaluate_image_content, true);
                helper.setGone(R.id.evaluate_image_empty, true);
                // Loads the local picked path, not the remote URL, so the thumbnail appears before
                // the upload finishes.
                GlideEngine.createGlideEngine().loadImage(getContext(), item.getPhotoUrl(), imageView);

                int status = item.getUploadStatus();
                if (2 == status) {//上传成功时，显示图片、以及删除按钮。
                    helper.setVisible(R.id.evaluate_image_delete, true);
                    helper.setGone(R.id.rl_upload, true);
                    HHLog.e("***", "上传成功------");
                } else if (1 == status) {//上传失败时，显示删除按钮、显示重试按钮
                    HHLog.e("***", "上传失败------");

                    helper.setVisible(R.id.evaluate_image_delete, true);
                    helper.setVisible(R.id.rl_upload, true);
                    helper.setVisible(R.id.tv_upload_progress, true);
                    helper.setVisible(R.id.tv_upload_failed, true);
                    // Resets the top margin to zero so a margin left by an earlier progress state
                    // does not leave part of the failed cell uncovered.
                    mTvUploadProgressParams.setMargins(0, 0, 0, 0);
                    mTvUploadProgress.setLayoutParams(mTvUploadProgressParams);
                } else { //上传中时，不显示删除按钮
                    helper.setGone(R.id.evaluate_image_delete, true);
                    helper.setVisible(R.id.rl_upload, true);
                    helper.setVisible(R.id.tv_upload_progress, true);
                    helper.setGone(R.id.tv_upload_failed, true);

                    // The overlay starts at percent times the cell height, so it shrinks as the
                    // upload advances; e.g. 0.3 of a 268px cell gives an 80px top margin.
                    double totalHeight = imageWidth * item.getPercent();
                    HHLog.e("***", "上传中------" + item.getPercent());
                    mTvUploadProgressParams.setMargins(0, (int) totalHeight, 0, 0);
                    mTvUploadProgress.setLayoutParams(mTvUploadProgressParams);
                }


            }
        }
    }


    //生命周期结束
    public void onDestroy() {
    }
}
