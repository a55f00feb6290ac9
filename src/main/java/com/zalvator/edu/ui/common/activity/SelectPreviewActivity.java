/*
 * Previews a set of images one page at a time, lets the user tick or untick each one, and reports
 * back whether they confirmed. start passes the image list and the selection list through static
 * fields rather than the intent, and initView takes them and nulls the statics. Toggles change the
 * very list object the caller passed in, so the result carries only an is_confirm flag. Each
 * toggle refreshes the checkbox icon and the confirm button's count text.
 */
package com.zalvator.edu.ui.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import app.ui.media.ImagePagerAdapter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.ui.common.widget.HackyViewPager;

import java.util.ArrayList;

public class SelectPreviewActivity extends BaseActivity {

    /**
     * Serves both as the request code in start and as the result code in finish.
     */
    static final int REQUEST_PREVIEW = 18;

    /**
     * Hold the lists only between start and initView; initView nulls them so no static reference
     * outlives the hand-over.
     */
    private static ArrayList<ImageInfo> sourceImages;
    private static ArrayList<ImageInfo> sourceSelectedImages;

    private TextView confirmButton;
    private TextView selectButton;
    private HackyViewPager viewPager;

    ArrayList<ImageInfo> images;
    private ArrayList<ImageInfo> selectedImages;

    private BitmapDrawable unselectDrawable;
    private BitmapDrawable selectDrawable;

    /**
     * Set only by the confirm button; every other way of closing reports false.
     */
    private boolean confirmed = false;
    private int maxSelectCount;
    private boolean isSingle;

    public static void start(Activity context, ArrayList<ImageInfo> images,
                             ArrayList<ImageInfo> selectedImages, boolean isSingle, int maxSelectCount, int currentIndex) {
        // A maxSelectCount of 0 or less means no limit in multi-select, and currentIndex is the
        // page shown first.
        sourceImages = images;
        sourceSelectedImages = selectedImages;

        Intent intent = new Intent(context, SelectPreviewActivity.class);
        intent.putExtra("max_select_count", maxSelectCount);
        intent.putExtra("is_single", isSingle);
        intent.putExtra("position", currentIndex);
        context.startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    protected void initView() {

        images = sourceImages;
        sourceImages = null;

        selectedImages = sourceSelectedImages;
        sourceSelectedImages = null;

        // A recreated screen no longer has the handed-over lists, so it closes without confirming.
        if (images == null || selectedImages == null) {
            finish();
            return;
        }

        Intent intent = getIntent();
        maxSelectCount = intent.getIntExtra("max_select_count", 0);
        isSingle = intent.getBooleanExtra("is_single", false);

        Resources resources = getResources();

        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_checkbox_sel);
        selectDrawable = new BitmapDrawable(resources, bitmap);
        // setCompoundDrawables draws nothing without bounds, so each icon gets its bitmap's own
        // size.
        selectDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());

        bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_checkbox_un_sel);
        unselectDrawable = new BitmapDrawable(resources, bitmap);
        unselectDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());

        findViews();

        bindListeners();

        setupViewPager();

        // The title starts as page 1 of the image count, and the icon and confirm text are set
        // from the first image before the pager jumps to the requested position.
        setToolbarTitle(String.format(getString(R.string.format_line), "1", String.valueOf(images.size())));
        updateSelectState(images.get(0));
        viewPager.setCurrentItem(intent.getIntExtra("position", 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_preview;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    private void findViews() {

        confirmButton = showRightText();
        // Placeholder only: updateSelectState replaces it through updateConfirmButton at the end
        // of initView.
        confirmButton.setText("确定");
        viewPager = (HackyViewPager) findViewById(R.id.vp_image);
        selectButton = (TextView) findViewById(R.id.tv_select);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(v -> {
            confirmed = true;
            finish();
        });

        selectButton.setOnClickListener(v -> toggleCurrentImage());
    }

    private void setupViewPager() {
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, images);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    private void toggleCurrentImage() {
        int position = viewPager.getCurrentItem();
        // Skips the toggle when the pager index lies outside the list.
        if (images != null && images.size() > position) {
            ImageInfo imageInfo = images.get(position);
            if (selectedImages.contains(imageInfo)) {
                selectedImages.remove(imageInfo);
            } else {
                // Single mode replaces any earlier choice. In multi mode an image is added only
                // below the cap: with maxSelectCount 3 and three chosen, ticking a fourth leaves
                // the list unchanged and the icon stays unselected.
                if (isSingle) {
                    selectedImages.clear();
                    selectedImages.add(imageInfo);
                } else {
                    if (maxSelectCount <= 0 || selectedImages.size() < maxSelectCount) {
                        selectedImages.add(imageInfo);
                    }
                }
            }
            updateSelectState(imageInfo);
        }
    }

    void updateSelectState(ImageInfo info) {
        selectButton.setCompoundDrawables(selectedImages.contains(info) ? selectDrawable : unselectDrawable,
                null, null, null);
        updateConfirmButton(selectedImages.size());
    }

    private void updateConfirmButton(int count) {
        // With no selection the button is disabled. Otherwise single mode shows plain text, and
        // multi mode shows the count against the cap (for example 2 and 9) or just the count when
        // there is no cap.
        if (count == 0) {
            confirmButton.setEnabled(false);
            confirmButton.setText(getString(R.string.confirm));
        } else {
            confirmButton.setEnabled(true);
            if (isSingle) {
                confirmButton.setText(getString(R.string.confirm));
            } else {
                if (maxSelectCount > 0) {
                    confirmButton.setText(String.format(getString(R.string.format_confirm_count_max)
                            , String.valueOf(count), String.valueOf(maxSelectCount)));
                } else {
                    confirmButton.setText(String.format(getString(R.string.format_confirm_count)
                            , String.valueOf(count)));
                }
            }
        }
    }

    @Override
    public void finish() {
        // Every finish returns this result, including the early one in initView when the lists are
        // missing; is_confirm is true only after the confirm button was pressed.
        Intent intent = new Intent();
        intent.putExtra("is_confirm", confirmed);
        setResult(REQUEST_PREVIEW, intent);
        super.finish();
    }
}
