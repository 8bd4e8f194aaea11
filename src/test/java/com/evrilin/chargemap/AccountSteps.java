package com.evrilin.chargemap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.run.AppHarness;

/**
 * The steps the account tests share: the launcher, log out and log in with the code the stand-in sent,
 * then a link opened as the app's own entry does.
 */
final class AccountSteps {
    static final String PHONE = "13800000000";

    private AccountSteps() {
    }

    /** Starts from the launcher and logs in as the user does (the stand-ins run from the class's set-up). */
    static AppHarness loggedIn() {
        AppHarness h = new AppHarness();
        h.login(PHONE);
        return h;
    }

    /** Opens a page link through the app's entry. */
    static Activity open(AppHarness h, String link, Class<? extends Activity> page) {
        h.open(link);
        return h.current();
    }

    /** Taps as a user does, a second after the last step (the app drops taps within half a second). */
    static void tap(AppHarness h, String key) {
        h.advance(1);
        h.tap(key);
    }

    /** Lays a list out tall enough to bind every row and returns it. */
    static RecyclerView list(AppHarness h, String id) {
        return laidOut((RecyclerView) h.need(id));
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        AppHarness.idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The row's view with the given id name, or null. */
    static View inRow(RecyclerView rv, int position, String idName) {
        RecyclerView.ViewHolder vh = laidOut(rv).findViewHolderForAdapterPosition(position);   // rows bound after a late change too
        return vh == null ? null : find(vh.itemView, idName);
    }

    static View find(View v, String idName) {
        if (idName.equals(AppHarness.idName(v))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), idName);
                if (r != null) return r;
            }
        }
        return null;
    }
}
