/*
 * Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout, not served on Maven Central):
 * a row of equal-width tabs, each an icon over a title with an unread badge (MsgView). A tap on a
 * new tab selects it and calls onTabSelect; a tap on the current tab calls onTabReselect.
 * Selected tabs show the selected icon and the theme's colorPrimary; the others grey.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private final LinearLayout tabsContainer;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final int selectedColor;
    private final int unselectedColor = Color.parseColor("#999999");
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library's CommonTabLayout, which reads its tl_ styling attributes from attrs,
     * this stub reads none of them: the selected title colour comes only from the theme's
     * colorPrimary, falling back to a fixed blue, and the unselected colour is a fixed grey.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            selectedColor = value.data;
        } else {
            selectedColor = Color.parseColor("#1E88E5");
        }
    }

    /**
     * Only this list form of setTabData exists here; the library also has one that takes an
     * activity, a container id and fragments, and switches the fragments with the tabs.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            tabsContainer.addView(createTab(i, tabEntities.get(i)),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabEntities.size()) currentTab = 0;
        updateTabSelection();
    }

    private View createTab(final int position, CustomTabEntity entity) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setImageResource(entity.getTabUnselectedIcon());
        content.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(context);
        title.setText(entity.getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        content.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tab.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        MsgView tip = new MsgView(context);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        tipParams.leftMargin = dp(24);
        tipParams.topMargin = dp(2);
        tab.addView(tip, tipParams);
        tip.setVisibility(GONE);

        tab.setTag(new TabViews(icon, title, tip));
        tab.setOnClickListener(v -> {
            if (currentTab != position) {
                setCurrentTab(position);
                if (listener != null) listener.onTabSelect(position);
            } else if (listener != null) {
                listener.onTabReselect(position);
            }
        });
        return tab;
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TabViews views = (TabViews) tabsContainer.getChildAt(i).getTag();
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            views.icon.setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            views.title.setTextColor(selected ? selectedColor : unselectedColor);
            tabsContainer.getChildAt(i).setSelected(selected);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (currentTab < tabsContainer.getChildCount()) updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 显示未读消息：num 大于 0 显示数字（超过 99 显示 99+），否则显示小红点
     */
    public void showMsg(int position, int num) {
        MsgView tip = tipAt(position);
        if (tip == null) return;
        LayoutParams lp = (LayoutParams) tip.getLayoutParams();
        if (num <= 0) {
            tip.setText("");
            tip.setPadding(0, 0, 0, 0);
            lp.width = dp(8);
            lp.height = dp(8);
        } else {
            tip.setText(num > 99 ? "99+" : String.valueOf(num));
            tip.setPadding(dp(4), 0, dp(4), 0);
            tip.setMinWidth(dp(16));
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = dp(16);
        }
        tip.setLayoutParams(lp);
        tip.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        MsgView tip = tipAt(position);
        if (tip != null) tip.setVisibility(GONE);
    }

    private MsgView tipAt(int position) {
        int count = tabsContainer.getChildCount();
        if (count == 0) return null;
        if (position >= count) position = count - 1;
        return ((TabViews) tabsContainer.getChildAt(position).getTag()).tip;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static final class TabViews {
        final ImageView icon;
        final TextView title;
        final MsgView tip;

        TabViews(ImageView icon, TextView title, MsgView tip) {
            this.icon = icon;
            this.title = title;
            this.tip = tip;
        }
    }
}
