/*
 * A string-keyed map of route values that parcels itself as one map, with typed getters that
 * accept either real numbers and booleans or their text forms. put returns this for chaining;
 * keySet is the map's live view, while toMap returns a shallow copy.
 */
package com.evrilin.library.meepo.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The parameters of a route (query values and values put by code), carried in the intent extra
 * "meepo_entry_params". Typed getters convert query strings ("12", "true", "3.5").
 */
public class Params implements Parcelable {

    /**
     * Values must be types Parcel.writeMap can write, or parcelling fails.
     */
    private final HashMap<String, Object> mValues;

    public Params() {
        mValues = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    protected Params(Parcel in) {
        // Reads what writeToParcel wrote with writeMap, so the two must stay paired; a null map
        // becomes an empty one, keeping mValues non-null.
        HashMap<String, Object> values = in.readHashMap(Params.class.getClassLoader());
        mValues = values == null ? new HashMap<>() : values;
    }

    public Params put(String name, Object value) {
        mValues.put(name, value);
        return this;
    }

    public Object get(String name) {
        return mValues.get(name);
    }

    public boolean containsKey(String name) {
        return mValues.containsKey(name);
    }

    public Set<String> keySet() {
        return mValues.keySet();
    }

    public Map<String, Object> toMap() {
        return new HashMap<>(mValues);
    }

    public String getString(String name) {
        Object value = mValues.get(name);
        // Missing or null gives null; other values go through String.valueOf, e.g. 12 gives "12".
        return value == null ? null : String.valueOf(value);
    }

    public boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    /**
     * Checks in order: a Boolean as is; trimmed text "true"/"1" or "false"/"0", case-insensitive
     * for the words; a Number by intValue, so 0.5 counts as false; anything else, such as "yes",
     * returns defaultValue.
     */
    public boolean getBoolean(String name, boolean defaultValue) {
        Object value = mValues.get(name);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
                return false;
            }
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return defaultValue;
    }

    public int getInt(String name) {
        return getInt(name, 0);
    }

    /**
     * Numbers are truncated by intValue, so 3.9 gives 3; text is trimmed and parsed as an int,
     * then as a double cast to int, so "3.5" gives 3 and "1e3" gives 1000; unparsable text or
     * other types give defaultValue.
     */
    public int getInt(String name, int defaultValue) {
        Object value = mValues.get(name);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                try {
                    return (int) Double.parseDouble(((String) value).trim());
                } catch (NumberFormatException ignored) {
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    public double getDouble(String name) {
        return getDouble(name, 0);
    }

    /**
     * Numbers widen through doubleValue; trimmed text is parsed by Double.parseDouble, falling
     * back to defaultValue on failure.
     */
    public double getDouble(String name, double defaultValue) {
        Object value = mValues.get(name);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(mValues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Params> CREATOR = new Creator<Params>() {
        @Override
        public Params createFromParcel(Parcel in) {
            return new Params(in);
        }

        @Override
        public Params[] newArray(int size) {
            return new Params[size];
        }
    };

    @Override
    public String toString() {
        return "Params" + mValues;
    }
}
