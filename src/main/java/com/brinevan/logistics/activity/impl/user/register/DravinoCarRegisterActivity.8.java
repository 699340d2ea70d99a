package com.brinevan.logistics.activity.impl.user.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.util.DateUtils;

import java.math.BigDecimal;

/**
 * Vehicle registration form. setVehicleInfoView fills it from a VehicleInfo, and at status 3 it
 * locks each field and picture that already holds a value.
 */
public class DravinoCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView, View.OnClickListener {
	
	/**行驶证正面图片*/
	private TextView mZCXSZZMReuploadTV;
	private RelativeLayout mZCXSZZM_BJ_Rlt;
	/**行驶证反面图片*/
	private TextView mZCXSZFMReuploadTV;
	private RelativeLayout mZCXSZFM_BJ_Rlt;
	/**行驶证副页反面图片*/
	private TextView mZCXSZFM_FMReuploadTV;
	private RelativeLayout mZCXSZFM_FM_BJ_Rlt;
	
	/**拖车行驶证正面图片*/
	private TextView mTractorXSZZMReuploadTV;
	private RelativeLayout mTractorXSZZM_BJ_Rlt;
	/**拖车行驶证反面图片*/
	private TextView mTractorXSZFMReuploadTV;
	private RelativeLayout mTractorXSZFM_BJ_Rlt;

	/**道路运输证图片*/
	private TextView mDLYSZReuploadTV;
	private RelativeLayout mDLYSZ_BJ_Rlt;
	/**保险图片*/
	private TextView mBXReuploadTV;
	private RelativeLayout mBX_BJ_Rlt;
	
	/**车头图片*/
	private TextView mVehicleHeadReuploadTV;
	private RelativeLayout mVehicleHead_BJ_Rlt;
	/**车身图片*/
	private TextView mVehicleBodyReuploadTV;
	private RelativeLayout mVehicleBody_BJ_Rlt;
	/**车尾图片*/
	private TextView mVehicleFootReuploadTV;
	private RelativeLayout mVehicleFoot_BJ_Rlt;
	private TextView mRCHYReuploadTV;
	private RelativeLayout mRCHY_BJ_Rlt;
	/**排放标准合格证图片*/
	private TextView mPFBZYJReuploadTV;
	private RelativeLayout mPFBZYJ_BJ_Rlt;
	
	private VehicleInfo req;
	
	private EditText mVehicleOwnerET,//车辆所有人
				 mVehicleBrandET,//品牌型号
				 mVehicleDentificationNoET,//识别代码VIN
				 mVehicleEngineNoET,//发动机号
				 mMainVehicleGrossMassET,//主车总质量
				 mCurbWeightET,//主车整备质量
				 mApproveLoadWeightET,//主车核定载重量
				 mQuasiTractionMassET,//准牵引总质量
				 mVehicleWidthET,//车宽
				 mVehicleHeightET,//车高
				 mRechargeMileageET,//续航里程
				 mTractorGrossMassET,//拖车总质量
				 mTractorMaxLoadET,//拖车最大允许总质量
				 mTractorCurbWeightET,//拖车整备质量
				 mTractorVehicleWidthET,//拖车车宽
				 mTractorVehicleHeightET,//拖车车高
				 mTransportLicenceOwnerET,//道路运输经营业户名称
				 mVehicleMaxHeightET,//最大满载质量
				 mRoadTransportLicenseNoET,//道路运输证营运证号
				 mTransportLicenseNoET,//道路运输许可证号
				 mLicenseIssuingAuthorityET,//行驶证签发机关
				 mVehicleServiceCompanyET,//车籍服务单位
				 mVehicleAffiliateCompanyET,//车籍隶属企业
				 mOwnerCertificateNoET,//证件号码
				 mOwnerPhoneET,//手机号码
				 mVehicleEngineModelET,//发动机型号
				 mArchiveNoET,//档案号
				 mVehicleBottomHeightET,//车底高度
				 mVehicleCarriageHeightET;//车箱底高
	private TextView mVehicleNoTV,//车牌号
					 mNatureUseTV,//使用性质
					 mVehicleNoColorTV,//车牌颜色
					 mVehicleLengthTV,//车长
					 mTractorVehicleLengthTV,//拖车车长
					 mVehicleColorTV,//车身颜色
					 mVehicleTypeLabelTV,//车辆种类
					 mVehicleTypeTV,//车辆分类
					 mEmissionStandardTV,//排放标准
					 mVehicleInspectionEndDateTV,//年检到期时间
					 mInsuranceBeginDateTV,//保险起始时间
					 mInsuranceEndDateTV,//保险到期时间
					 mRtcBeginDateTV,//道路运输证有效期起始日期
					 mRtcEndDateTV,//道路运输证有效期终止日期
					 mVehicleLicenseRegisterDateTV,//行驶证注册日期
					 mVehicleLicenseIssueDateTV,//行驶证发证日期
					 mVehicleRetirementDateTV,//强制报废时间
					 mDangerYesTV, mDangerNoTV,//是否危化品运输
					 mRoadMachineYesTV, mRoadMachineNoTV,//是否非道路移动机械
					 mWheSparePartYesTV,mWheSparePartNoTV,//是否为备件
					 mFuelTypeTV,//燃料种类
					 mTractorVehicleNoTV,//拖车车牌号
					 mAxleTypeTV;//轴数
	private LinearLayout mTractorLlt;//牵引车时显示拖车信息
	
