/*
 * Runs a dialog in which a driver records tare, gross and net weights and a weighing photo for one
 * loading or unloading step of a task, then hands the checked values to a host listener. The host
 * calls setData first, which resets every field and sets the title and prefill from a type code.
 * It then calls setInfoType, which stores the waybill and adjusts the photo star from the pricing
 * modes, may call setWeightNoteData with OCR results, and finally calls show. Typing tare or gross
 * recomputes net through text watchers, and each net change recolors the OCR comparison and the
 * confirm label. Confirm picks a validation path from the pricing modes and, on success, reports
 * through onConfirmLoadOrUnloadFinish and dismisses.
 */
package com.brinevan.logistics.custom.dialog.waybill;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.taskgroup.SubWaybillInfo;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;

/**
 * 多任务包装车、卸货过磅信息录入
 */
public class AlertDialogTaskGroupLoadOrUnloadInfo implements View.OnClickListener {

    /**
     * The dialog built in the constructor; show, the left button and every successful confirm path
     * act on this single instance, so the object can be reused across setData calls.
     */
    AlertDialog builder;

    TextView mTitle;
    TextView mTips;
    TextView mOcrTips;

    /**
     * Tare weight input; every edit runs mCarWeightTextWatcherListener, which rewrites the net
     * field.
     */
    EditText mCarWeightET;
    /**
     * Gross weight input; every edit runs mAllWeightTextWatcherListener, which rewrites the net
     * field.
     */
    EditText mAllWeightET;
    /**
     * Net weight field; it is never typed into and is only written by the tare and gross watchers,
     * setData and setWeightNoteData, and its own watcher refreshes the OCR colors and button
     * label.
     */
    EditText mNetWeightET;
    SmartImageView mUploadPhotoIV;

    LinearLayout mCarWeightLlt;
    LinearLayout mAllWeightLlt;
    TextView mNetWeightUnitTV;
    LinearLayout mNetWeightFrame;
    TextView mNetWeightNameTV;
    TextView mLeftButton;
    TextView mRightButton;
    TextView mUploadPhotoTextTV;

    TextView mCarWeightStar;
    TextView mAllWeightStar;
    TextView mNetWeightStar;
    /**
     * Red star beside the photo label; clearInfo makes it visible and setInfoType hides it for the
     * combinations where the matching confirm path lets the photo be skipped.
     */
    TextView mUploadUnloadPhotoStar;

    private Activity mActivity;

    /**
     * Layout text of the photo label, captured once so that clearInfo can undo the relabeling
     * setInfoType applies for pricing mode 2.
     */
    private CharSequence mUploadPhotoTextDefault;

    /**
     * Row showing OCR-read weights; its visibility is the switch that setOcrWeightChangeView and
     * setButtonChangeView test before comparing anything.
     */
    LinearLayout mOcrWeightLlt;

    TextView mOcrCarWeightTV;
    TextView mOcrCarWeightUnitTV;
    TextView mOcrAllWeightTV;
    TextView mOcrAllWeightUnitTV;
    TextView mOcrNetWeightTV;
    TextView mOcrNetWeightUnitTV;

    public AlertDialogTaskGroupLoadOrUnloadInfo(Activity activity) {

        mActivity = activity;
        // The layout is inflated with a null parent because the view is handed to the dialog
        // through setView rather than attached to a container.
        View v = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_task_group_load_or_unload_info, null);
        builder = new AlertDialog.Builder(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog)
                .create();
        builder.setView(v);
        // Back and outside taps may close the dialog without going through onConfirm, so the
        // listener is told only about confirmed entries.
        builder.setCancelable(true);

