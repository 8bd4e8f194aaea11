/*
 * Checks, under Robolectric, small rules that other code leans on. A web bridge call is parsed by
 * fastjson into name, data and callback id, and socket push envelopes and their bodies are decoded
 * through JsonUtils. Further tests cover a query parameter appended to a URL, two custom views
 * sized from their own attributes, and the static HTTP capture store's cap, order and entry
 * layout. Each test builds its input inline and asserts on the parsed, built or recorded result.
 */
package com.evrilin.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.common.view.CommonCombinationView;
import com.evrilin.common.web.JsParamInfo;
import com.evrilin.common.web.UrlUtil;
import com.evrilin.library.widget.rating.CustomRatingBar;
import com.evrilin.module_httpcapture.common.HttpCaptureStore;
import com.evrilin.socketio.bean.request.BodyBean;
import com.evrilin.socketio.bean.response.SocketIOMessageResponseBean;
import com.evrilin.socketio.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The rules the shared jobs rest on: bridge call parsing, push envelopes, URL params, capture entries. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void jsCallParsesNameDataAndCallbackId() {
        JsParamInfo info = JSON.parseObject(
                "{\"name\":\"uploadFile\",\"data\":{\"type\":\"photo\",\"limitCount\":2},\"callbackId\":\"cb_7\"}", JsParamInfo.class);
        assertEquals("uploadFile", info.getName());
        assertEquals("photo", info.getData().get("type"));
        // The data map hands numbers back as Integer, so this boxed comparison with 2 fails if the
        // parser yields a Long or a string.
        assertEquals(2, info.getData().get("limitCount"));
        assertEquals("cb_7", info.getCallbackId());
        // A call with no data key leaves data null rather than an empty map.
        assertNull(JSON.parseObject("{\"name\":\"getToken\"}", JsParamInfo.class).getData());
    }

    @Test
    public void loginReplyBodyYieldsSessionIdAndEventBodyKeepsStringIds() {
        String reply = "{\"body\":{\"sessionId\":\"s1\"},\"ack\":false,\"connectId\":\"s1\",\"messageType\":1}";
        SocketIOMessageResponseBean bean = JsonUtils.fromJsonString(reply, SocketIOMessageResponseBean.class);
        // The login reply's body is written back to JSON text and parsed again as BodyBean to
        // reach its sessionId.
        BodyBean body = JsonUtils.fromJsonString(JsonUtils.toJsonString(bean.getBody()), BodyBean.class);
        assertEquals("s1", body.getSessionId());

        String event = "{\"body\":{\"orderDetailId\":\"9001\",\"status\":11},\"ack\":true,\"serverId\":\"42\"}";
        SocketIOMessageResponseBean e = JsonUtils.fromJsonString(event, SocketIOMessageResponseBean.class);
        assertTrue(e.isAck());
        assertEquals("42", e.getServerId());
        JSONObject again = JSON.parseObject(JsonUtils.toJsonString(e.getBody()));
        // An id sent as a string, such as "9001", stays a string after the round trip, while
        // status 11 still reads as an int.
        assertEquals("9001", again.getString("orderDetailId"));
        assertEquals(11, again.getIntValue("status"));
        // Text that is not JSON gives null from fromJsonString instead of an exception.
        assertNull(JsonUtils.fromJsonString("not json", SocketIOMessageResponseBean.class));
    }

    @Test
    public void addParamKeepsQueryAndFragment() {
        assertEquals("http://h/p?a=1", UrlUtil.addParam("http://h/p", "a", "1"));
        // With a query and a fragment present, the new pair follows "&" after x=y, the space in "c
        // 1" becomes %20, and "#/top" stays at the end.
        assertEquals("http://h/p?x=y&carId=c%201#/top", UrlUtil.addParam("http://h/p?x=y#/top", "carId", "c 1"));
    }

    @Test
    public void customViewsReadEachSizeFromItsOwnAttribute() {
        Context c = RuntimeEnvironment.getApplication();
        CommonCombinationView row = new CommonCombinationView(c, Robolectric.buildAttributeSet()
                .addAttribute(com.evrilin.common.R.attr.show_title_text_size, "20px").build());
        // The 20px attribute reaches only the title text, which reports 20 pixels.
        assertEquals(20f, ((TextView) row.findViewById(com.evrilin.common.R.id.tv_title_text)).getTextSize(), 0f);
        int normal = (int) c.getResources().getDimension(com.evrilin.common.R.dimen.common_text_size_normal_14sp);
        assertEquals(normal, ((TextView) row.findViewById(com.evrilin.common.R.id.tv_right_text)).getTextSize(), 0f);

        CustomRatingBar bar = new CustomRatingBar(c, Robolectric.buildAttributeSet()
                .addAttribute(com.evrilin.library.R.attr.hhny_base_shape_count, "3")
                .addAttribute(com.evrilin.library.R.attr.hhny_base_shape_width, "20")
                .addAttribute(com.evrilin.library.R.attr.hhny_base_shape_space, "4").build());
        // Both measure specs are 0, which is UNSPECIFIED with size 0, so the bar reports the width
        // it wants for itself.
        bar.measure(0, 0);
        assertEquals(3 * 20 + 2 * 4, bar.getMeasuredWidth());        // three shapes, two gaps of 4 dp (mdpi)
    }

    @Test
    public void captureKeepsNewestFirstWithBodies() {
        // The store is static, so it is emptied first to make the count start from zero.
        HttpCaptureStore.clear();
        // Recording MAX_ENTRIES + 2 calls pushes the two oldest, loop indexes 0 and 1, out of the
        // store.
        for (int i = 0; i < HttpCaptureStore.MAX_ENTRIES + 2; i++) {
            Request request = new Request.Builder().url("http://127.0.0.1/api/" + i + "?q=" + i)
                    .post(RequestBody.create(MediaType.parse("application/json"), "{\"i\":" + i + "}")).build();
            Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"success\":true}")).build();
            HttpCaptureStore.record(request, response, 5, null);
        }
        assertEquals(HttpCaptureStore.MAX_ENTRIES, HttpCaptureStore.entries().size());
        JSONObject newest = JSON.parseObject(HttpCaptureStore.entries().get(0));
        // The newest call is the loop's last index, MAX_ENTRIES + 1; with a cap of 3, indexes 0 to
        // 4 would run and "4" would be expected.
        String last = String.valueOf(HttpCaptureStore.MAX_ENTRIES + 1);
        assertEquals("http://127.0.0.1/api/" + last + "?q=" + last, newest.getJSONObject("request").getString("url"));
        assertEquals("{\"i\":" + last + "}", newest.getJSONObject("request").getJSONObject("postData").getString("text"));
        // The query string is split into name and value pairs; its first pair is q, with the loop
        // index as its value.
        assertEquals(last, newest.getJSONObject("request").getJSONArray("queryString").getJSONObject(0).getString("value"));
        assertEquals("{\"success\":true}", newest.getJSONObject("response").getJSONObject("content").getString("text"));

        // A call that failed without a response is recorded with a null response and its error
        // text, which must show as status 0 with that text as statusText.
        Request failed = new Request.Builder().url("http://127.0.0.1/down").build();
        HttpCaptureStore.record(failed, null, 3, "connect refused");
        JSONObject entry = JSON.parseObject(HttpCaptureStore.entries().get(0));
        assertEquals(0, entry.getJSONObject("response").getIntValue("status"));
        assertEquals("connect refused", entry.getJSONObject("response").getString("statusText"));
    }
}