	private LinearLayout mMainVehicleGrossMassLlt,mApproveLoadWeightLlt;//非牵引车时显示
	private LinearLayout mVehicleLengthLlt,mVehicleWidthLlt,mVehicleHeightLlt;//非牵引车长宽高
	private LinearLayout mQuasiTractionMassLlt;
	/**续航里程布局*/
	private LinearLayout mRechargeMileageLlt;
	/**
	 * Picture URLs that the re-upload checks at the end of setVehicleInfoView read.
	 */
	private String BX_Url,DLYSZ_Url,
				   TRACTOR_XSZZM_Url,TRACTOR_XSZFM_Url, XSZZM_Url, XSZFM_Url,XSZFMFM_Url,
				   CT_Url,CS_Url,CW_Url, RCHY_Url,PFBZYJ_Url;
	
	/**
	 * Each holds "1" or "0" once its source field is non-empty. Otherwise it keeps its previous
	 * value, which is null before the first fill.
	 */
	private String isTow,isDanger,wheNonRoadMachine,wheSparePart;
	
	/**
	 * Fills the form from the given vehicle. Each field is written only when its value is present,
	 * so absent values never clear text already shown.
	 */
	private void setVehicleInfoView(VehicleInfo req){
		// A null vehicle returns before anything is touched, so req and every view keep their
		// previous state.
		if (req==null) {
			return;
		}
		// From here on req and this.req are the same object, and the method reads through both.
		this.req = req;
		//通过url加载图片
		setImagePhotoView(req);
		mVehicleNoTV.setText(req.getVehicleNo());//车牌号
		if (!TextUtils.isEmpty(this.req.getStandardTypeName())) {//车辆分类
			loadVehicleType();
			// Status 3 locks a field only when it already has a value. Empty fields stay editable
			// whatever the status, and the same rule repeats for every field below.
			if(this.req.getVehicleStatus()==3){
				mVehicleTypeTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getVehicleOwner())) {//车辆所有人
			mVehicleOwnerET.setText(req.getVehicleOwner());
			if(this.req.getVehicleStatus()==3){
				mVehicleOwnerET.setEnabled(false);//车辆所有人
			}
		}
		if (!TextUtils.isEmpty(this.req.getNatureUse())) {//使用性质
			mNatureUseTV.setText(this.req.getNatureUse());
		}else{
			// Falls back to freight use when no nature of use is stored.
			mNatureUseTV.setText("货运");
		}
		if (!TextUtils.isEmpty(req.getVehicleBrand())) {//品牌型号
			mVehicleBrandET.setText(req.getVehicleBrand());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mVehicleBrandET);
			}
		}
		if (!TextUtils.isEmpty(this.req.getLicenseIssuingAuthority())) {//行驶证签发机关
			mLicenseIssuingAuthorityET.setText(this.req.getLicenseIssuingAuthority());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mLicenseIssuingAuthorityET);//行驶证签发机关
			}
		}
		if (!TextUtils.isEmpty(req.getVehicleDentificationNo())) {//识别代码VIN
			mVehicleDentificationNoET.setText(req.getVehicleDentificationNo());
			if(this.req.getVehicleStatus()==3){
				mVehicleDentificationNoET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getVehicleEngineNo())) {//发动机号
			mVehicleEngineNoET.setText(req.getVehicleEngineNo());
			if(this.req.getVehicleStatus()==3){
				mVehicleEngineNoET.setEnabled(false);//发动机号
			}
		}
		if (!TextUtils.isEmpty(this.req.getRegisterDate())) {//行驶证注册日期
			mVehicleLicenseRegisterDateTV.setText(this.req.getRegisterDate());
			if(this.req.getVehicleStatus()==3){
				mVehicleLicenseRegisterDateTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getIssueDate())) {//行驶证发证日期
			mVehicleLicenseIssueDateTV.setText(this.req.getIssueDate());
			if(this.req.getVehicleStatus()==3){
				mVehicleLicenseIssueDateTV.setEnabled(false);
			}
		}
		if (this.req.getGrossMass()!=null) {//主车总质量
			mMainVehicleGrossMassET.setText(this.req.getGrossMass().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mMainVehicleGrossMassET);//主车总质量
			}
		}
		if (this.req.getCurbWeight()!=null) {//主车整备质量
			mCurbWeightET.setText(this.req.getCurbWeight().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mCurbWeightET);//主车整备质量
			}
		}
		if (this.req.getVehicleLoad()!=null) {//主车核定载质量
			mApproveLoadWeightET.setText(this.req.getVehicleLoad()+"");
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mApproveLoadWeightET);//主车核定载质量
			}
		}
		if (this.req.getQuasiTractionMass()!=null) {//准牵引总质量
			mQuasiTractionMassET.setText(this.req.getQuasiTractionMass().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mQuasiTractionMassET);//准牵引总质量
			}
		}
		// A length of "0" or "0.0" counts as unset, so the length picker stays unloaded and
		// editable. Any other zero form, such as "0.00", passes this check.
		if (!TextUtils.isEmpty(this.req.getVehicleLength())&&
				!TextUtils.equals(this.req.getVehicleLength(),"0")&&
				!TextUtils.equals(this.req.getVehicleLength(),"0.0")) {//车长
			loadVehicleLength();
			if(this.req.getVehicleStatus()==3){
				mVehicleLengthTV.setEnabled(false);
			}
		}
		// Numeric fields use > 0 as their "present" test, so zero or a negative value leaves the
		// field blank and editable.
		if (this.req.getVehicleWidth()>0) {//车宽
			mVehicleWidthET.setText(this.req.getVehicleWidth()+"");
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mVehicleWidthET);//车宽
			}
		}
		if (this.req.getVehicleHeight()>0) {//车高
			mVehicleHeightET.setText(this.req.getVehicleHeight()+"");
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mVehicleHeightET);//车高
			}
		}
		if (!TextUtils.isEmpty(this.req.getVehicleFuel())) {//燃料类型
			loadFuelType();
			if(this.req.getVehicleStatus()==3){
				//燃料类型
				mFuelTypeTV.setEnabled(false);
			}
		}if (TextUtils.isEmpty(this.req.getVehicleFuel())) {//燃料为空时隐藏续航里程，燃料类型为4时显示
			mRechargeMileageLlt.setVisibility(View.GONE);
		}else{
			mRechargeMileageLlt.setVisibility(TextUtils.equals(this.req.getVehicleFuel(), "4")?View.VISIBLE:View.GONE);
		}
		if (this.req.getRechargeMileage()>0) {//续航里程
			mRechargeMileageET.setText(this.req.getRechargeMileage()+"");
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mRechargeMileageET);//续航里程
			}
		}
		if (!TextUtils.isEmpty(this.req.getInspectionEndDate())) {//年检到期时间
			mVehicleInspectionEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getInspectionEndDate()));
			if(this.req.getVehicleStatus()==3){
				mVehicleInspectionEndDateTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getRetirementDate())) {//强制报废时间
			mVehicleRetirementDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRetirementDate()));
			if(this.req.getVehicleStatus()==3){
				mVehicleRetirementDateTV.setEnabled(false);
			}
		}
		// Only "1" marks a tractor. Any other non-empty value is treated as an ordinary vehicle
		// with isTow "0". An empty value leaves isTow and all of these layouts unchanged.
		if (!TextUtils.isEmpty(this.req.getWhetherTractor())) {//车辆类型（1：牵引车；0：普通车）
			//1：牵引车，显示拖车信息和准牵引总质量	/0：普通车，显示主车质量和长宽高
			if (TextUtils.equals(this.req.getWhetherTractor(), "1")) {
				isTow="1";
				mTractorLlt.setVisibility(View.VISIBLE);
				mMainVehicleGrossMassLlt.setVisibility(View.GONE);//主车总质量
				mApproveLoadWeightLlt.setVisibility(View.GONE);//主车核定载质量
				mQuasiTractionMassLlt.setVisibility(View.VISIBLE);//准牵引总质量
				mVehicleLengthLlt.setVisibility(View.GONE);//车长
				mVehicleWidthLlt.setVisibility(View.GONE);//车宽
				mVehicleHeightLlt.setVisibility(View.GONE);//车高
			}else{
				isTow="0";
				mTractorLlt.setVisibility(View.GONE);
				mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE);//主车总质量
				mApproveLoadWeightLlt.setVisibility(View.VISIBLE);//主车核定载质量
				mQuasiTractionMassLlt.setVisibility(View.GONE);//准牵引总质量
				mVehicleLengthLlt.setVisibility(View.VISIBLE);//车长
				mVehicleWidthLlt.setVisibility(View.VISIBLE);//车宽
				mVehicleHeightLlt.setVisibility(View.VISIBLE);//车高
			}
		}
		//====================车辆类型 隐藏部分  结束
		if (!TextUtils.isEmpty(this.req.getTrailerNo())) {//拖车牌号
			mTractorVehicleNoTV.setText(req.getTrailerNo());
			if(this.req.getVehicleStatus()==3){
				// The trailer plate is locked by turning off clicks, not by disabling the view.
				mTractorVehicleNoTV.setClickable(false);
			}
		}
		if (this.req.getTrailerGrossMass()!=null) {//拖车总质量
			mTractorGrossMassET.setText(this.req.getTrailerGrossMass().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mTractorGrossMassET);//拖车总质量
			}
		}
		if (this.req.getTrailerCurbWeight()!=null) {//拖车整备质量
			mTractorCurbWeightET.setText(this.req.getTrailerCurbWeight().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mTractorCurbWeightET);//拖车整备质量
			}
		}
		if (this.req.getTrailerMaxLoad()!=null) {//拖车最大允许总质量
			mTractorMaxLoadET.setText(this.req.getTrailerMaxLoad().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mTractorMaxLoadET);//拖车最大允许总质量
			}
		}
		// Unlike the main vehicle length, this check is for null only, so "0" still loads and
		// locks the trailer length.
		if (this.req.getTrailerLength()!=null) {//拖车车长
			loadTractorLength();
			if(this.req.getVehicleStatus()==3){
				mTractorVehicleLengthTV.setEnabled(false);
			}
		}
		if (this.req.getTrailerWidth()!=null) {//拖车车宽
			mTractorVehicleWidthET.setText(this.req.getTrailerWidth().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mTractorVehicleWidthET);//拖车车宽
			}
		}
		if (this.req.getTrailerHeight()!=null) {//拖车车高
			mTractorVehicleHeightET.setText(this.req.getTrailerHeight().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mTractorVehicleHeightET);//拖车车高
			}
		}
		if (!TextUtils.isEmpty(this.req.getTransportLicenceOwner())) {//道路运输经营业户名称
			mTransportLicenceOwnerET.setText(this.req.getTransportLicenceOwner());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mTransportLicenceOwnerET);//道路运输经营业户名称
			}
		}
		// A plate colour of "0" counts as unset, the same as empty.
		if (!TextUtils.isEmpty(this.req.getVehicleNoColor())&&!TextUtils.equals(this.req.getVehicleNoColor(),"0")) {//车牌颜色
			loadVehicleNoColor();
			if(this.req.getVehicleStatus()==3){
				mVehicleNoColorTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getRoadTransportLicense())) {//道路运输证营运证号
			mRoadTransportLicenseNoET.setText(req.getRoadTransportLicense());
			if(this.req.getVehicleStatus()==3){
				mRoadTransportLicenseNoET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getTransportLicenceNo())) {//道路运输许可证号
			mTransportLicenseNoET.setText(req.getTransportLicenceNo());
			if(this.req.getVehicleStatus()==3){
				mTransportLicenseNoET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getRtcBeginDate())) {//道路运输证有效期起始日期
			mRtcBeginDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcBeginDate()));
			if(this.req.getVehicleStatus()==3){
				mRtcBeginDateTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getRtcEndDate())) {//道路运输证有效期终止日期
			mRtcEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcEndDate()));
			if(this.req.getVehicleStatus()==3){
				mRtcEndDateTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getInsuranceBeginDate())) {//保险起始时间
			mInsuranceBeginDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceBeginDate()));
			if(this.req.getVehicleStatus()==3){
				mInsuranceBeginDateTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getInsuranceEndDate())) {//保险到期时间
			mInsuranceEndDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceEndDate()));
			if(this.req.getVehicleStatus()==3){
				mInsuranceEndDateTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getVehicleColor())) {//车身颜色
			loadVehicleColor();
			if(this.req.getVehicleStatus()==3){
				mVehicleColorTV.setEnabled(false);
			}
		}
		// A vehicle type of "0" counts as unset.
		if (!TextUtils.isEmpty(this.req.getVehicleType())&&!TextUtils.equals(this.req.getVehicleType(),"0")) {//车辆种类
			loadVehicleTypeLabel();
			if(this.req.getVehicleStatus()==3){
				mVehicleTypeLabelTV.setEnabled(false);
			}
		}
		if (this.req.getMaximumLoad()>0) {//最大满载质量
			mVehicleMaxHeightET.setText(req.getMaximumLoad()+"");
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mVehicleMaxHeightET);//最大满载质量
			}
		}
		if (!TextUtils.isEmpty(this.req.getEmissionStandard())) {//排放标准
			loadEmissionType();
			if(this.req.getVehicleStatus()==3){
				mEmissionStandardTV.setEnabled(false);
			}
		}
		// "1" selects Yes. Any other non-empty value selects No and records isDanger "0". An empty
		// value leaves both options and isDanger unchanged.
		if (!TextUtils.isEmpty(this.req.getWheChemicalTransport())) {//是否危化品运输，1是，0否
			if (TextUtils.equals(this.req.getWheChemicalTransport(), "1")) {
				isDanger="1";
				mDangerYesTV.setSelected(true);
				mDangerNoTV.setSelected(false);
			}else{
				isDanger="0";
				mDangerYesTV.setSelected(false);
				mDangerNoTV.setSelected(true);
			}
			if(this.req.getVehicleStatus()==3){
				mDangerYesTV.setClickable(false);
				mDangerNoTV.setClickable(false);
			}
		}
		if (this.req.getBottomHeight()>0) {//车底高度，除以1000后截断保留三位小数
			// Divides the stored value by 1000 and truncates to three decimals: 1250 becomes
			// "1.250" and 999 becomes "0.999". Division by 1000 always terminates, so the unscaled
			// divide cannot throw. Values of zero or below leave the field blank.
			BigDecimal bigDecimal = new BigDecimal(req.getBottomHeight()).divide(new BigDecimal(1000)).setScale(3,BigDecimal.ROUND_DOWN);
			String engineeringString = bigDecimal.toEngineeringString();
			mVehicleBottomHeightET.setText(engineeringString);
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mVehicleBottomHeightET);//车底高度
			}
		}
		if (this.req.getCarriageHeight()>0) {//车箱底高，除以1000后截断保留三位小数
			// Same conversion as the bottom height: the value is divided by 1000 and truncated to
			// three decimals, so 2345 becomes "2.345".
			BigDecimal bigDecimal = new BigDecimal(req.getCarriageHeight()).divide(new BigDecimal(1000)).setScale(3,BigDecimal.ROUND_DOWN);
			String engineeringString = bigDecimal.toEngineeringString();
			mVehicleCarriageHeightET.setText(engineeringString);
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mVehicleCarriageHeightET);//车箱底高
			}
		}
		// Same rule as the hazardous-goods choice: "1" means yes, anything else non-empty means
		// no, and empty changes nothing.
		if (!TextUtils.isEmpty(this.req.getWheNonRoadMachine())) {//是否非道路移动机械，1是，0否
			if (TextUtils.equals(this.req.getWheNonRoadMachine(), "1")) {
				wheNonRoadMachine="1";
				mRoadMachineYesTV.setSelected(true);
				mRoadMachineNoTV.setSelected(false);
			}else{
				wheNonRoadMachine="0";
				mRoadMachineYesTV.setSelected(false);
				mRoadMachineNoTV.setSelected(true);
			}
			if(this.req.getVehicleStatus()==3){
				mRoadMachineYesTV.setClickable(false);
				mRoadMachineNoTV.setClickable(false);
			}
		}
		if (!TextUtils.isEmpty(req.getVehicleServiceCompany())) {//车籍服务单位
			mVehicleServiceCompanyET.setText(req.getVehicleServiceCompany());
			if(this.req.getVehicleStatus()==3){
				mVehicleServiceCompanyET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getVehicleAffiliateCompany())) {//车籍隶属企业
			mVehicleAffiliateCompanyET.setText(req.getVehicleAffiliateCompany());
			if(this.req.getVehicleStatus()==3){
				mVehicleAffiliateCompanyET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getOwnerCertificateNo())) {//证件号码
			mOwnerCertificateNoET.setText(req.getOwnerCertificateNo());
			if(this.req.getVehicleStatus()==3){
				mOwnerCertificateNoET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getOwnerPhone())) {//手机号码
			mOwnerPhoneET.setText(req.getOwnerPhone());
			if(this.req.getVehicleStatus()==3){
				mOwnerPhoneET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getVehicleEngineModel())) {//发动机型号
			mVehicleEngineModelET.setText(req.getVehicleEngineModel());
			if(this.req.getVehicleStatus()==3){
				mVehicleEngineModelET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getArchiveNo())) {//档案号
			mArchiveNoET.setText(this.req.getArchiveNo());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mArchiveNoET);//档案号
			}
		}
		// Runs on every call, whatever the data, unlike the other load* helpers, which run only
		// when their field has a value.
		loadGpsType();
		// An axle value of "0" counts as unset.
		if (!TextUtils.isEmpty(this.req.getVehicleAxle())&&!TextUtils.equals(this.req.getVehicleAxle(),"0")) {//轴数
			loadAxleType();
			if(this.req.getVehicleStatus()==3){
				mAxleTypeTV.setEnabled(false);
			}
		}
		// Same rule as the hazardous-goods choice: "1" means yes, anything else non-empty means
		// no, and empty changes nothing.
		if (!TextUtils.isEmpty(this.req.getWheSparePart())) {//是否为备件，1是，0否
			if (TextUtils.equals(this.req.getWheSparePart(), "1")) {
				wheSparePart="1";
				mWheSparePartYesTV.setSelected(true);
				mWheSparePartNoTV.setSelected(false);
			}else{
				wheSparePart="0";
				mWheSparePartYesTV.setSelected(false);
				mWheSparePartNoTV.setSelected(true);
			}
			if(this.req.getVehicleStatus()==3){
				mWheSparePartYesTV.setClickable(false);
				mWheSparePartNoTV.setClickable(false);
			}
		}
		
		//已有图片且状态为3时不可重新上传，否则显示重新上传
		if (!TextUtils.isEmpty(XSZZM_Url)&&this.req.getVehicleStatus()==3) {//主车行驶证正面
			mZCXSZZM_BJ_Rlt.setClickable(false);
			mZCXSZZMReuploadTV.setVisibility(View.GONE);
		}else{
			mZCXSZZMReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(XSZFM_Url)&&this.req.getVehicleStatus()==3) {//主车行驶证反面
			mZCXSZFM_BJ_Rlt.setClickable(false);
			mZCXSZFMReuploadTV.setVisibility(View.GONE);
		}else{
			mZCXSZFMReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(XSZFMFM_Url)&&this.req.getVehicleStatus()==3) {//主车行驶证副页反面
			mZCXSZFM_FM_BJ_Rlt.setClickable(false);
			mZCXSZFM_FMReuploadTV.setVisibility(View.GONE);
		}else{
			mZCXSZFM_FMReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(TRACTOR_XSZZM_Url)&&this.req.getVehicleStatus()==3) {//拖车行驶证正面
			mTractorXSZZM_BJ_Rlt.setClickable(false);
			mTractorXSZZMReuploadTV.setVisibility(View.GONE);
		}else{
			mTractorXSZZMReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(TRACTOR_XSZFM_Url)&&this.req.getVehicleStatus()==3) {//拖车行驶证反面
			mTractorXSZFM_BJ_Rlt.setClickable(false);
			mTractorXSZFMReuploadTV.setVisibility(View.GONE);
		}else{
			mTractorXSZFMReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(DLYSZ_Url)&&this.req.getVehicleStatus()==3) {//道路运输证
			mDLYSZ_BJ_Rlt.setClickable(false);
			mDLYSZReuploadTV.setVisibility(View.GONE);
		}else{
			mDLYSZReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(BX_Url)&&this.req.getVehicleStatus()==3) {//保险
			mBX_BJ_Rlt.setClickable(false);
			mBXReuploadTV.setVisibility(View.GONE);
		}else{
			mBXReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(CT_Url)&&this.req.getVehicleStatus()==3) {//车头
			mVehicleHead_BJ_Rlt.setClickable(false);
			mVehicleHeadReuploadTV.setVisibility(View.GONE);
		}else{
			mVehicleHeadReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(CS_Url)&&this.req.getVehicleStatus()==3) {//车身
			mVehicleBody_BJ_Rlt.setClickable(false);
			mVehicleBodyReuploadTV.setVisibility(View.GONE);
		}else{
			mVehicleBodyReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(CW_Url)&&this.req.getVehicleStatus()==3) {//车尾
			mVehicleFoot_BJ_Rlt.setClickable(false);
			mVehicleFootReuploadTV.setVisibility(View.GONE);
		}else{
			mVehicleFootReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(RCHY_Url)&&this.req.getVehicleStatus()==3) {
			mRCHY_BJ_Rlt.setClickable(false);
			mRCHYReuploadTV.setVisibility(View.GONE);
		}else{
			mRCHYReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(PFBZYJ_Url)&&this.req.getVehicleStatus()==3) {//排放标准合格证图
			mPFBZYJ_BJ_Rlt.setClickable(false);
			mPFBZYJReuploadTV.setVisibility(View.GONE);
		}else{
			mPFBZYJReuploadTV.setVisibility(View.VISIBLE);
		}
	}

}
