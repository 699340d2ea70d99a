package com.brinevan.logistics.activity.impl.user.register;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarRegisterView;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister;
import com.brinevan.logistics.event.RefreshCarEvent;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * This screen registers or binds a vehicle. It caches the dictionary lists and uploaded photo URLs
 * that Logic_CarRegister reads back for validation.
 */
public class BGCarRegisterActivity extends CheckPermissionsActivity implements View.OnClickListener, ICarRegisterView {
	
	private EditText et_car_type_label;
	private EditText et_vehicle_no_color;
	private EditText et_fuel_type;
	private EditText et_weight;
	private SmartImageView iv_car_card;// 行驶证正本
	private SmartImageView iv_car_card_back;// 行驶证副本
	//道路运输证
	private SmartImageView iv_iv_transport_pic;
	
	private Logic_CarRegister logicCarRegister;
	
	private SmartImageView iv_car_head;// 车头照片
	private SmartImageView iv_car_body;// 车身照片
	private SmartImageView iv_car_foot;// 车尾照片
	private SmartImageView iv_insurance_pic;// 保险照片
	private SmartImageView iv_yyzz;
	
	
	//拖车
	private EditText et_another_carnumber;// 拖车车牌号码
	
	
	
	//牵引车头
	private SmartImageView mTractorIV;           //牵引车车头照片
	private SmartImageView mTractorBackIV;       //牵引车车尾照片
	
	private SmartImageView mDriverAndVehicleIV;			//日常核验
	private EditText mDLYSZ_NumberET;						//道路运输证许可证号
	private EditText mDLYSZVehicleNoET;                   //道路运输证号车牌
	private EditText mDLYSZ_JYXK_NumberET;				//道路运输证经营许可证号
	private SmartImageView iv_car_card_back_fm;	//行驶证副本反面
	private SmartImageView iv_emission_basis;			//排放标准依据
	
	private SmartImageView mJYXKZ_IV;                    //经营许可证
	
	
	/**
	 * This is set from the fuel type dictionary by its label and stays null until such an entry
	 * arrives.
	 */
	private DicValueInfo mNewEnergyDV; //新能源
	
	private VehicleInfo req;
	private String enterType; // 录入方式
	private String carNumber;
	
	private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<DicValueInfo>();//标签式车类型
	private List<DicValueInfo> vehicleTypeList = new ArrayList<DicValueInfo>();// 全部车的类型
	/**
	 * This temp list receives the raw dictionary; the list without the temp prefix is the one
	 * passed first to copyDisplayFlagShow.
	 */
	private List<DicValueInfo> tempVehicleTypeList = new ArrayList<DicValueInfo>();// 全部车的类型(中转)
	private List<DicValueInfo> carColorList = new ArrayList<DicValueInfo>();// 车辆颜色
	
	// 车牌颜色
	private List<DicValueInfo> vehicleNoColourList = new ArrayList<DicValueInfo>();
	private List<DicValueInfo> tempVehicleColourList = new ArrayList<DicValueInfo>();
	
	//排放标准
	private List<DicValueInfo> emissionList = new ArrayList<DicValueInfo>();
	private List<DicValueInfo> tempEmissionList = new ArrayList<DicValueInfo>();
	
	//定位装置
	private List<DicValueInfo> gpsTypeList = new ArrayList<DicValueInfo>();
	private List<DicValueInfo> tempGpsTypeList = new ArrayList<DicValueInfo>();
	
	
	//车长
	private List<DicValueInfo> vehicleLengthList = new ArrayList<DicValueInfo>();
	
	//燃料种类
	private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<DicValueInfo>();
	private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<DicValueInfo>();
	//轴型
	private List<DicValueInfo> axleTypeList = new ArrayList<DicValueInfo>();
	private List<DicValueInfo> tempAxleTypeList = new ArrayList<DicValueInfo>();
	
	//辅助设备
	private List<DicValueInfo> vehicleAssistEquipmentList = new ArrayList<DicValueInfo>();
	//自装卸类型
	private List<DicValueInfo> vehicleSelfDisChargingTypeList = new ArrayList<DicValueInfo>();



	
	/**
	 * Each photo has a URL/name pair, filled per photo type in setImagePhotoView. A null URL means
	 * no photo has been set for that slot.
	 */
	private String XSZZM_Url;
	private String XSZZM_Name;
	private String XSZFM_Url;
	private String XSZFM_Name;
	private String CT_Url; // 车头照片
	private String CT_Name;
	private String CS_Url; // 车身照片
	private String CS_Name;
	private String CW_Url; // 车尾照片
	private String CW_Name;
	private String BX_Url; // 保险照片
	private String BX_Name;
	private String DLYSZ_Url;
	private String DLYSZ_Name;
	private String YYZZ_Url;
	private String YYZZ_Name;
	private String JYXKZ_Url;
	private String JYXKZ_Name;
	private String TRACTOR_Url; // 牵引车车头照片
	private String TRACTOR_Name;
	private String TRACTOR_BACK_Url; // 牵引车车尾照片
	private String TRACTOR_BACK_Name;
	private String PFBZYJ_Url;//排放标准依据
	private String PFBZYJ_Name;
	private String XSZFM_FM_Url;//行驶证副本反面
	private String XSZFM_FM_Name;
	private String RCHY_Url;
	private String RCHY_Name;
	
