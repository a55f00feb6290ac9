/*
 * Gives a fluent builder for opening ImageSelectorActivity. newBuilder returns a new builder, and
 * start passes its settings to the activity with the caller's request code. The defaults are
 * multiple selection, image viewing on, maxSelectCount 0 and originalData null.
 */
package emotion.picker;

import android.app.Activity;

import com.zalvator.edu.ui.common.activity.ImageSelectorActivity;

import java.util.ArrayList;

public class ImageSelector {
    public static ImageSelectorBuilder newBuilder() {
        return new ImageSelectorBuilder();
    }
    public static class ImageSelectorBuilder {
        private boolean isSingle = false;
        private boolean isViewImage = true;
        private int maxSelectCount;
        private ArrayList<String> originalData;

        /**
         * @param isSingle true 单选
         */
        public ImageSelectorBuilder setSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        public ImageSelectorBuilder setViewImage(boolean isViewImage) {
            this.isViewImage = isViewImage;
            return this;
        }

        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }
        /**
         * Can be called more than once; each call opens the activity with the builder's current
         * settings.
         */
        public void start(Activity activity, int requestCode) {
            ImageSelectorActivity.start(activity, requestCode, isSingle, isViewImage, maxSelectCount, originalData);
        }
    }
}
