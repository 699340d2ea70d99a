/*
 * Presenter for the driver's list of charge and battery-swap applications, covering loading,
 * cancelling, QR scan checks and starting a swap or a charge. Each public action checks the view,
 * shows a progress dialog and sends one POST to the middle-office service. In both callbacks it
 * hides the dialog before calling a view method specific to that action and outcome. Request
 * bodies come either from MapUtil.objectToMap on a ChargeElectricRecordInfo or from maps built by
 * hand with fixed keys. The first-page load delegates to a private method that uses the array
 * variants of the POST and callback to receive a list.
 */
package com.brinevan.logistics.presenter.impl.user.electric;

import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.electric.IMyChargeElectricView;
import com.brinevan.logistics.presenter.user.electric.IMyChargeElectricPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

public class MyChargeElectricPresenterImpl implements IMyChargeElectricPresenter {
    private IMyChargeElectricView view;

    public MyChargeElectricPresenterImpl(IMyChargeElectricView view) {
        this.view = view;
    }

    @Override
    public void findApplyChargeElectricFirstPage(String tenantDriverId, double longitudeApp, double latitudeApp) {
        // Delegates with the arguments unchanged; no page number or size is added to the request.
        findApplyChargeElectric(tenantDriverId, longitudeApp, latitudeApp);
    }

    @Override
    public void cancelApply(ChargeElectricRecordInfo req) {
        if(null == view)
            return;

        view.showProgressDialog("");

        HashMap<String, Object> params = MapUtil.objectToMap(req);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/cancelApply",
                params,
                Object.class,
                new HttpServiceManager.CallBack() {
            @Override
            public void onResponse(Object response) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                view.cancelApplySuccess();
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

    @Override
    public void scanningCheck(ChargeElectricRecordInfo req) {
        if(null == view)
            return;

        view.showProgressDialog("");

        HashMap<String, Object> params = MapUtil.objectToMap(req);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/scanningCheck",
                params,
                Object.class,
                new HttpServiceManager.CallBack() {
            @Override
            public void onResponse(Object response) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                // The view gets the QR code from the request bean rather than from the response,
                // so the caller's req must carry it.
                view.showScanningCheckView(req.getQrCode());
            }

            @Override
            public void onFail(int code, String message) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                // Scan failures go to their own view method instead of the shared onFail.
                view.showScanningCheckFail(message);
            }
        });
    }

    /**
     * 启动换电
     * @param vin
     * @param plateNo
     * @param qrCode
     * @param applyNo
     */
    @Override
    public void startExchange(String vin, String plateNo, String qrCode, String applyNo){
        if(null == view)
            return;

        view.showProgressDialog("");

        // Body built key by key in camelCase; null arguments are still stored because HashMap
        // accepts null values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("vin", vin);
        params.put("plateNo", plateNo);
        params.put("qrCode", qrCode);
        params.put("applyNo", applyNo);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/startExchange",
                params,
                Object.class,
                new HttpServiceManager.CallBack() {
            @Override
            public void onResponse(Object response) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                view.showStartExchangeSuccessView();
            }

            @Override
            public void onFail(int code, String message) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                view.showStartExchangeFailView(message);
            }
        });
    }

    /**
     * 启动扫码充电
     * @param plateNum
     * @param startChargeSeq
     * @param qrCode
     */
    @Override
    public void queryStartChargeInfo(String plateNum, String startChargeSeq, String qrCode){
        if(null == view)
            return;

        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // These keys are capitalised (PlateNum, StartChargeSeq, QRCode), unlike the camelCase keys
        // startExchange sends, so the two bodies are built separately.
        params.put("PlateNum", plateNum);
        params.put("StartChargeSeq", startChargeSeq);
        params.put("QRCode", qrCode);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/queryStartChargeInfo",
                params,
                Object.class,
                new HttpServiceManager.CallBack() {
            @Override
            public void onResponse(Object response) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                view.showStartChargeSuccessView();

            }

            @Override
            public void onFail(int code, String message) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                view.showStartChargeFailView(message);
            }
        });
    }

    /**
     * Called only from findApplyChargeElectricFirstPage; it does the view check and dialog
     * handling itself.
     */
    private void findApplyChargeElectric(String tenantDriverId, double longitudeApp, double latitudeApp){
        if(null == view)
            return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("tenantDriverId", tenantDriverId);
        // The coordinates are stored as doubles, so they autobox to Double in the Object-valued
        // map.
        params.put("longitudeApp", longitudeApp);
        params.put("latitudeApp", latitudeApp);

        // requestPOSTArray paired with ArrayCallBack delivers a List of ChargeElectricRecordInfo
        // rather than a single object.
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/findApplyChargeElectricByDriverId",
                params,
                ChargeElectricRecordInfo.class,
                new HttpServiceManager.ArrayCallBack<ChargeElectricRecordInfo>() {
            @Override
            public void onResponse(List<ChargeElectricRecordInfo> response) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                // The list is passed on without a null or empty check, so the view handles both.
                view.showApplyChargeElectricView(response);
            }

            @Override
            public void onFail(int code, String message) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                // A load failure uses a list-specific view method, keeping it apart from the
                // shared onFail used by cancelApply.
                view.showApplyChargeElectricViewFail(message);
            }
        });
    }
}
