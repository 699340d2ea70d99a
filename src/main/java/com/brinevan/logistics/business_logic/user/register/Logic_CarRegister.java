/*
 * Drives the vehicle registration screen's visual state from a VehicleInfo: the tip panel's text
 * and colour, red or grey frames around input and image views, and whether the submit button
 * shows. One instance map records, by view id, which views are unusual. setCarInfoShowRedFrame
 * fills that map, and the map-based setViewRedFrame and setViewGreyFrame overloads and
 * setTractorImageRedView read it, so a view is framed only after its id is recorded. The two
 * static setSupplyInfoButtonView methods stand alone: each walks a fixed, ordered list of required
 * values and shows the button at the first gap. The numbered "2" variants set backgrounds directly
 * without consulting the map.
 */
package com.brinevan.logistics.business_logic.user.register;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.presenter.user.register.ICarRegisterPresenter;
import com.brinevan.logistics.util.Tools;

import java.util.HashMap;
import java.util.List;

public class Logic_CarRegister {

	/**
	 * Keyed by View.getId(). The shown code only ever stores true and never removes entries, so
	 * once an id is recorded it stays frameable for the life of this instance. Views sharing one
	 * id, such as View.NO_ID (-1), would share a single entry.
	 */
	private HashMap<Integer, Boolean> certificateUnusualViewMap = new HashMap<>();

