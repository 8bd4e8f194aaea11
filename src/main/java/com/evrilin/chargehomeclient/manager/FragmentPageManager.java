/*
 * Keeps one shared set of page fragments and switches which one is visible in a container, using a
 * FragmentManager taken from an activity. Until getSupportManager has supplied that manager, and
 * again after destroyFragment clears it, the show, hide, remove and destroy methods do nothing.
 * Fragments are matched by simple class name, so each class has at most one stored instance, which
 * is reused, and curFragment is the one last shown.
 */
package com.evrilin.chargehomeclient.manager;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.normelio.basework.base.BaseActivity;
import com.normelio.basework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

// 页面 FragmentManager 管理

public class FragmentPageManager
{
    private static FragmentPageManager manager = null;

    /**
     * Filled by showFragment through addFragment and emptied by removeFragment or destroyFragment.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private BaseFragment curFragment;
    private FragmentManager mFragmentManager;

    private FragmentPageManager() {

    }

    public static FragmentPageManager getInstance() {
        if (manager == null) {
            synchronized (FragmentPageManager.class) {
                if (manager == null) {
                    manager = new FragmentPageManager();
                }
            }
        }
        return manager;
    }

    /**
     * Keeps the first activity's manager; later calls have no effect until destroyFragment resets
     * it.
     */
    public void getSupportManager(BaseActivity context) {
        if (mFragmentManager == null) {
            mFragmentManager = context.getSupportFragmentManager();
        }
    }

    public void addFragment(BaseFragment fragment) {
        for (BaseFragment baseFragment : fragmentList) {
            if (TextUtils.equals(baseFragment.getClass().getSimpleName(), fragment.getClass().getSimpleName())) {
                return;
            }
        }
        fragmentList.add(fragment);
    }

    /**
     * Returns the stored instance of the same simple class name, or the argument itself when none
     * matches.
     */
    public BaseFragment checkFragmentContain(BaseFragment fragment) {
        for (BaseFragment baseFragment : fragmentList) {
            if (TextUtils.equals(baseFragment.getClass().getSimpleName(), fragment.getClass().getSimpleName())) {
                return baseFragment;
            }
        }
        return fragment;
    }

    public BaseFragment getCurFragment() {
        return curFragment;
    }

    public void showFragment(int containerId, BaseFragment fragment) {
        if (mFragmentManager != null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            // Example: a first call with a new instance A adds A to the container; a later call
            // with a fresh instance B of that class shows A again and drops B.
            BaseFragment baseFragment = checkFragmentContain(fragment);
            if (curFragment != null) {
                fragmentTransaction.hide(curFragment);
            }
            if (baseFragment.isAdded()) {
                fragmentTransaction.show(baseFragment);
            } else {
                fragmentTransaction.add(containerId, baseFragment);
            }
            // commitAllowingStateLoss lets the switch go through even after the activity state was
            // saved, though the change is then not kept in that saved state.
            fragmentTransaction.commitAllowingStateLoss();
            curFragment = baseFragment;

            addFragment(fragment);
        }
    }

    public void hideCurFragment() {
        if (mFragmentManager != null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.hide(curFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void removeFragment(BaseFragment fragment) {
        if (mFragmentManager != null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.remove(checkFragmentContain(fragment));
            fragmentTransaction.commitAllowingStateLoss();
            // Returning right after the removal ends the loop before the iterator moves over the
            // changed list; curFragment is cleared only when it was the removed instance.
            for (BaseFragment baseFragment : fragmentList) {
                if (TextUtils.equals(baseFragment.getClass().getSimpleName(), fragment.getClass().getSimpleName())) {
                    fragmentList.remove(baseFragment);
                    if (curFragment == baseFragment) {
                        curFragment = null;
                    }
                    return;
                }
            }
        }
    }

    public void destroyFragment() {
        if (mFragmentManager != null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            for (BaseFragment fragment : fragmentList) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commitAllowingStateLoss();

            fragmentList.clear();
            curFragment = null;
            // getSupportManager must be called again before any further page switch.
            mFragmentManager = null;
        }
    }
}
