/*
 * A dialog on the dialog_select_time layout that exposes its time field and selector image and
 * sets up two text buttons.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

public class DialogDateSelect extends PublicDialog{
	public DialogDateSelect(Context context, int theme)
	{
		super(context, theme);
		SetContentView(R.layout.dialog_select_time);
	}

	public DialogDateSelect(Context context)
	{
		super(context);
		SetContentView(R.layout.dialog_select_time);
		
	}
	
	

	/**
	 * Each getter looks the view up again on every call.
	 */
	public EditText getEdittext(){
		return (EditText)findViewById(R.id.et_time);
	}
	public ImageView getImageView(){
		return (ImageView)findViewById(R.id.iv_select_time);
	}

	/**
	 * 设置左侧按钮功能
	 * @param text
	 * @param listener
	 */
	public void showLeftButton(CharSequence text,View.OnClickListener listener, int flag){
		// flag goes straight to setTextColor, so it must be a color int such as 0xFF000000, not a
		// resource id. The button is also made visible and given the text and listener.
		TextView t=(TextView)findViewById(R.id.tv_button_left);
		t.setVisibility(View.VISIBLE);
		t.setText(text);
		t.setTextColor(flag);
		t.setOnClickListener(listener);
	}


	/**
	 * 设置右侧按钮功能
	 * @param text
	 * @param listener
	 */
	public void showRightButton(CharSequence text, View.OnClickListener listener, int flag){
		TextView t=(TextView)findViewById(R.id.tv_button_right);
		t.setVisibility(View.VISIBLE);
		t.setText(text);
		t.setTextColor(flag);
		t.setOnClickListener(listener);
	}


}
