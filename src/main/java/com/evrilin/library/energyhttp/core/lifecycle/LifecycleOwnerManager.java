/*
 * Ties callers to Android screens: findOrCreate walks from a context or fragment to an androidx
 * LifecycleOwner and returns one shared owner object per name, creating and registering it on
 * first use. Each new owner adds an observer to the screen's Lifecycle; on ON_DESTROY the observer
 * removes itself, and the owner cancels every bound caller and drops itself from the map, so a
 * later lookup of the same name builds a fresh owner. The map and each owner's caller set are
 * guarded by their own monitors.
 */
package com.evrilin.library.energyhttp.core.lifecycle;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evrilin.library.energyhttp.core.Caller;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * One owner per screen (activity or fragment): callers bound to it are cancelled when the screen
 * is destroyed. Contexts without a lifecycle get no owner.
 */
public class LifecycleOwnerManager {

    /**
     * Keyed by ILifecycleOwner.name(owner); entries are added in findOrCreate and removed only
     * when their lifecycle reports ON_DESTROY.
     */
    private final Map<String, ILifecycleOwner> mOwners = new HashMap<>();

    public synchronized ILifecycleOwner findOrCreate(Context context) {
        LifecycleOwner owner = findLifecycleOwner(context);
        return owner == null ? null : findOrCreate(owner);
    }

    public synchronized ILifecycleOwner findOrCreate(Fragment fragment) {
        return fragment == null ? null : findOrCreate((LifecycleOwner) fragment);
    }

    private ILifecycleOwner findOrCreate(LifecycleOwner owner) {
        // A destroyed lifecycle gets no owner, so no observer is added to a lifecycle that will
        // not send ON_DESTROY again and no map entry is left behind.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return null;
        }
        String name = ILifecycleOwner.name(owner);
        ILifecycleOwner found = mOwners.get(name);
        if (found == null) {
            found = new AndroidxOwner(name, owner);
            mOwners.put(name, found);
            // onCreate runs while this manager's lock is held, after the entry is stored.
            found.onCreate(this);
        }
        return found;
    }

    synchronized void remove(ILifecycleOwner owner) {
        mOwners.remove(owner.getName());
    }

    /**
     * Walks the ContextWrapper chain, e.g. a ContextThemeWrapper around an activity, until it
     * reaches a LifecycleOwner; a context that is neither, such as the application context, ends
     * the walk with null.
     */
    private static LifecycleOwner findLifecycleOwner(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof LifecycleOwner) {
                return (LifecycleOwner) c;
            }
            if (!(c instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the walk stops instead.
            if (base == c) {
                return null;
            }
            c = base;
        }
        return null;
    }

    private static final class AndroidxOwner implements ILifecycleOwner {
        private final String mName;
        private final LifecycleOwner mOwner;
        private final Set<Caller<?>> mCallers = new LinkedHashSet<>();
        private LifecycleOwnerManager mManager;
        private ILifecycle mLifecycle;

        AndroidxOwner(String name, LifecycleOwner owner) {
            mName = name;
            mOwner = owner;
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        public synchronized void bind(Caller<?> caller) {
            mCallers.add(caller);
        }

        @Override
        public synchronized void unbind(Caller<?> caller) {
            mCallers.remove(caller);
        }

        @Override
        public void unbindAll() {
            // The callers are copied and cleared under the lock, then cancelled outside it, so a
            // cancel that binds or unbinds on this owner cannot disturb the loop.
            Caller<?>[] callers;
            synchronized (this) {
                callers = mCallers.toArray(new Caller<?>[0]);
                mCallers.clear();
            }
            for (Caller<?> caller : callers) {
                caller.cancel();
            }
        }

        @Override
        public ILifecycle onCreateLifecycle() {
            return new AndroidxLifecycle(mOwner.getLifecycle());
        }

        @Override
        public void onCreate(LifecycleOwnerManager manager) {
            mManager = manager;
            mLifecycle = onCreateLifecycle();
            mLifecycle.setLifecycleOwner(this);
        }

        @Override
        public void onDestroy() {
            unbindAll();
            if (mManager != null) {
                mManager.remove(this);
            }
        }
    }

    private static final class AndroidxLifecycle implements ILifecycle, LifecycleEventObserver {
        private final Lifecycle mLifecycle;
        private ILifecycleOwner mOwner;

        AndroidxLifecycle(Lifecycle lifecycle) {
            mLifecycle = lifecycle;
        }

        @Override
        public void setLifecycleOwner(ILifecycleOwner owner) {
            mOwner = owner;
            mLifecycle.addObserver(this);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                onDestroy();
            }
        }

        @Override
        public void onDestroy() {
            // Removes the observer before notifying the owner, so this lifecycle object gets no
            // further events once its owner is torn down.
            mLifecycle.removeObserver(this);
            if (mOwner != null) {
                mOwner.onDestroy();
            }
        }
    }
}
