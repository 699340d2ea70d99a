// Stand-in for cn.lemon.activity.title (the RequestActivity base library), which no registry serves:
// how a screen places its title bar and its body.
package cn.lemon.activity.title.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ITitleStyle {
    /** Returns the screen's root view holding the title bar and the body. */
    ViewGroup arrange(Context context, View titleView, View bodyView);
}
