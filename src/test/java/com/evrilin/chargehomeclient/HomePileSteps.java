package com.evrilin.chargehomeclient;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.run.AppHarness;

/** Steps the home-pile tests share. */
final class HomePileSteps {
    private HomePileSteps() {
    }

    static String current(AppHarness h) {
        Activity a = h.current();
        return a == null ? "" : a.getClass().getSimpleName();
    }

    /** A copy of a stand-in's state, put back (in place) by the returned action: tests leave the stand-ins as found. */
    static Runnable keep(JSONObject state) {
        JSONObject saved = JSON.parseObject(state.toJSONString());
        return () -> {
            state.clear();
            state.putAll(saved);
        };
    }
}
