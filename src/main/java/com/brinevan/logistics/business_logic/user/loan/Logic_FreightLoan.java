/*
 * Drives the freight-loan application screen by reading and writing the fields of the
 * FreightLoanActivity passed to every static method. It fills the form from a loaded LoanInfo,
 * locks or unlocks the form by review status, validates input, and builds the request that the
 * activity's presenter sends. The three status renderers copy activity.req into the views and call
 * setPhotoData, which maps each LoanPhotoInfo type code onto a URL/name field pair and an
 * ImageView. The two commit methods check inputs in a fixed order, then call setLoanInfoForDriver
 * or setLoanInfoForOther to fill activity.req before insertLoan or updateLoan. The URL/name fields
 * on the activity are the shared state: renderers fill them and the builders read them back, and
 * setPhotoData branches on activity.mType, so mType has to be settled before it runs.
 */
package com.brinevan.logistics.business_logic.user.loan;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.loan.LoanInfo;
import com.brinevan.bsul.bean.user.loan.LoanPhotoInfo;
import com.brinevan.logistics.activity.impl.user.loan.FreightLoanActivity;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.DeviceUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. The status constants below are compared with LoanInfo.getStatus() in
 * the renderers. None of the methods here choose which renderer runs; each one assumes
 * activity.req is already loaded and non-null.
 */
public class Logic_FreightLoan {
    /**
     * 待签章
     */
    public static final int WAIT_SIGNATURE = 8;
    /**
     * 签章失败
     */
    public static final int SIGNATURE_FAIL = 9;
    /**
     * 借款审核不通过
     */
    public static final int REVIEW_FAIL = 4;
    /**
     * 借款审核通过/授信待审核
     */
    public static final int REVIEW_SUCCESS = 5;
    /**
     * 借款授信通过
     */
    public static final int CREDITED = 6;


    /**
     * Pre-fills the driver-self ID card and driving licence slots from the driver's profile
     * photos, type codes 1 to 4; other codes fall through the switch untouched. mDriverInfo and
     * its photo list are dereferenced without a check, so they must be loaded first. Both URL and
     * name are stored because commitLoanForDriver tests these URL fields and setLoanInfoForDriver
     * copies them into the request, so a profile photo counts as uploaded without the user picking
     * it again.
     */
    public static void setIdsAndDriverLicenseForDriver(FreightLoanActivity activity) {
        for (UploadImageInfo uploadImageInfo : activity.mDriverInfo.getDriverPhotoDTOList()) {
            switch (uploadImageInfo.getPhotoType()) {
                case 1:
                    // 身份证正面
                    activity.SFZZM_Url = uploadImageInfo.getPhotoUrl();
                    activity.SFZZM_Name = uploadImageInfo.getPhotoName();
                    // Glide shows the add-picture icon while loading and on failure. The URL field
                    // is set before the load starts, so the slot passes validation whatever the
                    // image load does.
                    Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(activity.mSFZZM_IV);
                    break;
                case 2:
                    // 身份证反面
                    activity.SFZFM_Url = uploadImageInfo.getPhotoUrl();
                    activity.SFZFM_Name = uploadImageInfo.getPhotoName();
                    Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(activity.mSFZFM_IV);
                    break;
                case 3:
                    // 驾驶证正面
                    activity.JSZZM_Url = uploadImageInfo.getPhotoUrl();
                    activity.JSZZM_Name = uploadImageInfo.getPhotoName();
                    Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(activity.mJSZZM_IV);
                    break;
                case 4:
                    // 驾驶证反面
                    activity.JSZFM_Url = uploadImageInfo.getPhotoUrl();
                    activity.JSZFM_Name = uploadImageInfo.getPhotoName();
                    Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(activity.mJSZFM_IV);
                    break;
            }
        }
    }

