package com.brinevan.logistics.plugin.activity;

import com.brinevan.logistics.activity.impl.oilandgas.ScanAddOilActivity;

/**
 * The plugin's add-oil screen, opened with the "station" of a scanned "jy@…" code: the same job as
 * the app's scan registration screen, which reads that extra.
 */
public class AddOilActivity extends ScanAddOilActivity {
}
