/*
 * Navigation over the activity stack. The outer methods take an entry explicitly, while Proxy
 * offers the same queries bound to one entry, which ActivityRefer implements by delegating.
 */
package com.evrilin.library.lifecyclex;

public interface ReferFinder {
    ActivityRefer below(ActivityRefer reference);

    ActivityRefer above(ActivityRefer reference);

    ActivityRefer top();

    ActivityRefer bottom();

    boolean isTop(ActivityRefer reference);

    boolean isBottom(ActivityRefer reference);

    interface Proxy {
        ActivityRefer below();

        ActivityRefer above();

        ActivityRefer top();

        ActivityRefer bottom();

        boolean isTop();

        boolean isBottom();

    }
}
