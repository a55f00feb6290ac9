/*
 * Manages a soft keyboard and an emoticon panel that take the same space under an input, so
 * switching between them does not make the content jump. It is built with create followed by
 * chained setters; contentView, editText and emotionView must be set before any switch runs,
 * because the handlers use them without checks. Each switch first fixes contentView at its current
 * pixel height with weight 0, then swaps the panel and the keyboard, then sets weight back to 1
 * after a delay through WeightResetTask. The keyboard height is measured from the window's visible
 * frame and saved in SharedPreferences, so the panel can match it even when the keyboard is
 * closed.
 */
package emotion.keyboard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalvator.edu.base.MyApplication;

public class EmotionInputDetector {
    private Activity activity;
    private InputMethodManager inputMethodManager;
    private SharedPreferences sharedPreferences;

    private EditText editText;
    private View emotionView;

    /**
     * Its layout params must be LinearLayout.LayoutParams because of the casts below;
     * WeightResetTask reads this field directly.
     */
    View contentView;//内容布局view,即除了表情布局或者软键盘布局以外的布局，用于固定bar的高度，防止跳闪

    private boolean lockKeyboard;

    private EmotionInputDetector() {
    }

    public static EmotionInputDetector create(Activity activity) {
        EmotionInputDetector emotionInputDetector = new EmotionInputDetector();
        emotionInputDetector.activity = activity;
        emotionInputDetector.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The "EmotionKeyboard" preferences file holds the last measured keyboard height under
        // "soft_input_height".
        emotionInputDetector.sharedPreferences = activity.getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE);
        return emotionInputDetector;
    }

    public EmotionInputDetector setContentView(View view) {
        contentView = view;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public EmotionInputDetector setEditText(EditText editText) {
        this.editText = editText;
        this.editText.requestFocus();
        // Returning false lets the EditText still handle the touch, so the cursor still moves;
        // emotionView must be set before the first touch.
        this.editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && emotionView.isShown()) {
                switchToKeyboard();
            }
            return false;
        });
        return this;
    }


    public void switchToKeyboard() {
        resetContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
        hideEmotion(true);
        //软件盘显示后，释放内容高度
        EmotionInputDetector self = this;
        // restoreContentWeight also posts with a 200 ms delay, so the weight is restored about 400
        // ms after this call.
        editText.postDelayed(() -> self.restoreContentWeight(), 200L);
    }

    public EmotionInputDetector bindEmotionButton(View emotion_button) {
        // There are three cases: if the panel is open, switch to the keyboard; if the keyboard is
        // open, switch to the panel; if neither is open, just show the panel.
        emotion_button.setOnClickListener(v -> {
            if (emotionView.isShown()) {
                resetContentHeight();
                hideEmotion(true);//隐藏表情布局，显示软件盘
                restoreContentWeight();//软件盘显示后，释放内容高度
            } else {
                if (isKeyboardShown()) {//若软件盘是显示的，则隐藏软件盘
                    resetContentHeight();
                    showEmotion();//隐藏软件盘，显示表情布局
                    restoreContentWeight();//软件盘隐藏后，释放内容高度
                } else {
                    showEmotion();//两者都没显示，直接显示表情布局
                }
            }
        });
        return this;
    }

    public EmotionInputDetector setLockKeyboard(boolean lockKeyboard) {
        this.lockKeyboard = lockKeyboard;
        return this;
    }

    /**
     * Lets several buttons share one panel: tapping the button that opened it closes it, and
     * tapping a different button shows the panel again instead of closing it.
     */
    private View lastClickedView;

    public void toggleEmotion(View view) {
        // On the first call the view counts as the last clicked one, so an open panel is closed by
        // that tap.
        if (lastClickedView == null) {
            lastClickedView = view;
        }
        if (emotionView.isShown() && lastClickedView == view) {
            resetContentHeight();
            hideEmotion(true);//隐藏表情布局，显示软件盘
            restoreContentWeight();//软件盘显示后，释放内容高度
        } else {
            if (isKeyboardShown()) {//若软件盘是显示的，则隐藏软件盘
                resetContentHeight();
                showEmotion();//隐藏软件盘，显示表情布局
                restoreContentWeight();//软件盘隐藏后，释放内容高度
            } else {
                showEmotion();//两者都没显示，直接显示表情布局
            }
        }
        lastClickedView = view;
    }

    public EmotionInputDetector setEmotionView(View view) {
        emotionView = view;
        return this;
    }

    public EmotionInputDetector bindWindow() {
        // ALWAYS_HIDDEN keeps the keyboard closed when the screen opens; ADJUST_RESIZE shrinks the
        // window for the keyboard, and getKeyboardHeight measures that change.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideKeyboard();
        return this;

    }

    /**
     * Returns true only when back closed the panel; the keyboard is not reopened.
     */
    public boolean handleBackPress() {
        if (emotionView.isShown()) {
            hideEmotion(false);
            return true;
        }
        return false;
    }

    /**
     * 显示表情布局
     */
    public void showEmotion() {
        //获取键盘高度值
        int softInputHeight = getKeyboardHeight();
        // A height of zero or less means the keyboard is closed, so the saved height is used
        // instead, or 787 if nothing has been saved.
        if (softInputHeight <= 0) {
            softInputHeight = getSavedKeyboardHeight();
        }
        // The height is measured before the keyboard is hidden, because afterwards it would
        // measure 0.
        hideKeyboard();
        //显示表情布局
        emotionView.getLayoutParams().height = softInputHeight;
        emotionView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏表情布局
     */
    public void hideEmotion(boolean openSoftInput) {
        // If the panel is not shown, nothing happens and the keyboard is not opened either.
        if (emotionView.isShown()) {
            //是否要恢复软件盘
            if (openSoftInput) {
                openKeyboard();
            }
            emotionView.setVisibility(View.GONE);
        }
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void resetContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        params.height = contentView.getHeight();
        params.weight = 0.0f;
    }

    /**
     * 释放内容高度。
     */
    private void restoreContentWeight() {
        editText.postDelayed(new WeightResetTask(this), 200L);
    }

    /**
     * 打开软键盘
     */
    private void openKeyboard() {
        editText.requestFocus();
        //弹起软键盘
        editText.post(() -> inputMethodManager.showSoftInput(editText, 0));
    }

    /**
     * 隐藏软件盘
     */
    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 检测软件盘是否显示
     */
    private boolean isKeyboardShown() {
        return getKeyboardHeight() > 0;
    }

    /**
     * 获取软件盘高度
     */
    private int getKeyboardHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        // Example: a root height of 2340 and a visible bottom of 1500 give 840; taking away a 120
        // navigation bar leaves 720.
        int softInputHeight = screenHeight - r.bottom;
        // On API 20 and above the navigation bar height is taken away; on Xiaomi this happens only
        // when force_fsg_nav_bar is 0.
        if (Build.VERSION.SDK_INT >= 20) {
            if (Build.MANUFACTURER.equals("Xiaomi")) {
                if (hasNavigationBar(MyApplication.getAppContext())) {
                    softInputHeight = softInputHeight - getNavigationBarHeight();//去除虚拟按键的高度
                }
            } else {
                softInputHeight = softInputHeight - getNavigationBarHeight();//去除虚拟按键的高度
            }
        }

        // A negative result saves 787 but is still returned, so isKeyboardShown is false; a result
        // of exactly 0 saves nothing.
        if (softInputHeight < 0) {
            sharedPreferences.edit().putInt("soft_input_height", 787).apply();
        }
        if (softInputHeight > 0) {
            sharedPreferences.edit().putInt("soft_input_height", softInputHeight).apply();
        }
        return softInputHeight;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        int resultHeight = 0;
        DisplayMetrics dm = new DisplayMetrics();
        //为获取屏幕宽、高
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int usableHeight = dm.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int realHeight = dm.heightPixels;
        if (realHeight > usableHeight) {
            resultHeight = realHeight - usableHeight;
        }
        return resultHeight;
    }

    /**
     * 检查是否存在虚拟按键栏
     */
    private boolean hasNavigationBar(Context context) {
        // If the setting is missing it reads as 0, which counts as having a navigation bar.
        return Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) == 0;
    }

    /**
     * 获取软件盘的高度
     */
    public int getSavedKeyboardHeight() {
        return sharedPreferences.getInt("soft_input_height", 787);
    }

}
