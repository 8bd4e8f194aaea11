/*
 * Tracks created activities in a stack, registered as lifecycle callbacks on the Application. Each
 * create pushes an ActivityRefer and scans the activity for annotated methods, and each destroy
 * removes its entry. Resume and pause counters decide foreground: a pause posts a delayed check on
 * the main looper, which reports background if the counts still say so, while a resume cancels
 * that check and reports foreground after a reported background. Events go to listeners, subject
 * to their filter, and to annotated activity methods invoked reflectively with the entry as
 * argument.
 */
package com.evrilin.library.lifecyclex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public final class LifecycleX implements Application.ActivityLifecycleCallbacks, ReferFinder {

    public static final String TAG = LifecycleX.class.getSimpleName();

    /**
     * Milliseconds between a pause and the background check. A resume within this window cancels
     * the check, so switching between activities is not reported as leaving the app.
     */
    private static final long BACKGROUND_CHECK_DELAY = 250L;
    /**
     * Instance returned by global(). The constructor is also public, so any other instance tracks
     * only what its own init registers.
     */
    private static final LifecycleX GLOBAL = new LifecycleX();

    /**
     * Index 0 is the oldest entry (bottom) and the last element the newest (top); entries are
     * pushed at creation and removed at destroy.
     */
    private Stack<ActivityRefer> mActivityReferStack;
    private LifecycleMethodManager mMethodManager;

    private boolean mInitialized;
    private boolean mAppFocusAlready;           // App处于前台已经有获取焦点
    /**
     * Both counters only grow until the stack empties. Foreground means resumed exceeds paused: 3
     * resumed and 2 paused is foreground, 3 and 3 is background.
     */
    private int mActivityResumed;
    private int mActivityPaused;

    private ArrayList<LifecycleListener> mLifecycleListeners;

    /**
     * Handed to every ActivityRefer so entries can query this stack; it only forwards to the
     * public navigation methods.
     */
    private ReferFinder mReferFinder = new ReferFinder() {
        @Override
        public ActivityRefer below(ActivityRefer refer) {
            return LifecycleX.this.below(refer);
        }

        @Override
        public ActivityRefer above(ActivityRefer refer) {
            return LifecycleX.this.above(refer);
        }

        @Override
        public ActivityRefer top() {
            return LifecycleX.this.top();
        }

        @Override
        public ActivityRefer bottom() {
            return LifecycleX.this.bottom();
        }

        @Override
        public boolean isTop(ActivityRefer reference) {
            return LifecycleX.this.isTop(reference);
        }

        @Override
        public boolean isBottom(ActivityRefer reference) {
            return LifecycleX.this.isBottom(reference);
        }
    };

    private Handler mHandler;
    private AppBackgroundChecker mAppBackgroundChecker;

    public static LifecycleX global() {
        return GLOBAL;
    }

    @SuppressWarnings("ConstantConditions")
    public LifecycleX() {
        this.mActivityReferStack = new Stack<>();
        this.mMethodManager = new LifecycleMethodManager();

        this.mInitialized = false;
        // Starts true, so the first resume after launch counts as a top change rather than an
        // app-foreground event.
        this.mAppFocusAlready = true;
        this.mActivityResumed = this.mActivityPaused = 0;
        this.mLifecycleListeners = new ArrayList<>();

        // Main looper, so the delayed background check runs on the same thread that delivers
        // lifecycle callbacks.
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mAppBackgroundChecker = new AppBackgroundChecker();
    }

    public void init(@NonNull Application application) {
        // Prevents registering the callbacks twice, which would deliver every event twice.
        if (!mInitialized) {
            mInitialized = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    private void unInIt(@NonNull Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        mLifecycleListeners.clear();
        mActivityReferStack.clear();
        mInitialized = false;
    }

    public void addLifecycleListener(@NonNull LifecycleListener observer) {
        // Duplicate adds are ignored, so each listener is called once per event.
        if (!mLifecycleListeners.contains(observer)) {
            mLifecycleListeners.add(observer);
        }
    }

    public void removeLifecycleListener(@NonNull LifecycleListener observer) {
        mLifecycleListeners.remove(observer);
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Where the platform calls this before onCreate, the entry is pushed here, and
        // onActivityCreated then finds it and does nothing.
        mMethodManager.scan(activity);
        ActivityRefer reference = new ActivityRefer(activity, mReferFinder);
        mActivityReferStack.push(reference);
        onCreated(reference);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        ActivityRefer created = target(activity);
        // Fallback for platforms without the pre-create callback: target returns null, so the
        // entry is created here instead, and creation happens once either way.
        if (created == null) {
            onActivityPreCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        ActivityRefer reference = target(activity);
        if (reference != null) {
            onResumed(reference);
        }

        // A resume within the delay after a pause cancels the pending background check.
        mAppBackgroundChecker.cancel();
        // Sampled before and after the increment to detect a transition. With 2 resumed and 2
        // paused it is background before; after the increment, 3 > 2 is foreground.
        boolean isAppBackgroundBeforeResumed = isAppBackground();

        ++mActivityResumed;
        boolean isAppForegroundAfterResumed = isAppForeground();

        // While focus is held, each resume is a top change. Only after a reported background does
        // a resume raise app foreground instead, with no top-change event for that resume.
        if (mAppFocusAlready) {
            if (reference != null) {
                invokeLifecycleMethod(reference, OnTopChanged.class);
                onTopChanged(reference);
            }
        } else {
            if (isAppBackgroundBeforeResumed && isAppForegroundAfterResumed) {
                mAppFocusAlready = true;
                // The foreground event receives the stack top, which need not be the activity just
                // resumed.
                ActivityRefer current = top();
                if (current != null) {
                    invokeLifecycleMethod(current, OnAppForeground.class);
                    onAppForeground(current);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        ActivityRefer reference = target(activity);
        if (reference != null) {
            onPaused(reference);
        }

        // Sampled before the increment, so the checker knows whether the app was foreground when
        // this pause began.
        boolean isAppForegroundBeforePause = isAppForeground();

        ++mActivityPaused;

        if (reference != null) {
            // Each pause overwrites the checker's entry and flag and posts it again after the
            // delay.
            mAppBackgroundChecker.check(reference, isAppForegroundBeforePause);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity,
                                            @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Scans from the bottom and removes the first entry whose activity is null or this
        // activity, then stops, so at most one entry goes per call.
        for (Iterator<ActivityRefer> it = mActivityReferStack.iterator(); it.hasNext(); ) {
            ActivityRefer reference = it.next();
            Activity target = reference.get();
            if (target == null || target == activity) {
                it.remove();
                onDestroyed(reference);
                break;
            }
        }

        // With no activities left, the counters and focus flag return to their starting values, so
        // the next launch begins fresh.
        if (mActivityReferStack.isEmpty()) {
            mActivityResumed = mActivityPaused = 0;
            mAppFocusAlready = true;
        }
    }

    public boolean isAppForeground() {
        return mActivityResumed > mActivityPaused;
    }

    public boolean isAppBackground() {
        return mActivityResumed <= mActivityPaused;
    }

    /**
     * The dispatch helpers below share one pattern: listeners are called in the order added,
     * skipping any whose filter returns true for the entry's activity.
     */
    private void onCreated(@NonNull ActivityRefer reference) {
        for (LifecycleListener listener : mLifecycleListeners) {
            if (listener.filter(reference.get())) {
                continue;
            }
            listener.onCreated(reference);
        }
    }

    private void onResumed(@NonNull ActivityRefer reference) {
        for (LifecycleListener listener : mLifecycleListeners) {
            if (listener.filter(reference.get())) {
                continue;
            }
            listener.onResumed(reference);
        }
    }

    private void onPaused(@NonNull ActivityRefer reference) {
        for (LifecycleListener listener : mLifecycleListeners) {
            if (listener.filter(reference.get())) {
                continue;
            }
            listener.onPaused(reference);
        }
    }

    private void onDestroyed(@NonNull ActivityRefer reference) {
        for (LifecycleListener listener : mLifecycleListeners) {
            if (listener.filter(reference.get())) {
                continue;
            }
            listener.onDestroyed(reference);
        }
    }

    private void onTopChanged(@NonNull ActivityRefer current) {
        for (LifecycleListener listener : mLifecycleListeners) {
            if (listener.filter(current.get())) {
                continue;
            }
            listener.onTopChanged(current);
        }
    }

    private void onAppForeground(@NonNull ActivityRefer reference) {
        for (LifecycleListener listener : mLifecycleListeners) {
            if (listener.filter(reference.get())) {
                continue;
            }
            listener.onForeground(reference);
        }
    }

    private void onAppBackground(@NonNull ActivityRefer reference) {
        for (LifecycleListener listener : mLifecycleListeners) {
            if (listener.filter(reference.get())) {
                continue;
            }
            listener.onBackground(reference);
        }
    }

    private void invokeLifecycleMethod(@NonNull ActivityRefer current,
                                       @NonNull Class<? extends Annotation> annotation) {
        // Calls the cached annotated method with the entry as its one argument. Reflection errors
        // are printed and swallowed, so the listener dispatch that follows still runs.
        Activity activity = current.get();
        if (activity == null) {
            return;
        }
        Method excuted = mMethodManager.get(activity, annotation);
        if (excuted != null) {
            try {
                excuted.invoke(activity, current);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    public ActivityRefer target(@NonNull Activity activity) {
        // Identity comparison. An activity created before init registered the callbacks has no
        // entry, so null is returned.
        for (ActivityRefer reference : mActivityReferStack) {
            if (reference.get() == activity) {
                return reference;
            }
        }
        return null;
    }

    /**
     * @deprecated 此方法与{@link ReferFinder#top()}相同，
     */
    @Nullable
    @Deprecated
    public ActivityRefer current() {
        return top();
    }

    @Nullable
    @Override
    public ActivityRefer below(ActivityRefer refer) {
        try {
            // indexOf gives -1 for an absent entry, making -2, so both absent and bottom entries
            // yield null.
            int index = mActivityReferStack.indexOf(refer) - 1;
            if (index >= 0) {
                return mActivityReferStack.get(index);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Nullable
    @Override
    public ActivityRefer above(ActivityRefer refer) {
        try {
            // An absent entry gives index 0, rejected by index > 0; the top entry gives size,
            // rejected by the upper bound.
            int index = mActivityReferStack.indexOf(refer) + 1;
            if (index > 0 && index < mActivityReferStack.size()) {
                return mActivityReferStack.get(index);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Nullable
    @Override
    public ActivityRefer top() {
        try {
            // lastElement throws on an empty stack; the exception is swallowed and null returned.
            return mActivityReferStack.lastElement();
        } catch (Exception ignored) {
        }
        return null;
    }

    @Nullable
    @Override
    public ActivityRefer bottom() {
        try {
            // firstElement throws on an empty stack, which likewise becomes null.
            return mActivityReferStack.firstElement();
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public boolean isTop(ActivityRefer reference) {
        // Identity check against the current top; null is never top, even on an empty stack where
        // top() is also null.
        return reference != null && reference == top();
    }

    @Override
    public boolean isBottom(ActivityRefer reference) {
        return reference != null && reference == bottom();
    }

    /**
     * Deferred background detection: check records the paused entry and posts this runnable, and
     * run reports background only if the counters still say background after the delay.
     */
    private class AppBackgroundChecker implements Runnable {

        private ActivityRefer mActivityRefer;
        private boolean mAppForegroundBeforePause;

        AppBackgroundChecker() {
            this.mAppForegroundBeforePause = false;
        }

        public void check(ActivityRefer refer, boolean isAppForegroundBeforePause) {
            mActivityRefer = refer;
            mAppForegroundBeforePause = isAppForegroundBeforePause;
            mHandler.postDelayed(this, BACKGROUND_CHECK_DELAY);
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void run() {
            ActivityRefer refer = this.mActivityRefer;
            // Cleared before use, so a later run with no new check does nothing.
            mActivityRefer = null;
            if (refer == null) {
                return;
            }
            // When the paused activity is the only one and is finishing or destroyed, as when
            // closing the last screen, no background is reported.
            if (mActivityReferStack.size() == 1) {
                Activity activity = refer.get();
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
            }
            boolean isAppBackground = isAppBackground();
            // Requires the app to have been foreground when the pause began, which stops repeated
            // background reports while already in background.
            if (mAppForegroundBeforePause && isAppBackground) {
                // Clearing focus makes the next background-to-foreground resume report app
                // foreground.
                mAppFocusAlready = false;
                invokeLifecycleMethod(refer, OnAppBackground.class);
                onAppBackground(refer);
            }
        }

        public void cancel() {
            mHandler.removeCallbacks(this);
            this.mActivityRefer = null;
        }
    }
}
