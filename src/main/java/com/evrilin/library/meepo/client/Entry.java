/*
 * Parsed form of a route uri: scheme, host, up to three path parts, the query and its parameters,
 * plus route, the lookup key built from host and path parts. It can copy its fields to another
 * entry and write them into an Intent as extras.
 */
package com.evrilin.library.meepo.client;

import android.content.Intent;

import com.evrilin.library.meepo.core.Params;

public class Entry {

    /**
     * Extra keys used by into; readers of the Intent must use the same names.
     */
    public static final String URI           = "meepo_entry_uri";
    public static final String HOST          = "meepo_entry_host";
    public static final String GROUP         = "meepo_entry_group";
    public static final String OWNER         = "meepo_entry_owner";
    public static final String TARGET        = "meepo_entry_target";
    public static final String PARAM         = "meepo_entry_params";
    public static final String ROUTE         = "meepo_entry_route";

    public String uri;
    public String scheme;
    public String host;
    public String group;
    public String owner;
    public String target;
    public String query;
    public String route;
    public Params params;

    /**
     * Field-by-field copy; params is assigned, not duplicated, so both entries then share one
     * Params object.
     */
    public <T extends Entry> void copyTo(T entry) {
        entry.uri   = this.uri;
        entry.scheme = this.scheme;
        entry.host = this.host;
        entry.group = this.group;
        entry.owner = this.owner;
        entry.target = this.target;
        entry.query = this.query;
        entry.params = this.params;
        entry.route = this.route;
    }

    /**
     * scheme and query are not written, so a receiver of the Intent can't read them back from
     * these extras.
     */
    public void into(Intent intent) {
        if (intent != null) {
            intent
                    .putExtra(URI, this.uri)
                    .putExtra(HOST, this.host)
                    .putExtra(GROUP, this.group)
                    .putExtra(OWNER, this.owner)
                    .putExtra(TARGET, this.target)
                    .putExtra(ROUTE, this.route)
                    .putExtra(PARAM, this.params);
        }
    }
}