	/**
	 * Makes the tip panel visible and picks its text by certificate warning first and vehicle
	 * status second. Warnings of 3 and above both colour the title and text red and ask the
	 * presenter to check fields for the tenant vehicle id; they differ only in the message. Every
	 * other case uses black text and reports the audit state from getVehicleStatus().
	 */
	public void setCarInfoTipsView(ICarRegisterPresenter presenter, VehicleInfo vehicleInfo, View ll_tip_cars, TextView tv_tip_title, final TextView tv_car_audit_tips)
	{
		ll_tip_cars.setVisibility(View.VISIBLE);
		// A null warning falls through to the audit text below, as it is not unusual in
		// isCertificateUnusual. Values 1 and 2 fall through to the audit text below, even though
		// isCertificateUnusual treats them as unusual.
		if(vehicleInfo.getCertificateUnusualWarning() != null && vehicleInfo.getCertificateUnusualWarning()>3)
		{
			tv_tip_title.setText("提示");
			tv_tip_title.setTextColor(tv_tip_title.getResources().getColor(R.color.red_F5402E));
			tv_car_audit_tips.setText("请核实红框内信息是否填写错误或者信息未上传");
			tv_car_audit_tips.setTextColor(tv_car_audit_tips.getResources().getColor(R.color.red_F5402E));

			presenter.checkVehicleField(vehicleInfo.getTenantVehicleId());
		}
		else if(vehicleInfo.getCertificateUnusualWarning() != null && vehicleInfo.getCertificateUnusualWarning()==3)
		{
			tv_tip_title.setText("提示");
			tv_tip_title.setTextColor(tv_tip_title.getResources().getColor(R.color.red_F5402E));
			tv_car_audit_tips.setText("请补充道路运输证信息");
			tv_car_audit_tips.setTextColor(tv_car_audit_tips.getResources().getColor(R.color.red_F5402E));
			// Same presenter call as the branch above, so both red states trigger a field check
			// for this vehicle.
			presenter.checkVehicleField(vehicleInfo.getTenantVehicleId());
		}
		else
		{
			tv_tip_title.setText("审核说明：");
			tv_tip_title.setTextColor(tv_tip_title.getResources().getColor(R.color.black_dan));
			tv_car_audit_tips.setTextColor(tv_car_audit_tips.getResources().getColor(R.color.black_dan));
			// Status -1 pops a one-button dialog with the audit opinion and also repeats the
			// opinion in brackets in the tip text. Status 2 and every other status only change the
			// text.
			if(vehicleInfo.getVehicleStatus() == -1)
			{
				// The single button only dismisses the dialog and changes no other state.
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				};
				// Runs on every call of this method while the status is -1, not once per vehicle.
				Tools.commonDialogOneBtn(ll_tip_cars.getContext(), "温馨提示", vehicleInfo.getAuditOpinion(), "确定", listener);
				tv_car_audit_tips.setText("审核未通过("+vehicleInfo.getAuditOpinion()+")");
			}
			else if(vehicleInfo.getVehicleStatus() == 2)
			{
				tv_car_audit_tips.setText("审核中");
			}
			else
			{
				tv_car_audit_tips.setText("审核通过");
			}
		}
	}

	/**
	 * Records and red-frames the views named by field ids, but only for vehicle status 3 or -1 and
	 * license type "3". Any other status, any other license type (null included, since
	 * TextUtils.equals returns false for it) or a null or empty list leaves every view untouched.
	 */
	public void setCarInfoShowRedFrame(VehicleInfo carInfo, List<Integer> fieldIdList, String licenseType, ImageView iv_congxiang, ImageView iv_diaoche, EditText edt_debushu, EditText edt_maxLoad, EditText edt_weight, EditText edt_trailerWeight, SmartImageView csiv_20jia, RadioButton rb_diaoche, String trailerVehicleLicenceUrl, SmartImageView csiv_20diaoche, String trailerImgUrl, SmartImageView csiv_emission, String emissionUrl) {
		if(carInfo.getVehicleStatus() == 3 || carInfo.getVehicleStatus() == -1){
			if (!TextUtils.equals(licenseType, "3")) return;
			if (fieldIdList == null || fieldIdList.size() == 0) return;
			// Each id from 3 to 11 maps to one view, and other ids are skipped.
			// isCertificateUnusual does not depend on the id, so for a given carInfo either every
			// listed view is framed or none is. Example: ids [4, 10, 20] with warning 2 frame
			// edt_maxLoad and iv_congxiang and skip 20; with warning 0 nothing is recorded or
			// framed. A duplicate id only repeats the same put and frame.
			for (int id : fieldIdList)
			{
				switch (id)
				{
					case 3:
						if(isCertificateUnusual(carInfo))
						{
							// The put must come before setViewRedFrame, which reads this same map
							// and returns false without a true entry. In this order the red
							// background is always applied.
							certificateUnusualViewMap.put(edt_debushu.getId(), true);
							this.setViewRedFrame(certificateUnusualViewMap, edt_debushu);
						}
						break;
					case 4:
						if(isCertificateUnusual(carInfo))
						{
							certificateUnusualViewMap.put(edt_maxLoad.getId(), true);
							this.setViewRedFrame(certificateUnusualViewMap, edt_maxLoad);
						}
						break;
					case 5:
						if(isCertificateUnusual(carInfo))
						{
							certificateUnusualViewMap.put(edt_weight.getId(), true);
							this.setViewRedFrame(certificateUnusualViewMap, edt_weight);
						}
						break;
					case 6:
						if(isCertificateUnusual(carInfo))
						{
							certificateUnusualViewMap.put(edt_trailerWeight.getId(), true);
							this.setViewRedFrame(certificateUnusualViewMap, edt_trailerWeight);
						}
						break;
					case 7:
						if(isCertificateUnusual(carInfo))
						{
							certificateUnusualViewMap.put(csiv_20jia.getId(), true);
							this.setViewRedFrame(certificateUnusualViewMap, csiv_20jia);
						}
						break;
					case 8:
						if(isCertificateUnusual(carInfo))
						{
							certificateUnusualViewMap.put(csiv_20diaoche.getId(), true);
							this.setViewRedFrame(certificateUnusualViewMap, csiv_20diaoche);
						}
						break;
					case 9:
						if(isCertificateUnusual(carInfo))
						{
							certificateUnusualViewMap.put(csiv_emission.getId(), true);
							this.setViewRedFrame(certificateUnusualViewMap, csiv_emission);
						}
						break;
					case 10:
						if(isCertificateUnusual(carInfo))
						{
							certificateUnusualViewMap.put(iv_congxiang.getId(), true);
							this.setViewRedFrame(certificateUnusualViewMap, iv_congxiang);
						}
						break;
					case 11:
						if(isCertificateUnusual(carInfo))
						{
							certificateUnusualViewMap.put(iv_diaoche.getId(), true);
							this.setViewRedFrame(certificateUnusualViewMap, iv_diaoche);
						}
						break;
				}
			}
		}
	}

	/**
	 * Sets csiv_tractor's image and background. The view gets a red frame only when carInfo is
	 * unusual, rb_bgc_yes is checked, trailerImgUrl is empty and the view's id is already recorded
	 * as true in the map, for example by setCarInfoShowRedFrame. Every other path restores the
	 * add-picture drawable.
	 */
	public void setTractorImageRedView(VehicleInfo carInfo, SmartImageView csiv_tractor, RadioButton rb_bgc_yes, String trailerImgUrl) {
		if (carInfo == null) {
			csiv_tractor.setImageResource(R.drawable.icon_add_picture);
			csiv_tractor.setBackgroundResource(R.drawable.icon_add_picture);
		} else {
			if(this.isCertificateUnusual(carInfo))
			{
				if(rb_bgc_yes.isChecked() && TextUtils.isEmpty(trailerImgUrl))
				{
					// On success the image is made transparent so the red background frame shows
					// through. When the id is not recorded, only the background is reset and the
					// current image is kept.
					if(this.setViewRedFrame(certificateUnusualViewMap, csiv_tractor))
					{
						csiv_tractor.setImageResource(R.color.transparent_bsul);
					}
					else
					{
						csiv_tractor.setBackgroundResource(R.drawable.icon_add_picture);
					}
				}
				else
				{
					csiv_tractor.setImageResource(R.drawable.icon_add_picture);
					csiv_tractor.setBackgroundResource(R.drawable.icon_add_picture);
				}
			}
			else
			{
				csiv_tractor.setImageResource(R.drawable.icon_add_picture);
				csiv_tractor.setBackgroundResource(R.drawable.icon_add_picture);
			}
		}
	}

	/**
	 * Undoes a frame only for views whose id maps to true; a missing id or a false value returns
	 * with no change. EditText is tested before SmartImageView: EditText gets the input
	 * background, SmartImageView gets the add-picture drawable, and any other view type is left as
	 * it is. The entry stays true, so a later setViewRedFrame applies red again.
	 */
	public void setViewGreyFrame(HashMap<Integer, Boolean> certificateUnusualViewMap, View view)
	{
		Boolean isUnusual = certificateUnusualViewMap.get(view.getId());
		if(isUnusual == null)
		{
			return;
		}
		else
		{
			if(!isUnusual)
			{
				return;
			}
			else
			{
				//设置灰色边框
				if(view instanceof EditText)
				{
					view.setBackgroundResource(R.drawable.bg_login_input);
				}
				else if(view instanceof SmartImageView)
				{
					view.setBackgroundResource(R.drawable.icon_add_picture);
				}
			}
		}
	}

	/**
	 * Uses this instance's own map, as filled by setCarInfoShowRedFrame.
	 */
	public void setViewGreyFrame(View view)
	{
		setViewGreyFrame(certificateUnusualViewMap, view);
	}

	/**
	 * Returns true only when it has set the red background, which requires a true entry for the
	 * view's id. setTractorImageRedView branches on this result.
	 */
	public boolean setViewRedFrame(HashMap<Integer, Boolean> certificateUnusualViewMap, View view)
	{
		Boolean isUnusual = certificateUnusualViewMap.get(view.getId());
		if(isUnusual == null)
		{
			return false;
		}
		else
		{
			if(!isUnusual)
			{
				return false;
			}
			else
			{
				//设置红色边框
				view.setBackgroundResource(R.drawable.shape_frame_red_bg_white);
				return true;
			}
		}
	}

	/**
	 * Discards the boolean result, so the caller cannot tell whether the frame was applied.
	 */
	public void setViewRedFrame(View view)
	{
		setViewRedFrame(certificateUnusualViewMap, view);
	}

	/**
	 * 根据数据判断某些View是否显示红色边框
	 */
	private boolean isCertificateUnusual(VehicleInfo carInfo)
	{
		// All three branches set true, so the result is true for any non-null warning of 1 or
		// more. For example, 2 and 7 give true, while null, 0 and -1 give false.
		boolean result = false;
		if(carInfo.getCertificateUnusualWarning()!= null) {
			if (carInfo.getCertificateUnusualWarning() == 1 || carInfo.getCertificateUnusualWarning() == 2)
			{
				result = true;
			}
			else if(carInfo.getCertificateUnusualWarning() == 3)
			{
				result = true;
			}
			else if(carInfo.getCertificateUnusualWarning() > 3)
			{
				result = true;
			}
		}
		return result;
	}

	/**
	 * Unlike setViewGreyFrame, the "2" variants ignore the map and always set the background, so
	 * they also change views that were never recorded.
	 */
	public void setViewGreyFrame2(EditText editText) {
		editText.setBackgroundResource(R.drawable.bg_login_input);
	}

	public void setViewGreyFrame2(SmartImageView smartImageView) {
		smartImageView.setBackgroundResource(R.drawable.icon_add_picture);
	}

	/**
	 * SmartImageView gets the tips drawable instead of the red shape; every other view, EditText
	 * included, gets the red shape.
	 */
	public void setViewRedFrame2(View view) {
		if(view instanceof SmartImageView) {
			view.setBackgroundResource(R.drawable.icon_add_picture_tips);
		} else {
			view.setBackgroundResource(R.drawable.shape_frame_red_bg_white);
		}
	}

	public void setViewNullFrame2(View view) {
		// Clears the background entirely, removing both red and grey frames.
		view.setBackgroundDrawable(null);
	}
	/**
	 * 判断车辆信息是否填写完整
	 */
	public static void setSupplyInfoButtonViewForNormal(VehicleInfo carInfo, TextView bt_submit)
	{
		// Status -1 always shows the button and status 2 always hides it, before any value is
		// checked. Every other status falls through to the completeness checks.
		if(carInfo.getVehicleStatus() == -1)
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		else if(carInfo.getVehicleStatus() == 2)
		{
			bt_submit.setVisibility(View.INVISIBLE);
			return;
		}

		String photoUrl1 = null;
		String photoUrl2 = null;
		String photoUrl7_1 = null;
		String photoUrl12_2 = null;
		String photoUrl14_3 = null;
		String photoUrl16_4 = null;

		String photoUrl6 = null;
		String photoUrl13 = null;

		// If the list repeats a photo type, the last photo of that type wins. Types not listed
		// here, such as 3, 4, 5 or 9, are ignored, although ForBG requires them. A null or empty
		// list leaves every url null, so the photo type 1 check shows the button.
		List<UploadImageInfo> carImageList = carInfo.getVehiclePhotoList();
		if(carImageList != null && carImageList.size() > 0) {
			//按照片类型取出各照片地址
			for (UploadImageInfo imageInfo : carImageList) {
				switch (imageInfo.getPhotoType()) {
					case 1:
						photoUrl1 = imageInfo.getPhotoUrl();
						break;
					case 2:
						photoUrl2 = imageInfo.getPhotoUrl();
						break;
					case 6:
						photoUrl6 = imageInfo.getPhotoUrl();
						break;
					case 7:
						photoUrl7_1 = imageInfo.getPhotoUrl();
						break;
					case 12:
						photoUrl12_2 = imageInfo.getPhotoUrl();
						break;
					case 13:
						photoUrl13 = imageInfo.getPhotoUrl();
						break;
					case 14:
						photoUrl14_3 = imageInfo.getPhotoUrl();
						break;
					case 16:
						photoUrl16_4 = imageInfo.getPhotoUrl();
						break;
				}
			}
		}

		// The checks run in a fixed order and stop at the first empty or missing value, showing
		// the button. Only a vehicle that passes every check reaches the final INVISIBLE. Example:
		// status 1, vehicle number set, photo types 1 and 2 present but no type 16 stops at the
		// third check with the button visible.
		if(TextUtils.isEmpty(carInfo.getVehicleNo()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(photoUrl1))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(photoUrl2))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(photoUrl16_4))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleNoColor()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (TextUtils.isEmpty(carInfo.getStandardTypeName())) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleOwner()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getNatureUse()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (TextUtils.isEmpty(carInfo.getVehicleDentificationNo())) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (TextUtils.isEmpty(carInfo.getLicenseIssuingAuthority())) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getRegisterDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getIssueDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		// Gross mass and load are required only when whetherTractor is "0". The trailer block
		// below applies only to "1", so any other value, null included, skips both blocks.
		if(TextUtils.equals(carInfo.getWhetherTractor(), "0"))
		{
			if(carInfo.getGrossMass() == null)
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
			if(carInfo.getVehicleLoad() == null)
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
		}
		if(carInfo.getCurbWeight() == null)
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleLength()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		// Width and height count as missing when they are zero or negative, rather than when they
		// are null.
		if (carInfo.getVehicleWidth() <= 0) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (carInfo.getVehicleHeight() <= 0) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getRetirementDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getInspectionEndDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleFuel()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		// Recharge mileage is required only when fuel is "4". For example, fuel "4" with mileage 0
		// shows the button, while fuel "1" with mileage 0 passes.
		if (TextUtils.equals(carInfo.getVehicleFuel(), "4") && carInfo.getRechargeMileage() <= 0) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(carInfo.getVehicleVanType() == null)
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (carInfo.getAssistEquipment() == null) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}


		// Trailer checks, including the trailer road transport licence, which ForBG does not
		// check.
		if(TextUtils.equals(carInfo.getWhetherTractor(), "1"))
		{
			if(TextUtils.isEmpty(carInfo.getTrailerNo()))
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
			if(TextUtils.isEmpty(photoUrl12_2))
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
			if(TextUtils.isEmpty(photoUrl14_3))
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
			if(TextUtils.isEmpty(carInfo.getTrailerRoadTransportLicense()))
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
			if(carInfo.getTrailerGrossMass() == null)
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
			if(carInfo.getTrailerCurbWeight() == null)
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
			if(carInfo.getTrailerMaxLoad() == null)
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
		}
		if(TextUtils.isEmpty(photoUrl7_1))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getRoadTransportLicense()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getTransportLicenceNo()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getTransportLicenceOwner()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getRtcBeginDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getRtcEndDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(photoUrl6))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getInsuranceBeginDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getInsuranceEndDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(photoUrl13))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getOwnerCertificateNo()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		// Reached only after every check has passed, so the button hides.
		bt_submit.setVisibility(View.INVISIBLE);
	}

	/**
	 * 判断车辆信息是否填写完整
	 */
	public static void setSupplyInfoButtonViewForBG(VehicleInfo carInfo, TextView bt_submit)
	{
		// Uses the same status rules and early-exit walk as setSupplyInfoButtonViewForNormal. It
		// requires many more fields plus photo types 3, 4, 5 and 9. The only Normal check it lacks
		// is the trailer road transport licence.
		if(carInfo.getVehicleStatus() == -1)
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		else if(carInfo.getVehicleStatus() == 2)
		{
			bt_submit.setVisibility(View.INVISIBLE);
			return;
		}

		String photoUrl1 = null;
		String photoUrl2 = null;
		String photoUrl7_1 = null;
		String photoUrl12_2 = null;
		String photoUrl14_3 = null;
		String photoUrl16_4 = null;

		String photoUrl3 = null;
		String photoUrl9 = null;
		String photoUrl5 = null;
		String photoUrl4 = null;
		String photoUrl13 = null;
		String photoUrl6 = null;

		// Extracts urls the same way as Normal, adding types 3, 4, 5 and 9; a later entry of a
		// type overwrites an earlier one.
		List<UploadImageInfo> carImageList = carInfo.getVehiclePhotoList();
		if(carImageList != null && carImageList.size() > 0) {
			//按照片类型取出各照片地址
			for (UploadImageInfo imageInfo : carImageList) {
				switch (imageInfo.getPhotoType()) {
					case 1:
						photoUrl1 = imageInfo.getPhotoUrl();
						break;
					case 2:
						photoUrl2 = imageInfo.getPhotoUrl();
						break;
					case 3:
						photoUrl3 = imageInfo.getPhotoUrl();
						break;
					case 4:
						photoUrl4 = imageInfo.getPhotoUrl();
						break;
					case 5:
						photoUrl5 = imageInfo.getPhotoUrl();
						break;
					case 6:
						photoUrl6 = imageInfo.getPhotoUrl();
						break;
					case 7:
						photoUrl7_1 = imageInfo.getPhotoUrl();
						break;
					case 9:
						photoUrl9 = imageInfo.getPhotoUrl();
						break;
					case 12:
						photoUrl12_2 = imageInfo.getPhotoUrl();
						break;
					case 13:
						photoUrl13 = imageInfo.getPhotoUrl();
						break;
					case 14:
						photoUrl14_3 = imageInfo.getPhotoUrl();
						break;
					case 16:
						photoUrl16_4 = imageInfo.getPhotoUrl();
						break;
				}
			}
		}

		if(TextUtils.isEmpty(carInfo.getVehicleNo()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(photoUrl1))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(photoUrl2))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(photoUrl16_4))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleColor()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleNoColor()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleType()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getStandardTypeName()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleOwner()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		// The owner certificate number is checked early here, whereas Normal checks it last. The
		// order only changes which gap stops the walk, not the final visibility.
		if(TextUtils.isEmpty(carInfo.getOwnerCertificateNo()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getOwnerPhone()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getNatureUse()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleBrand()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleDentificationNo()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleEngineModel()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleEngineNo()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getLicenseIssuingAuthority()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getRegisterDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getIssueDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getArchiveNo()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.equals(carInfo.getWhetherTractor(), "0"))
		{
			if(carInfo.getGrossMass() == null)
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
			if(carInfo.getVehicleLoad() == null)
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
		}
		if(carInfo.getCurbWeight() == null)
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		// Maximum load, and later carriage height and bottom height, use the same zero-or-negative
		// test as width and height.
		if(carInfo.getMaximumLoad() <= 0)
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleLength()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (carInfo.getVehicleWidth() <= 0) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (carInfo.getVehicleHeight() <= 0) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getRetirementDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getInspectionEndDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getSelfDischargingType()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getEmissionStandard()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleFuel()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		// As in Normal, fuel "4" with a recharge mileage of zero or less shows the button.
		if (TextUtils.equals(carInfo.getVehicleFuel(), "4") && carInfo.getRechargeMileage() <= 0) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getVehicleAxle()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(carInfo.getVehicleVanType() == null)
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getWheChemicalTransport()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (carInfo.getCarriageHeight() <= 0) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (carInfo.getBottomHeight() <= 0) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (TextUtils.isEmpty(carInfo.getWheSparePart())) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (carInfo.getAssistEquipment() == null) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (TextUtils.isEmpty(carInfo.getWheNonRoadMachine())) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (TextUtils.isEmpty(carInfo.getVehicleServiceCompany())) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if (TextUtils.isEmpty(carInfo.getVehicleAffiliateCompany())) {
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}


		// The trailer block requires trailer number, photo types 12 and 14 and the three trailer
		// masses, but not the trailer road transport licence.
		if(TextUtils.equals(carInfo.getWhetherTractor(), "1"))
		{
			if(TextUtils.isEmpty(carInfo.getTrailerNo()))
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
			if(TextUtils.isEmpty(photoUrl12_2))
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
			if(TextUtils.isEmpty(photoUrl14_3))
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
			if(carInfo.getTrailerGrossMass() == null)
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
			if(carInfo.getTrailerCurbWeight() == null)
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
			if(carInfo.getTrailerMaxLoad() == null)
			{
				bt_submit.setVisibility(View.VISIBLE);
				return;
			}
		}
		if(TextUtils.isEmpty(photoUrl7_1))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getRoadTransportLicense()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getTransportLicenceNo()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getTransportLicenceOwner()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getRtcBeginDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getRtcEndDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(photoUrl6))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getInsuranceBeginDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(carInfo.getInsuranceEndDate()))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		// Photo types 3, 4, 5 and 9 are required only by this variant, after all the licence and
		// insurance values.
		if(TextUtils.isEmpty(photoUrl3))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(photoUrl4))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(photoUrl5))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(photoUrl9))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		if(TextUtils.isEmpty(photoUrl13))
		{
			bt_submit.setVisibility(View.VISIBLE);
			return;
		}
		// Hidden only after every check has passed.
		bt_submit.setVisibility(View.INVISIBLE);
	}

}