        mTitle = (TextView) v.findViewById(R.id.tv_title);
        mTips = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__tips);
        mOcrTips = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__ocr_tips);

        mCarWeightET = (EditText) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__car_weight);
        mCarWeightET.addTextChangedListener(mCarWeightTextWatcherListener);

        mAllWeightET = (EditText) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__all_weight);
        mAllWeightET.addTextChangedListener(mAllWeightTextWatcherListener);

        mNetWeightET = (EditText) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__net_weight);
        mNetWeightET.addTextChangedListener(mNetWeightTextWatcherListener);
        // TYPE_NULL stops the soft keyboard from editing net, so net stays the value derived from
        // gross minus tare unless code sets it.
        mNetWeightET.setInputType(InputType.TYPE_NULL);

        mUploadPhotoIV = (SmartImageView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__upload_photo);
        mUploadPhotoIV.setOnClickListener(this);

        mCarWeightLlt = (LinearLayout) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__car_weight__llt);
        mAllWeightLlt = (LinearLayout) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__all_weight__llt);
        mNetWeightUnitTV = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__net_weight__unit);
        mNetWeightFrame = (LinearLayout) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__net_weight__frame);
        mNetWeightNameTV = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__net_weight__name);

        mLeftButton = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__button_left);
        mLeftButton.setOnClickListener(this);
        mRightButton = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__button_right);
        mRightButton.setOnClickListener(this);

        mUploadPhotoTextTV = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__upload_photo__name);
        // Read before any setData call so it holds the label text as defined in the layout.
        mUploadPhotoTextDefault = mUploadPhotoTextTV.getText();

        mCarWeightStar = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__car_weight__star);
        mAllWeightStar = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__all_weight__star);
        mNetWeightStar = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__net_weight__star);
        mUploadUnloadPhotoStar = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__upload_unload_photo__star);

        mOcrWeightLlt = (LinearLayout) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__ocr_weight__llt);
        mOcrCarWeightTV = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__ocr_car_weight);
        mOcrCarWeightUnitTV = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__ocr_car_weight_);
        mOcrAllWeightTV = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__ocr_all_weight);
        mOcrAllWeightUnitTV = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__ocr_all_weight_);
        mOcrNetWeightTV = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__ocr_net_weight);
        mOcrNetWeightUnitTV = (TextView) v.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__ocr_net_weight_);

    }

    public void show() {

        builder.show();

    }

    /**
     * Step type code set by setData; the code compares it against "1", "1-1", "2", "3", "4", "5",
     * "6" and "7", and setInfoType and both confirm paths read it, so setData must run before
     * them.
     */
    String mType;

    /**
     * Must be called before setInfoType, because clearInfo here makes the photo star visible again
     * and restores the photo label, undoing any earlier setInfoType changes.
     */
    public void setData(String type, SubWaybillInfo info) {

        mType = type;

        // Resets weights, OCR values, photo and tips so nothing from a previous use of the dialog
        // survives into this one.
        clearInfo();


        if (TextUtils.equals(mType, "1-1")) {

            mLeftButton.setText("关闭");

        } else if (TextUtils.equals(mType, "2")) {

            mTitle.setText("卸车信息");

            mLeftButton.setText("关闭");

            // Contract-flag waybills get all three weights prefilled. With vehicle weight 15 and
            // fixed receipt weight 30, tare is 15, gross is the BigDecimal sum 45 and net is 30.
            // Setting tare first fires its watcher while gross is still empty, which clears net.
            // Setting gross then makes its watcher compute 45 minus 15. The explicit net write
            // that follows overrides that computed value.
            if(info.getContractFlagType() != null && info.getContractFlagType().intValue() == 1 && info.getContractFlagType().intValue() == 1){

                // A zero vehicle weight leaves tare empty instead of showing 0, so the validation
                // in the confirm paths asks for it.
                mCarWeightET.setText("" + (info.getVehicleWeight().doubleValue() == 0 ? "" : info.getVehicleWeight()));
                mAllWeightET.setText(new BigDecimal(String.valueOf(info.getVehicleWeight())).add(new BigDecimal(String.valueOf(info.getFixedReceiptWeight()))).toPlainString());
                mNetWeightET.setText("" + (info.getFixedReceiptWeight()));

            }else {
                // Only tare is prefilled here; a zero loading empty weight is shown as an empty
                // field.
                mCarWeightET.setText("" + (info.getLoadingEmptyWeight() == 0 ? "" : info.getLoadingEmptyWeight()));
            }

            // When wheBgWeigh is 1, the prefilled weights are locked grey, and the user cannot
            // change them by typing.
            if(info.getWheBgWeigh() == 1){

                setNoEditWeight();

            }


        } else {

            mTitle.setText("装车信息");

            mLeftButton.setText("关闭");

        }


    }

    /**
     * Stores the waybill that onConfirm and both confirm paths read, so this must be called before
     * the right button can be pressed. The stored customer and driver pricing modes decide where
     * the photo star is hidden. Only driver mode 1 combined with customer mode 1, 2, 3 or 4
     * changes anything. Any other combination leaves the star visible.
     */
    public void setInfoType(SubWaybillInfo info) {

        mInfo = info;

        if (mInfo.getCustomerPricingMode() == 1 && mInfo.getDriverPricingMode() == 1) {

            if (info.getWheBgWeigh() == 1) {

                // Customer modes 1, 3 and 4 hide the star for types 2, 4, 6 and 7 when wheBgWeigh
                // is 1, matching onConfirm_normal, which sends without a photo in exactly that
                // case.
                if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {

                    mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);

                }

            }

        } else if (mInfo.getCustomerPricingMode() == 2 && mInfo.getDriverPricingMode() == 1) {

            // Under customer mode 2, types 6 and 7 relabel the photo slot as a weighing voucher;
            // clearInfo restores the layout label on the next setData.
            if (TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {

                mUploadPhotoTextTV.setText("过磅凭证：");

            }

            if (info.getWheBgWeigh() == 1) {

                // Under customer mode 2 the star is hidden for types 1, 1-1, 3 and 5, but only
                // when wheBgWeigh is 1.
                if (TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5")) {

                    mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);

                }

            }

        } else if (mInfo.getCustomerPricingMode() == 4 && mInfo.getDriverPricingMode() == 1) {

            if (info.getWheBgWeigh() == 1) {

                if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {

                    mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);

                }

            }

        } else if (mInfo.getCustomerPricingMode() == 3 && mInfo.getDriverPricingMode() == 1) {

            if (info.getWheBgWeigh() == 1) {

                if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {

                    mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);

                }

            }

        }


    }

    /**
     * URL of the chosen image, loaded into the preview and passed to the listener; cleared to an
     * empty string by clearInfo.
     */
    String selectedImageUrl;
    /**
     * Local path of the chosen image; the confirm paths test this field, not the URL, to decide
     * whether a photo was supplied.
     */
    String selectedImagePath;

    /**
     * The dialog does not pick images itself; onUploadPhoto only notifies the listener, and this
     * method shows whatever it is given. Memory and disk caching are off, so a new image under the
     * same URL is fetched again instead of reusing the old bitmap. The add-picture icon appears
     * while loading and when loading fails.
     */
    public void setUploadPhoto(String selectedImageUrl, String selectedImagePath) {

        this.selectedImageUrl = selectedImageUrl;
        this.selectedImagePath = selectedImagePath;

        Glide.with(mActivity).load(this.selectedImageUrl).placeholder(R.drawable.icon_add_picture)
                .error(R.drawable.icon_add_picture).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mUploadPhotoIV);

    }

    /**
     * Waybill stored by setInfoType; onConfirm dereferences it without a null check.
     */
    SubWaybillInfo mInfo;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.alert_dialog_task_group_load_or_unload_info__button_left:

                builder.dismiss();

                break;

            case R.id.alert_dialog_task_group_load_or_unload_info__button_right:

                onConfirm();

                break;
            case R.id.alert_dialog_task_group_load_or_unload_info__upload_photo:

                // With no listener set, tapping the photo does nothing.
                if (listener != null) {

                    listener.onUploadPhoto();

                }

                break;

        }

    }

    /**
     * Routes by pricing modes: customer mode 2 with driver mode 1 uses onConfirm_1, and customer
     * modes 1, 3 and 4 with driver mode 1 use onConfirm_normal. Any other pair matches no branch,
     * so pressing the right button then neither validates nor dismisses.
     */
    private void onConfirm() {

        if (mInfo.getCustomerPricingMode() == 1 && mInfo.getDriverPricingMode() == 1) {

            onConfirm_normal();

        } else if (mInfo.getCustomerPricingMode() == 2 && mInfo.getDriverPricingMode() == 1) {

            onConfirm_1();

        } else if (mInfo.getCustomerPricingMode() == 4 && mInfo.getDriverPricingMode() == 1) {

            onConfirm_normal();

        } else if (mInfo.getCustomerPricingMode() == 3 && mInfo.getDriverPricingMode() == 1) {

            onConfirm_normal();

        }

    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns with the dialog
     * still open. Tare and gross must be non-empty, numeric by StringUtils.isNumValue and above
     * zero. Net must be non-empty and numeric. Tare may not exceed gross, and net must be above
     * zero. Platform-settled waybills also get the min and max net checks. Gross must then equal
     * tare plus net, and the photo rule is applied last.
     */
    private void onConfirm_normal() {

        //皮重
        String carWeightStr = mCarWeightET.getText().toString();
        //毛重
        String allWeightStr = mAllWeightET.getText().toString();
        //净重
        String netWeightStr = mNetWeightET.getText().toString();

        if (TextUtils.isEmpty(carWeightStr)) {

            ToastUtils.showShortToast("请输入皮重");

            return;

        } else {

            if (!StringUtils.isNumValue(carWeightStr)) {

                ToastUtils.showShortToast("请输入正确的皮重重量");

                return;

            } else {

                // Double.valueOf is only reached after isNumValue accepted the text, so a blank or
                // non-numeric tare has already returned with its own message.
                if (Double.valueOf(carWeightStr) <= 0) {

                    ToastUtils.showShortToast("请输入正确的皮重重量");

                    return;

                }

            }

        }

        if (TextUtils.isEmpty(allWeightStr)) {

            ToastUtils.showShortToast("请输入毛重");

            return;

        } else {

            if (!StringUtils.isNumValue(allWeightStr)) {

                ToastUtils.showShortToast("请输入正确的毛重重量");

                return;

            } else {

                if (Double.valueOf(allWeightStr) <= 0) {

                    ToastUtils.showShortToast("请输入正确的毛重重量");

                    return;

                }

            }

        }

        if (TextUtils.isEmpty(netWeightStr)) {

            ToastUtils.showShortToast("请输入净重");

            return;

        } else {

            if (!StringUtils.isNumValue(netWeightStr)) {

                ToastUtils.showShortToast("请输入正确的净重重量");

                return;

            }

        }

        //校验皮重不大于毛重
        if (!TextUtils.isEmpty(carWeightStr) && !TextUtils.isEmpty(allWeightStr)) {

            // Rejecting tare above gross here gives a clearer message than the later net check,
            // since the watchers would have produced a negative net, for example gross 10 and tare
            // 15 give -5.0.
            if (Double.valueOf(carWeightStr) > Double.valueOf(allWeightStr)) {

                ToastUtils.showLongToast("皮重不能大于毛重");

                return;

            }

        }

        // Zero or negative net is rejected here, which also catches tare equal to gross, because
        // the watchers then write 0.0.
        if (Double.valueOf(netWeightStr) <= 0) {

            ToastUtils.showShortToast("请输入正确的净重重量");

            return;

        }
        // The weight bounds apply unless the platform-settlement flag is exactly 0, and a null
        // flag counts as applying; each bound is skipped when the waybill leaves it null.
        if(mInfo.getProdLogiIsPlatformStmt()==null||mInfo.getProdLogiIsPlatformStmt().intValue()!=0){
            if (mInfo.getMinWeight() != null && Double.valueOf(netWeightStr) < mInfo.getMinWeight().longValue()) {

                ToastUtils.showLongToast("净重重量不能低于" + mInfo.getMinWeight() + "吨,请重新输入");

                return;

            }

            if (mInfo.getMaxWeight() != null && Double.valueOf(netWeightStr) > mInfo.getMaxWeight().longValue()) {

                ToastUtils.showLongToast("净重重量不能超过" + mInfo.getMaxWeight() + "吨,请重新输入");

                return;

            }
        }


        // Runs after the numeric checks, so the three BigDecimal parses inside it see texts that
        // already passed isNumValue.
        if (!isVerifyThreeWeightPass()) {

            ToastUtils.showShortToast("净重错误，请重新维护毛重、皮重");

            return;

        }


        // A photo is optional only when wheBgWeigh is 1 and the type is 2, 4, 6 or 7; every other
        // case needs selectedImagePath set. This matches where setInfoType hides the star.
        if (mInfo.getWheBgWeigh() == 1) {

            if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {

                if (listener != null) {

                    // OCR values are empty strings unless setWeightNoteData received a non-null
                    // note since the last setData.
                    listener.onConfirmLoadOrUnloadFinish(mInfo.getTaskId(), mType, selectedImageUrl, selectedImagePath, mCarWeightET.getText().toString(), ocrCarWeight, mAllWeightET.getText().toString(), ocrAllWeight, mNetWeightET.getText().toString(), ocrNetWeight);

                }

                // The dialog closes even when no listener is set, so the entered values are then
                // dropped.
                builder.dismiss();

            } else {

                if (TextUtils.isEmpty(selectedImagePath)) {

                    ToastUtils.showShortToast("请上传图片");

                    return;

                } else {

                    if (listener != null) {

                        listener.onConfirmLoadOrUnloadFinish(mInfo.getTaskId(), mType, selectedImageUrl, selectedImagePath, mCarWeightET.getText().toString(), ocrCarWeight, mAllWeightET.getText().toString(), ocrAllWeight, mNetWeightET.getText().toString(), ocrNetWeight);

                    }

                    builder.dismiss();

                }

            }

        } else {

            if (TextUtils.isEmpty(selectedImagePath)) {

                ToastUtils.showShortToast("请上传图片");

                return;

            } else {

                if (listener != null) {

                    listener.onConfirmLoadOrUnloadFinish(mInfo.getTaskId(), mType, selectedImageUrl, selectedImagePath, mCarWeightET.getText().toString(), ocrCarWeight, mAllWeightET.getText().toString(), ocrAllWeight, mNetWeightET.getText().toString(), ocrNetWeight);

                }

                builder.dismiss();

            }

        }

    }

    /**
     * Same weight checks as onConfirm_normal, without the min and max net bounds. For types 1,
     * 1-1, 3 and 5 the photo is never demanded, whatever wheBgWeigh is. For other types the
     * voucher is demanded before the gross-equals-tare-plus-net check runs.
     */
    private void onConfirm_1() {

        //皮重
        String carWeightStr = mCarWeightET.getText().toString();
        //毛重
        String allWeightStr = mAllWeightET.getText().toString();
        //净重
        String netWeightStr = mNetWeightET.getText().toString();

        if (TextUtils.isEmpty(carWeightStr)) {

            ToastUtils.showShortToast("请输入皮重");

            return;

        } else {

            if (!StringUtils.isNumValue(carWeightStr)) {

                ToastUtils.showShortToast("请输入正确的皮重重量");

                return;

            } else {

                if (Double.valueOf(carWeightStr) <= 0) {

                    ToastUtils.showShortToast("请输入正确的皮重重量");

                    return;

                }

            }

        }

        if (TextUtils.isEmpty(allWeightStr)) {

            ToastUtils.showShortToast("请输入毛重");

            return;

        } else {

            if (!StringUtils.isNumValue(allWeightStr)) {

                ToastUtils.showShortToast("请输入正确的毛重重量");

                return;

            } else {

                if (Double.valueOf(allWeightStr) <= 0) {

                    ToastUtils.showShortToast("请输入正确的毛重重量");

                    return;

                }

            }

        }

        if (TextUtils.isEmpty(netWeightStr)) {

            ToastUtils.showShortToast("请输入净重");

            return;

        } else {

            if (!StringUtils.isNumValue(netWeightStr)) {

                ToastUtils.showShortToast("请输入正确的净重重量");

                return;

            }

        }

        //校验皮重不大于毛重
        if (!TextUtils.isEmpty(carWeightStr) && !TextUtils.isEmpty(allWeightStr)) {

            if (Double.valueOf(carWeightStr) > Double.valueOf(allWeightStr)) {

                ToastUtils.showLongToast("皮重不能大于毛重");

                return;

            }

        }

        if (Double.valueOf(netWeightStr) <= 0) {

            ToastUtils.showShortToast("请输入正确的净重重量");

            return;

        }


        // The empty branch is how the listed types skip the voucher requirement.
        if (TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5")) {

        } else {

            if (TextUtils.isEmpty(selectedImagePath)) {

                ToastUtils.showShortToast("请上传过磅凭证");

                return;

            }

        }

        if (!isVerifyThreeWeightPass()) {

            ToastUtils.showShortToast("净重错误，请重新维护毛重、皮重");

            return;

        }

        if (listener != null) {

            listener.onConfirmLoadOrUnloadFinish(mInfo.getTaskId(), mType, selectedImageUrl, selectedImagePath, mCarWeightET.getText().toString(), ocrCarWeight, mAllWeightET.getText().toString(), ocrAllWeight, mNetWeightET.getText().toString(), ocrNetWeight);

        }

        builder.dismiss();

    }

    /**
     * Host callbacks. onUploadPhoto asks the host to supply an image, which it should hand back
     * through setUploadPhoto. onConfirmLoadOrUnloadFinish receives the task id and type, the image
     * URL and path, and then each manual weight followed by its OCR value, in tare, gross, net
     * order.
     */
    public interface OnClickListener {

        void onUploadPhoto();

        void onConfirmLoadOrUnloadFinish(Long taskId, String type, String selectedImageUrl, String selectedImagePath, String carWeight, String ocrCarWeight, String allWeight, String ocrAllWeight, String netWeight, String ocrNetWeight);

    }

    AlertDialogTaskGroupLoadOrUnloadInfo.OnClickListener listener;

    public void setListener(AlertDialogTaskGroupLoadOrUnloadInfo.OnClickListener listener) {

        this.listener = listener;

    }

    /**
     * A null note means recognition failed: the tip turns red, the OCR row is hidden and the
     * button reads as a plain confirm. Otherwise the OCR row is shown and the three OCR weights
     * are stored as strings for the listener and shown beside the inputs. How the inputs and the
     * button label change depends on whether the user has already entered gross.
     */
    public void setWeightNoteData(WeightNoteInfo info) {

        if (info == null) {

            mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_fail));
            mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));

            mRightButton.setText("确认");

            mOcrWeightLlt.setVisibility(View.INVISIBLE);

        } else {

            mOcrWeightLlt.setVisibility(View.VISIBLE);

            ocrCarWeight = "" + info.getUnloadingEmptyWeight();
            ocrAllWeight = "" + info.getUnloadingGrossWeight();
            ocrNetWeight = "" + info.getUnloadingActualWeight();

            mOcrCarWeightTV.setText(ocrCarWeight);
            mOcrAllWeightTV.setText(ocrAllWeight);
            mOcrNetWeightTV.setText(ocrNetWeight);

            // With gross still empty, OCR values are copied into all three inputs. The tare and
            // gross writes fire their watchers, and the final net write overrides the net they
            // compute. Because the OCR row is already visible, the net watcher then recolors the
            // labels and sets the button from a full three-way string match.
            if (TextUtils.isEmpty(mAllWeightET.getText().toString().trim())) {

                mOcrCarWeightTV.setTextColor(mOcrCarWeightTV.getResources().getColor(R.color.black_dan));
                mOcrCarWeightUnitTV.setTextColor(mOcrCarWeightUnitTV.getResources().getColor(R.color.black_dan));
                mCarWeightET.setText("" + info.getUnloadingEmptyWeight());

                mOcrAllWeightTV.setTextColor(mOcrAllWeightTV.getResources().getColor(R.color.black_dan));
                mOcrAllWeightUnitTV.setTextColor(mOcrAllWeightUnitTV.getResources().getColor(R.color.black_dan));
                mAllWeightET.setText("" + info.getUnloadingGrossWeight());

                mOcrNetWeightTV.setTextColor(mOcrNetWeightTV.getResources().getColor(R.color.black_dan));
                mOcrNetWeightUnitTV.setTextColor(mOcrNetWeightUnitTV.getResources().getColor(R.color.black_dan));
                mNetWeightET.setText("" + info.getUnloadingActualWeight());

            } else {

                String carWeightStr = mCarWeightET.getText().toString().trim();
                String netWeightStr = mNetWeightET.getText().toString().trim();

                // Recolors before comparing, because no watcher fires in this branch and the OCR
                // labels were just rewritten.
                setOcrWeightChangeView();

                // Only tare and net are compared here, and as plain strings, so a typed 30 against
                // an OCR value that prints as 30.0 counts as a difference and the button switches
                // to the text saying the manual entry wins.
                if (TextUtils.isEmpty(carWeightStr) || TextUtils.isEmpty(netWeightStr)) {//任一值为空

                    mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_difference));
                    mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));

                    mRightButton.setText("以手动填写为准");

                } else {

                    //识别皮重与手动填写皮重比较，识别净重与手动填写净重

                    //识别值等于手动填写值
                    if (TextUtils.equals(carWeightStr, String.valueOf(info.getUnloadingEmptyWeight())) && TextUtils.equals(netWeightStr, String.valueOf(info.getUnloadingActualWeight()))) {

                        mOcrTips.setText(mOcrTips.getResources().getString(R.string.upload_load_or_unload_tips));
                        mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_blue));

                        mRightButton.setText("确认");

                    } else {

                        mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_difference));
                        mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));

                        mRightButton.setText("以手动填写为准");

                    }

                }

            }

        }

    }

    /**
     * Setting the fields to empty also fires all three watchers: net is cleared, and since the OCR
     * row may still be visible at that moment, its colors and the button label are recomputed
     * before the row is hidden below.
     */
    private void clearInfo() {

        mCarWeightET.setText("");
        // Restores decimal number input that setNoEditWeight may have replaced with TYPE_NULL on
        // an earlier setData.
        mCarWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mAllWeightET.setText("");
        mAllWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mNetWeightET.setText("");


        ocrCarWeight = "";
        ocrAllWeight = "";
        ocrNetWeight = "";

        mOcrCarWeightTV.setText("");
        mOcrAllWeightTV.setText("");
        mOcrNetWeightTV.setText("");

        mOcrTips.setText(mOcrTips.getResources().getString(R.string.upload_load_or_unload_tips));
        mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_blue));

        mOcrWeightLlt.setVisibility(View.INVISIBLE);

        selectedImageUrl = "";
        selectedImagePath = "";

        mUploadPhotoIV.setImageDrawable(null);

        mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
        mUploadPhotoTextTV.setText(mUploadPhotoTextDefault);

    }

    /**
     * OCR tare, gross and net as text, passed unchanged to the listener; empty strings mean no OCR
     * note was applied.
     */
    String ocrCarWeight;
    String ocrAllWeight;
    String ocrNetWeight;

    private TextWatcher mCarWeightTextWatcherListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Net becomes gross minus tare whenever gross has text, with an empty tare treated as 0.
        // For example, gross 45.5 and tare 15 give 30.5. BigDecimal keeps the subtraction exact
        // before it is converted to a double for display. Text that BigDecimal cannot parse, such
        // as a lone dot, clears net instead of throwing. An empty gross clears net.
        @Override
        public void afterTextChanged(Editable s) {

            String carWeightStr = s.toString();

            if (!TextUtils.isEmpty(mAllWeightET.getText().toString())) {

                if (TextUtils.isEmpty(carWeightStr)) {

                    carWeightStr = "0";

                } else {

                    carWeightStr = mCarWeightET.getText().toString();

                }

                try {

                    BigDecimal a = new BigDecimal(mAllWeightET.getText().toString());
                    BigDecimal b = new BigDecimal(carWeightStr);
                    BigDecimal c = a.subtract(b);

                    mNetWeightET.setText("" + c.doubleValue());

                } catch (Exception e) {

                    mNetWeightET.setText("");

                }

            } else {

                mNetWeightET.setText("");

            }

        }

    };

    private TextWatcher mAllWeightTextWatcherListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Mirrors the tare watcher from the gross side: empty gross clears net, an empty tare
        // counts as 0, and a parse failure in either field clears net.
        @Override
        public void afterTextChanged(Editable s) {

            String carWeightStr = s.toString();

            if (!TextUtils.isEmpty(carWeightStr)) {

                String carWeightStr2 = mCarWeightET.getText().toString();

                if (TextUtils.isEmpty(carWeightStr2)) {

                    carWeightStr2 = "0";

                } else {

                    carWeightStr2 = mCarWeightET.getText().toString();

                }

                try {

                    BigDecimal a = new BigDecimal(mAllWeightET.getText().toString());
                    BigDecimal b = new BigDecimal(carWeightStr2);
                    BigDecimal c = a.subtract(b);

                    mNetWeightET.setText("" + c.doubleValue());

                } catch (Exception e) {

                    mNetWeightET.setText("");

                }

            } else {

                mNetWeightET.setText("");

            }

        }

    };

    private TextWatcher mNetWeightTextWatcherListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Tare and gross edits reach this handler indirectly, because their watchers rewrite net,
        // so each weight edit refreshes the OCR colors and button state.
        @Override
        public void afterTextChanged(Editable s) {

            setOcrWeightChangeView();

            setButtonChangeView();

        }

    };

    /**
     * Used by setData when wheBgWeigh is 1. TYPE_NULL blocks keyboard input on all three fields,
     * and the grey text and frame mark them as locked. Setting text from code still works, so
     * later setWeightNoteData calls can change the values.
     */
    private void setNoEditWeight() {

        mCarWeightET.setInputType(InputType.TYPE_NULL);
        mCarWeightET.setTextColor(mCarWeightET.getResources().getColor(R.color.grey_888888));
        mCarWeightET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);

        mAllWeightET.setInputType(InputType.TYPE_NULL);
        mAllWeightET.setTextColor(mAllWeightET.getResources().getColor(R.color.grey_888888));
        mAllWeightET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);

        mNetWeightET.setInputType(InputType.TYPE_NULL);
        mNetWeightET.setTextColor(mNetWeightET.getResources().getColor(R.color.grey_888888));
        mNetWeightET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);

    }

    /**
     * Passes when gross equals tare plus net. compareTo ignores scale, so tare 15, net 30.0 and
     * gross 45 pass even though the texts differ in decimals. The parses would throw on
     * non-numeric text, so callers run it only after their isNumValue checks.
     */
    private boolean isVerifyThreeWeightPass() {

        BigDecimal firstWeigh = new BigDecimal(mCarWeightET.getText().toString()); //皮重
        BigDecimal bigWeigh = new BigDecimal(mAllWeightET.getText().toString());; //毛重
        BigDecimal remainWeigh = new BigDecimal(mNetWeightET.getText().toString()); //净重

        BigDecimal b = firstWeigh.add(remainWeigh);//皮重+净重相加

        if (bigWeigh.compareTo(b) == 0) {//二者相等

            return true;

        } else {

            return false;

        }

    }

    //Ocr称重单与用户自己填写的重量对比，不一致时标红


    private void setOcrWeightChangeView() {

        // Without a visible OCR row there is nothing to compare against, so label colors are left
        // as they are.
        if (mOcrWeightLlt.getVisibility() != View.VISIBLE) {

            return;

        }

        // The comparison is exact text against the trimmed input, so 10 and 10.0 are treated as
        // different and marked red.
        if (!TextUtils.equals(mOcrCarWeightTV.getText().toString(), mCarWeightET.getText().toString().trim())) {
            mOcrCarWeightTV.setTextColor(mOcrCarWeightTV.getResources().getColor(R.color.font_red));
            mOcrCarWeightUnitTV.setTextColor(mOcrCarWeightUnitTV.getResources().getColor(R.color.font_red));
        } else {
            mOcrCarWeightTV.setTextColor(mOcrCarWeightTV.getResources().getColor(R.color.black_dan));
            mOcrCarWeightUnitTV.setTextColor(mOcrCarWeightUnitTV.getResources().getColor(R.color.black_dan));
        }


        if (!TextUtils.equals(mOcrAllWeightTV.getText().toString(), mAllWeightET.getText().toString().trim())) {
            mOcrAllWeightTV.setTextColor(mOcrAllWeightTV.getResources().getColor(R.color.font_red));
            mOcrAllWeightUnitTV.setTextColor(mOcrAllWeightUnitTV.getResources().getColor(R.color.font_red));
        } else {
            mOcrAllWeightTV.setTextColor(mOcrAllWeightTV.getResources().getColor(R.color.black_dan));
            mOcrAllWeightUnitTV.setTextColor(mOcrAllWeightUnitTV.getResources().getColor(R.color.black_dan));
        }


        if (!TextUtils.equals(mOcrNetWeightTV.getText().toString(), mNetWeightET.getText().toString().trim())) {
            mOcrNetWeightTV.setTextColor(mOcrNetWeightTV.getResources().getColor(R.color.font_red));
            mOcrNetWeightUnitTV.setTextColor(mOcrNetWeightUnitTV.getResources().getColor(R.color.font_red));
        } else {
            mOcrNetWeightTV.setTextColor(mOcrNetWeightTV.getResources().getColor(R.color.black_dan));
            mOcrNetWeightUnitTV.setTextColor(mOcrNetWeightUnitTV.getResources().getColor(R.color.black_dan));
        }

    }

    /**
     * With the OCR row hidden, the button always reads as a plain confirm. With it visible, all
     * three weights must match their OCR text exactly for the blue tip and plain confirm label;
     * any mismatch shows the red difference tip and the label saying the manual entry wins. Both
     * labels lead to the same onConfirm.
     */
    private void setButtonChangeView() {

        if (mOcrWeightLlt.getVisibility() != View.VISIBLE) {

            mRightButton.setText("确认");

            return;

        }

        String ocrCarWeightStr = mOcrCarWeightTV.getText().toString();
        String userCarWeightStr = mCarWeightET.getText().toString().trim();

        String ocrAllWeightStr = mOcrAllWeightTV.getText().toString();
        String userAllWeightStr = mAllWeightET.getText().toString().trim();

        String ocrNetWeightStr = mOcrNetWeightTV.getText().toString();
        String userNetWeightStr = mNetWeightET.getText().toString().trim();

        if (TextUtils.equals(ocrCarWeightStr, userCarWeightStr) && TextUtils.equals(ocrAllWeightStr, userAllWeightStr) && TextUtils.equals(ocrNetWeightStr, userNetWeightStr)) {

            mOcrTips.setText(mOcrTips.getResources().getString(R.string.upload_load_or_unload_tips));
            mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_blue));

            mRightButton.setText("确认");

        } else {

            mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_difference));
            mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));

            mRightButton.setText("以手动填写为准");

        }

    }

}
