/*
 * Drives the station comment pages under Robolectric against the harness backend and checks both
 * the screens and the comments array in the backend's seed. The main test is one ordered session:
 * list and like, add an evaluation through the photo picker, then open and delete the user's own
 * comment. The count captured before adding is reused to prove both the refused submit and the
 * final delete. MediaProvider gives the picker one picture row, whose file path the test writes
 * before it registers the provider. The other tests start pages directly: a picture preview from a
 * prepared record, the page opened by an order id, and the evaluation sheet across a recreate.
 */
package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.chargemap.activity.AddEvaluateActivity;
import com.evrilin.chargemap.activity.MyCommentActivity;
import com.evrilin.chargemap.bean.response.CommentListResponse;
import com.evrilin.chargemap.view.charting.charts.RadarChart;
import com.evrilin.run.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * A station's comments: radar, label counts and list; a like toggles its count; an evaluation with a
 * star, a tag, text and a picked photo is added (an empty text is refused first) and shows in the
 * list; the user's own comment opens as "my comment" and is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    /**
     * Runs once for the class, ahead of every test in it.
     */
    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();               // before the app starts, so it talks to the stand-ins
    }

    /** One picture in the media library, as the photo picker reads it. */
    public static class MediaProvider extends android.content.ContentProvider {
        /**
         * Absolute path of the picture; it must be set before the first query, because query
         * passes it to new File for the SIZE column and a null path would throw
         * NullPointerException there.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Every query gets the same six columns, but only a URI whose text contains "images"
            // gets the row (id 1, PNG, 8 by 8 pixels), so any other media query sees an empty
            // cursor.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT});
            if (uri.toString().contains("images")) c.addRow(new Object[]{1L, path, "image/png", new File(path).length(), 8, 8});
            return c;
        }

        /**
         * The write methods change nothing and report null or zero, so the single row stays as
         * query builds it.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Returns the text of the view with that id name in the adapter row, or null when inRow finds
     * no such view; a view of another type throws ClassCastException at the cast.
     */
    private static String text(RecyclerView rv, int row, String id) {
        TextView tv = (TextView) AccountSteps.inRow(rv, row, id);
        return tv == null ? null : tv.getText().toString();
    }

    /**
     * The seed is read again on each call, so an assertion always sees the state after the latest
     * request.
     */
    private static JSONArray comments() {
        return AppHarness.backend().seed.getJSONArray("comments");
    }

    @Test
    public void radarLabelsLikeAddAndMyComment() throws Exception {
        // An 8 by 8 PNG is written to the app's files first, so the provider reports a real file
        // length and the picker has a decodable image; the provider is registered under the media
        // authority before any page can query it.
        File png = new File(AppHarness.app().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaProvider.path = png.getAbsolutePath();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(MediaProvider.class));

        AppHarness h = AccountSteps.loggedIn();
        h.open("hh_energy://page/chargeMap/commentPage?stationId=ST1001&stationName=西湖文化广场充电站");
        assertEquals("CommentActivity", h.current().getClass().getSimpleName());

        RadarChart radar = (RadarChart) h.need("view_radar_chart");
        // Five entries per data set: the radar draws five axes.
        assertEquals(5, radar.getData().getMaxEntryCount());
        RecyclerView labels = AccountSteps.list(h, "rv_comment_label_grid");
        // Six label cells; the first carries the total, 4, which matches the four rows asserted
        // just below.
        assertEquals(6, labels.getAdapter().getItemCount());
        assertEquals("全部 4", text(labels, 0, "item_tv_comment_label"));
        RecyclerView list = AccountSteps.list(h, "rv_comment_detail");
        assertEquals(4, list.getAdapter().getItemCount());

        // like the newest comment, then take it back
        assertEquals("有用", text(list, 0, "tv_good"));
        // Each like is checked twice: in the row's text and in the likers of the first seed
        // comment, which goes from 0 to 1 and back to 0 on the second tap.
        AccountSteps.inRow(list, 0, "ll_good").performClick();
        h.settle();
        h.advance(1);
        assertEquals("有用(1)", text(AccountSteps.list(h, "rv_comment_detail"), 0, "tv_good"));
        assertEquals(1, comments().getJSONObject(0).getJSONArray("likers").size());
        AccountSteps.inRow(list, 0, "ll_good").performClick();
        h.settle();
        assertEquals("有用", text(AccountSteps.list(h, "rv_comment_detail"), 0, "tv_good"));
        assertEquals(0, comments().getJSONObject(0).getJSONArray("likers").size());

        // add an evaluation: five stars, a tag, agreement; an empty text is refused
        AccountSteps.tap(h, "iv_title_bar_right");
        assertEquals("AddEvaluateActivity", h.current().getClass().getSimpleName());
        // Child 4 is the fifth star, which gives the score of 5 asserted after the submit.
        ViewGroup stars = (ViewGroup) h.need("star_rating");
        stars.getChildAt(4).performClick();
        h.settle();
        // A tag and the agreement box are set first, so the missing text is the only thing that
        // can block this submit.
        h.pick("rv_add_evaluate_label", 2);
        AccountSteps.tap(h, "cb_add_evaluate");
        // Seed count before any submit; the refused submit must leave it unchanged.
        int before = comments().size();
        AccountSteps.tap(h, "tv_title_bar_right_text");
        assertEquals("请添加评价内容", h.latestToast());
        assertEquals(before, comments().size());

        // a photo from the library, uploaded; then the text
        RecyclerView photos = AccountSteps.list(h, "choice_recycler_image");
        // The empty slot in row 0 of the photo grid opens the picker, whose row 0 is the
        // provider's one picture.
        AccountSteps.inRow(photos, 0, "evaluate_image_empty").performClick();
        h.settle();
        assertEquals("PictureSelectorActivity", h.current().getClass().getSimpleName());
        h.pick("picture_recycler", 0);
        AccountSteps.tap(h, "picture_tv_ok");
        // A longer settle gives the upload time to finish before the text is typed and the form
        // sent.
        h.settle(1500);
        h.type("et_add_evaluate", "充电很快，环境也不错");
        AccountSteps.tap(h, "tv_title_bar_right_text");
        assertEquals(before + 1, comments().size());
        // The new record is appended at index before, the end of the seed array, and holds one
        // image URL from the upload.
        JSONObject mine = comments().getJSONObject(before);
        assertEquals("充电很快，环境也不错", mine.getString("content"));
        assertEquals(5, mine.getIntValue("score"));
        assertEquals(1, mine.getJSONArray("imgUrls").size());

        // back on the list, refreshed: the new comment is the newest
        assertEquals("CommentActivity", h.current().getClass().getSimpleName());
        // Polls up to 5000 for the refreshed list to reach five rows, the four shown earlier plus
        // the new one; the list is then looked up again.
        assertTrue(h.waitFor(() -> AccountSteps.list(h, "rv_comment_detail").getAdapter().getItemCount() == 5, 5000));
        list = AccountSteps.list(h, "rv_comment_detail");
        assertEquals("充电很快，环境也不错", text(list, 0, "tv_comment"));

        // my comment: opens from my row, deleted
        AccountSteps.inRow(list, 0, "view_comment_detail").performClick();
        h.settle();
        assertEquals("MyCommentActivity", h.current().getClass().getSimpleName());
        AccountSteps.tap(h, "ll_delete");
        AccountSteps.tap(h, "删除");
        assertEquals(before, comments().size());
        for (int i = 0; i < comments().size(); i++) assertFalse("我".equals(comments().getJSONObject(i).getString("nickName")));
        // a station without comments: the empty state says so
        h.open("hh_energy://page/chargeMap/commentPage?stationId=ST1003&stationName=黄龙体育中心充电站");
        // h.dump() is the failure message, so a timeout prints the screen's contents.
        assertTrue(h.dump(), h.waitFor(() -> h.find("暂无评价") != null, 5000));
    }

    /** My comment (the record handed over as the list does) with a video and two pictures: a tap previews the one tapped. */
    @Test
    public void tapOnAPictureInMyCommentPreviewsIt() {
        // The record goes in as the commentInfo extra, with selfFlag set and media URLs under the
        // backend's base URL: two pictures and one video.
        AppHarness h = AccountSteps.loggedIn();
        String base = AppHarness.backend().baseUrl();
        CommentListResponse.VideoInfoBean video = new CommentListResponse.VideoInfoBean();
        video.setVideoUrl(base + "oss/v.mp4");
        video.setVideoCoverUrl(base + "oss/v.png");
        CommentListResponse.RecordsBean mine = new CommentListResponse.RecordsBean();
        mine.setContent("视频和两张图");
        mine.setSelfFlag(true);
        mine.setImgUrls(new ArrayList<>(Arrays.asList(base + "oss/a.png", base + "oss/b.png")));
        mine.setVideoInfo(new ArrayList<>(Collections.singletonList(video)));
        h.launch(new Intent(AppHarness.app(), MyCommentActivity.class).putExtra("commentInfo", mine));
        RecyclerView grid = AccountSteps.list(h, "rv_image");
        // Two cells for the two pictures; the video adds none.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Cell 1 is the second picture, so the preview title reads position over total, 2/2.
        AccountSteps.inRow(grid, 1, "iv_image_bg").performClick();
        h.settle();
        assertEquals("PictureExternalPreviewActivity", h.current().getClass().getSimpleName());
        assertEquals("2/2", ((TextView) h.need("picture_tv_title")).getText().toString());
        h.closeAll();
    }

    @Test
    public void openedFromAnOrderAddsToItsStation() {
        AppHarness h = AccountSteps.loggedIn();
        // Only an order detail id is given; the station is found from the order, and the list must
        // load before the add button is used.
        h.open("hh_energy://page/chargeMap/commentPage?orderDetailId=OD20001");
        assertEquals("CommentActivity", h.current().getClass().getSimpleName());
        assertTrue(h.dump(), h.waitFor(() -> AccountSteps.list(h, "rv_comment_detail").getAdapter().getItemCount() > 0, 5000));
        AccountSteps.tap(h, "iv_title_bar_right");
        assertEquals("AddEvaluateActivity", h.current().getClass().getSimpleName());
        // The station name shown comes from the order lookup, since the link carries none.
        assertEquals("西湖文化广场充电站", ((TextView) h.need("tv_add_evaluate_station_name")).getText().toString());
    }

    /** The evaluation sheet outlives a rotation: the page is recreated with one sheet on it. */
    @Test
    public void theEvaluationSheetSurvivesARotation() {
        // isShowAsDialog puts the form in a dialog fragment; recreate rebuilds the activity as a
        // configuration change does, and idle runs the pending main-thread work so the restored
        // fragment is attached before counting.
        Intent intent = new Intent(AppHarness.app(), AddEvaluateActivity.class)
                .putExtra("isShowAsDialog", true).putExtra("stationId", "ST1001").putExtra("stationName", "西湖文化广场充电站");
        ActivityController<AddEvaluateActivity> page = Robolectric.buildActivity(AddEvaluateActivity.class, intent).setup();
        page.recreate();
        AppHarness.idle();
        FragmentManager fm = page.get().getSupportFragmentManager();
        // Exactly one fragment shows the restore did not stack a second sheet on the first.
        assertEquals(1, fm.getFragments().size());
        assertTrue(((DialogFragment) fm.getFragments().get(0)).getDialog().isShowing());
    }
}
