/*
 * Shows a non-cancelable agreement dialog that makes the user open the collection account
 * confirmation document before agreeing. In two text views, the phrase 收款账户确认书 becomes a blue link
 * that opens an AlertDialogEntrustCollectionTwo_Part holding the HTML passed to setData.
 * Confirming that inner dialog sets isRead. Only after that can the check image be toggled, and
 * confirm reaches the listener only when isRead is set and the check is selected.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.ToastUtils;

/**
 * des： 委托收款书确认弹窗
 */
public class AlertDialogEntrustCollectionTwo implements View.OnClickListener {
    /**
     * Set true only by the inner dialog's confirm callback and never reset here, so once read the
     * document stays read for this instance.
     */
    boolean isRead = false;
    AlertDialog builder;
    TextView mContent;
    TextView mAgreeContent;
    ImageView mCheckIV;
    TextView mConfirm;
    TextView mCancel;

    /**
     * Created on the first link click and reused for later clicks.
     */
    AlertDialogEntrustCollectionTwo_Part alertDialogEntrustCollectionTwoPart; //收款书详情
    /**
     * Links the inner dialog back to this one by marking the document as read when the user
     * confirms it there.
     */
    private AlertDialogEntrustCollectionTwo_Part.OnClickButtonListener alertDialogEntrustCollectionTwoPartListener = new AlertDialogEntrustCollectionTwo_Part.OnClickButtonListener() {
        @Override
        public void onConfirm() {
            isRead = true;
        }
    };
    public interface OnClickButtonListener {
        void onConfirm();
    }

    private OnClickButtonListener listener;

    public AlertDialogEntrustCollectionTwo(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_entrust_collection_two, null);

        builder = new AlertDialog.Builder(activity).create();
        builder.setView(view);
        builder.setCancelable(false); //点击外部不消失

        mContent = view.findViewById(R.id.alert_dialog_entrust_collection_two__content);
        mAgreeContent = view.findViewById(R.id.alert_dialog_entrust_collection_two__agree_content);
        mCheckIV = view.findViewById(R.id.alert_dialog_entrust_collection_two__check);
        mCheckIV.setOnClickListener(this);
        mConfirm = view.findViewById(R.id.alert_dialog_entrust_collection_two__confirm);
        mConfirm.setOnClickListener(this);
        mCancel = view.findViewById(R.id.alert_dialog_entrust_collection_two__cancel);
        mCancel.setOnClickListener(this);

        setLinkContent(mContent);
        setLinkContent(mAgreeContent);
    }
    /**
     * HTML for the inner dialog. It is copied in only when that dialog is first created, so
     * setData has to be called before the first link click to have any effect.
     */
    String content;
    public void setData(String data){
        content = data;
    }
    //设置监听
    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    public void show() {
        builder.show();
    }

    Activity mActivity;

    /**
     * Turns the first occurrence of the phrase in the view's current text into a link; if the
     * phrase is absent, the same text is set back without spans. LinkMovementMethod is what lets
     * the ClickableSpan receive taps.
     */
    private void setLinkContent(TextView tvContent) {
        String str = tvContent.getText().toString();
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        //设置部分文字点击事件
        int start = str.indexOf("收款账户确认书");
        if (start >= 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (null == alertDialogEntrustCollectionTwoPart) {
                        alertDialogEntrustCollectionTwoPart = new AlertDialogEntrustCollectionTwo_Part(mActivity);
                        alertDialogEntrustCollectionTwoPart.setListener(alertDialogEntrustCollectionTwoPartListener);
                        alertDialogEntrustCollectionTwoPart.setData(content);
                    }
                    alertDialogEntrustCollectionTwoPart.show();
                }
            };
            // 7 is the phrase's length in characters, so with start 4 the span covers indices 4 to
            // 10 (end 11, exclusive).
            sb.setSpan(clickableSpan, start, start + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
            sb.setSpan(span, start, start + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //指定TextView的movementMethod为超链接LinkMovementMethod
        tvContent.setText(sb);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_entrust_collection_two__cancel:
                builder.dismiss();
                break;
            case R.id.alert_dialog_entrust_collection_two__check:
                // The image's own selected state acts as the checkbox, and it can be toggled only
                // after the document has been read.
                if (!isRead) {
                    ToastUtils.showShortToast("请先阅读收款账户确认书");
                    return;
                }
                //设置勾选
                mCheckIV.setSelected(!mCheckIV.isSelected());
                break;
            case R.id.alert_dialog_entrust_collection_two__confirm:
                toConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order, first that the document was read and then that the check is selected.
     * Each failure shows a toast and leaves the dialog open; only when both pass is the dialog
     * closed and the listener notified.
     */
    private void toConfirm(){
        if (!isRead) {
            ToastUtils.showShortToast("请先阅读收款账户确认书");
            return;
        }
        if (!mCheckIV.isSelected()) {
            ToastUtils.showShortToast("请先阅读收款确认书详情，确认同意后点击勾选才能继续接单");
            return;
        }
        builder.dismiss();
        if (null != listener) listener.onConfirm();
    }
}
