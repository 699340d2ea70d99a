/*
 * Backs an editable image grid. Position 0 is an add tile with no delete button, and each later
 * position shows one image from the image list with a delete button. After confirmation in a
 * two-button dialog, a delete removes the entry from the image list. If its path matches a locally
 * added path, that path is dropped from the added list; otherwise the entry is recorded in the
 * deleted list. The three lists are the same references the constructor received, so the caller
 * sees these changes.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.loopj.android.image.SmartImageView;
import com.brinevan.logistics.activity.ImageListActivity;
import com.brinevan.logistics.data.ThInfoData;
import com.brinevan.logistics.ui.TwoButtonDialog;
import com.brinevan.logistics.util.Config;

import java.util.ArrayList;

public class ImageListGridAdapter extends android.widget.BaseAdapter{

	 	private Context mContext;

	    private LayoutInflater mInflater;

	    /**
	     * Holds the holder of the row bound most recently, and getView reassigns it on every call.
	     */
	    private ItemViewImg itemViewImg;
	    private ArrayList<ThInfoData.ImageData> mimageList;
	    private ArrayList<String> mAddimageList;
	    private ArrayList<ThInfoData.ImageData> mDelimageList;
	    public ImageListGridAdapter(Context context,ArrayList<ThInfoData.ImageData> imageList,ArrayList<String> addimageList,ArrayList<ThInfoData.ImageData> delimageList) {
	        mContext = context; 
	        mimageList = imageList;
	    	mAddimageList = addimageList;
	    	mDelimageList = delimageList;
	    	mInflater = LayoutInflater.from(mContext);
	    }
		@Override
		public int getCount() {return mimageList.size();}

		@Override
		public Object getItem(int position) {return mimageList.get(position);}

		@Override
		public long getItemId(int position) {return position;}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// New views are inflated once and their holder is cached in the tag, so recycled views
			// skip the findViewById lookups.
			if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.imagegridview_item, null);
	            itemViewImg = new ItemViewImg((SmartImageView)convertView.findViewById(R.id.iv_image),
	            							  (TextView)convertView.findViewById(R.id.tv_close),
	    									  (RelativeLayout)convertView.findViewById(R.id.rl_tianjia));
	            convertView.setTag(itemViewImg);
	        } else {
	        	itemViewImg = (ItemViewImg) convertView.getTag();
	        }
			
			// The first position is the add tile, and both visibilities are set because recycled
			// views may come from image rows.
			if(position==0){
				itemViewImg.closeImage.setVisibility(View.GONE);
				itemViewImg.tianjia.setVisibility(View.VISIBLE);
			}else{
				itemViewImg.closeImage.setVisibility(View.VISIBLE);
				itemViewImg.tianjia.setVisibility(View.GONE);
				//网络图片和本地图片路径要区分开来
				if(mimageList.get(position).getFilepath().indexOf(ImageListActivity.PIC_BD)<0&&!"1".equals(mimageList.get(position).getFileFrom())){
					// An image is remote only when its path lacks the PIC_BD marker and fileFrom
					// isn't "1". The server-relative path is then prefixed with Config.PIC_DOMAIN.
					itemViewImg.mImageView.setImageUrl(Config.PIC_DOMAIN+mimageList.get(position).getFilepath());
				}else{
					// Other paths are treated as local files and loaded straight into a bitmap
					// drawable.
					BitmapDrawable bd = new BitmapDrawable(mimageList.get(position).getFilepath());
					itemViewImg.mImageView.setImageDrawable(bd);
					itemViewImg.mImageView.setImageUrl(mimageList.get(position).getFilepath());
				}
			}
			// The listener is set on every bind and captures this bind's position.
			itemViewImg.closeImage.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						TwoButtonDialog.Builder builder = new TwoButtonDialog.Builder(
								mContext);
						builder.setMessage("删除图片");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										int i=0;
										boolean found=false;
										// The first added path equal to this image's path is
										// removed. If it matches entry 2, only that entry goes,
										// and nothing is added to the deleted list.
										for(i=0;i<mAddimageList.size();i++){
											if(mimageList.get(position).getFilepath().equals(mAddimageList.get(i))){
												mAddimageList.remove(i);
												found=true;
												Log.d("imagelist","删除的是本地新加的图片");
												break;
											}
										}
										i++;
										// With no match the image counts as an existing one, so it
										// is queued in the deleted list.
										if(!found){
											mDelimageList.add(mimageList.get(position));
											Log.d("imagelist","删除的是网络图片");
										}
										// Removal is by index, and notifyDataSetChanged then
										// rebinds the grid so later positions shift down by one.
										mimageList.remove(position);

										notifyDataSetChanged();
										dialog.dismiss();
									}
								});
						builder.create().show();
					}
				});
			return convertView;
		}

		 /**
		  * Caches the image view, the delete button and the add tile of one grid cell.
		  */
		 class ItemViewImg {
	        public SmartImageView mImageView;
	        public TextView closeImage;
	        public RelativeLayout tianjia;
	        
	        public ItemViewImg(SmartImageView mImageView,TextView textView,RelativeLayout relativeLayout ) {
	            this.mImageView = mImageView;
	            this.closeImage = textView;
	            this.tianjia = relativeLayout;
	        }
	    } 
	
}
