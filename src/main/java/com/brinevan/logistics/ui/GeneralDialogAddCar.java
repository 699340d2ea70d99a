/*
 * Wraps the add-car dialog layout, giving callers its three weight inputs and photo view and
 * letting them show its buttons and attach click handlers. Both constructors set the same layout
 * right after super, so every getter works once construction returns. Each method looks its view
 * up by id on every call rather than keeping a reference.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.loopj.android.image.SmartImageView;

public class GeneralDialogAddCar extends PublicDialog {

	public GeneralDialogAddCar(Context context) {
		super(context);
		SetContentView(R.layout.dialog_add_car);
	}

	public GeneralDialogAddCar(Context context, int theme) {
		super(context, theme);
		SetContentView(R.layout.dialog_add_car);
	}

	public EditText getCarWeight() {
		return (EditText) findViewById(R.id.et_car_weight);
	}


	public EditText getAllWeight() {
		return (EditText) findViewById(R.id.et_all_weight);
	}

	public EditText getNetWeight() {
		return (EditText) findViewById(R.id.et_net_weight);
	}

	public SmartImageView getImageView() {
		return (SmartImageView) findViewById(R.id.iv_upload_photo);
	}

	/**
	 * Writes into the layout's own tv_title view instead of the dialog's standard title area.
	 */
	@Override
	public void setTitle(CharSequence title) {
		TextView tv = (TextView) findViewById(R.id.tv_title);
		tv.setText(title);
	}

	/**
	 * Uses the same view id as getImageView, so the upload button and the returned SmartImageView
	 * are one widget.
	 */
	public void showUploadButton(View.OnClickListener clickListener) {
		ImageView iv = (ImageView) findViewById(R.id.iv_upload_photo);
		iv.setVisibility(View.VISIBLE);
		iv.setOnClickListener(clickListener);
	}

	public void showLeftButton(CharSequence buttonTextWhenTwoBtn,
							   View.OnClickListener clickListener) {
		TextView tv = (TextView) findViewById(R.id.tv_button_left);
		tv.setVisibility(View.VISIBLE);
		tv.setText(buttonTextWhenTwoBtn);
		tv.setOnClickListener(clickListener);
	}

	public void showRightButton(CharSequence buttonText,
								View.OnClickListener clickListener) {
		TextView tv = (TextView) findViewById(R.id.tv_button_right);
		tv.setVisibility(View.VISIBLE);
		tv.setText(buttonText);
		tv.setOnClickListener(clickListener);
	}

	/**
	 * Only attaches the listener to the cancel view, leaving its visibility unchanged, so the
	 * listener must close the dialog itself.
	 */
	public void dissmissDialog(View.OnClickListener clickListener) {
		TextView tv = (TextView) findViewById(R.id.tv_cancle_dialog);
		tv.setOnClickListener(clickListener);
	}

	/**
	 * GONE removes the cancel view from layout entirely, so a listener set by dissmissDialog stays
	 * attached but cannot be tapped.
	 */
	public void invisible() {
		TextView layout = (TextView) findViewById(R.id.tv_cancle_dialog);
		layout.setVisibility(View.GONE);
	}
}
