/*
 * Keeps the bound views plus three parallel lists of their saved backgrounds, alphas and enabled
 * flags. show fills the saved lists and overwrites each view, and hide writes the values back by
 * index. The showing flag makes repeated show or hide calls no-ops, so a second show cannot
 * replace the saved originals with placeholder state.
 */
package lib.loading.page;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载占位：show 时把绑定的视图换成灰色占位块（内容隐藏），hide 时恢复原样
 */
public class PageLoader {

    private static final int PLACEHOLDER_COLOR = 0xFFE8E8E8;

    private final List<View> views = new ArrayList<>();
    private final List<android.graphics.drawable.Drawable> backgrounds = new ArrayList<>();
    private final List<Float> alphas = new ArrayList<>();
    private final List<Boolean> enabledStates = new ArrayList<>();
    private boolean showing;

    public void bindViews(View... bound) {
        for (View view : bound) {
            // Null and already bound views are skipped, so each view is saved and restored once.
            if (view != null && !views.contains(view)) {
                views.add(view);
            }
        }
    }

    public void show() {
        if (showing) return;
        showing = true;
        backgrounds.clear();
        alphas.clear();
        enabledStates.clear();
        for (View view : views) {
            backgrounds.add(view.getBackground());
            alphas.add(view.getAlpha());
            enabledStates.add(view.isEnabled());
            view.setBackgroundColor(PLACEHOLDER_COLOR);
            view.setAlpha(0.6f);
            view.setEnabled(false);
        }
    }

    public void hide() {
        if (!showing) return;
        showing = false;
        // Loops over the saved entries rather than views, so a view bound while showing is left
        // untouched until the next show.
        for (int i = 0; i < backgrounds.size(); i++) {
            View view = views.get(i);
            view.setBackground(backgrounds.get(i));
            view.setAlpha(alphas.get(i));
            view.setEnabled(enabledStates.get(i));
        }
    }
}
