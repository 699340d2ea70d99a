/*
 * Prompts the user to log in, counting down from 5 on screen and opening a login screen when the
 * count ends or the button is tapped. Which login activity opens depends on a stored login-mode
 * value compared with DriverLoginUpwActivity.LOGIN_TAG. The countdown is a Runnable that reposts
 * itself once a second on a main-looper Handler. show starts it, and the button, the close control
 * and any key all remove it first, so it cannot fire after those exits.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.logistics.activity.impl.user.DriverLoginActivity;
import com.brinevan.logistics.activity.impl.user.DriverLoginUpwActivity;
import com.brinevan.logistics.ui.PublicDialog;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.webviewlib.R;

public class LoginDialog {


    private Dialog mDialog;
    private TextView tv;
    private Context mContext;

    public LoginDialog(Context context) {
        this.mContext = context;
        mDialog = new PublicDialog(context, R.style.Theme_GeneralDialog);
        View view = View.inflate(context, com.btsteel.driversec.activity.R.layout.dialog_login, null);
        mDialog.setContentView(view);

        tv = view.findViewById(com.btsteel.driversec.activity.R.id.tv_second_title);

        TextView tv_ok = view.findViewById(com.btsteel.driversec.activity.R.id.tv_button_text);
        LinearLayout llt_close = view.findViewById(com.btsteel.driversec.activity.R.id.liner_close);
        // Outside taps cannot close the dialog, since closing that way would leave the countdown
        // running.
        mDialog.setCanceledOnTouchOutside(false);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancel_handler_success();

                // The match ignores case; a missing or different value falls back to
                // DriverLoginActivity.
                String loginModel = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.btsteel.login.model.change");
                if (DriverLoginUpwActivity.LOGIN_TAG.equalsIgnoreCase(loginModel)) {
                    Intent intent = new Intent(mContext, DriverLoginUpwActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, DriverLoginActivity.class);
                    mContext.startActivity(intent);
                }
                mDialog.dismiss();
            }
        });


        llt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancel_handler_success();
                mDialog.dismiss();
            }
        });

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                cancel_handler_success();
                // Returning false leaves the key to the dialog's normal handling; the countdown
                // stops on any key, not just back.
                return false;
            }
        });
    }

    private int timer_success = 5;
    private Handler handler_success = new Handler(Looper.getMainLooper());
    private Runnable updateThread_success = new Runnable() {
        public void run() {
            tv.setText(timer_success + "");
            // The next tick is posted before the check; at zero the removeCallbacks below cancels
            // that post, so this order must be kept.
            handler_success.postDelayed(updateThread_success, 1000);
            // Trace: show sets 5, so ticks display 5, 4, 3, 2, 1 while counting down, and the
            // sixth tick, about five seconds later, displays 0 and navigates.
            if (timer_success == 0) {

                mDialog.dismiss();

                String loginModel = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.btsteel.login.model.change");
                if (DriverLoginUpwActivity.LOGIN_TAG.equalsIgnoreCase(loginModel)) {
                    Intent intent = new Intent(mContext, DriverLoginUpwActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, DriverLoginActivity.class);
                    mContext.startActivity(intent);
                }




                handler_success.removeCallbacks(updateThread_success);
            } else {
                tv.setText(timer_success + "");
                timer_success--;
                tv.setVisibility(View.VISIBLE);
            }
        }
    };

    public void show() {

        // Resetting the counter and removing pending ticks first means a repeated show restarts
        // from 5 with a single chain of ticks instead of two.
        timer_success = 5;
        cancel_handler_success();
        handler_success.post(updateThread_success);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void cancel_handler_success() {
        handler_success.removeCallbacks(updateThread_success);
    }

    private void loginForLoginToken(String loginToken) {
    }


}
