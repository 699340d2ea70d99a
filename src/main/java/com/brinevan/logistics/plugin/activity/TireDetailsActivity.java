/*
 * Shows one tyre product's details for the "goodsId" extra. init builds the request URL, starts a
 * GetDataThread through LoadData, and looks up the text views and the auto-scrolling pager. The
 * thread reports to mHandler, which dismisses the progress dialog, fills the text fields from the
 * returned TireDetailsData, builds an image URL array for NewMyPagerAdapter and adds one dot
 * indicator per image. GuidePageChangeListener keeps the focused dot in step with the selected
 * page. A single image is also shown as a standalone picture that opens a full-size dialog when
 * tapped.
 */
package com.brinevan.logistics.plugin.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.mfy.view.AutoScrollViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brinevan.driversec.util.GetConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.baselibrary.R;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.plugin.adapter.NewMyPagerAdapter;
import com.brinevan.logistics.plugin.data.TireDetailsData;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

/**
 * 商品详情
 */
public class TireDetailsActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Auto-scroll is started once data arrives and stopped in onPause.
	 */
	AutoScrollViewPager advPager;
	
	private TextView tv_address,tv_brandName,tv_goodsType,tv_isHaveTube,tv_tyreSpecifications,tv_patternType;
	private TextView tv_patternDepth,tv_hierarchy,tv_inch,tv_steelOrVacuum,tv_service;
	private SmartImageView iv_only_onepic;
	
	private ProgressDialog mDialog;
	private GetDataThread mThread;
	private TireDetailsData data = new TireDetailsData();
	private String url;
	private String[] imageUrl;
	private NewMyPagerAdapter pagerAdapter;
	private ImageView[] imageViews;
	float scaleWidth,scaleHeight;
	Bitmap bp = null;
	
	@Override
	public void onPause() {		
		// Stops automatic page flipping while the screen is not in the foreground.
		advPager.stopAutoScroll();
		super.onPause();
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		// Each message first closes the dialog and clears mThread through CommonMethod.
		public void handleMessage(Message msg) {
			CommonMethod();
			super.handleMessage(msg);
			switch (msg.what) {
				case ConstantsDef.MSG_NET_NOT_CONNECTED:
					Tools.showToast(TireDetailsActivity.this,getResources().getString(R.string.net_not_connected));
				break;
				case ConstantsDef.HAND_GET_DATA_SUCCESS:
					data = (TireDetailsData) msg.obj;
					tv_address.setText(data.getAddress());
					tv_brandName.setText(data.getBrandName());
					tv_goodsType.setText(data.getGoodsType());
					tv_isHaveTube.setText(data.getIsHaveTube());
					tv_tyreSpecifications.setText(data.getTyreSpecifications());
					tv_patternType.setText(data.getPatternType());
					tv_patternDepth.setText(data.getPatternDepth());
					tv_hierarchy.setText(data.getHierarchy());
					tv_inch.setText(data.getInch());
					tv_steelOrVacuum.setText(data.getSteelOrVacuum());
					tv_service.setText(data.getService());
					
					//显示图片轮播
					imageUrl = new String[data.getImageList().size()];
					for (int i = 0; i < imageUrl.length; i++) {
						imageUrl[i] = data.getImageList().get(i).getImgUrl();
					}
					//为viewpager设置适配器
					pagerAdapter = new NewMyPagerAdapter(TireDetailsActivity.this, imageUrl);
					advPager.setAdapter(pagerAdapter);
					//引导每个页面的小圆点
					ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
					// Adds one dot per image the adapter reports, with only the first focused. For
					// example, three images give three 20x20 dots with 3-pixel side margins.
					imageViews = new ImageView[pagerAdapter.getImgCount()];
					for (int i = 0; i < pagerAdapter.getImgCount(); i++) {
						ImageView imageView = new ImageView(TireDetailsActivity.this);
						LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(20, 20);
						par.setMargins(3, 0, 3, 0);
						imageView.setLayoutParams(par);
						imageView.setPadding(20, 0, 20, 0);
						imageViews[i] = imageView;
						if (i == 0) {
							imageViews[i]
									.setBackgroundResource(R.drawable.page_indicator_focused);
						} else {
							imageViews[i]
									.setBackgroundResource(R.drawable.page_indicator_unfocused);
						}
						group.addView(imageViews[i]);
					}
					
					//如果只有一张图片，显示单图，点击弹出大图的Dialog
					if(imageUrl.length == 1){
						iv_only_onepic.setVisibility(View.VISIBLE);
						iv_only_onepic.setImageUrl(imageUrl[0]);
						iv_only_onepic.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Reads the imageUrl field at tap time, so it uses whatever array
								// the field holds then.
								tiredialog(imageUrl[0]);
							}
						});
					}else{
						advPager.setVisibility(View.VISIBLE);
					}
					// Auto-scroll starts whichever branch was taken.
					advPager.startAutoScroll();
				break;
				case ConstantsDef.HAND_GET_DATA_FAIL:
					String error = (String) msg.obj;
					Tools.showToast(TireDetailsActivity.this, error);
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tire_details);
		init();
	}
	
	private void init(){
		RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("商品详情");
		
		String goodsId = getIntent().getStringExtra("goodsId");
		url = GetConfig.getInstance().TYTyreGoodsDesc(goodsId);

		// The request starts before the views below are looked up. This works because results are
		// delivered later through mHandler on the main thread, after init has returned.
		LoadData(url);
		
		//地址
		tv_address = (TextView) findViewById(R.id.tv_address);
		//品牌
		tv_brandName = (TextView) findViewById(R.id.tv_brandName);
		//商品类型
		tv_goodsType = (TextView) findViewById(R.id.tv_goodsType);
		//有无内胎
		tv_isHaveTube = (TextView) findViewById(R.id.tv_isHaveTube);
		//轮胎规格
		tv_tyreSpecifications = (TextView) findViewById(R.id.tv_tyreSpecifications);
		//花纹类型
		tv_patternType = (TextView) findViewById(R.id.tv_patternType);
		//花纹深度
		tv_patternDepth = (TextView) findViewById(R.id.tv_patternDepth);
		//胎体层级
		tv_hierarchy = (TextView) findViewById(R.id.tv_hierarchy);
		//轮胎寸
		tv_inch = (TextView) findViewById(R.id.tv_inch);
		//轮胎结构
		tv_steelOrVacuum = (TextView) findViewById(R.id.tv_steelOrVacuum);
		//售后服务
		tv_service = (TextView) findViewById(R.id.tv_service);
		
		iv_only_onepic = (SmartImageView) findViewById(R.id.iv_only_onepic);
		
		initViewPager();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rlayout_back) {
			this.finish();
		}
	}
	
	/**
	 * Starts a new fetch only when no thread exists or the existing one reports that it is not
	 * running; a thread that is still alive is interrupted and dropped first. Without a network, a
	 * not-connected message is queued to mHandler instead.
	 */
	private void LoadData(String url){
		if(Tools.isNetworkConnected(this)){
			//如果没有在执行请求
			if(mThread == null || !mThread.isRunning()){
				if(mThread != null && mThread.isAlive()){
					//停止现有线程
					mThread.interrupt();
					mThread = null;
				}
				showProgressDialog();
				//启动子线程
				mThread = new GetDataThread(this, mHandler, url, data);
				mThread.start();
			}
		}else{
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		} 
	}
	
    private void initViewPager() {
         advPager = (AutoScrollViewPager) findViewById(R.id.adv_pager);
         // Dot updates depend on imageViews, which is only filled once data arrives.
         advPager.setOnPageChangeListener(new GuidePageChangeListener());
    }
    
    /**
     * 图片放大的Dialog
     */
    public void tiredialog(String imgUrl){
    	// Each call builds a new dialog showing the image at imgUrl, and tapping anywhere on its
    	// root layout cancels it.
    	final Dialog upDateDialog = new Dialog(this,R.style.Theme_dialog_new);
		upDateDialog.setContentView(R.layout.tiredetails_bigicon);
		SmartImageView iv_big = (SmartImageView) upDateDialog.findViewById(R.id.iv_big);
		RelativeLayout all = (RelativeLayout) upDateDialog.findViewById(R.id.all);
		iv_big.setImageUrl(imgUrl);
		upDateDialog.show();
		all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upDateDialog.cancel();
			}
		});
    }
    
	/**
	 * Clears mThread so the next LoadData can start a fresh request.
	 */
	private void CommonMethod(){
		dismissProgressDialog();
		if(mThread != null){
			mThread.interrupt();
			mThread = null;
		}
	}
	
	public void showProgressDialog() {
		// One dialog is created on first use and reused on later calls.
		if(mDialog == null){
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
    }
	
    public void dismissProgressDialog() {
        if (mDialog != null)
            mDialog.dismiss();
    }
    
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// The modulo maps the selected page index onto a dot index; for example, page 5 with 3
			// dots focuses dot 2. The loop then focuses that dot and unfocuses all the others.
			int v_p = arg0 % imageViews.length;
			for (int i = 0; i < imageViews.length; i++) {
				if (v_p != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.page_indicator_unfocused);
				} else {
					imageViews[i]
							.setBackgroundResource(R.drawable.page_indicator_focused);
				}
			}
		}
	}
}
