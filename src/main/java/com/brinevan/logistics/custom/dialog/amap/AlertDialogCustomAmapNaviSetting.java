/*
 * Shows a settings dialog with a cancel button and a switch whose state is read from the
 * preference key custom_amap_navi__inner_voice, built on the layout and builder that BaseDialog
 * provides. Each later change of the switch goes to the caller's OnClickButtonListener as
 * confirm(isChecked).
 */
package com.brinevan.logistics.custom.dialog.amap;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.custom.dialog.BaseDialog;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.PrefsUtils;

public class AlertDialogCustomAmapNaviSetting extends BaseDialog implements View.OnClickListener {

    private BaseDialog.OnClickButtonListener listener;
    private Switch mInnerVoiceSwitch;

    public AlertDialogCustomAmapNaviSetting(Activity activity) {
        super(activity , R.layout.alert_dialog_custom_amap_navi_setting);

        layout.findViewById(R.id.alert_dialog_custom_amap_navi_setting__cancel).setOnClickListener(this);

        mInnerVoiceSwitch = layout.findViewById(R.id.alert_dialog_custom_amap_navi_setting__inner_voice_on_off);
        // The change listener field is initialized before this constructor body runs, so it is
        // non-null here. setChecked may then fire it, but listener is still null at that point, so
        // the initial state is not forwarded.
        mInnerVoiceSwitch.setOnCheckedChangeListener(mPrivateRecommendListener);
        mInnerVoiceSwitch.setChecked(PrefsUtils.getInstance().getBoolVFromKey("custom_amap_navi__inner_voice", false));
    }

    private CompoundButton.OnCheckedChangeListener mPrivateRecommendListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (listener != null) {
                listener.confirm(isChecked);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.alert_dialog_custom_amap_navi_setting__cancel) {
            builder.dismiss();
        }
    }

    public void setListener(BaseDialog.OnClickButtonListener listener) {
        this.listener = listener;
    }

}
