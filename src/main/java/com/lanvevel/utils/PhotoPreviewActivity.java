package com.lanvevel.utils;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;

/**
 * Shows the image at the "url" extra over the whole screen. The close icon and Back both return
 * to the screen that opened it.
 */
public class PhotoPreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);

        ImageView ivPhoto = findViewById(R.id.ivPhoto);
        ImageView ivClose = findViewById(R.id.ivClose);

        // A missing extra loads null, which leaves the view empty.
        String url = getIntent().getStringExtra("url");
        Glide.with(this).load(url).into(ivPhoto);

        ivClose.setOnClickListener(v -> close());
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Reverses the slide the caller used to open this screen.
     */
    private void close() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
