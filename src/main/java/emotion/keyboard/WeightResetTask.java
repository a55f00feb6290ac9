/*
 * A posted task that sets the detector's contentView weight back to 1, so the content again fills
 * the space left after a switch.
 */
package emotion.keyboard;

import android.widget.LinearLayout;

class WeightResetTask implements Runnable {
    final EmotionInputDetector detector;

    WeightResetTask(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        ((LinearLayout.LayoutParams) detector.contentView.getLayoutParams()).weight = 1.0f;
    }
}
