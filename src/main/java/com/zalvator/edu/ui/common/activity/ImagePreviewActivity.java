/*
 * Opens a full-screen pager over a serialized list of image entries passed in the Intent, starting
 * at a given index. The pager gets a BigImagePagerAdapter, and an ImagePreviewPageChangeListener
 * is given the indicator view and the same list. The back key goes through closePreview(), which
 * simply finishes.
 */
package com.zalvator.edu.ui.common.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.common.adapter.BigImagePagerAdapter;
import com.zalvator.edu.utils.StatusBarUtils;

import java.util.List;

public class ImagePreviewActivity extends BaseActivity {

    /**
     * The index the pager opens on, read from "CURRENT_ITEM" and defaulting to 0.
     */
    int currentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this,getStatusBarTint());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        final TextView indicator = (TextView) findViewById(R.id.tv_pager);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Intent intent = getIntent();
        // Uses a raw List because the extra is read as an untyped Serializable. Its element type
        // is whatever the adapter expects.
        final List imageInfos = (List) intent.getSerializableExtra("IMAGE_INFO");
        currentPosition = intent.getIntExtra("CURRENT_ITEM", 0);

        viewPager.setAdapter(new BigImagePagerAdapter(this, imageInfos));
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ImagePreviewPageChangeListener(this, indicator, imageInfos));
        // With a single image no counter is written, so the indicator keeps its layout text. For
        // example, index 0 in a list of 3 shows "1/3".
        if (imageInfos.size() > 1) {
            indicator.setText(String.format("%1$s/%2$s", (currentPosition + 1), imageInfos.size()));
        }
    }


    @Override
    public void onBackPressed() {
        // Sends the back key through closePreview(), so both ways of leaving share one exit path.
        closePreview();
    }

    public void closePreview() {

        finish();
    }
}
