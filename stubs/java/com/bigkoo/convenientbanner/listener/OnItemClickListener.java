// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.listener.OnItemClickListener): a page was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    default void onItemClick(int position) {
    }
}
