/*
 * Checks EntryParser and Params. A route uri is split into scheme, host, group, owner, target and
 * route, and its query is decoded into Params. The Params getters convert strings and fall back to
 * the given default. A Params stored as an Intent extra must come back with its values after the
 * Intent is written to a Parcel and recreated.
 */
package com.evrilin.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.meepo.client.EntryParser;
import com.evrilin.library.meepo.client.UnknownEntry;
import com.evrilin.library.meepo.core.Params;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A route uri becomes an Entry (scheme, authority, group/owner/target, route key) and its query
 * becomes Params, which convert strings to the types the screens read and survive the intent parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class MeepoRouteParamsTest {

    @Test
    public void routeUriParsesIntoEntryAndParams() {
        // The percent-encoded title value is decoded during parsing.
        Entry entry = EntryParser.parse("hh_energy://action/familyPile/orderForm?orderId=12&isShowAsDialog=true&lat=30.5&title=%E5%85%85%E7%94%B5");
        assertEquals("hh_energy", entry.scheme);
        assertEquals("action", entry.host);
        assertEquals("familyPile", entry.group);
        assertEquals("orderForm", entry.target);
        assertEquals("action/familyPile/orderForm", entry.route);

        Params params = entry.params;
        assertEquals("12", params.getString("orderId"));
        assertEquals(12, params.getInt("orderId", 0));
        assertTrue(params.getBoolean("isShowAsDialog", false));
        assertEquals(30.5, params.getDouble("lat", 0), 1e-9);
        assertEquals("充电", params.getString("title"));
        // A missing key gives the default passed in, a non-numeric value read as int gives 0 here,
        // and getString gives null for an absent key.
        assertEquals(7, params.getInt("missing", 7));
        assertEquals(0, params.getInt("title", 0));
        assertNull(params.getString("missing"));

        // With four path segments the third becomes owner, and route keeps the whole path after
        // the scheme.
        Entry three = EntryParser.parse("hh_energy://action/chargeMap/order/detail");
        assertEquals("order", three.owner);
        assertEquals("action/chargeMap/order/detail", three.route);

        // A string with no scheme parses to UnknownEntry rather than throwing.
        assertTrue(EntryParser.parse("no-scheme/path") instanceof UnknownEntry);
    }

    @Test
    public void paramsSurviveTheIntentParcel() {
        Params params = new Params().put("stationId", "S1").put("fromType", 2).put("isPrepaid", true);
        Intent intent = new Intent().putExtra(Entry.PARAM, params);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // Params is an app class, so the extras need its class loader before getParcelableExtra
        // can unparcel it.
        copy.setExtrasClassLoader(Params.class.getClassLoader());
        Params read = copy.getParcelableExtra(Entry.PARAM);
        assertEquals("S1", read.getString("stationId"));
        assertEquals(2, read.getInt("fromType"));
        assertTrue(read.getBoolean("isPrepaid"));
        // With the one-argument getter an absent boolean reads as false.
        assertFalse(read.getBoolean("absent"));
        parcel.recycle();
    }
}
