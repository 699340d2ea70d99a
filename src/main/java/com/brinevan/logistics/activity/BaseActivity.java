/*
 * Common base for the app's screens. Each instance registers itself in a static list and gets its
 * own LoadingDialog in onCreate, and unregisters in onDestroy, so exit() can finish every screen
 * still alive. It also offers a startActivity overload that can pass the current title along, plus
 * helpers that hide or show the soft keyboard.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brinevan.logistics.custom.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有界面的基类：加载框 customDialog、软键盘、退出全部界面
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 当前存活的界面，exit() 时全部关闭
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    /**
     * 加载框，在 onCreate 中创建，子类在 super.onCreate 之后即可使用
     */
    protected LoadingDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy, so a screen stays in ACTIVITIES for its whole
        // lifetime.
        ACTIVITIES.add(this);
        customDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        ACTIVITIES.remove(this);
        if (customDialog != null && customDialog.isShowing()) {
            // Dismisses the loading dialog before the window goes away, because a dialog still
            // showing on a destroyed activity leaks its window.
            customDialog.dismissAll();
        }
        super.onDestroy();
    }

    /**
     * 退出应用：关闭所有界面
     */
    public void exit() {
        // Iterates over a snapshot so that removals from ACTIVITIES cannot disturb the loop;
        // screens already finishing are skipped.
        List<Activity> activities = new ArrayList<>(ACTIVITIES);
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        ACTIVITIES.clear();
    }

    /**
     * 打开界面；isPrifex 为 true 时把当前界面的标题作为新界面返回按钮旁的文字（ParentActivity.PRIFEX_KEY）
     */
    public void startActivity(Class<?> cls, boolean isPrifex) {
        Intent intent = new Intent(this, cls);
        if (isPrifex) {
            intent.putExtra("is_prifex_activity", true);
            // A null title becomes an empty string, so the new screen always gets a non-null
            // prifex extra when the flag is set.
            intent.putExtra("prifex", getTitle() == null ? "" : getTitle().toString());
        }
        startActivity(intent);
    }

    /**
     * 全屏、沉浸式界面设置，需要时由子类实现
     */
    public void immerseTheme_IMG() {
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token for hiding the
        // keyboard.
        if (view == null) {
            view = getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public void showInput(EditText editText) {
        // The view is made focusable first because requestFocus does nothing on a view that cannot
        // take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
