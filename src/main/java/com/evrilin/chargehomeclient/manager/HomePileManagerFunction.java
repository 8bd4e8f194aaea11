/*
 * Static entry points registered as flow functions, each forwarding one Entry call to the shared
 * HomePileManager and taking its argument from the entry params.
 */
package com.evrilin.chargehomeclient.manager;

import android.content.Context;

import com.evrilin.library.meepo.client.Entry;

//flow的function注册
public class HomePileManagerFunction {


    /**
     * The entry is not read here; init needs only the context.
     */
    public static void init(Context application, Entry entry){
        HomePileManager.buildSdk().init(application);
    }


    public static void show(Context context, Entry entry){
        HomePileManager.buildSdk().show(context);
    }

    public static void showHomePileEntrance(Context context, Entry entry){
        HomePileManager.buildSdk().showHomePileEntrance(context, entry);
    }

    public static void setUserId(Context context, Entry entry){
        HomePileManager.buildSdk().setUserId(entry.params.getString("userId"));
    }

    public static void showWorkOrderPage(Context context, Entry entry) {
        // The "orderId" param is passed on as the sale order code for the work order page.
        HomePileManager.buildSdk().showWorkOrderPage(context, entry.params.getString("orderId"));
    }

    public static void openPileAccountPage(Context context, Entry entry) {
        HomePileManager.buildSdk().showPileAccountPage(context, entry.params.getString("pileId"));
    }

}
