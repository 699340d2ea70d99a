/*
 * Builds a read-only screen in code, with no layout resource: one vertical list of five
 * label/value lines, each filled from a string extra of the launching intent. Each line goes
 * through addLine, so an absent extra still leaves its label on screen.
 */
package com.brinevan.logistics.plugin.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.logistics.activity.BaseActivity;

/**
 * The insurance of one insured waybill: the policy ("cid"), the waybill ("waybillId",
 * "loadingBillDId") and its route ("startAddress" → "endAddress").
 */
public class InsuranceDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// These padding values are raw pixels, not dp.
		root.setPadding(32, 32, 32, 32);
		addLine(root, "保单号：", getIntent().getStringExtra("cid"));
		addLine(root, "运单号：", getIntent().getStringExtra("waybillId"));
		addLine(root, "提货单号：", getIntent().getStringExtra("loadingBillDId"));
		addLine(root, "起点：", getIntent().getStringExtra("startAddress"));
		addLine(root, "终点：", getIntent().getStringExtra("endAddress"));
		setContentView(root);
	}

	/**
	 * Appends one TextView per call. A null value becomes an empty string, so the line reads as
	 * the bare label rather than "label null".
	 */
	private void addLine(LinearLayout root, String label, String value) {
		TextView line = new TextView(this);
		line.setText(label + (value == null ? "" : value));
		root.addView(line);
	}
}
