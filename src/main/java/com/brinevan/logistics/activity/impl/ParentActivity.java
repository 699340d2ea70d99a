/*
 * Base activity that supplies a shared title bar and helpers for runtime permissions. Subclasses
 * call an initTitle overload after setting their layout. Every overload ends in the five-argument
 * version, which finds the bar's views, wires the left area to backPrefixActivity plus an optional
 * finish, and wires the right area to goToNextActivity. Permission requests go through
 * askPermissions by index into a fixed list, and showDialogTipUserGoToAppSetting with
 * goToAppSetting sends the user to the system settings page. A LoadingDialog is created in
 * onCreate and, with any permission dialog, dismissed in onDestroy.
 */
package com.brinevan.logistics.activity.impl;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.custom.LoadingDialog;

/**
 * 带前缀、标题、右侧按钮的标题栏，以及运行时权限申请的基类
 */
public abstract class ParentActivity extends BaseActivity {

    public static final String MIDDLE_KEY = "middle";
    public static final String IS_PRIFEX_KEY = "is_prifex_activity";
    /**
     * IntentKey：表示prefix的值
     */
    public static final String PRIFEX_KEY = "prifex";
    public final static String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public final static String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public final static String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public final static String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public final static String PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public final static String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public final static String PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE;
    /**
     * The order fixes the indexes askPermissions takes: 0 camera, 1 write storage, 2 read storage,
     * 3 phone state, 4 call phone, 5 coarse location, 6 fine location.
     */
    private static final String[] requestPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Request codes used here: 19 tags the return from the app settings page, 20 tags permission
     * requests made by askPermissions.
     */
    protected final static int CODE_REQUEST_PERMISSION = 19;
    protected final static int CODE_REQUEST_ASKPERMISSION = 20;
    private TextView mNext;
    private TextView mMiddle;
    private TextView mPrifex;
    private LinearLayout mPrifexLayout;
    private ImageView mNextImg;
    private LinearLayout mNextLayout;

    /**
     * Held so onDestroy can dismiss a permission dialog that is still on screen.
     */
    protected AlertDialog peimissionDialog;

    /**
     * Rebuilt on each askPermissions call; holds the permission names of the latest request.
     */
    private String[] askPermissionList;

