/*
 * Shows a single image: reads the "url" string from the "data" Bundle extra of the starting Intent
 * and has Glide load it into the preview ImageView.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;

public class CustomPreviewDialogActivity extends Activity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_preview_dialog);

        imageView = (ImageView) findViewById(R.id.preview_dialog_img);
        Intent intent = getIntent();
        // The starting Intent must carry the "data" bundle; getBundleExtra returns null otherwise,
        // and the next line then throws.
        Bundle bundle = intent.getBundleExtra("data");
        String url = bundle.getString("url");

        Glide.with(CustomPreviewDialogActivity.this).load(url).into(imageView);
    }
}
