// Stand-in for renj's FlowLayout (com.renj.flowlayout.FlowLayoutAdapter), which no registry serves: gives
// a FlowLayout its item views; notifyChange rebuilds them.
package com.renj.flowlayout;

import android.content.Context;
import android.view.View;

public abstract class FlowLayoutAdapter {

    private FlowLayout flowLayout;

    void attach(FlowLayout layout) {
        flowLayout = layout;
    }

    protected abstract View createView(Context context, FlowLayout parent, int position);

    public abstract int getItemCount();

    public abstract Object getItem(int position);

    View onCreateView(Context context, FlowLayout parent, int position) {
        return createView(context, parent, position);
    }

    public void notifyChange() {
        if (flowLayout != null) {
            flowLayout.rebuild();
        }
    }
}
