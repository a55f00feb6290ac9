/*
 * Shows a list of image paths full screen in a swipeable pager, lets the user delete the current
 * one, and hands the remaining list back to the caller as the activity result. A static start()
 * helper copies the caller's list into a static field, and initViews() takes that list and clears
 * the field. The delete button, the page listener and the indicator text all read the same images
 * list, so they stay in step after each removal. Tapping a photo toggles the top bar with slide
 * animations, and finish() always returns the list as it stands.
 */
package com.zalvator.edu.ui.common.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.common.adapter.PhotoPagerAdapter;
import com.zalvator.edu.ui.common.widget.HackyViewPager;
import com.zalvator.edu.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class DeletePreviewActivity extends BaseActivity {

    private PhotoPagerAdapter adapter;
    private HackyViewPager pager;
    private ArrayList<String> images;
    private TextView indicatorText;
    private TextView deleteText;
    private RelativeLayout topBar;
    private boolean barVisible = true;

    // Handed over from start() to the new activity instead of through the Intent
    private static ArrayList<String> pendingImages;

    /**
     * Opens the viewer with deletion enabled, since initViews() defaults "deletable" to true when
     * the extra is absent. The list is copied, so deletions never touch the caller's own list; the
     * caller reads the outcome from the result instead.
     */
    public static void start(Activity activity, List<String> images, int position) {
        pendingImages = new ArrayList<>();
        pendingImages.addAll(images);
        Intent intent = new Intent(activity, DeletePreviewActivity.class);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 35);
    }

    /**
     * deletable 为 false 时只预览，不显示删除
     */
    public static void start(Activity activity, List<String> images, int position, boolean deletable) {
        pendingImages = new ArrayList<>(images);
        Intent intent = new Intent(activity, DeletePreviewActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("deletable", deletable);
        activity.startActivityForResult(intent, 35);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated screen takes back the list it saved, with the deletions made so far
        if (savedInstanceState != null) {
            // This is done before super.onCreate, so the static field already holds the saved list
            // when the base setup runs.
            pendingImages = savedInstanceState.getStringArrayList("select_result");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the working list, with removals included, under the same key that finish() uses
        // for the result.
        outState.putStringArrayList("select_result", images);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_preview;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Takes ownership of the handed-over list and clears the static field, so a later start()
        // begins from its own copy.
        images = pendingImages;
        pendingImages = null;
        Intent intent = getIntent();

        findViews();
        // Uses GONE rather than INVISIBLE, so a preview-only screen has no hidden button taking up
        // space in the bar.
        deleteText.setVisibility(intent.getBooleanExtra("deletable", true) ? View.VISIBLE : View.GONE);
        initClickListeners();
        initPager();
        // Starts at "1/", and the page listener is already attached in initPager(), so moving to a
        // different start position fires onPageSelected and corrects the text.
        indicatorText.setText(1 + "/" + images.size());
        pager.setCurrentItem(intent.getIntExtra("position", 0));
    }

    private void findViews() {
        pager = (HackyViewPager) findViewById(R.id.vp_image);
        indicatorText = (TextView) findViewById(R.id.tv_indicator);
        deleteText = (TextView) findViewById(R.id.tv_delete);
        topBar = (RelativeLayout) findViewById(R.id.rl_top_bar);

        StatusBarUtils.setStatusBarColor(this, getStatusBarTint());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
        // Pushes the bar below the status bar by that bar's height, so its buttons are not drawn
        // under it.
        lp.topMargin = StatusBarUtils.getStatusBarHeight(this);
        topBar.setLayoutParams(lp);
    }

    private void initClickListeners() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        deleteText.setOnClickListener(v -> {
            int currentItem = pager.getCurrentItem();
            images.remove(currentItem);
            // The clamp keeps the number in range when the last page is removed. Deleting page 3
            // of 3 leaves 2 items: min(2, 1) + 1 gives "2/2". Deleting page 1 of 3 gives min(0, 1)
            // + 1, so "1/2".
            indicatorText.setText((Math.min(currentItem, images.size() - 1) + 1) + "/" + images.size());
            if (images.size() == 0)
                finish();
            // Pushes the shortened list to the adapter so the pager redraws without the removed
            // image.
            adapter.setUrls(images);
        });
    }

    private void initPager() {
        adapter = new PhotoPagerAdapter(this, images);
        pager.setAdapter(adapter);
        // A tap on any photo flips the bar, using barVisible to pick the direction.
        adapter.setPhotoClickListener((position, url) -> {
            if (barVisible) {
                hideTopBar();
            } else {
                showTopBar();
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reads images.size() each time, so the total stays right after deletions.
                indicatorText.setText((i + 1) + "/" + images.size());
            }
        });
    }

    private void showTopBar() {
        barVisible = true;

        // The show animation starts after a 100 ms delay. It runs from the bar's current offset
        // back to 0, so a bar caught in the middle of hiding still returns smoothly.
        topBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (topBar != null) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY", topBar.getTranslationY(), 0)
                            .setDuration(300);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            if (topBar != null) {
                                // The bar is made visible when the animation starts, undoing the
                                // GONE set by hideTopBar(), so it can be seen sliding in.
                                topBar.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    animator.start();
                }
            }
        }, 100);
    }

    private void hideTopBar() {
        barVisible = false;

        // Slides the bar up by exactly its own height, so it ends fully above its top edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY", 0, -topBar.getHeight())
                .setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (topBar != null) {
                    // The bar is set to GONE only after the slide ends, so the animation itself
                    // stays visible.
                    topBar.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    @Override
    public void finish() {
        // Every exit, whether by the back button, the back arrow or deleting the last image,
        // returns the current list with result code 18. The caller started the activity with
        // request code 35 and matches on both codes.
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", images);
        setResult(18, data);
        super.finish();
    }
}
