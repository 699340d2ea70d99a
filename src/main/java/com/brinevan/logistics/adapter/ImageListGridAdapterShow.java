/*
 * Read-only version of the image grid. It uses the same cell layout and holder, but the position 0
 * cell is hidden. Each other position shows its image with both the delete button and the add tile
 * hidden. A path is treated as local when it contains the PIC_BD marker and as server-relative
 * otherwise.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.loopj.android.image.SmartImageView;
import com.brinevan.logistics.activity.ImageListActivity;
import com.brinevan.logistics.data.ThInfoData;
import com.brinevan.logistics.util.Config;

import java.util.ArrayList;

public class ImageListGridAdapterShow extends android.widget.BaseAdapter{

	 	private Context mContext;

	    private LayoutInflater mInflater;

	    /**
	     * Holds the holder of the row bound most recently, and getView reassigns it on every call.
	     */
	    private ItemViewImg itemViewImg;
	    private ArrayList<ThInfoData.ImageData> mimageList;
	    private ArrayList<String> mAddimageList;
	    private ArrayList<ThInfoData.ImageData> mDelimageList;
	    public ImageListGridAdapterShow(Context context,ArrayList<ThInfoData.ImageData> imageList,ArrayList<String> addimageList,ArrayList<ThInfoData.ImageData> delimageList) {
	        mContext = context; 
	        mimageList = imageList;
	    	mAddimageList = addimageList;
	    	mDelimageList = delimageList;
	    	mInflater = LayoutInflater.from(mContext);
	    }
		@Override
		public int getCount() {
			return mimageList.size();
		}

		@Override
		public Object getItem(int position) {return mimageList.get(position);}

		@Override
		public long getItemId(int position) {return position;}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// New views are inflated once and their holder is cached in the tag for recycling.
			if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.imagegridview_item, null);
	            itemViewImg = new ItemViewImg((SmartImageView)convertView.findViewById(R.id.iv_image),
	            							  (TextView)convertView.findViewById(R.id.tv_close),
	    									  (RelativeLayout)convertView.findViewById(R.id.rl_tianjia));
	            convertView.setTag(itemViewImg);
	        } else {
	        	itemViewImg = (ItemViewImg) convertView.getTag();
	        }
			
			// Position 0 matches the add slot of the editable grid and is hidden here. The else
			// branch sets VISIBLE again because a recycled view may have been hidden.
			if(position==0)
				convertView.setVisibility(View.GONE);
			else{
				convertView.setVisibility(View.VISIBLE);
				itemViewImg.closeImage.setVisibility(View.GONE);
				itemViewImg.tianjia.setVisibility(View.GONE);
				//网络图片和本地图片路径要区分开来
				if(mimageList.get(position).getFilepath().indexOf(ImageListActivity.PIC_BD)>=0){
					// Unlike the editable grid, fileFrom is not checked. A path containing PIC_BD
					// is loaded as a local bitmap.
					BitmapDrawable bd = new BitmapDrawable(mimageList.get(position).getFilepath());
					itemViewImg.mImageView.setImageDrawable(bd);
				}else{
					// Any other path is taken as server-relative and prefixed with
					// Config.PIC_DOMAIN.
					itemViewImg.mImageView.setImageUrl(Config.PIC_DOMAIN+mimageList.get(position).getFilepath());
				}
			}
			return convertView;
		}

		 /**
		  * Caches the image view, the delete button and the add tile of one cell. The last two are
		  * only ever hidden here.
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
