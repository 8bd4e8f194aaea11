// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.services.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The stand-in's place list: stubs/data/places.json under the system property "stubs.dir". */
public final class StubPlaces {
    private static List<Place> sPlaces;

    public static final class Place {
        public String name, address, province, city, district, adCode, street, number;
        public double lat, lng;
    }

    /**
     * The list is read once and cached, even when the file is missing or bad, so later edits to
     * the file go unseen; an error partway through keeps the places parsed before it.
     */
    public static synchronized List<Place> all() {
        if (sPlaces != null) return sPlaces;
        List<Place> list = new ArrayList<>();
        String dir = System.getProperty("stubs.dir", "stubs");
        File f = new File(dir, "data/places.json");
        try {
            JSONObject root = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            JSONArray arr = root.getJSONArray("places");
            for (int i = 0; i < arr.size(); i++) {
                JSONObject o = arr.getJSONObject(i);
                Place p = new Place();
                p.name = o.getString("name");
                p.address = o.getString("address");
                p.province = o.getString("province");
                p.city = o.getString("city");
                p.district = o.getString("district");
                p.adCode = o.getString("adCode");
                p.street = o.getString("street");
                p.number = o.getString("number");
                p.lat = o.getDoubleValue("lat");
                p.lng = o.getDoubleValue("lng");
                list.add(p);
            }
        } catch (Exception e) {
            // no place list: searches find nothing
        }
        sPlaces = Collections.unmodifiableList(list);
        return sPlaces;
    }

    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Haversine distance in metres on a 6371 km sphere; min(1, ...) keeps asin inside its
        // domain when rounding lifts h just past 1.
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : all()) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    public static PoiItem poi(Place p, double fromLat, double fromLng) {
        PoiItem item = new PoiItem(p.adCode + ":" + p.name, new LatLonPoint(p.lat, p.lng), p.name, p.address);
        item.setCityName(p.city);
        item.setProvinceName(p.province);
        item.setAdName(p.district);
        item.setAdCode(p.adCode);
        item.setDistance((int) distance(fromLat, fromLng, p.lat, p.lng));
        return item;
    }
}
