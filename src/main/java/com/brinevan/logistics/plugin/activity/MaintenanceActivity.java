package com.brinevan.logistics.plugin.activity;

/**
 * The plugin's repair screen of a station (address, goodsId, oilName, providerName, oilVoucher, or
 * the "station" of a scanned "wx@…" code): the repair order and payment page of MaintenanceDetailActivity,
 * which reads these extras.
 */
public class MaintenanceActivity extends MaintenanceDetailActivity {
}
