/*
 * Shows one remote picture with a caller-supplied title and a back button that closes the screen.
 * The address comes directly from the url extra; otherwise it is built from an image list and an
 * index. The view is given whatever address results.
 */
package com.brinevan.logistics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.ThInfoData;
import com.brinevan.logistics.util.Config;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

/**
 * 查看一张网络图片。intent 参数：url（图片完整地址）或 imageList（第一项为占位）加 index，title（标题）
 */
@SuppressWarnings("unchecked")
public class PhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setText(getIntent().getStringExtra("title"));
        RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SmartImageView iv_photo = (SmartImageView) findViewById(R.id.iv_photo);
        String url = getIntent().getStringExtra("url");
        // url takes priority: the image list is used only when no url extra was passed.
        if (url == null && getIntent().getSerializableExtra("imageList") != null) {
            // 图片列表的第一项是占位，index 指第一张真实图片之后的位置
            ArrayList<ThInfoData.ImageData> imageList =
                    (ArrayList<ThInfoData.ImageData>) getIntent().getSerializableExtra("imageList");
            // Example: index 0 becomes 1, which is the first real image after the placeholder. An
            // index that lands past the end of the list leaves url null.
            int index = getIntent().getIntExtra("index", 0) + 1;
            if (index < imageList.size()) {
                // The stored file path is relative, so Config.PIC_DOMAIN is prefixed to make a
                // full address.
                url = Config.PIC_DOMAIN + imageList.get(index).getFilepath();
            }
        }
        // This can be called with null when neither source yields an address.
        iv_photo.setImageUrl(url);
    }
}
