/*
 * Shows the success page after a freight loan is submitted and leaves it by itself after five
 * seconds. The toolbar arrow, onClickBack, the hardware back key and the timer each post a
 * RefreshLoanRecordEvent and then finish. MyFreightLoanActivity subscribes to that event and
 * reloads its records. The timer is started in afterOnCreate and removed in onDestroy, so leaving
 * early cancels the pending close.
 */
package com.brinevan.logistics.activity.impl.user.loan;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.event.user.loan.RefreshLoanRecordEvent;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/bsul/driver/user_info/loan/freight_loan_commit_success_activity")
public class FreightLoanCommitSuccessActivity extends RequestParentActivity {
    /**
     * Bound to the main looper so closeRunnable runs on the UI thread, where finish and the event
     * post happen.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new RefreshLoanRecordEvent());
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the ARouter route extras into this activity.
        ARouter.getInstance().inject(this);
        setCustomTitle("运费贷");
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new RefreshLoanRecordEvent());
                finish();
            }
        });
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_freight_loan_commit_success;
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        // Returns false, unlike MyFreightLoanActivity, which returns true and starts its loading
        // in onRequest.
        return false;
    }

    @Override
    protected void beforeOnCreate() {

    }

    @Override
    protected void afterOnCreate() {
        // 5000 ms, so the page closes itself five seconds after creation unless the user leaves
        // first.
        mHandler.postDelayed(closeRunnable, 5000);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    public void onClickBack(View view) {
        EventBus.getDefault().post(new RefreshLoanRecordEvent());
        finish();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on key up; the event is posted and the activity finished before
        // false is returned.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            EventBus.getDefault().post(new RefreshLoanRecordEvent());
            finish();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onRequest() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops a second event post and finish call after the user
        // has already left.
        mHandler.removeCallbacks(closeRunnable);
    }
}
