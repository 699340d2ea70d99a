/*
 * Fetches the driver's charge or swap application from the middle-office service and hands it to
 * the menu view. The single request method shows a progress dialog and issues a GET with an empty
 * parameter map. On either callback it hides the dialog, then passes the typed record or the
 * failure message to the view.
 */
package com.brinevan.logistics.presenter.impl.user.electric;

import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.electric.IElectricMenuView;
import com.brinevan.logistics.presenter.user.electric.IElectricMenuPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class ElectricMenuPresenterImpl implements IElectricMenuPresenter {
    /**
     * Set once by the constructor; every step checks it for null before using it.
     */
    private IElectricMenuView view;

    public ElectricMenuPresenterImpl(IElectricMenuView view) {
        this.view = view;
    }

    @Override
    public void findApplyChargeElectricByDriver() {
        // Returns before the dialog is shown, so a presenter built with a null view sends no
        // request at all.
        if (null == this.view) {
            return;
        }

        view.showProgressDialog("");

        HashMap<String, String> parmas = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/findApplyChargeElectricByDriver",
                parmas,
                ChargeElectricRecordInfo.class,
                new HttpServiceManager.CallBack<ChargeElectricRecordInfo>() {

                    @Override
                    public void onResponse(ChargeElectricRecordInfo response) {
                        // The callback checks the view again before using it, the same guard the
                        // method applies before sending.
                        if(null == view)
                            return;

                        // Both outcomes hide the dialog before updating the view, so the spinner
                        // is cleared whether the record or the error is shown.
                        view.hideProgressDialog();
                        view.showFindApplyChargeElectricView(response);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if(null == view)
                            return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }
}
