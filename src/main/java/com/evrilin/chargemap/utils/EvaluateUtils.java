/*
 * Static helpers for a review screen. Some keep the selected flags of remark tags, some find a
 * photo upload by id, some split a list of media URLs into image URLs and a video URL, and some
 * wrap paths as LocalMedia entries for the picture picker. It also builds seven fixed praise
 * labels. refreshGoodLabelList selects a label when the typed text holds that label's name wrapped
 * in '#'. updateInputInfo colours the same seven '#name#' markers, so the names in
 * getGoodLabelList and the hard-coded strings in updateInputInfo must stay identical.
 */
package com.evrilin.chargemap.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.PhotoUploadBean;
import com.evrilin.chargemap.bean.response.EvaluateRemarkResponse;
import com.evrilin.chargemap.bean.response.GoodLabelResponse;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.utils.MediaFileUtils;
import com.evrilin.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EvaluateUtils {

    /**
     * @Description: 重置子级评价标签列表
     * @Param: [evaluateRemarkChildList]
     * @return: java.util.List<com.evrilin.chargemap.bean.response.EvaluateRemarkResponse.EvaluateRemarkChildResponse>
     */
    public static List<EvaluateRemarkResponse.EvaluateRemarkChildResponse> resetRemarkChildList(List<EvaluateRemarkResponse.EvaluateRemarkChildResponse> evaluateRemarkChildList) {
        // A null or empty list is handed straight back, so a caller that passed null gets null.
        if (evaluateRemarkChildList == null || evaluateRemarkChildList.size() <= 0) {
            return evaluateRemarkChildList;
        }
        // Changes the flags on the given objects and returns that same list rather than a new one.
        for (EvaluateRemarkResponse.EvaluateRemarkChildResponse evaluateRemarkChild : evaluateRemarkChildList) {
            evaluateRemarkChild.setSelected(false);
        }
        return evaluateRemarkChildList;
    }

    /**
     * @Description: 获取选中的评价标签列表
     * @Param: [evaluateRemarkChildList]
     * @return: java.util.List<java.lang.String>
     */
    public static List<String> getSelectTags(List<EvaluateRemarkResponse.EvaluateRemarkChildResponse> evaluateRemarkChildList) {
        // The result is never null: a null or empty input gives an empty list. Tag ids come out in
        // list order, one for each selected child.
        List<String> tags = new ArrayList<>();
        if (evaluateRemarkChildList != null && evaluateRemarkChildList.size() > 0) {
            for (EvaluateRemarkResponse.EvaluateRemarkChildResponse evaluateRemarkChild : evaluateRemarkChildList) {
                if (evaluateRemarkChild.isSelected()) {
                    tags.add(evaluateRemarkChild.getRemarkTagId());
                }
            }
        }
        return tags;
    }

    /**
     * @Description: 获取指定上传对象的位置
     * @Param: [uploadPhotoList, uploadId]
     * @return: int
     */
    public static int getPhotoListPosition(List<PhotoUploadBean> uploadPhotoList, long uploadId) {
        // -1 means either no match or a null or empty list.
        int position = -1;
        if (uploadPhotoList != null && uploadPhotoList.size() > 0) {
            for (int i = 0; i < uploadPhotoList.size(); i++) {
                PhotoUploadBean uploadPhoto = uploadPhotoList.get(i);
                // An entry whose photo URL is the string "0" is skipped even when its upload id
                // would match.
                if (TextUtils.equals(uploadPhoto.getPhotoUrl(), "0")) {
                    continue;
                }
                if (uploadId == uploadPhoto.getUploadId()) {
                    position = i;
                    // The first matching index wins, so later entries with the same upload id are
                    // never returned.
                    break;
                }
            }
        }
        return position;
    }

    /**
     * @Description: 获取图片链接列表
     * @Param: [pictureUrlList]
     * @return: java.util.ArrayList<java.lang.String>
     */
    public static ArrayList<String> getImageUrlList(ArrayList<String> pictureUrlList) {
        // Copying into a new list keeps the removals below from touching the caller's list. A null
        // argument makes addAll throw NullPointerException.
        ArrayList<String> imageUrlList = new ArrayList<>();
        imageUrlList.clear();
        imageUrlList.addAll(pictureUrlList);
        if (imageUrlList.size() > 0) {
            // Iterator.remove drops video entries during the walk without a
            // ConcurrentModificationException.
            Iterator<String> it = imageUrlList.iterator();
            while (it.hasNext()) {
                String pictureUrl = it.next();
                if (MediaFileUtils.isVideoFileType(pictureUrl)) {
                    it.remove();
                }
            }
        }
        return imageUrlList;
    }

    /**
     * @Description: 获取视频链接
     * @Param: [pictureUrlList]
     * @return: java.lang.String
     */
    public static String getVideoUrl(ArrayList<String> pictureUrlList) {
        String videoUrl = "";
        if (pictureUrlList == null || pictureUrlList.size() <= 0) {
            return videoUrl;
        }
        // The unconditional break ends the loop after one pass, so only the first URL is tested.
        // For example, [image, video] gives "" and [video, image] gives the video URL.
        Iterator<String> it = pictureUrlList.iterator();
        while (it.hasNext()) {
            String pictureUrl = it.next();
            if (MediaFileUtils.isVideoFileType(pictureUrl)) {
                videoUrl = pictureUrl;
            }
            break;
        }
        return videoUrl;
    }

    /**
     * @Description: 判断列表是否有视频链接
     * @Param: [pictureUrlList]
     * @return: boolean
     */
    public static boolean isHaveVideo(ArrayList<String> pictureUrlList) {
        boolean isHaveVideo = false;
        if (pictureUrlList == null || pictureUrlList.size() <= 0) {
            return isHaveVideo;
        }
        // As in getVideoUrl, only the first element decides the answer, because the loop breaks
        // after one pass.
        Iterator<String> it = pictureUrlList.iterator();
        while (it.hasNext()) {
            String pictureUrl = it.next();
            if (MediaFileUtils.isVideoFileType(pictureUrl)) {
                isHaveVideo = true;
            }
            break;
        }
        return isHaveVideo;
    }

    /**
     * @Description: 获取本地图片列表
     * @Param: [uploadPhotoList]
     * @return: java.util.List<com.evrilin.picture.lib.entity.LocalMedia>
     */
    public static List<LocalMedia> getLocalMediaList(ArrayList<PhotoUploadBean> uploadPhotoList) {
        List<LocalMedia> localMediaList = new ArrayList<>();
        localMediaList.clear();
        // Each upload becomes one LocalMedia with both its Android Q path and its plain path set
        // to the photo URL. A null list throws.
        for (PhotoUploadBean uploadPhoto : uploadPhotoList) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setAndroidQToPath(uploadPhoto.getPhotoUrl());
            localMedia.setPath(uploadPhoto.getPhotoUrl());
            localMediaList.add(localMedia);
        }
        return localMediaList;
    }

    /**
     * @Description: 获取本地图片列表
     * @Param: [imageUrlList]
     * @return: java.util.List<com.evrilin.picture.lib.entity.LocalMedia>
     */
    public static List<LocalMedia> getLocalMediaList(List<String> imageUrlList) {
        List<LocalMedia> localMediaList = new ArrayList<>();
        localMediaList.clear();
        // Same mapping as the PhotoUploadBean overload, taking the path strings directly.
        for (String imageUrl : imageUrlList) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setAndroidQToPath(imageUrl);
            localMedia.setPath(imageUrl);
            localMediaList.add(localMedia);
        }
        return localMediaList;
    }

    /**
     * @Description: 获取表扬标签列表
     * @Param: []
     * @return: java.util.List<com.evrilin.chargemap.bean.response.GoodLabelResponse>
     */
    public static List<GoodLabelResponse> getGoodLabelList() {
        // Every label starts unselected. Its name is what refreshGoodLabelList wraps in '#', and
        // updateInputInfo looks for these same seven markers.
        List<GoodLabelResponse> goodLabelList = new ArrayList<>();
        goodLabelList.add(new GoodLabelResponse("位置指引", false));
        goodLabelList.add(new GoodLabelResponse("设备工况", false));
        goodLabelList.add(new GoodLabelResponse("充电速度", false));
        goodLabelList.add(new GoodLabelResponse("占位管理", false));
        goodLabelList.add(new GoodLabelResponse("站点卫生", false));
        goodLabelList.add(new GoodLabelResponse("服务态度", false));
        goodLabelList.add(new GoodLabelResponse("停车减免", false));
        return goodLabelList;
    }

    /**
     * @Description: 更新表扬列表
     * @Param: [inputContent, goodLabelList]
     * @return: void
     */
    public static void refreshGoodLabelList(String inputContent, List<GoodLabelResponse> goodLabelList) {
        if (goodLabelList == null || goodLabelList.size() <= 0) {
            return;
        }
        // Null or empty text clears every label.
        if (TextUtils.isEmpty(inputContent)) {
            for (GoodLabelResponse goodLabel : goodLabelList) {
                goodLabel.setSelected(false);
            }
        } else {
            for (GoodLabelResponse goodLabel : goodLabelList) {
                // For example, text "nice #X# here" selects label X. When the marker is deleted
                // from the text, the else branch deselects X again, so the selections always
                // mirror the current text.
                String tagName = "#" + goodLabel.getTagName() + "#";
                if (inputContent.contains(tagName)) {
                    if (!goodLabel.isSelected()) {
                        goodLabel.setSelected(true);
                    }
                } else {
                    if (goodLabel.isSelected()) {
                        goodLabel.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * @Description: 更新编辑框内容
     * @Param: [etContent]
     * @return: android.text.SpannableStringBuilder
     */
    public static SpannableStringBuilder updateInputInfo(String etContent) {
        // Null or empty input returns an empty builder with no spans.
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        if (TextUtils.isEmpty(etContent)) {
            return builder;
        }
        builder.append(etContent);
        // The whole text gets the base colour first, and the highlight spans added below sit on
        // top of it for the marker ranges.
        builder.setSpan(new ForegroundColorSpan(EvriLinApi.buildSdk().getContext().getResources().getColor(R.color.common_text_color_26)), 0, etContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        int index;
        // indexOf finds only the first occurrence, so a marker typed twice is highlighted once.
        // The span length 6 is the marker's length: '#', four characters, '#'. For example, a
        // marker at index 3 is coloured from 3 to 9.
        index = etContent.indexOf("#位置指引#");
        // When indexOf finds the marker, the whole marker lies inside the text, so the length
        // check keeps the span end within bounds.
        if (index != -1 && etContent.length() >= index + 6) {
            builder.setSpan(new ForegroundColorSpan(EvriLinApi.buildSdk().getContext().getResources().getColor(R.color.hhny_cm_c_t_high_light)), index, index + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        index = etContent.indexOf("#设备工况#");
        if (index != -1 && etContent.length() >= index + 6) {
            builder.setSpan(new ForegroundColorSpan(EvriLinApi.buildSdk().getContext().getResources().getColor(R.color.hhny_cm_c_t_high_light)), index, index + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        index = etContent.indexOf("#充电速度#");
        if (index != -1 && etContent.length() >= index + 6) {
            builder.setSpan(new ForegroundColorSpan(EvriLinApi.buildSdk().getContext().getResources().getColor(R.color.hhny_cm_c_t_high_light)), index, index + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        index = etContent.indexOf("#占位管理#");
        if (index != -1 && etContent.length() >= index + 6) {
            builder.setSpan(new ForegroundColorSpan(EvriLinApi.buildSdk().getContext().getResources().getColor(R.color.hhny_cm_c_t_high_light)), index, index + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        index = etContent.indexOf("#站点卫生#");
        if (index != -1 && etContent.length() >= index + 6) {
            builder.setSpan(new ForegroundColorSpan(EvriLinApi.buildSdk().getContext().getResources().getColor(R.color.hhny_cm_c_t_high_light)), index, index + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        index = etContent.indexOf("#服务态度#");
        if (index != -1 && etContent.length() >= index + 6) {
            builder.setSpan(new ForegroundColorSpan(EvriLinApi.buildSdk().getContext().getResources().getColor(R.color.hhny_cm_c_t_high_light)), index, index + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Last of the seven markers. Adding or renaming a label in getGoodLabelList needs a
        // matching block here.
        index = etContent.indexOf("#停车减免#");
        if (index != -1 && etContent.length() >= index + 6) {
            builder.setSpan(new ForegroundColorSpan(EvriLinApi.buildSdk().getContext().getResources().getColor(R.color.hhny_cm_c_t_high_light)), index, index + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }
}
