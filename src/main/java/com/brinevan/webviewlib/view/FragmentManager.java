/*
 * Lazily created singleton that holds page fragments in the order they were added. Duplicates are
 * not blocked. finishFragment removes the first matching entry, compared by identity because
 * FragmentModel defines no equals, and it ignores null.
 */
package com.brinevan.webviewlib.view;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前打开着的网页 Fragment（按打开顺序）
 */
public class FragmentManager {

    private static FragmentManager instance;
    private final List<FragmentModel> fragments = new ArrayList<>();

    public static synchronized FragmentManager getAppManager() {
        if (instance == null) {
            instance = new FragmentManager();
        }
        return instance;
    }

    public void addFragment(FragmentModel model) {
        fragments.add(model);
    }

    public void finishFragment(FragmentModel model) {
        if (model != null) {
            fragments.remove(model);
        }
    }
}
