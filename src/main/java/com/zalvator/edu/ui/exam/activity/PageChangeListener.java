/*
 * Keeps PracticeTestActivity in step with its ViewPager: a newly selected page is shown and the
 * options menu is rebuilt. A drag that never settles becomes a move to the previous question when
 * on page 0, or to the next question otherwise.
 */
package com.zalvator.edu.ui.exam.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PracticeTestActivity activity;

    PageChangeListener(PracticeTestActivity activity) {
        this.activity = activity;
    }

    /**
     * Set false when a drag starts and true on settling or idle, so at idle it is false only right
     * after a drag that did not settle.
     */
    private boolean isDragged;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPs) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.showQuestion(position);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // A drag that ended without settling means the pager was pulled past its edge
                if (!isDragged) {
                    if (activity.mViewPager.getCurrentItem() == 0) {
                        activity.showPrevQuestion();
                    } else {
                        activity.showNextQuestion();
                    }
                }

                // Reset so that a later idle with no new drag does not move again.
                isDragged = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                isDragged = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                isDragged = true;
                break;
        }

    }
}
