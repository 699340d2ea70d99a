// Stand-in for cn.lemon.activity.title (the RequestActivity base library): a title bar that floats
// over the body, which fills the whole screen (for pages whose header shows under a transparent bar).
package cn.lemon.activity.title.style;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TitleStyleFloat implements ITitleStyle {

    @Override
    public ViewGroup arrange(Context context, View titleView, View bodyView) {
        FrameLayout root = new FrameLayout(context);
        root.addView(bodyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return root;
    }
}
