/*
 * Lists the pickup points the caller passed under the "list" extra and returns the one the user
 * taps. onCreate hides the progress bar, reads the list and builds the view. Myadapter renders
 * each entry's store name, address, mobile and remark from deliveryList. Tapping a row puts that
 * entry's storeName and storeId into a result intent with code 200 and finishes.
 */
package com.brinevan.logistics.activity.impl.goodsstore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goodsstore.GoodsDetailData;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.net.GetDataThread;

import java.util.ArrayList;

public class SelectPlaceActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout liner_back;
    private TextView tv_title_content, tv_search;
    private EditText et_search_driver;
    private ListView lv_select_list;
    private ArrayList<GoodsDetailData.deliveryList> deliveryList;
    private Myadapter adapter;
    private ProgressBar mProgressBar;


    private GetDataThread mThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        dismissProgressDialog();
        deliveryList = new ArrayList<>();
        // If the caller passed no "list" extra, the cast yields null. getCount guards that case
        // and the list shows empty.
        deliveryList = (ArrayList<GoodsDetailData.deliveryList>) getIntent().getSerializableExtra("list");
        initView();
    }

    private void initView() {
        tv_title_content = ((TextView) findViewById(R.id.tv_title_content));
        liner_back = ((RelativeLayout) findViewById(R.id.rlayout_back));
        liner_back.setOnClickListener(this);
        lv_select_list = (ListView) findViewById(R.id.lv_select);
        tv_title_content.setText("选择提货点");
        et_search_driver = (EditText) findViewById(R.id.et_search_driver);
        adapter = new Myadapter();
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        lv_select_list.setAdapter(adapter);

        lv_select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("storeName",deliveryList.get(position).getStoreName());
                intent.putExtra("storeId",deliveryList.get(position).getStoreId());
                // The caller must test for result code 200. RESULT_OK is -1, so a check against it
                // would not match this reply.
                setResult(200,intent);
                finish();
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_back:
                finish();
                break;

        }
    }


    private class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returning 0 for a null list keeps getView from ever indexing into null.
            if (deliveryList != null){
                return deliveryList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Row clicks read deliveryList by position directly, so neither getItem nor getItemId
            // is used by the click handler.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = null;
            secondViewHolder holder;
            // A holder is built only when a row is first inflated and is stored as its tag.
            // Recycled rows fetch it back, so the findViewById lookups run once per inflated row.
            if (convertView == null) {
                holder = new secondViewHolder();
                v = View.inflate(SelectPlaceActivity.this, R.layout.item_select_car, null);
                holder.tv_get_place = (TextView) v.findViewById(R.id.tv_get_place);
                holder.tv_address = (TextView) v.findViewById(R.id.tv_address);
                holder.tv_phone = (TextView) v.findViewById(R.id.tv_phone);
                holder.tv_remark = (TextView) v.findViewById(R.id.tv_remark);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (secondViewHolder) convertView.getTag();
            }
            // All four fields are set on every bind, overwriting any text left from the entry the
            // recycled row showed before.
            holder.tv_get_place.setText(deliveryList.get(position).getStoreName());
            holder.tv_address.setText(deliveryList.get(position).getAddress());
            holder.tv_phone.setText(deliveryList.get(position).getMobile());
            holder.tv_remark.setText(deliveryList.get(position).getRemark());
            return v;
        }

        class secondViewHolder {
            TextView tv_get_place, tv_address, tv_phone, tv_remark;
        }
    }

    private boolean isFirst = false;

    /**
     * 显示等待框
     */
    private void showProgressDialog() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭等待框
     */
    private void dismissProgressDialog() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        // The thread is interrupted only while alive, and then the reference is cleared. When
        // onCreate calls this method, mThread is still null, so it only hides the bar.
        if (mThread != null && mThread.isAlive()) {
            mThread.interrupt();
            mThread = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