    protected LoadingDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per activity; subclasses reach it through the protected field from onCreate
        // on.
        customDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed so none stays attached to the window of an activity being
        // destroyed.
        if (customDialog != null) {
            customDialog.dismiss();
        }
        if (peimissionDialog != null && peimissionDialog.isShowing()) {
            peimissionDialog.dismiss();
        }
    }

    public void initTitle(Intent data, String middle, String next) {
        // A null Intent gives an empty prefix, which hides the prefix label; otherwise the prefix
        // comes from the PRIFEX_KEY extra. The Intent overloads differ only in the defaults they
        // pass: -1 for no right image and true for closing on back.
        if (data == null) {
            initTitle("", middle, next, -1, true);
        } else {
            initTitle(data.getStringExtra(PRIFEX_KEY), middle, next, true);
        }
    }

    public void initTitle(Intent data, String middle, String next, boolean isClose) {
        if (data == null) {
            initTitle("", middle, next, -1, isClose);
        } else {
            initTitle(data.getStringExtra(PRIFEX_KEY), middle, next, isClose);
        }
    }

    public void initTitle(Intent data, String middle, String next, int nextImgId, boolean isClose) {
        if (data == null) {
            initTitle("", middle, next, nextImgId, isClose);
        } else {
            initTitle(data.getStringExtra(PRIFEX_KEY), middle, next, nextImgId, isClose);
        }
    }

    /**
     * The String overloads fill in -1 (no right image) and, when it is not given, true for
     * isClose.
     */
    public void initTitle(String prifex, String middle, String next) {
        initTitle(prifex, middle, next, -1, true);
    }

    public void initTitle(String prifex, String middle, String next, boolean isClose) {
        initTitle(prifex, middle, next, -1, isClose);
    }

    // 通过前缀，中间，后缀为文字，后缀为图片，三个参数来设置标题。
    public void initTitle(final String prifex, String middle, final String next, int nextImgId, final boolean isClose) {
        // Must be called after setContentView with a layout that holds the base title bar views,
        // or these lookups return null.
        mPrifexLayout = findViewById(R.id.base_back_layout);
        mPrifex = findViewById(R.id.base_back_view_name);
        mPrifexLayout.setVisibility(View.VISIBLE);
        mPrifexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The backPrefixActivity hook always runs first; finish and hideInput follow only
                // when isClose is true, so passing false lets a subclass handle back itself.
                backPrefixActivity();
                if (isClose) {
                    finish();
                    hideInput();
                }
            }
        });
        // An empty or null prefix uses INVISIBLE rather than GONE, so the back area keeps its
        // width while the label is hidden.
        if (!TextUtils.isEmpty(prifex)) {
            mPrifex.setText(prifex);
            mPrifex.setVisibility(View.VISIBLE);
        } else {
            mPrifex.setVisibility(View.INVISIBLE);
        }

        mMiddle = (TextView) findViewById(R.id.title_title);
        // A null middle leaves whatever title text the layout already had.
        if (middle != null) {
            mMiddle.setText(middle);
        }

        mNextLayout = (LinearLayout) findViewById(R.id.base_right_layout);
        mNext = (TextView) findViewById(R.id.base_right_text);
        mNextImg = (ImageView) findViewById(R.id.base_right_img);
        // -1 means no image and removes the image view from layout; any other value is used as a
        // drawable resource id.
        if (nextImgId != -1) {
            mNextImg.setImageResource(nextImgId);
        } else {
            mNextImg.setVisibility(View.GONE);
        }
        // A null next hides the whole right area and attaches no listener; an empty string still
        // shows it, with blank text.
        if (next != null) {
            mNextLayout.setVisibility(View.VISIBLE);
            mNext.setText(next);
            mNextLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    goToNextActivity();
                    hideInput();
                }

            });
        } else {
            mNextLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only valid after initTitle has assigned mMiddle; before that the field is null. setTextSize
     * reads nameSize as scaled pixels.
     */
    public void setTitle(String name, float nameSize) {
        mMiddle.setText(name);
        mMiddle.setTextSize(nameSize);
    }

    // 关闭软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Activity.onTouchEvent runs only for touches no view consumed, so a press on empty space
        // hides the focused view's keyboard before default handling continues.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called when the right title area is tapped; each subclass decides what that action does.
     */
    public abstract void goToNextActivity();

    //转到Profix指向的Activity
    public void backPrefixActivity() {
    }

    /**
     * 全屏、沉浸界面设置
     */
    @Override
    public void immerseTheme_IMG() {

        //隐藏状态栏   实现状态栏与应用背景相同
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏     应用内容全屏
            setTranslucentStatus(true);
        }
        // On Android 5.0 and later, the translucent flag set just above is cleared again and
        // replaced by layout flags plus transparent bar colours, so content draws under both bars;
        // on 4.4 only the translucent status flag applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //布局延伸到状态栏和导航栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置添加FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS标志，即可自己设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 透明状态栏
     *
     * @param on
     */
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent status bit and writes the attributes back; other
        // window flags are kept.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 按requestPermissions中的下标申请对应权限
    public void askPermissions(Integer[] permissionIndexArr) {
        // Each entry is an index into requestPermissions; for example {0, 5} asks for CAMERA and
        // ACCESS_COARSE_LOCATION. An index outside 0 to 6 throws ArrayIndexOutOfBoundsException,
        // and a null element throws on unboxing, before any request is sent.
        askPermissionList = new String[permissionIndexArr.length];
        for (int i = 0; i < permissionIndexArr.length; i++) {
            askPermissionList[i] = requestPermissions[permissionIndexArr[i]];
        }
        // The outcome arrives in onRequestPermissionsResult tagged with code 20.
        ActivityCompat.requestPermissions(this, askPermissionList, CODE_REQUEST_ASKPERMISSION);
    }

    // 引导用户手动到 "应用设置" 界面进行授权
    protected void showDialogTipUserGoToAppSetting(String permissionStr) {
        // permissionStr is inserted into the message as given. The dialog is not cancelable, so
        // only its buttons close it, and it is kept in peimissionDialog so onDestroy can dismiss
        // it.
        peimissionDialog = new AlertDialog.Builder(this).setTitle("权限设置")
                .setMessage("您未允许app" + permissionStr + "您可在系统设置中开启")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到"应用设置"界面
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    protected void goToAppSetting() {
        // Opens this app's details page in system settings, addressed by a package URI built from
        // the package name; the return comes to onActivityResult with code 19.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, CODE_REQUEST_PERMISSION);
    }

}
