/*
 * Builds a prompt dialog from a fixed layout holding a title, a message, a vehicle/route text area
 * and two text buttons. The Builder setters only store values and can be called in any order.
 * create() inflates the layout, fills the three text areas and wires each button through bind,
 * which hides any button without a label. Each create() call makes a new dialog from the stored
 * values, so one Builder can produce several dialogs.
 */
package com.brinevan.logistics.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * 自定义提示框：标题、内容、车辆/线路显示区域和两个按钮，由 {@link Builder} 组装。
 */
public class CustomDialog extends Dialog {

    /**
     * theme is a style resource id passed straight to Dialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String carlist;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 车辆/线路显示区域的文字
         */
        public Builder setCarlist(String carlist) {
            this.carlist = carlist;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            // The theme comes from the webviewlib module's resources, while the layout and view
            // ids come from the app's own R.
            final CustomDialog dialog = new CustomDialog(context, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
            // setContentView must run before the findViewById calls below, or they would find
            // nothing. Title, message or car list left unset stay null, and TextView shows null as
            // empty text.
            dialog.setContentView(R.layout.dialog_custom);
            ((TextView) dialog.findViewById(R.id.dialog_custom__title)).setText(title);
            ((TextView) dialog.findViewById(R.id.dialog_custom__message)).setText(message);
            ((TextView) dialog.findViewById(R.id.dialog_custom__carlist)).setText(carlist);
            // Each button is given its own DialogInterface constant, so one listener attached to
            // both buttons can tell them apart by the which argument.
            bind(dialog, (TextView) dialog.findViewById(R.id.dialog_custom__positive), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (TextView) dialog.findViewById(R.id.dialog_custom__negative), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private static void bind(final DialogInterface dialog, TextView button, String text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            // A null label hides the button with GONE, so it takes no space. An empty string still
            // shows the button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, a click does not dismiss the dialog; the listener
                    // has to call dismiss itself. Without a listener, the click only closes the
                    // dialog.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
