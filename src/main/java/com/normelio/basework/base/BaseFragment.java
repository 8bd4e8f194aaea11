/*
 * Base for fragments that inflate a layout id and then run three setup hooks in a fixed order,
 * with helpers to show and hide a loading dialog through LoadingDialogManager.
 */
package com.normelio.basework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.normelio.basework.utils.LoadingDialogManager;

/**
 * Implements OnClickListener without an onClick, so each concrete subclass must supply one.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * 初始化Layout
     *
     * @return Fragment的Layout
     */
    public abstract int getContentView();

    /**
     * 初始化视图
     */
    public abstract void initView(@NonNull View rootView);

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 设置监听事件
     */
    public abstract void setListener();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself. The
        // hooks then run as initView, loadData, setListener, so listeners are not yet set while
        // loadData runs.
        View rootView = inflater.inflate(getContentView(), container, false);
        initView(rootView);
        loadData();
        setListener();
        return rootView;
    }

    public void showLoadingDialog() {
        LoadingDialogManager.buildManager().showDialog(getContext());
    }

    public void hideLoadingDialog() {
        LoadingDialogManager.buildManager().dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the loading dialog so it does not outlive the fragment.
        hideLoadingDialog();
    }
}