	/**
	 * 设置附加的图片列表，用于显示页面上的图片
	 *
	 * @param vechileInfo
	 */
	private void setImagePhotoView(VehicleInfo vechileInfo) {
		// Each photo type fills its own URL and name pair and redraws its slot. A null or empty
		// list changes nothing, so values from earlier calls stay. If a type occurs twice, the
		// last entry wins. Types 8 and 11 and any unknown code fall through to default and are
		// ignored.
		List<UploadImageInfo> list = vechileInfo.getVehiclePhotoList();
		if (list != null && list.size() > 0) {
			for (UploadImageInfo uploadImageInfo : list) {
				switch (uploadImageInfo.getPhotoType()) { // 图片Type编码
				case 1: // 行驶证正本
					XSZZM_Url = uploadImageInfo.getPhotoUrl();
					XSZZM_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(XSZZM_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_card);
					break;
				case 2: // 行驶证副本
					XSZFM_Url = uploadImageInfo.getPhotoUrl();
					XSZFM_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(XSZFM_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_card_back);
					break;
				case 3: // 车头
					CT_Url = uploadImageInfo.getPhotoUrl();
					CT_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(CT_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_head);
					break;
				case 4: // 车身
					CS_Url = uploadImageInfo.getPhotoUrl();
					CS_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(CS_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_body);
					break;
				case 5: // 车尾
					CW_Url = uploadImageInfo.getPhotoUrl();
					CW_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(CW_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_foot);
					break;
				case 6: // 保险
					BX_Url = uploadImageInfo.getPhotoUrl();
					BX_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(BX_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_insurance_pic);
					break;
				case 7: // 道路运输证
					DLYSZ_Url = uploadImageInfo.getPhotoUrl();
					DLYSZ_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(DLYSZ_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_iv_transport_pic);
					break;
				case 9: //排放标准依据
					PFBZYJ_Url = uploadImageInfo.getPhotoUrl();
					PFBZYJ_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(PFBZYJ_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_emission_basis);
					break;
				case 10://营业执照
					YYZZ_Url = uploadImageInfo.getPhotoUrl();
					YYZZ_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(YYZZ_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_yyzz);
					break;
				case 12: // 牵引车
					TRACTOR_Url = uploadImageInfo.getPhotoUrl();
					TRACTOR_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(TRACTOR_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mTractorIV);
					break;
				case 13://日常核验
					RCHY_Url = uploadImageInfo.getPhotoUrl();
					RCHY_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(RCHY_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mDriverAndVehicleIV);
					break;
				case 14: // 牵引车车尾
					TRACTOR_BACK_Url = uploadImageInfo.getPhotoUrl();
					TRACTOR_BACK_Name = uploadImageInfo.getPhotoName();
					// Only this slot loads through runOnUiThread; the other Glide calls run on
					// whatever thread called this method.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Glide.with(BGCarRegisterActivity.this).load(TRACTOR_BACK_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mTractorBackIV);
						}
					});
					break;
				case 15://经营许可证
					JYXKZ_Url = uploadImageInfo.getPhotoUrl();
					JYXKZ_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(JYXKZ_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mJYXKZ_IV);
					break;
				case 16://行驶证副本反面
					XSZFM_FM_Url = uploadImageInfo.getPhotoUrl();
					XSZFM_FM_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(XSZFM_FM_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_card_back_fm);
					break;
				default: // 不存在的Type，不做处理
					break;
				}
			}
		}
	}
	
	/**
	 * 显示数据字典列表
	 *
	 * @param list
	 */
	@Override
	public void showDicListView(List<DicListInfo> list) {
		// Entries are dispatched by dictionary key, and unknown keys are skipped. A null list
		// would throw here.
		for (int i = 0; i < list.size(); i++) {
			switch (list.get(i).getDic_key()) {
			case "CAR_TYPE_DETALL_CODE"://标签页车类型
				showVehicleTypeLabelListView(list.get(i).getList());
				break;
			case "VEHICLE_TYPE"://全部车类型
				showVehicleTypeListView(list.get(i).getList());
				break;
			case "VEHICLE_NO_COLOR_TYPE"://车牌颜色
				showVehicleNoColorTypeListView(list.get(i).getList());
				break;
			case "VEHICLE_LENGTH"://车辆长度
				showVehicleLengthListView(list.get(i).getList());
				break;
			case "VEHICLE_EMISSION_STANDARD"://排放标准
				showVehicleEmissionListView(list.get(i).getList());
				break;
			case "GPS_TYPE"://定位装置
				showGPSTypeListView(list.get(i).getList());
				break;
			case "VEHICLE_FUEL_TYPE"://燃料种类
				showVehicleFuelTypeListView(list.get(i).getList());
				break;
			case "VEHICLE_AXLE_TYPE"://轴型
				showAxleTypeListView(list.get(i).getList());
				break;
			case "VEHICLE_COLOR"://车辆颜色
				showCarColorListView(list.get(i).getList());
				break;
			case "ASSIST_EQUIPMENT"://辅助设备
				showAssistEquipmentListView(list.get(i).getList());
				break;
			case "SELF_DISCHARGING_TYPE"://自装卸类型
				showSelfDisChargingTypeListView(list.get(i).getList());
				break;
			default:
				break;
			}
		}
	}
	
	//显示标签式车类型
	public void showVehicleTypeLabelListView(List<DicValueInfo> list) {
		// Clearing before addAll replaces the old options instead of appending, so a repeated
		// dictionary load does not create duplicates.
		vehicleTypeLabelList.clear();
		vehicleTypeLabelList.addAll(list);
		loadVehicleTypeLabel();  //加载标签页车类型
	};
	/**
	 * 显示车的类型
	 *
	 * @param list
	 *            数据字典信息
	 */
	public void showVehicleTypeListView(List<DicValueInfo> list) {
		// The new data goes into the temp list first; vehicleTypeList is then handled through
		// copyDisplayFlagShow.
		tempVehicleTypeList.clear();
		tempVehicleTypeList.addAll(list);
		
		copyDisplayFlagShow(vehicleTypeList,tempVehicleTypeList);

		loadVehicleType();

	}
	
	
	/**
	 * 显示车颜色列表
	 *
	 * @param list
	 */
	public void showCarColorListView(List<DicValueInfo> list) {
		carColorList.clear();
		carColorList.addAll(list);
		loadCarColor();
	}
	
	
	/**
	 * 车牌颜色
	 *
	 * @param list
	 */
	public void showVehicleNoColorTypeListView(List<DicValueInfo> list) {
		// This follows the same temp-then-copy order as the vehicle type list.
		tempVehicleColourList.clear();
		tempVehicleColourList.addAll(list);

		copyDisplayFlagShow(vehicleNoColourList,tempVehicleColourList);

		loadVehicleNoColor();
	}
	
	//定位装置
	public void showGPSTypeListView(List<DicValueInfo> list) {
		// This follows the same temp-then-copy order as the vehicle type list.
		tempGpsTypeList.clear();
		tempGpsTypeList.addAll(list);
		
		copyDisplayFlagShow(gpsTypeList,tempGpsTypeList);

		loadGpsType();   //定位装置
	}
	
	public void showVehicleEmissionListView(List<DicValueInfo> list) {
		// This follows the same temp-then-copy order as the vehicle type list.
		tempEmissionList.clear();
		tempEmissionList.addAll(list);

		copyDisplayFlagShow(emissionList,tempEmissionList);

		loadEmissionType();
	}
	
	public void showVehicleLengthListView(List<DicValueInfo> list) {
		vehicleLengthList.clear();
		vehicleLengthList.addAll(list);
		loadVehicleLength();
	}
	
	private void showVehicleFuelTypeListView(List<DicValueInfo> list) {
		tempVehicleFuelTypeList.clear();
		tempVehicleFuelTypeList.addAll(list);
		// The temp list is refilled before copyDisplayFlagShow runs, so that call always sees the
		// newly received dictionary.
		copyDisplayFlagShow(vehicleFuelTypeList, tempVehicleFuelTypeList);
		loadFuelType();
		// The 新能源 entry is looked up by its label text, not by code. Only the first match is kept.
		// If no entry matches, mNewEnergyDV keeps its previous value and is not reset to null.
		for (DicValueInfo info : list) {
			if (TextUtils.equals("新能源", info.getValueLabel())) {
				mNewEnergyDV = info;
				break;
			}
		}
	}
	
	public void showAxleTypeListView(List<DicValueInfo> list) {
		// This follows the same temp-then-copy order as the vehicle type list.
		tempAxleTypeList.clear();
		tempAxleTypeList.addAll(list);
		copyDisplayFlagShow(axleTypeList, tempAxleTypeList);
		loadAxleType();
	}
	
	private void showAssistEquipmentListView(List<DicValueInfo> list) {
		vehicleAssistEquipmentList.clear();
		vehicleAssistEquipmentList.addAll(list);
		loadAssistEquipment();
	}
	
	private void showSelfDisChargingTypeListView(List<DicValueInfo> list) {
		vehicleSelfDisChargingTypeList.clear();
		vehicleSelfDisChargingTypeList.addAll(list);
		loadSelfDisChargingType();
	}
	
	/**
	 * 车辆注册成功
	 *
	 * @param vehicle
	 */
	@Override
	public void registerVehicleSuccess(VehicleInfo vehicle) {
		ToastUtils.showShortToast("提交成功");
		// The car number is saved only on registration; bindVehicleSuccess does not write it.
		PrefsUtils.getInstance().setValue("com.brinevan.logistics.drivevechile", carNumber);
		this.finish();
		// 提交成功后通过EventBus通知刷新车辆信息
		EventBus.getDefault().postSticky(new RefreshCarEvent());
	}
	
	/**
	 * 副挂田车绑定主挂车成功提示
	 * 
	 */
	@Override
	public void bindVehicleSuccess() {
		ToastUtils.showShortToast("绑定成功");
		// Unlike registerVehicleSuccess, this does not store the car number before finishing.
		this.finish();
		// 提交成功后通过EventBus通知刷新车辆信息
		EventBus.getDefault().postSticky(new RefreshCarEvent());
	}
	
	
	

	/**
	 * 加载道路运输证信息
	 * 
	 * @param info
	 */
	@Override
	public void showRoadTransportCerificateInfoView(RoadTransportCertificateInfo info) {
		if (info == null)
			return;
		// 道路运输证号码
		String roadTransportCertificateNumber = info.getLicenseNumber();
		// 道路运输证经营许可证号
		String roadTransportLicenseNo = info.getRoadTransportLicenseNo();
		// 道路运输证号车牌
		String vehicleNo = info.getVehicleNo();
		
		// Empty or null values become "", so these fields are cleared rather than keeping what the
		// user typed.
		mDLYSZVehicleNoET.setText(!TextUtils.isEmpty(vehicleNo) ? vehicleNo : "");
		mDLYSZ_JYXK_NumberET.setText(!TextUtils.isEmpty(roadTransportLicenseNo) ? roadTransportLicenseNo : "");
		mDLYSZ_NumberET.setText(!TextUtils.isEmpty(roadTransportCertificateNumber) ? roadTransportCertificateNumber : "");
	}
	
	/**
	 * 展示字段验证数据，为空字段为红色以示提醒
	 * 
	 * @param list
	 *            没有填写字段集合
	 */
	@Override
	public void showCheckVehicleFieldView(List<Integer> list) {
		// This passes the cached URLs as they are now, so it reflects only photos set before the
		// call.
		logicCarRegister
		.setCarInfoShowRedFrame(req, list, enterType, iv_car_card, iv_car_card_back, et_car_type_label, et_vehicle_no_color, et_weight, et_fuel_type, mTractorIV, null, TRACTOR_Url, mDriverAndVehicleIV, RCHY_Url, iv_iv_transport_pic, DLYSZ_Url);
	}
	
	/**
	 * 牵引主挂车绑定主挂车凭证信息
	 * @param info
	 */
	@Override
	public void showVehicleTrailerLicenseView(VehicleLicenseInfo info){
		if (info == null) {
			return;
		}
		if (!TextUtils.isEmpty(info.getVehicleNo())) {
			// The server plate number only fills the field when it is empty; anything the user has
			// typed is never overwritten.
			if (TextUtils.isEmpty(et_another_carnumber.getText().toString())) {
				et_another_carnumber.setText(info.getVehicleNo());
			}
		}
		
	}
	
	
	
	

	/**
	 * 错误回调
	 *
	 * @param msg
	 */
	@Override
	public void onFail(String msg) {
		ToastUtils.showShortToast(msg);
	}

	/**
	 * 显示加载中dialog
	 */
	@Override
	public void showProgressDialog(String message) {
		customDialog.setText(message);
		// customDialog is inherited, and its text is replaced on each call.
		customDialog.show();
	}

	/**
	 * 关闭加载中对话框
	 */
	@Override
	public void hideProgressDialog() {
		customDialog.dismiss();
	}


}
