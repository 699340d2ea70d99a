/*
 * Bottom sheet that offers two agreement templates for preview and download. BottomDialog inflates
 * the layout from getLayoutRes() and passes the view to bindView, which routes the three options
 * to onClick. Each agreement option opens the preview screen through ARouter, with a title and a
 * URL that Config.getAgreementTemplateUrl builds from a file name, and then dismisses the sheet.
 * Cancel only dismisses.
 */
package com.brinevan.logistics.custom.dialog.user;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * description ：下载协议
 * project name：bsul
 */
public class BottomDialogDownloadAgreement extends BottomDialog implements View.OnClickListener {
    @Override
    public void bindView(View view) {
        view.findViewById(R.id.bottom_dialog_download_agreement__zu_lin_agreement).setOnClickListener(this);
        view.findViewById(R.id.bottom_dialog_download_agreement__gua_kao_agreement).setOnClickListener(this);
        view.findViewById(R.id.bottom_dialog_download_agreement__cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The double-tap guard keeps a quick second tap from opening the preview screen twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.bottom_dialog_download_agreement__zu_lin_agreement:
                ARouter.getInstance().build("/bsul/driver/tool/preview_and_download_activity")
                        .withString("title", "租赁协议")
                        .withString("url", Config.getAgreementTemplateUrl("%E8%BD%A6%E8%BE%86%E7%A7%9F%E8%B5%81%E5%8D%8F%E8%AE%AE%E4%B9%A6.jpg"))
                        .navigation();

                // The sheet is dismissed after navigation starts, so it is gone when the user
                // comes back from the preview.
                dismiss();
                break;
            case R.id.bottom_dialog_download_agreement__gua_kao_agreement:
                ARouter.getInstance().build("/bsul/driver/tool/preview_and_download_activity")
                        .withString("title", "挂靠协议")
                        .withString("url", Config.getAgreementTemplateUrl("%E8%BD%A6%E8%BE%86%E6%8C%82%E9%9D%A0%E5%8D%8F%E8%AE%AE%E4%B9%A6.jpg"))
                        .navigation();

                dismiss();
                break;
            case R.id.bottom_dialog_download_agreement__cancel:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_download_agreement;
    }
}
