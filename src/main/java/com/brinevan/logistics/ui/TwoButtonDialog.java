/*
 * Builds a two-button alert. The Builder collects the title, the message and each button's text
 * and listener, and create() makes a new dialog with the Theme_GeneralDialog style, fills the
 * title and message views, and wires both buttons through bind. A null title hides the title view,
 * and a null button text hides that button. A button with no listener dismisses the dialog when
 * clicked; a button with a listener leaves dismissal to that listener.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * 两个按钮的提示框，用 {@link Builder} 组装：标题、内容、确定(右)、取消(左)。
 */
public class TwoButtonDialog extends PublicDialog {

    public TwoButtonDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Only stores values and checks nothing until create(). Each call to create() makes a new
     * dialog from the Builder's current fields.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public TwoButtonDialog create() {
            final TwoButtonDialog dialog = new TwoButtonDialog(context, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
            dialog.SetContentView(R.layout.dialog_two_button);
            TextView titleTV = (TextView) dialog.findViewById(R.id.dialog_two_button__title);
            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the title
            // row. The message view is never hidden, and a null message simply shows no text.
            if (TextUtils.isEmpty(title)) {
                titleTV.setVisibility(View.GONE);
            } else {
                titleTV.setText(title);
            }
            ((TextView) dialog.findViewById(R.id.dialog_two_button__message)).setText(message);
            TextView positive = (TextView) dialog.findViewById(R.id.dialog_two_button__positive);
            TextView negative = (TextView) dialog.findViewById(R.id.dialog_two_button__negative);
            bind(dialog, positive, positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, negative, negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * Tests text == null rather than emptiness, so "" keeps the button visible with a blank
         * label. The which value (BUTTON_POSITIVE or BUTTON_NEGATIVE) is handed to the listener so
         * it can tell the buttons apart.
         */
        private static void bind(final DialogInterface dialog, TextView button, String text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The dialog is not dismissed on this path, so the listener must call
                        // dismiss() itself if the dialog should close.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
