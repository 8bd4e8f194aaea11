/*
 * Opens the screen for a Page route. A resolved route method is called with the context and entry
 * and may return a ready Intent. If there is no such method, or it returns null or throws, an
 * Intent for the route's owner class is built and filled from the entry. The response always
 * reports true.
 */
package com.evrilin.library.meepo.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evrilin.library.meepo.Logger;
import com.evrilin.library.meepo.annotation.Page;
import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.meepo.client.Request;
import com.evrilin.library.meepo.server.Executor;
import com.evrilin.library.meepo.server.Response;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class PageExecutor implements Executor {

    @Override
    public boolean isExecutable(Class<? extends Annotation> behavior) {
        return behavior == Page.class;
    }

    @Override
    public Response execute(Request origin) {
        // The cast requires a PageRequest, the type PageRequestFactory creates for Page routes; it
        // supplies the request code.
        PageRequest mRequest = (PageRequest) origin;
        Entry entry = mRequest.getEntry();
        Route route = mRequest.getRoute();
        Context context = mRequest.getContext();
        int requestCode = mRequest.getRequestCode();

        Class<?> pageClass = route.getOwner();
        Intent target = null;

        Method found = route.getMethod();
        if (found != null) {
            Logger.d("Page method found: " + route.getMethodName() + ", owner: " + pageClass.getName());
            try {
                Object result = found.invoke(null, context, entry);
                if (result != null) {
                    target = (Intent) result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (target == null) {
            Logger.d("Page found: " + pageClass.getName());
            target = new Intent(context, pageClass);
            entry.into(target);
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // With the default request code of -1, Android delivers no result back to the
            // activity.
            activity.startActivityForResult(target, requestCode);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
            // that is not an Activity.
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(target);
        }
        return new Response(origin, true);
    }

}
