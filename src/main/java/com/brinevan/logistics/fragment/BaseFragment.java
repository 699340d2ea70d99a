/*
 * A base fragment that builds its view through initView and then, once the view exists, hands it
 * to startToFetchData. It owns a loading dialog, created on the first onCreateView that runs while
 * an activity is available. The dialog is dismissed when the view is destroyed.
 */
package com.brinevan.logistics.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.brinevan.logistics.custom.LoadingDialog;

/**
 * 所有 Fragment 的基类：initView 创建界面，界面创建完成后 startToFetchData 加载数据
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 加载框，在 onCreateView 中随所在的 Activity 创建
     */
    protected LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog is created once and reused across view recreations. It is skipped when there
        // is no activity, which leaves the dialog null.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so subclasses can look up widgets inside startToFetchData.
        startToFetchData(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super, so a dialog that is still showing does not outlive the view.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissAll();
        }
        super.onDestroyView();
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        // Falls back to the fragment's own view when nothing in the activity holds focus.
        if (view == null) {
            view = getView();
        }
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 创建界面
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 界面创建完成后加载数据
     */
    protected abstract void startToFetchData(View view, Bundle savedInstanceState);
}
