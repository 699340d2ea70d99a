/*
 * Shows the default icon grid and ignores clicks, since itemClick discards both position and
 * Intent.
 */
package com.brinevan.logistics.plugin.adapter;

import android.content.Context;
import android.content.Intent;

public class DefPluginItemAdapter extends AbsPluginItemAdapter {

    public DefPluginItemAdapter(Context c) {
	super(c);
    }

    @Override
    public void itemClick(int position, Intent intent) {

    }

}