    /**
     * Renders an application that is under review as read-only. Status 8 and status 9 each get
     * their own label, and any other status shows the generic reviewing text. Each field is filled
     * from activity.req, then disabled and greyed through setEditTextNoEdit, and the commit button
     * is swapped for the back button.
     */
    public static void setUIReviewing(FreightLoanActivity activity) {
        activity.mLinerSuggestionLlt.setVisibility(View.VISIBLE);
        if (activity.req.getStatus() == WAIT_SIGNATURE) {
            activity.mSuggestionTV.setText("待签章");
        } else if (activity.req.getStatus() == SIGNATURE_FAIL) {
            activity.mSuggestionTV.setText("签章失败");
        } else {
            activity.mSuggestionTV.setText("审核中");
        }
        if (activity.req.getApplicantType() == 2 ||
                activity.req.getApplicantType() == 1) {

            // Only applicant types 1 and 2 update mType and the spinner, and the spinner index is
            // the type minus one, so type 2 selects index 1. For any other value, mType keeps
            // whatever it held before, and every branch below follows that older value.
            activity.mType = Constants.FreightLoanType.getFreightLoanType(activity.req.getApplicantType());
            activity.mTypeSpinner.setSelectedIndex(activity.req.getApplicantType() - 1);
        }
        activity.mTypeSpinner.setEnabled(false);
        activity.mTypeSpinner.setBackgroundResource(R.drawable.bg_gray_input);
        // setTypeView runs once mType is settled, so the layout for that applicant type is applied
        // before the fields are filled.
        activity.setTypeView(activity.mType);
        // When mType is 司机本人, the driver's own name, mobile and ID number are shown. Otherwise the
        // payee name and payee ID number are shown, the mobile row is hidden, and the relationship
        // row is shown.
        if (TextUtils.equals(activity.mType, "司机本人")) {
            activity.mMobileET.setText(activity.req.getMobile());
        } else {
            activity.mMobileLlt.setVisibility(View.GONE);
        }
        // The mobile field is locked in both branches, including when its row is hidden.
        setEditTextNoEdit(activity.mMobileET);
        if (TextUtils.equals(activity.mType, "司机本人")) {
            activity.mApplyNameET.setText(activity.req.getName());
        } else {
            activity.mApplyNameET.setText(activity.req.getPayeeName());
        }
        setEditTextNoEdit(activity.mApplyNameET);
        if (TextUtils.equals(activity.mType, "司机本人")) {
            activity.mRelationShipLlt.setVisibility(View.GONE);
        } else {
            activity.mRelationShipLlt.setVisibility(View.VISIBLE);
            activity.mRelationShipET.setText(activity.req.getRelationShip());
            setEditTextNoEdit(activity.mRelationShipET);
        }
        if (TextUtils.equals(activity.mType, "司机本人")) {
            activity.mSFZNumberET.setText(activity.req.getIdCardNo());
        } else {
            activity.mSFZNumberET.setText(activity.req.getPayeeIdCardNo());
        }
        setEditTextNoEdit(activity.mSFZNumberET);
        activity.mMSBankCardNumberET.setText(activity.req.getBankAccount());
        setEditTextNoEdit(activity.mMSBankCardNumberET);
        activity.mMSMobileET.setText(activity.req.getReserveMobile());
        setEditTextNoEdit(activity.mMSMobileET);
        // 图片
        setPhotoData(activity);

        // The stored marital code is converted through Constants.Marriage for the view. The same
        // raw code is also used directly as the spinner index, so code 0 selects the first entry.
        activity.mMarriageStatus = Constants.Marriage.getMaritalStatus(activity.req.getMaritalStatus());
        activity.mMaritalStatusSpinner.setSelectedIndex(activity.req.getMaritalStatus());
        activity.mMaritalStatusSpinner.setEnabled(false);
        activity.mMaritalStatusSpinner.setBackgroundResource(R.drawable.bg_gray_input);
        activity.setMarriageStatusView(activity.mMarriageStatus);

        activity.mCommitBtn.setVisibility(View.GONE);
        // The back button replaces commit, because nothing on this screen can be edited while the
        // application is in review.
        activity.mBackBtn.setVisibility(View.VISIBLE);
        // 隐藏授信
        activity.mLoanCreditLlt.setVisibility(View.GONE);
    }

