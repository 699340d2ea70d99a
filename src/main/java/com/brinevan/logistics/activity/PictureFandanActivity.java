/*
 * Shows a paged list of photo-return batches fetched from the server, each row with up to two
 * thumbnails and a picture count, and opens screens to add or view pictures. loadData starts a
 * GetDataThread for one page and shows a progress dialog. The thread reports back through
 * mHandler, which clears the thread, stores the returned PictureData in mData and hands it to
 * toListData, which appends it to the adapter for later pages or replaces the list for page 1.
 * Pull-to-refresh resets to page 1, and load-more advances mPage until it reaches the server's
 * page count.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.PictureData;
import com.brinevan.logistics.data.PictureData.piclist;
import com.brinevan.logistics.data.PictureData.piclist.picPathList;
import com.brinevan.logistics.data.ThInfoData;
import com.brinevan.logistics.data.ThInfoData.ImageData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.RoundCornerImageView;
import com.brinevan.logistics.ui.XListView;
import com.brinevan.logistics.ui.XListView.IXListViewListener;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PictureFandanActivity extends Activity implements OnClickListener,IXListViewListener {

	private LinearLayout liner_take_photo,liner_fandan_photo;//拍摄返单liner_fandan_photo
	private GetDataThread mThread;
	private PictureData mData = new PictureData();
	private ArrayList<piclist> picList = new ArrayList<PictureData.piclist>();
	private Myadapter adapter;
	private RoundCornerImageView iv_car_phonto_one,iv_car_phonto_two,
	iv_fandan_phonto_one,iv_fandan_phonto_two;
	private TextView tv_car_rime,tv_fandan_time,tv_total_number,tv_fandan_number;
	private Button tv_title_right;
	private XListView lv_upload;
	/**
	 * Paging state is kept as strings and parsed with Integer.parseInt whenever compared or
	 * incremented; page starts at 1 with 10 rows per request.
	 */
	private String mPage = "1";
	private String mSize = "10";
	private ProgressDialog mDialog;
	/**
	 * Runs on the main thread, so all list and dialog updates happen here. Each branch calls
	 * CommonMethod first or early, which hides the dialog and drops mThread so a later refresh is
	 * allowed to reload.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{	super.handleMessage(msg);
			switch (msg.what) 
			{
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();
				// The thread's result replaces mData; the adapter's getCount and getView read
				// mData, so this assignment decides what the list shows.
				mData = (PictureData) msg.obj;
				picList = mData.getPiclist();
				toListData(mData);// 刷新列表
				adapter.notifyDataSetChanged();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				onLoad();
				if (msg.obj != null) 
					Tools.showToast(PictureFandanActivity.this, msg.obj.toString());
				break;
			// Also handles MSG_NET_NOT_CONNECTED, which loadData, onRefresh and onLoadMore post
			// when offline, so the refresh spinners stop and the toast shows any message text.
			default:
				onLoad();
				CommonMethod();
				if (msg.obj != null) 
					Tools.showToast(PictureFandanActivity.this, msg.obj.toString());
				
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_fandan);
		init();
	}

	/**
	 * Views must be bound before loadData runs, because the handler reply touches lv_upload and
	 * the adapter.
	 */
	private void init() 
	{
		mDialog = Tools.createProgressDialog(this);
		//返回
		RelativeLayout rlayout_back = (RelativeLayout) this.findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		TextView tv_title_content = (TextView) this.findViewById(R.id.tv_title_content);
		tv_title_content.setText("图片返单");
		RelativeLayout rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
		rlayout_phone.setOnClickListener(this);
		
		lv_upload = (XListView) this.findViewById(R.id.lv_upload);
		lv_upload.setXListViewListener(this);
		// Built with null data; rows still come from mData through getCount.
		adapter = new Myadapter(null);
		tv_title_right = (Button) this.findViewById(R.id.tv_title_right);
		tv_title_right.setText("新增");
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setOnClickListener(this);
		lv_upload.setAdapter(adapter);
		if (lv_upload != null) {
			lv_upload.hideFoot();
		}
		liner_take_photo = (LinearLayout) this.findViewById(R.id.liner_take_photo);
		liner_fandan_photo = (LinearLayout) this.findViewById(R.id.liner_fandan_photo);
		liner_take_photo.setOnClickListener(this);
		liner_fandan_photo.setOnClickListener(this);
		iv_car_phonto_one = (RoundCornerImageView) this.findViewById(R.id.iv_car_phonto_one);
		iv_car_phonto_two = (RoundCornerImageView) this.findViewById(R.id.iv_car_photo_two);
		iv_fandan_phonto_one = (RoundCornerImageView) this.findViewById(R.id.iv_fandan_phonto_one);
		iv_fandan_phonto_two = (RoundCornerImageView) this.findViewById(R.id.iv_fandan_photo_two);
		tv_car_rime = (TextView) this.findViewById(R.id.tv_car_rime);
		tv_fandan_time = (TextView) this.findViewById(R.id.tv_fandan_time);
		tv_total_number = (TextView) this.findViewById(R.id.tv_total_number);
		tv_fandan_number = (TextView) this.findViewById(R.id.tv_fandan_number);
		// onResume also calls loadData right after onCreate, so on first start the second call
		// interrupts the first thread if it is still running.
		loadData();
	}
	/**
	 * Requests the page in mPage for today's date; a running thread is interrupted first so only
	 * the newest request is in flight.
	 */
	private void loadData() 
	{
		if (Tools.isNetworkConnected(this)) 
		{
			if(mThread != null &&  mThread.isRunning()){
				mThread.interrupt();
			}
			showProgressDialog();
			String time = getcueDate(new Date().getTime());
			// The URL carries the date as yyyyMMdd plus page and size, for example 20240105, 1,
			// 10, and mData is passed to the thread alongside the handler.
			mThread=new GetDataThread(this, mHandler, Config.getInstance().getFandanInfo(time, mPage, mSize), mData);
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	/**
	 * Formats the given epoch milliseconds as a compact day string such as 20240105, using the
	 * device's default locale and time zone.
	 */
	private String getcueDate(long time) 
	{
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd"); 
        Date curDate =  new Date(time);//获取当前时间 
		return formatter.format(curDate);
	}
	/**
	 * Chooses append or replace by page: with mPage "2" the new page goes through addPageData,
	 * with "1" resetData replaces everything. A null result leaves the list and spinners
	 * untouched.
	 */
	private void toListData(PictureData data) {
		if(data != null ){
			onLoad();
			if(Integer.parseInt(mPage)>1){
				adapter.addPageData(data);
			}else{
				adapter.resetData(data);
			}
			
		}
	}
	/**
	 * 显示进度框
	 */
	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}
	/**
	 * 关闭进度框
	 */
	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
		// The title button and the return-photo area both open the image list in add mode with
		// addType "1" and only the leading "添加图片" placeholder entry.
		case R.id.tv_title_right:
		case R.id.liner_fandan_photo:
			Intent intent4 = new Intent(this,ImageListActivity.class);
			ArrayList<ImageData> pathList2 = new ArrayList<ThInfoData.ImageData>();
			pathList2.add(new ImageData("添加图片"));
			intent4.putExtra("ImageList", pathList2);
			intent4.putExtra("type", "新增图片");
			intent4.putExtra("addType", "1");
			startActivity(intent4);
			break;
		case R.id.rlayout_back:
			finish();
			break;
		case R.id.rlayout_phone:
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"4000000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		loadData();
	}
	@Override
	public void onRefresh() {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null ) {
				mThread = null;
			} else  {
				// Resets to page 1 and empties the current rows before the new request, so
				// toListData takes the replace path.
				mPage = "1";
				if(picList!=null){
					picList.clear();
					adapter.resetData(mData);
				}
				loadData();
			}
		}else{
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}
	/**
	 * Shared cleanup for every handler outcome; setting mThread to null is what lets onRefresh
	 * start a new load.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}
	
	/**
	 * 停止刷新
	 */
	private void onLoad() {
		// Ends both the pull-down and the load-more animations and stamps the header with the
		// current time as yyyy-MM-dd HH:mm.
		lv_upload.stopRefresh();
		lv_upload.stopLoadMore();
		lv_upload.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm",
		                Locale.CHINESE).format(new Date()));
	}
	

	@Override
	public void onLoadMore() {

		if (Tools.isNetworkConnected(this)) 
		{
			if (!TextUtils.isEmpty(mData.getPagenum())) 
			{
				if(Integer.parseInt(mPage) >= Integer.parseInt(mData.getPagenum()))
				{
					Tools.showToast(PictureFandanActivity.this, "已到最后一页");
					onLoad();
					if (lv_upload != null) {
						lv_upload.hideFoot();
					}
				}
				else{
					
					mPage = (Integer.parseInt(mPage)+1)+"";
					loadData();
					
					if (lv_upload != null) {
						lv_upload.hideFoot();
					}
				}
			}
			
		}else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	
		
	}
	/**
	 * Adapter fed by resetData and addPageData, while row count and row content are read from the
	 * activity's mData.
	 */
	private class Myadapter extends BaseAdapter{
		private PictureData data ;
		public Myadapter(PictureData data ){
			this.data = data;
		}
		public void resetData(PictureData data) {
			this.data=data;
			notifyDataSetChanged();
		}
		/**
		 * Merges pages by putting the previously held rows in front of the new page's own list, so
		 * ten old rows plus ten new give twenty in server order. The check against the same object
		 * avoids copying a list into itself, and a page with no list is ignored.
		 */
		public void addPageData(PictureData data ) {
			ArrayList<piclist> moreData = data.getPiclist();
			if(moreData != null){
				if(this.data != null && this.data != data && this.data.getPiclist() != null){
					moreData.addAll(0, this.data.getPiclist());
				}
				this.data = data;
				notifyDataSetChanged();
			}
			
		}
		@Override
		public int getCount() {
			// Zero rows while mData or its list is missing, which keeps getView from being called
			// before the first reply.
			if( mData != null && mData.getPiclist() != null )
				return mData.getPiclist().size();
			return 0;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position,  View converView, ViewGroup arg2) {
			final ViewHolder holder ;
			// Inflates a row only when no view is recycled; recycled rows reuse the ViewHolder
			// stored in the tag.
			if(converView == null)
			{	holder = new ViewHolder();
			converView = LayoutInflater.from(PictureFandanActivity.this).inflate(R.layout.item_picture_fandan, null);
			holder.tv_car_rime = (TextView) converView.findViewById(R.id.tv_car_rime);
			holder.iv_car_photo_one = (RoundCornerImageView) converView.findViewById(R.id.iv_car_phonto_one);
			holder.iv_car_photo_two = (RoundCornerImageView) converView.findViewById(R.id.iv_car_photo_two);
			holder.iv_add = (ImageView) converView.findViewById(R.id.iv_add);
			holder.tv_total_number=(TextView) converView.findViewById(R.id.tv_total_number);
			converView.setTag(holder);
			}else{
				holder = (ViewHolder) converView.getTag();
			}
			holder.tv_car_rime.setText(mData.getPiclist().get(position).getTime());
			ArrayList<picPathList> list = mData.getPiclist().get(position).getPicPathList();
			// With two or more pictures the first two thumbnails are shown; with exactly one the
			// second view is hidden; with none both views and the count are hidden and cleared so
			// a recycled row shows no stale image.
			if(list!=null&&list.size()!=0){
				holder.tv_total_number.setVisibility(View.VISIBLE);
				holder.tv_total_number.setText("共"+list.size()+"张图片");
				if(list.size()>=2){
					// Thumbnail URLs join Config.PIC_DOMAIN with each entry's small-picture path;
					// a full-size path is used only when a picture is opened.
					String url1 = Config.PIC_DOMAIN+list.get(0).getMinPicPath();
					String url2 =Config.PIC_DOMAIN+list.get(1).getMinPicPath();
					holder.iv_car_photo_one.setVisibility(View.VISIBLE);
					holder.iv_car_photo_two.setVisibility(View.VISIBLE);
					Glide.with(PictureFandanActivity.this)
					.load(url1)
					.placeholder(R.drawable.wuphone)
					.error(R.drawable.wuphone)
					.into(holder.iv_car_photo_one);
					Glide.with(PictureFandanActivity.this)
					.load(url2)
					.placeholder(R.drawable.wuphone)
					.error(R.drawable.wuphone)
					.into(holder.iv_car_photo_two);
				}else{
					String url1 = Config.PIC_DOMAIN+list.get(0).getMinPicPath();
					holder.iv_car_photo_one.setVisibility(View.VISIBLE);
					holder.iv_car_photo_two.setVisibility(View.GONE);
					holder.iv_car_photo_one.setImageUrl(null);
					Glide.with(PictureFandanActivity.this)
					.load(url1)
					.placeholder(R.drawable.wuphone)
					.into(holder.iv_car_photo_one);
				}
			}else{
				holder.iv_car_photo_one.setVisibility(View.GONE);
				holder.iv_car_photo_two.setVisibility(View.GONE);
				holder.tv_total_number.setVisibility(View.GONE);
				holder.iv_car_photo_one.setImageBitmap(null);
				holder.iv_car_photo_two.setImageBitmap(null);
				holder.iv_car_photo_one.setImageUrl(null);
				holder.iv_car_photo_two.setImageUrl(null);
				holder.iv_car_photo_one.setBackgroundDrawable(null);
				holder.iv_car_photo_two.setBackgroundDrawable(null);
			}
			//点击查看大图
			holder.iv_car_photo_one.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(PictureFandanActivity.this,PhotoActivity.class);
					ArrayList<ImageData> imArrayList = new ArrayList<ThInfoData.ImageData>();
					ImageData image = new ImageData();
					// Opens the full-size first picture of this row; position is captured as
					// final, so the listener always reads the row it was bound to.
					image.setFilepath(mData.getPiclist().get(position).getPicPathList().get(0).getMaxPicPaths());
					imArrayList.add(new ImageData());
					imArrayList.add(image);
					intent.putExtra("imageList", imArrayList);
					intent.putExtra("index", 0);
					intent.putExtra("title", "查看图片");
					startActivity(intent);
				}
			});
			holder.iv_car_photo_two.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(PictureFandanActivity.this,PhotoActivity.class);
					ArrayList<ImageData> imArrayList = new ArrayList<ThInfoData.ImageData>();
					ImageData image = new ImageData();
					// Reads index 1 of the path list, which this view only shows when the row has
					// at least two pictures.
					image.setFilepath(mData.getPiclist().get(position).getPicPathList().get(1).getMaxPicPaths());
					imArrayList.add(new ImageData());
					imArrayList.add(image);
					intent.putExtra("imageList", imArrayList);
					intent.putExtra("index", 0);
					intent.putExtra("title", "查看图片");
					startActivity(intent);
				}
			});
			
			//跳转到图片列表
			holder.iv_add.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Opens the image list for this batch with addType "2": the "添加图片" placeholder
					// first, then every full-size path of the row, plus the batch id so new
					// uploads join the existing batch.
					Intent intent3 = new Intent(PictureFandanActivity.this,ImageListActivity.class);
					ArrayList<ImageData> pathList = new ArrayList<ThInfoData.ImageData>();
					pathList.add(new ImageData("添加图片"));
					if(	mData.getPiclist().get(position).getPicPathList()!=null&&
						mData.getPiclist().get(position).getPicPathList().size()>0){
						for(int i = 0;i<mData.getPiclist().get(position).getPicPathList().size();i++){
							ImageData data = new ImageData();
							data.setFilepath(mData.getPiclist().get(position).getPicPathList().get(i).getMaxPicPaths());
							pathList.add(data);
						}
					}
					intent3.putExtra("ImageList",pathList);
					intent3.putExtra("type","新增图片");
					intent3.putExtra("addType","2");
					intent3.putExtra("uploadBatchId",mData.getPiclist().get(position).getUploadBatchId());
					startActivity(intent3);
				}
			});
			return converView;
		}
	}
     /**
      * Caches one row's views so getView can skip findViewById on recycled rows.
      */
     class ViewHolder{
		ImageView iv_add ;
		TextView tv_car_rime,tv_total_number;
		RoundCornerImageView iv_car_photo_one,iv_car_photo_two;
	}
}
