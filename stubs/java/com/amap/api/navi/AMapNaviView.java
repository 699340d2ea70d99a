// Stand-in for AMap's navigation SDK (com.amap.api.navi.AMapNaviView); the real view renders the route
// with native code. A plain view with the navigation layout's exit and settings buttons (shown while
// the options' layout is visible): exit asks the listener's onNaviBackClick and, unless it handles it,
// calls onNaviCancel; settings calls onNaviSetting. onCreate reports the view loaded.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class AMapNaviView extends FrameLayout {

    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;
    private int showMode = 1;
    private LinearLayout buttons;
    private Button settingButton;

    public AMapNaviView(Context context) {
        super(context);
        init(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.rgb(0x2B, 0x3A, 0x4A));
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button exit = new Button(context);
        exit.setText("退出导航");
        exit.setOnClickListener(v -> {
            if (listener != null && !listener.onNaviBackClick()) {
                listener.onNaviCancel();
            }
        });
        settingButton = new Button(context);
        settingButton.setText("设置");
        settingButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNaviSetting();
            }
        });
        buttons.addView(exit);
        buttons.addView(settingButton);
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        applyOptions();
    }

    private void applyOptions() {
        buttons.setVisibility(options.isLayoutVisible() ? View.VISIBLE : View.GONE);
        settingButton.setVisibility(options.isSettingMenuEnabled() ? View.VISIBLE : View.GONE);
    }

    public void onCreate(Bundle savedInstanceState) {
        post(() -> {
            if (listener != null) {
                listener.onNaviViewLoaded();
            }
        });
    }

    /**
     * onResume and onPause are empty here; the SDK's view needs these calls to resume and pause
     * its map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * This only drops the listener; the SDK's onDestroy also frees the view's map resources.
     */
    public void onDestroy() {
        listener = null;
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
        applyOptions();
    }

    public void setShowMode(int mode) {
        showMode = mode;
        if (listener != null) {
            listener.onNaviViewShowMode(mode);
        }
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }
}
