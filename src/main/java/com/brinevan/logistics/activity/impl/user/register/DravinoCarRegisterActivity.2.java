package com.brinevan.logistics.activity.impl.user.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.presenter.user.register.INormalCarRegisterPresenter;
import com.brinevan.logistics.ui.CustomImageView;

// Car registration activity for the Dravino flow. Each uploaded document keeps its image URL and
// file name; the photo callback loads the picture, shows the image area and updates the tip text.
public class DravinoCarRegisterActivity extends RequestParentCarRegisterActivity
		implements INormalCarRegisterView, View.OnClickListener {
	
	// 行驶证正面照片URL
	private String XSZZM_Url;
	// 行驶证正面照片文件名
	private String XSZZM_Name;
	// 行驶证反面照片URL
	private String XSZFM_Url;
	// 行驶证反面照片文件名
	private String XSZFM_Name;
	// 行驶证副页反面照片URL
	private String XSZFMFM_Url;
	// 行驶证副页反面照片文件名
	private String XSZFMFM_Name;
	// 营业执照照片URL
	private String YYZZ_Url;
	// 营业执照照片文件名
	private String YYZZ_Name;
	// 经营许可证照片URL
	private String JYXKZ_Url;
	// 经营许可证照片文件名
	private String JYXKZ_Name;
	// 牵引车行驶证正面照片URL
	private String TRACTOR_XSZZM_Url;
	// 牵引车行驶证正面照片文件名
	private String TRACTOR_XSZZM_Name;
	// 牵引车行驶证反面照片URL
	private String TRACTOR_XSZFM_Url;
	// 牵引车行驶证反面照片文件名
	private String TRACTOR_XSZFM_Name;
	// 道路运输证件照片URL
	private String DLYSZ_Url;
	// 道路运输证件照片文件名
	private String DLYSZ_Name;
	// 车辆保险照片URL
	private String BX_Url;
	// 车辆保险照片文件名
	private String BX_Name;
	// 车头照片URL
	private String CT_Url;
	// 车头照片文件名
	private String CT_Name;
	// 车身照片URL
	private String CS_Url;
	// 车身照片文件名
	private String CS_Name;
	// 车尾照片URL
	private String CW_Url;
	// 车尾照片文件名
	private String CW_Name;
	// 人车合一照片URL
	private String RCHY_Url;
	// 人车合一照片文件名
	private String RCHY_Name;
	// 排放标准依据照片URL
	private String PFBZYJ_Url;
	// 排放标准依据照片文件名
	private String PFBZYJ_Name;
	// "0" 时使用主车总质量，否则使用牵引车总质量
	private String isTow;
	/**
	 * Every upload runnable calls the presenter, so it must be set before the first photo result
	 * comes in.
	 */
	private INormalCarRegisterPresenter presenter;
	private LinearLayout mZCXSZZMImageLlt;
	private CustomImageView mZCXSZZMIV;
	private LinearLayout mZCXSZFMImageLlt;
	private CustomImageView mZCXSZFMIV;
	private LinearLayout mZCXSZFM_FMImageLlt;
	private LinearLayout mZCXSZFM_FM_TitleLlt;
	private CustomImageView mZCXSZFM_FMIV;
	private TextView mZCXSZFM_FMTipsTV;

	private LinearLayout mTractorXSZZMImageLlt;
	private CustomImageView mTractorXSZZMIV;
	private LinearLayout mTractorXSZFMImageLlt;
	private CustomImageView mTractorXSZFMIV;

	//道路运输证件
	private LinearLayout mDLYSZ_JYXK_TitleLlt;
	private LinearLayout mDLYSZImageLlt;
	private CustomImageView mDLYSZIV;

	private LinearLayout mDLYSZ_JYXKImageLlt;
	private CustomImageView mDLYSZ_JYXKIV;
	private TextView mDLYSZ_JYXKTipsTV;

	private LinearLayout mBXImageLlt;
	private CustomImageView mBXIV;
	/**
	 * Its current text is sent along with the insurance image.
	 */
	private TextView mVehicleLicenseIssueDateTV;

	private LinearLayout mVehicleHeadImageLlt;
	private LinearLayout mVehicleHead_TitleLlt;
	private CustomImageView mVehicleHeadIV;
	private TextView mVehicleHeadTipsTV;

	private LinearLayout mVehicleBodyImageLlt;
	private LinearLayout mVehicleBody_TitleLlt;
	private CustomImageView mVehicleBodyIV;
	private TextView mVehicleBodyTipsTV;

	private LinearLayout mVehicleFootImageLlt;
	private LinearLayout mVehicleFoot_TitleLlt;
	private CustomImageView mVehicleFootIV;
	private TextView mVehicleFootTipsTV;

	private LinearLayout mRCHYImageLlt;
	private LinearLayout mRCHY_TitleLlt;
	private CustomImageView mRCHYIV;
	private TextView mRCHYTipsTV;

	private LinearLayout mPFBZYJImageLlt;
	private LinearLayout mPFBZYJ_TitleLlt;
	private CustomImageView mPFBZYJIV;
	private TextView mPFBZYJTipsTV;

	private LinearLayout mYYZZImageLlt;
	private LinearLayout mYYZZ_TitleLlt;
	private CustomImageView mYYZZIV;
	private TextView mYYZZTipsTV;

	/**
	 * Read only when a road transport certificate photo arrives and isTow is "0"; otherwise the
	 * tractor field below is used.
	 */
	private EditText mMainVehicleGrossMassET;
	private EditText mTractorGrossMassET;


	/**
	 * The callback reads getPhotoType from this dialog, so it must be assigned before any result
	 * can arrive.
	 */
	public TakePhotoDialog takePhotoDialog;
	private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {
		@Override
		public void resultImage(String s, String s1) {
			switch (takePhotoDialog.getPhotoType()) {
				case XSZZM://行驶证正面
					XSZZM_Url = s1;
					XSZZM_Name = s;
					// The field is assigned before posting and read again inside the runnable. If
					// a newer result for the same type lands first, the newer URL is the one
					// loaded. Glide and the views are touched only inside runOnUiThread, whichever
					// thread delivers the result.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(XSZZM_Url)
									.into(mZCXSZZMIV);
							mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
							// The boolean tells the presenter which face of the licence was
							// uploaded: true for the front here, false for the back below.
							presenter.getVehicleLicenseInfoCheckVehicleNo(XSZZM_Url, true);
						}
					});
					break;
				case XSZFM://行驶证反面
					XSZFM_Url = s1;
					XSZFM_Name = s;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(XSZFM_Url)
									.into(mZCXSZFMIV);
							mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
							presenter.getVehicleLicenseInfoCheckVehicleNo(XSZFM_Url, false);
						}
					});
					break;
				case XSZFM_FM://行驶证副页反面
					XSZFMFM_Url = s1;
					XSZFMFM_Name = s;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(XSZFMFM_Url)
									.into(mZCXSZFM_FMIV);
							mZCXSZFM_FMImageLlt.setVisibility(View.VISIBLE);
							// This type makes no presenter call, so success is shown right away.
							// The title row is hidden and the tip turns green with a fixed
							// message. The same pattern is used for emission basis, operating
							// permit, driver with vehicle, head, body, tail and business licence.
							mZCXSZFM_FM_TitleLlt.setVisibility(View.GONE);
							mZCXSZFM_FMTipsTV.setVisibility(View.VISIBLE);
							mZCXSZFM_FMTipsTV.setTextColor(mZCXSZFM_FMTipsTV.getResources().getColor(R.color.green_44D7B6));
							mZCXSZFM_FMTipsTV.setText("主车行驶证副页反面提交成功");
						}
					});
					break;
				case TRACTOR_XSZZM://牵引车行驶证正面
					TRACTOR_XSZZM_Url = s1;
					TRACTOR_XSZZM_Name = s;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(TRACTOR_XSZZM_Url)
									.into(mTractorXSZZMIV);
							mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
							// Tractor front and back go to two different presenter calls, unlike
							// the main licence, which uses one call plus a face flag.
							presenter.getVehicleTrailerInfo(TRACTOR_XSZZM_Url);
						}
					});
					break;
				case TRACTOR_XSZFM://牵引车行驶证反面
					TRACTOR_XSZFM_Url = s1;
					TRACTOR_XSZFM_Name = s;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(TRACTOR_XSZFM_Url)
									.into(mTractorXSZFMIV);
							mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
							presenter.getVehicleTrailerBackInfo(TRACTOR_XSZFM_Url);
						}
					});
					break;
				case PFBZYJ://排放标准依据
					PFBZYJ_Url = s1;
					PFBZYJ_Name = s;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(PFBZYJ_Url)
									.into(mPFBZYJIV);
							mPFBZYJImageLlt.setVisibility(View.VISIBLE);
							mPFBZYJ_TitleLlt.setVisibility(View.GONE);
							mPFBZYJTipsTV.setVisibility(View.VISIBLE);
							mPFBZYJTipsTV.setTextColor(mPFBZYJTipsTV.getResources().getColor(R.color.green_44D7B6));
							mPFBZYJTipsTV.setText("排放标准依据提交成功");
						}
					});
					break;
				case DLYSZ://道路运输证
					DLYSZ_Url = s1;
					DLYSZ_Name = s;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(DLYSZ_Url)
									.into(mDLYSZIV);
							mDLYSZImageLlt.setVisibility(View.VISIBLE);
							// The gross mass is taken from the main vehicle field only when isTow
							// equals "0". Any other value, including null, reads the tractor field
							// instead. The text is trimmed, so an unfilled field sends an empty
							// string.
							presenter.roadTransportCertificate(DLYSZ_Url, TextUtils.equals(isTow, "0") ? mMainVehicleGrossMassET.getText().toString().trim() : mTractorGrossMassET.getText().toString().trim());
						}
					});
					break;
				case Vehicle_JYXKZ://道路运输证经营许可证
					JYXKZ_Url = s1;
					JYXKZ_Name = s;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(JYXKZ_Url)
									.into(mDLYSZ_JYXKIV);
							mDLYSZ_JYXKImageLlt.setVisibility(View.VISIBLE);
							mDLYSZ_JYXK_TitleLlt.setVisibility(View.GONE);
							mDLYSZ_JYXKTipsTV.setVisibility(View.VISIBLE);
							mDLYSZ_JYXKTipsTV.setTextColor(mDLYSZ_JYXKTipsTV.getResources().getColor(R.color.green_44D7B6));
							mDLYSZ_JYXKTipsTV.setText("道路运输经营许可证\n提交成功");
						}
					});
					break;
				case VehicleInsure://车辆保险
					BX_Url = s1;
					BX_Name = s;
                    runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(BX_Url)
									.into(mBXIV);
							mBXImageLlt.setVisibility(View.VISIBLE);
							// The issue date is passed exactly as the view currently shows it,
							// untrimmed. An empty view sends an empty string.
							presenter.getChineseDistinguish(BX_Url, mVehicleLicenseIssueDateTV.getText().toString());
						}
					});
					break;
				case DriverAndVehicle://人车合一
					RCHY_Url = s1;
					RCHY_Name = s;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(RCHY_Url)
									.into(mRCHYIV);
							mRCHYImageLlt.setVisibility(View.VISIBLE);
							mRCHY_TitleLlt.setVisibility(View.GONE);
							mRCHYTipsTV.setVisibility(View.VISIBLE);
							mRCHYTipsTV.setTextColor(mRCHYTipsTV.getResources().getColor(R.color.green_44D7B6));
							mRCHYTipsTV.setText("人车合一提交成功");
                        }
					});
					break;
				case VehicleHead://车头
					CT_Url = s1;
					CT_Name = s;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(CT_Url)
									.into(mVehicleHeadIV);
							mVehicleHeadImageLlt.setVisibility(View.VISIBLE);
							mVehicleHead_TitleLlt.setVisibility(View.GONE);
							mVehicleHeadTipsTV.setVisibility(View.VISIBLE);
							mVehicleHeadTipsTV.setTextColor(mVehicleHeadTipsTV.getResources().getColor(R.color.green_44D7B6));
							mVehicleHeadTipsTV.setText("车头照片提交成功");
						}
					});
					break;
				case VehicleBody://车身
					CS_Url = s1;
					CS_Name = s;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(CS_Url)
									.into(mVehicleBodyIV);
							mVehicleBodyImageLlt.setVisibility(View.VISIBLE);
							mVehicleBody_TitleLlt.setVisibility(View.GONE);
							mVehicleBodyTipsTV.setVisibility(View.VISIBLE);
							mVehicleBodyTipsTV.setTextColor(mVehicleBodyTipsTV.getResources().getColor(R.color.green_44D7B6));
							mVehicleBodyTipsTV.setText("车身照片提交成功");
						}
					});
					break;
				case VehicleFoot://车尾
					CW_Url = s1;
					CW_Name = s;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(CW_Url)
									.into(mVehicleFootIV);
							mVehicleFootImageLlt.setVisibility(View.VISIBLE);
							mVehicleFoot_TitleLlt.setVisibility(View.GONE);
							mVehicleFootTipsTV.setVisibility(View.VISIBLE);
							mVehicleFootTipsTV.setTextColor(mVehicleBodyTipsTV.getResources().getColor(R.color.green_44D7B6));
							mVehicleFootTipsTV.setText("车尾照片提交成功");
						}
					});
					break;
				case Vehicle_YYZZ://营业执照
					YYZZ_Url = s1;
					YYZZ_Name = s;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(YYZZ_Url)
									.into(mYYZZIV);
							mYYZZImageLlt.setVisibility(View.VISIBLE);
							mYYZZ_TitleLlt.setVisibility(View.GONE);
							mYYZZTipsTV.setVisibility(View.VISIBLE);
							mYYZZTipsTV.setTextColor(mYYZZTipsTV.getResources().getColor(R.color.green_44D7B6));
							mYYZZTipsTV.setText("营业执照提交成功");
						}
					});
					break;
			}
		}

		// A failed capture leaves the stored URLs, names and views as they were.
		@Override
		public void onFail() {

		}
	};
}
