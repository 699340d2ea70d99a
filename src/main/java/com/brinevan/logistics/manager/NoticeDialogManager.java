/*
 * Shows notices in a GeneralDialogT1 that ignores touches outside it and has a single right-hand
 * button. showNoticeListDialog keeps the list and shows its first notice. A positive show time
 * starts a TimeCount that counts seconds down on the button and keeps the button from closing the
 * dialog until it finishes. After that the dialog closes itself unless the notice at index asks
 * for manual shutdown.
 */
package com.brinevan.logistics.manager;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;

import com.brinevan.bsul.bean.NoticeInfo;
import com.brinevan.logistics.custom.dialog.AlertDialogNotice;
import com.brinevan.logistics.ui.GeneralDialogT1;
import com.brinevan.webviewlib.R;

import java.util.List;

public class NoticeDialogManager {

    Activity mActivity;
    AlertDialogNotice dialogNotice;

    List<NoticeInfo> mList;
    int index;

    public NoticeDialogManager(Activity activity){
        mActivity = activity;
        dialogNotice = new AlertDialogNotice(mActivity);
        index = 0;
        dialog = new GeneralDialogT1(activity, R.style.Theme_GeneralDialog);
    }




    public void showNoticeListDialog(List<NoticeInfo> list) {
        mList = list;
        // The list must hold at least one notice, since get(0) throws on an empty list.
        setOldDialog(mList.get(0));
    }

    private void setShowDialog(NoticeInfo noticeInfo) {
        dialogNotice.setContent(noticeInfo);
        dialogNotice.setButtonListener(new AlertDialogNotice.OnButtonListener() {
            @Override
            public void confirm() {
                // Each confirm shows the notice at index and then increments it; once index equals
                // the list size, confirm shows nothing more.
                if (index < mList.size())
                    setShowDialog(mList.get(index++));
            }
        });
        dialogNotice.show();
    }







    //======================================================
    //老式弹框
    GeneralDialogT1 dialog;
    TimeCount timeCount;

    private void setOldDialog(NoticeInfo info){
        dialog.setTitle(info.getPopupTitle());
        dialog.setContent1(Html.fromHtml(info.getPopupCopy()));

        dialog.showRightButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a countdown runs (isClick false); with no timer, or once onFinish
                // has run, the button dismisses the dialog.
                if (!(timeCount == null) && !timeCount.isClick)  //倒计时未结束时不能关闭
                    return;
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.invisibleButtonMiddleLine();
        dialog.show();

        // A show time of zero or less skips the countdown. Show time is in seconds: 5 gives a 5000
        // ms timer ticking every 1000 ms, with the label showing the remaining whole seconds,
        // rounded down.
        if (info.getPopupShowTime() <= 0)
            return;
        timeCount = new TimeCount(info.getPopupShowTime() * 1000, 1000);//构造CountDownTimer对象
        timeCount.start();
    }
    private class TimeCount extends CountDownTimer {
        public boolean isClick = false;
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            dialog.setRightButtonText("我知道了");
            isClick = true;
            // Closes itself only when the notice at index has isManualShutdown 0; otherwise the
            // now-active button is left for the user.
            if (mList.get(index).getIsManualShutdown() == 0)
                dialog.dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            dialog.setRightButtonText("我知道了（" + millisUntilFinished / 1000 + "s" + "）");
            isClick = false;
        }
    }





}