    /**
     * Renders an approved application (status 5) or a credited one (status 6) as read-only, the
     * same way as setUIReviewing, with a credit panel added. Status 5 shows 待授信. Status 6 with
     * credit status 1 shows 有效, and with credit status 2 shows 即将生效. Every other case, including
     * status 6 with credit status 0 or null, opens the loan agreement dialog and shows 无效.
     */
    public static void setUIReviewSuccess(FreightLoanActivity activity) {
        activity.mLinerSuggestionLlt.setVisibility(View.VISIBLE);
        if (activity.req.getStatus() == REVIEW_SUCCESS) {
            activity.mSuggestionTV.setText("待授信");
        } else if (activity.req.getStatus() == CREDITED && activity.req.getCreditStatus() != null && activity.req.getCreditStatus() == 1) {
            activity.mSuggestionTV.setText("有效");
        } else if (activity.req.getStatus() == CREDITED && activity.req.getCreditStatus() != null && activity.req.getCreditStatus() == 2) {
            activity.mSuggestionTV.setText("即将生效");
        } else {
            // This is the only branch in the file that opens the agreement dialog, so each call
            // that lands in the invalid state prompts the user again.
            activity.showLoanAgreementDialog();
            activity.mSuggestionTV.setText("无效");
        }
        // From here to the photo call, the fill-and-lock steps mirror setUIReviewing, including
        // the rule that applicant types other than 1 or 2 leave mType unchanged.
        if (activity.req.getApplicantType() == 2 ||
                activity.req.getApplicantType() == 1) {

            activity.mType = Constants.FreightLoanType.getFreightLoanType(activity.req.getApplicantType());
            activity.mTypeSpinner.setSelectedIndex(activity.req.getApplicantType() - 1);
        }
        activity.mTypeSpinner.setEnabled(false);
        activity.mTypeSpinner.setBackgroundResource(R.drawable.bg_gray_input);
        activity.setTypeView(activity.mType);
        if (TextUtils.equals(activity.mType, "司机本人")) {
            activity.mMobileET.setText(activity.req.getMobile());
        } else {
            activity.mMobileLlt.setVisibility(View.GONE);
        }
        setEditTextNoEdit(activity.mMobileET);
        if (TextUtils.equals(activity.mType, "司机本人")) {
            activity.mApplyNameET.setText(activity.req.getName());
        } else {
            activity.mApplyNameET.setText(activity.req.getPayeeName());
        }
        setEditTextNoEdit(activity.mApplyNameET);
        if (TextUtils.equals(activity.mType, "司机本人")) {
            activity.mRelationShipLlt.setVisibility(View.GONE);
        } else {
            activity.mRelationShipLlt.setVisibility(View.VISIBLE);
            activity.mRelationShipET.setText(activity.req.getRelationShip());
            setEditTextNoEdit(activity.mRelationShipET);
        }
        if (TextUtils.equals(activity.mType, "司机本人")) {
            activity.mSFZNumberET.setText(activity.req.getIdCardNo());
        } else {
            activity.mSFZNumberET.setText(activity.req.getPayeeIdCardNo());
        }
        setEditTextNoEdit(activity.mSFZNumberET);
        activity.mMSBankCardNumberET.setText(activity.req.getBankAccount());
        setEditTextNoEdit(activity.mMSBankCardNumberET);
        activity.mMSMobileET.setText(activity.req.getReserveMobile());
        setEditTextNoEdit(activity.mMSMobileET);
        // 图片
        setPhotoData(activity);


        // As in setUIReviewing, the raw marital code serves both as the lookup key and as the
        // spinner index.
        activity.mMarriageStatus = Constants.Marriage.getMaritalStatus(activity.req.getMaritalStatus());
        activity.mMaritalStatusSpinner.setSelectedIndex(activity.req.getMaritalStatus());
        activity.mMaritalStatusSpinner.setEnabled(false);
        activity.mMaritalStatusSpinner.setBackgroundResource(R.drawable.bg_gray_input);
        activity.setMarriageStatusView(activity.mMarriageStatus);

        activity.mCommitBtn.setVisibility(View.GONE);
        // The back button is shown for status 5, and for status 6 with credit status 1 or 2. It is
        // hidden otherwise, for example for status 6 with credit status 0 or null.
        if (activity.req.getStatus() == REVIEW_SUCCESS) {
            activity.mBackBtn.setVisibility(View.VISIBLE);
        } else {
            if (activity.req.getStatus() == CREDITED && activity.req.getCreditStatus() != null && (activity.req.getCreditStatus() == 1 ||
                    activity.req.getCreditStatus() == 2)) {
                activity.mBackBtn.setVisibility(View.VISIBLE);
            } else {
                activity.mBackBtn.setVisibility(View.GONE);
            }
        }

        // With no credit DTO, the panel is hidden and the method returns early, so the reapply
        // button below keeps whatever visibility it already had.
        if(activity.req.getLoanCreditDTO()==null){
            activity.mLoanCreditLlt.setVisibility(View.GONE);
            return;
        }
        // Each credit field is written only when it is present. A missing amount or date leaves
        // its TextView showing its previous text rather than clearing it.
        if (activity.req.getLoanCreditDTO().getCreditAmount() != null) {
            activity.mLoanCreditMoneyTV.setText(activity.req.getLoanCreditDTO().getCreditAmount().toString());
        }
        if (activity.req.getLoanCreditDTO().getCreditBeginDate() != null) {
            // Both dates are formatted through DateUtils as year-month-day strings.
            activity.mLoanCreditStartTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD(activity.req.getLoanCreditDTO().getCreditBeginDate()));
        }
        if (activity.req.getLoanCreditDTO().getCreditEndDate() != null) {
            activity.mLoanCreditEndTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD(activity.req.getLoanCreditDTO().getCreditEndDate()));
        }

        // Reapply is offered only for status 6 with credit status 0, one of the cases that shows
        // 无效 above. A null credit status does not show the button.
        if (activity.req.getStatus() == CREDITED &&
                activity.req.getCreditStatus() != null && (activity.req.getCreditStatus() == 0)) {
            activity.mReapplyLoanBtn.setVisibility(View.VISIBLE);
        } else {
            activity.mReapplyLoanBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Renders a rejected application, whose expected status is 4, so the user can correct it and
     * resubmit. Fields are filled as in the other renderers, but setEditTextNoEdit is never called
     * and neither spinner is disabled here. The commit button is shown and the back button is
     * hidden.
     */
    public static void setUIReviewFail(FreightLoanActivity activity) {
        // The reason panel becomes visible only when the reason is non-empty. The text is written
        // in both branches, so it is already in place if the panel is shown later.
        if (!TextUtils.isEmpty(activity.req.getReason())) {
            activity.mLinerSuggestionLlt.setVisibility(View.VISIBLE);
            activity.mSuggestionTV.setText("审核未通过，" + activity.req.getReason());
        } else {
            activity.mLinerSuggestionLlt.setVisibility(View.GONE);
            activity.mSuggestionTV.setText("审核未通过，" + activity.req.getReason());
        }
        if (activity.req.getApplicantType() == 2 ||
                activity.req.getApplicantType() == 1) {

            activity.mType = Constants.FreightLoanType.getFreightLoanType(activity.req.getApplicantType());
            activity.mTypeSpinner.setSelectedIndex(activity.req.getApplicantType() - 1);
        }
        // The same applicant-type rule as the other renderers applies: a type other than 1 or 2
        // leaves mType as it was.
        activity.setTypeView(activity.mType);
        if (TextUtils.equals(activity.mType, "司机本人")) {
            activity.mMobileET.setText(activity.req.getMobile());
        } else {
            activity.mMobileLlt.setVisibility(View.GONE);
        }
        if (TextUtils.equals(activity.mType, "司机本人")) {
            activity.mApplyNameET.setText(activity.req.getName());
        } else {
            activity.mApplyNameET.setText(activity.req.getPayeeName());
        }
        if (TextUtils.equals(activity.mType, "司机本人")) {
            activity.mRelationShipLlt.setVisibility(View.GONE);
        } else {
            activity.mRelationShipLlt.setVisibility(View.VISIBLE);
            activity.mRelationShipET.setText(activity.req.getRelationShip());
        }
        if (TextUtils.equals(activity.mType, "司机本人")) {
            activity.mSFZNumberET.setText(activity.req.getIdCardNo());
        } else {
            activity.mSFZNumberET.setText(activity.req.getPayeeIdCardNo());
        }
        activity.mMSBankCardNumberET.setText(activity.req.getBankAccount());
        activity.mMSMobileET.setText(activity.req.getReserveMobile());
        // This call runs after mType is settled, because the ID and licence photo slots depend on
        // it.
        setPhotoData(activity);

        activity.mMarriageStatus = Constants.Marriage.getMaritalStatus(activity.req.getMaritalStatus());
        activity.mMaritalStatusSpinner.setSelectedIndex(activity.req.getMaritalStatus());
        activity.setMarriageStatusView(activity.mMarriageStatus);

        // activity.req still holds the loaded loan with its id, so a later commit through this
        // class takes the update path and does not insert a new loan.
        activity.mCommitBtn.setVisibility(View.VISIBLE);
        activity.mBackBtn.setVisibility(View.GONE);
        // 隐藏授信
        activity.mLoanCreditLlt.setVisibility(View.GONE);
    }

    /**
     * Validates the driver-self form in a fixed order and submits it. The first missing item shows
     * a short toast and returns, so one tap reports one problem. The order is: name, mobile, ID
     * number, the four ID and licence photos, bank card number, reserved mobile, bank card photo,
     * the two household-register pages, then checkMarital. activity.req is filled and sent only
     * after every check passes.
     */
    public static void commitLoanForDriver(FreightLoanActivity activity) {
        String applyName = activity.mApplyNameET.getText().toString().trim();
        if (TextUtils.isEmpty(applyName)) {
            ToastUtils.showShortToast("请输入姓名");
            return;
        }
        String mobile = activity.mMobileET.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }
        String identityNumber = activity.mSFZNumberET.getText().toString().trim();
        if (TextUtils.isEmpty(identityNumber)) {
            ToastUtils.showShortToast("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(activity.SFZZM_Url)) {
            ToastUtils.showShortToast("请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(activity.SFZFM_Url)) {
            ToastUtils.showShortToast("请上传身份证反面");
            return;
        }
        if (TextUtils.isEmpty(activity.JSZZM_Url)) {
            ToastUtils.showShortToast("请上传驾驶证正面");
            return;
        }
        if (TextUtils.isEmpty(activity.JSZFM_Url)) {
            ToastUtils.showShortToast("请上传驾驶证反面");
            return;
        }
        // Spaces inside the card number are removed before the emptiness check and before the
        // number is stored. For example, "6217 1234 5678" becomes "621712345678", and a field
        // holding only spaces counts as empty.
        String bankCardNumber = activity.mMSBankCardNumberET.getText().toString().replaceAll(" ", "").trim();
        if (TextUtils.isEmpty(bankCardNumber)) {
            ToastUtils.showShortToast("请输入蒙银银行卡号");
            return;
        }
        String alternateMobile = activity.mMSMobileET.getText().toString().trim();
        if (TextUtils.isEmpty(alternateMobile)) {
            ToastUtils.showShortToast("请输入预留手机号");
            return;
        }
        if (TextUtils.isEmpty(activity.BankCard_Url)) {
            ToastUtils.showShortToast("请上传银行卡照片");
            return;
        }
        if (TextUtils.isEmpty(activity.HKBHZY_Url)) {
            ToastUtils.showShortToast("请上传本人户主页");
            return;
        }
        if (TextUtils.isEmpty(activity.HKBBRY_Url)) {
            ToastUtils.showShortToast("请上传本人页");
            return;
        }
        // checkMarital belongs to the activity. A false result stops the submit here without a
        // toast from this method.
        if (!activity.checkMarital()) {
            return;
        }
        // A request with a loan id is an existing application, so it is updated in place and keeps
        // its id and any fields the builder does not overwrite. Otherwise, a fresh LoanInfo is
        // created and inserted.
        if (activity.req != null && activity.req.getLoanId() != null) {
            setLoanInfoForDriver(activity,
                    applyName,
                    mobile,
                    identityNumber,
                    bankCardNumber,
                    alternateMobile);
            // 已有借款，重新提交更新
            activity.req.setStatus(1);
            // After the builder runs, the status is reset to 1 and the credit status is cleared,
            // so the previous round's credit value is not sent with the resubmission.
            activity.req.setCreditStatus(null);
            // The signing mobile is the driver username stored in PrefsUtils, and the device
            // number comes from DeviceUtils. Both paths record them before the presenter call.
            activity.req.setProtocolSignMobile(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername"));
            activity.req.setProtocolSignDeviceNo(DeviceUtils.getDeviceDisplay());
            activity.presenter.updateLoan(activity.req);
        } else {
            // The new LoanInfo replaces activity.req before the builder runs, because
            // setLoanInfoForDriver writes straight into activity.req. On this path, status 1 is
            // set before the fields are filled.
            activity.req = new LoanInfo();
            activity.req.setStatus(1);
            setLoanInfoForDriver(activity,
                    applyName,
                    mobile,
                    identityNumber,
                    bankCardNumber,
                    alternateMobile);
            // 新增签章信息
            activity.req.setProtocolSignMobile(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername"));
            activity.req.setProtocolSignDeviceNo(DeviceUtils.getDeviceDisplay());
            activity.presenter.insertLoan(activity.req);
        }
    }

    /**
     * Validates the form when someone other than the driver is the payee, stopping at the first
     * failure as commitLoanForDriver does. The set and order differ: the Other ID photos come
     * first, there is no mobile check, the relationship is required, and driving licence photos
     * are not required. The same update-or-insert split then follows, using setLoanInfoForOther.
     */
    public static void commitLoanForOther(FreightLoanActivity activity) {
        if (TextUtils.isEmpty(activity.SFZZM_Other_Url)) {
            ToastUtils.showShortToast("请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(activity.SFZFM_Other_Url)) {
            ToastUtils.showShortToast("请上传身份证反面");
            return;
        }
        String applyName = activity.mApplyNameET.getText().toString().trim();
        if (TextUtils.isEmpty(applyName)) {
            ToastUtils.showShortToast("请输入姓名");
            return;
        }
        String identityNumber = activity.mSFZNumberET.getText().toString().trim();
        if (TextUtils.isEmpty(identityNumber)) {
            ToastUtils.showShortToast("请输入身份证号");
            return;
        }
        String relationShip = activity.mRelationShipET.getText().toString().trim();
        if (TextUtils.isEmpty(relationShip)) {
            ToastUtils.showShortToast("请输入司机关系");
            return;
        }
        if (TextUtils.isEmpty(activity.BankCard_Url)) {
            ToastUtils.showShortToast("请上传银行卡照片");
            return;
        }
        // The same space stripping as in the driver form applies before the check and before the
        // number is stored.
        String bankCardNumber = activity.mMSBankCardNumberET.getText().toString().replaceAll(" ", "").trim();
        if (TextUtils.isEmpty(bankCardNumber)) {
            ToastUtils.showShortToast("请输入蒙银银行卡号");
            return;
        }
        String alternateMobile = activity.mMSMobileET.getText().toString().trim();
        if (TextUtils.isEmpty(alternateMobile)) {
            ToastUtils.showShortToast("请输入预留手机号");
            return;
        }
        if (TextUtils.isEmpty(activity.HKBHZY_Url)) {
            ToastUtils.showShortToast("请上传本人户主页");
            return;
        }
        if (TextUtils.isEmpty(activity.HKBBRY_Url)) {
            ToastUtils.showShortToast("请上传本人页");
            return;
        }
        if (!activity.checkMarital()) {
            return;
        }
        // The update path keeps the loaded record and its id, clears the credit status and resets
        // the status to 1. The insert path starts from a new LoanInfo.
        if (activity.req != null && activity.req.getLoanId() != null) {
            setLoanInfoForOther(activity,
                    applyName,
                    relationShip,
                    identityNumber,
                    bankCardNumber,
                    alternateMobile);
            // 已有借款，重新提交更新
            activity.req.setStatus(1);
            activity.req.setCreditStatus(null);
            activity.req.setProtocolSignMobile(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername"));
            activity.req.setProtocolSignDeviceNo(DeviceUtils.getDeviceDisplay());
            activity.presenter.updateLoan(activity.req);
        } else {
            activity.req = new LoanInfo();
            activity.req.setStatus(1);
            setLoanInfoForOther(activity,
                    applyName,
                    relationShip,
                    identityNumber,
                    bankCardNumber,
                    alternateMobile);
            // 新增签章信息
            activity.req.setProtocolSignMobile(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername"));
            activity.req.setProtocolSignDeviceNo(DeviceUtils.getDeviceDisplay());
            activity.presenter.insertLoan(activity.req);
        }
    }

    /**
     * Copies the validated inputs and the activity's photo fields into activity.req for a
     * driver-self application. activity.req must already be non-null, which both branches of
     * commitLoanForDriver ensure before calling. Bank type 1, the bank name and loan type 1 are
     * always written as fixed values.
     */
    public static void setLoanInfoForDriver(FreightLoanActivity activity,
                                            String applyName,
                                            String mobile,
                                            String identityNumber,
                                            String bankCardNumber,
                                            String alternateMobile) {
        // Integer.valueOf throws NumberFormatException if the stored tenant id is absent or not
        // numeric, which aborts the submit before any presenter call.
        activity.req.setTenantId(Integer.valueOf(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.tenant_id")));
        // The mType string is turned back into the numeric applicant type, the reverse of the
        // lookup the renderers use.
        activity.req.setApplicantType(Constants.FreightLoanType.getFreightLoanType(activity.mType));
        activity.req.setName(applyName);
        activity.req.setMobile(mobile);
        activity.req.setBankType(1);
        activity.req.setBankName("蒙商银行");
        activity.req.setIdCardNo(identityNumber);
        activity.req.setBankAccount(bankCardNumber);
        activity.req.setReserveMobile(alternateMobile);
        activity.req.setLoanType(1);
        // mMarriageStatus is converted back into the numeric code that the renderers later read
        // with getMaritalStatus.
        activity.req.setMaritalStatus(Constants.Marriage.getMaritalStatus(activity.mMarriageStatus));
        // for image
        List<LoanPhotoInfo> images = new ArrayList<>();
        if (!TextUtils.isEmpty(activity.SFZZM_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.SFZZM_Url);
            item.setPhotoName(activity.SFZZM_Name);
            // Each type code here must match its case in setPhotoData, which maps the code back to
            // the same field pair when the loan is reloaded.
            item.setPhotoType(1);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.SFZFM_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.SFZFM_Url);
            item.setPhotoName(activity.SFZFM_Name);
            item.setPhotoType(2);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.JSZZM_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.JSZZM_Url);
            item.setPhotoName(activity.JSZZM_Name);
            item.setPhotoType(3);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.JSZFM_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.JSZFM_Url);
            item.setPhotoName(activity.JSZFM_Name);
            item.setPhotoType(4);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.BankCard_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.BankCard_Url);
            item.setPhotoName(activity.BankCard_Name);
            item.setPhotoType(7);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.HKBHZY_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.HKBHZY_Url);
            item.setPhotoName(activity.HKBHZY_Name);
            item.setPhotoType(5);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.HKBBRY_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.HKBBRY_Url);
            item.setPhotoName(activity.HKBBRY_Name);
            item.setPhotoType(6);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.MATE_HKBHZY_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.MATE_HKBHZY_Url);
            item.setPhotoName(activity.MATE_HKBHZY_Name);
            item.setPhotoType(9);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.MATE_HKBBRY_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.MATE_HKBBRY_Url);
            item.setPhotoName(activity.MATE_HKBBRY_Name);
            item.setPhotoType(10);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.SFZZM_Spouse_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.SFZZM_Spouse_Url);
            item.setPhotoName(activity.SFZZM_Spouse_Name);
            item.setPhotoType(15);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.SFZFM_Spouse_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.SFZFM_Spouse_Url);
            item.setPhotoName(activity.SFZFM_Spouse_Name);
            item.setPhotoType(16);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.LHZ_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.LHZ_Url);
            item.setPhotoName(activity.LHZ_Name);
            item.setPhotoType(11);
            images.add(item);
        }
        activity.req.setLoanPhotoDTOList(images);
    }

    /**
     * Builds the request for a third-party payee. The request's name, ID number and mobile come
     * from the driver profile, so activity.mDriverInfo must be loaded. The entered name, ID number
     * and relationship go into the payee fields. The fixed bank, loan type and marital handling
     * match setLoanInfoForDriver.
     */
    public static void setLoanInfoForOther(FreightLoanActivity activity,
                                           String applyName,
                                           String releationShip,
                                           String identityNumber,
                                           String bankCardNumber,
                                           String alternateMobile) {
        activity.req.setTenantId(Integer.valueOf(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.tenant_id")));
        activity.req.setApplicantType(Constants.FreightLoanType.getFreightLoanType(activity.mType));
        // 以下3个字段传司机的信息
        activity.req.setName(activity.mDriverInfo.getDriverName());
        activity.req.setIdCardNo(activity.mDriverInfo.getIdCardNo());
        activity.req.setMobile(activity.mDriverInfo.getDriverMobile());

        activity.req.setPayeeName(applyName);
        activity.req.setRelationShip(releationShip);
        activity.req.setPayeeIdCardNo(identityNumber);
        activity.req.setBankType(1);
        activity.req.setBankName("蒙商银行");
        activity.req.setBankAccount(bankCardNumber);
        activity.req.setReserveMobile(alternateMobile);
        activity.req.setLoanType(1);
        activity.req.setMaritalStatus(Constants.Marriage.getMaritalStatus(activity.mMarriageStatus));
        // for image
        List<LoanPhotoInfo> images = new ArrayList<>();
        // ID and licence photos are read from the Other fields but are sent with the same codes 1
        // to 4 as the driver-self slots. On reload, setPhotoData routes them by mType rather than
        // by code.
        if (!TextUtils.isEmpty(activity.SFZZM_Other_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.SFZZM_Other_Url);
            item.setPhotoName(activity.SFZZM_Other_Name);
            item.setPhotoType(1);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.SFZFM_Other_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.SFZFM_Other_Url);
            item.setPhotoName(activity.SFZFM_Other_Name);
            item.setPhotoType(2);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.JSZZM_Other_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.JSZZM_Other_Url);
            item.setPhotoName(activity.JSZZM_Other_Name);
            item.setPhotoType(3);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.JSZFM_Other_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.JSZFM_Other_Url);
            item.setPhotoName(activity.JSZFM_Other_Name);
            item.setPhotoType(4);
            images.add(item);
        }
        // From the bank card onward, the photo slots and codes are shared with the driver builder
        // and appended in the same order, so both request kinds list these photos identically.
        if (!TextUtils.isEmpty(activity.BankCard_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.BankCard_Url);
            item.setPhotoName(activity.BankCard_Name);
            item.setPhotoType(7);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.HKBHZY_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.HKBHZY_Url);
            item.setPhotoName(activity.HKBHZY_Name);
            item.setPhotoType(5);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.HKBBRY_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.HKBBRY_Url);
            item.setPhotoName(activity.HKBBRY_Name);
            item.setPhotoType(6);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.MATE_HKBHZY_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.MATE_HKBHZY_Url);
            item.setPhotoName(activity.MATE_HKBHZY_Name);
            item.setPhotoType(9);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.MATE_HKBBRY_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.MATE_HKBBRY_Url);
            item.setPhotoName(activity.MATE_HKBBRY_Name);
            item.setPhotoType(10);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.SFZZM_Spouse_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.SFZZM_Spouse_Url);
            item.setPhotoName(activity.SFZZM_Spouse_Name);
            item.setPhotoType(15);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.SFZFM_Spouse_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.SFZFM_Spouse_Url);
            item.setPhotoName(activity.SFZFM_Spouse_Name);
            item.setPhotoType(16);
            images.add(item);
        }
        if (!TextUtils.isEmpty(activity.LHZ_Url)) {
            LoanPhotoInfo item = new LoanPhotoInfo();
            item.setPhotoUrl(activity.LHZ_Url);
            item.setPhotoName(activity.LHZ_Name);
            item.setPhotoType(11);
            images.add(item);
        }
        activity.req.setLoanPhotoDTOList(images);
    }

    /**
     * Disables the field and applies the grey input background. Only the two read-only renderers
     * call it; setUIReviewFail does not.
     */
    private static void setEditTextNoEdit(EditText EText) {
        EText.setEnabled(false);
        EText.setBackgroundResource(R.drawable.bg_gray_input);
    }

    /**
     * Loads the photos of activity.req into the activity's field pairs and ImageViews. A null list
     * returns at once and leaves the existing fields untouched. Codes without a case are skipped,
     * and when a code repeats, the later entry overwrites the earlier one.
     */
    private static void setPhotoData(FreightLoanActivity activity) {
        List<LoanPhotoInfo> imgs = activity.req.getLoanPhotoDTOList();
        if (imgs == null) {
            return;
        }
        for (LoanPhotoInfo uploadImageInfo : imgs) {
            switch (uploadImageInfo.getPhotoType()) {
                case 1:
                    // For codes 1 to 4, mType decides between the driver fields and the Other
                    // fields. It also toggles which of the two containers is visible, so only one
                    // set of ID and licence slots shows.
                    if (TextUtils.equals(activity.mType, "司机本人")) {
                        // 身份证正面
                        activity.SFZZM_Url = uploadImageInfo.getPhotoUrl();
                        activity.SFZZM_Name = uploadImageInfo.getPhotoName();
                        Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(activity.mSFZZM_IV);
                        activity.mSFZLlt.setVisibility(View.VISIBLE);
                        activity.mSFZOtherLlt.setVisibility(View.GONE);
                    } else {
                        activity.SFZZM_Other_Url = uploadImageInfo.getPhotoUrl();
                        activity.SFZZM_Other_Name = uploadImageInfo.getPhotoName();
                        Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(activity.mSFZZM_Other_IV);
                        activity.mSFZLlt.setVisibility(View.GONE);
                        activity.mSFZOtherLlt.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (TextUtils.equals(activity.mType, "司机本人")) {
                        // 身份证反面
                        activity.SFZFM_Url = uploadImageInfo.getPhotoUrl();
                        activity.SFZFM_Name = uploadImageInfo.getPhotoName();
                        Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(activity.mSFZFM_IV);
                        activity.mSFZLlt.setVisibility(View.VISIBLE);
                        activity.mSFZOtherLlt.setVisibility(View.GONE);
                    } else {
                        // 身份证反面
                        activity.SFZFM_Other_Url = uploadImageInfo.getPhotoUrl();
                        activity.SFZFM_Other_Name = uploadImageInfo.getPhotoName();
                        Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(activity.mSFZFM_Other_IV);
                        activity.mSFZLlt.setVisibility(View.GONE);
                        activity.mSFZOtherLlt.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (TextUtils.equals(activity.mType, "司机本人")) {
                        // 驾驶证正面
                        activity.JSZZM_Url = uploadImageInfo.getPhotoUrl();
                        activity.JSZZM_Name = uploadImageInfo.getPhotoName();
                        Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(activity.mJSZZM_IV);
                        activity.mJSZLlt.setVisibility(View.VISIBLE);
                        activity.mJSZOtherLlt.setVisibility(View.GONE);
                    } else {
                        // 驾驶证正面
                        activity.JSZZM_Other_Url = uploadImageInfo.getPhotoUrl();
                        activity.JSZZM_Other_Name = uploadImageInfo.getPhotoName();
                        Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(activity.mJSZZM_Other_IV);
                        activity.mJSZLlt.setVisibility(View.GONE);
                        activity.mJSZOtherLlt.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (TextUtils.equals(activity.mType, "司机本人")) {
                        // 驾驶证反面
                        activity.JSZFM_Url = uploadImageInfo.getPhotoUrl();
                        activity.JSZFM_Name = uploadImageInfo.getPhotoName();
                        Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(activity.mJSZFM_IV);
                        activity.mJSZLlt.setVisibility(View.VISIBLE);
                        activity.mJSZOtherLlt.setVisibility(View.GONE);
                    } else {
                        // 驾驶证反面
                        activity.JSZFM_Other_Url = uploadImageInfo.getPhotoUrl();
                        activity.JSZFM_Other_Name = uploadImageInfo.getPhotoName();
                        Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(activity.mJSZFM_Other_IV);
                        activity.mJSZLlt.setVisibility(View.GONE);
                        activity.mJSZOtherLlt.setVisibility(View.VISIBLE);
                    }
                    break;
                // From code 5 onward, each code has a single slot, used whatever the applicant
                // type.
                case 5:
                    // 本人户主页
                    activity.HKBHZY_Url = uploadImageInfo.getPhotoUrl();
                    activity.HKBHZY_Name = uploadImageInfo.getPhotoName();
                    Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(activity.mHKBHZY_IV);
                    break;
                case 6:
                    // 本人页
                    activity.HKBBRY_Url = uploadImageInfo.getPhotoUrl();
                    activity.HKBBRY_Name = uploadImageInfo.getPhotoName();
                    Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(activity.mHKBBRY_IV);
                    break;
                case 7:
                    // 银行卡照片
                    activity.BankCard_Url = uploadImageInfo.getPhotoUrl();
                    activity.BankCard_Name = uploadImageInfo.getPhotoName();
                    Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(activity.mBankCard_IV);
                    break;
                case 9:
                    // 配偶户主页
                    activity.MATE_HKBHZY_Url = uploadImageInfo.getPhotoUrl();
                    activity.MATE_HKBHZY_Name = uploadImageInfo.getPhotoName();
                    Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(activity.mMATE_HKBHZY_IV);
                    break;
                case 10:
                    // 配偶本人页
                    activity.MATE_HKBBRY_Url = uploadImageInfo.getPhotoUrl();
                    activity.MATE_HKBBRY_Name = uploadImageInfo.getPhotoName();
                    Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(activity.mMATE_HKBBRY_IV);
                    break;
                case 11:
                    // 离婚证
                    activity.LHZ_Url = uploadImageInfo.getPhotoUrl();
                    activity.LHZ_Name = uploadImageInfo.getPhotoName();
                    Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(activity.mSplitUp_IV);
                    break;
                case 15:
                    // 配偶 身份证正面
                    activity.SFZZM_Spouse_Url = uploadImageInfo.getPhotoUrl();
                    activity.SFZZM_Spouse_Name = uploadImageInfo.getPhotoName();
                    Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(activity.mSFZZM_Spouse_IV);
                    break;
                case 16:
                    // 配偶 身份证反面
                    activity.SFZFM_Spouse_Url = uploadImageInfo.getPhotoUrl();
                    activity.SFZFM_Spouse_Name = uploadImageInfo.getPhotoName();
                    Glide.with(activity).load(uploadImageInfo.getPhotoUrl())
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(activity.mSFZFM_Spouse_IV);
                    break;
            }
        }
    }
}
