/*
 * Builds a paged emoticon picker: the names in the emotion string array are split into pages of
 * 27, each page a seven-column GridView sized from the screen width, and the pages are handed to a
 * ViewPager. An EmojiIndicatorView shows one point per page and stays in step with the pager in
 * both directions. Clicks on an emoticon reach the EditText only if setEditText was called before
 * initView runs, because the click listener is attached while each page is created.
 */
package com.zalvator.edu.ui.common.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.ui.common.adapter.EmoticonAdapter;
import com.zalvator.edu.ui.common.adapter.GridPagerAdapter;
import emotion.picker.EmotionItemListenerFactory;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.widget.EmojiIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制表情的选择
 */
public class EmotiomComplateFragment extends BaseFragment {

    @BindView(R.id.vp_complate_emotion_layout)
    ViewPager vpComplateEmotionLayout;
    @BindView(R.id.ll_point_group)
    EmojiIndicatorView llPointGroup;
    /**
     * Target for inserted emoticons; it is read only while pages are built, so setting it
     * afterwards does not affect pages that already exist.
     */
    private EditText editText;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        initEmotionPages();
        initIndicator();
    }


    protected void initIndicator() {
        vpComplateEmotionLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Kept between callbacks so the indicator can clear the previous point and highlight
            // the new one.
            int lastPosition = 0;

            @Override
            public void onPageSelected(int position) {
                llPointGroup.setSelectedPoint(lastPosition, position);
                lastPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        llPointGroup.setOnIndicatorClickListener(position -> {
            // Changing the page also fires onPageSelected above, which moves the highlighted
            // point.
            vpComplateEmotionLayout.setCurrentItem(position);
        });

    }


    private void initEmotionPages() {
        int measuredWidth = DensityUtils.getScreenWidth(getActivity());
        int padding = DensityUtils.dp2px(getActivity(), 12.0F);
        // There is one cell per column across seven columns, and a page is four cells tall; for a
        // 1080-pixel screen a cell is 154 pixels and a page 616.
        int horizontalSpace = measuredWidth / 7;
        int verticalSpace = horizontalSpace * 4;

        List<GridView> emotionPagerInfoList = new ArrayList<>();
        List<String> emotionNames = new ArrayList<>();

        //取出表情
        String[] emotionArray = getHostResources().getStringArray(R.array.emotion);
        for (String emotionName : emotionArray) {
            emotionNames.add(emotionName); //表情名字
            // A full page is flushed and a new list started, so 60 names give pages of 27, 27 and
            // 6, while an empty array gives no pages and a point count of zero.
            if (emotionNames.size() == 27) { // 每页27个表情
                GridView gridView = createEmotionPage(emotionNames, measuredWidth, padding, horizontalSpace, verticalSpace);
                emotionPagerInfoList.add(gridView);
                emotionNames = new ArrayList<>();
            }
        }
        //处理最后一页不满27个表情的情况
        if (emotionNames.size() > 0) {
            GridView gridView = createEmotionPage(emotionNames, measuredWidth, padding, horizontalSpace, verticalSpace);
            emotionPagerInfoList.add(gridView);
        }

        llPointGroup.setPointCount(emotionPagerInfoList.size());
        vpComplateEmotionLayout.setAdapter(new GridPagerAdapter(emotionPagerInfoList));

        // Gives the pager the screen width and exactly one page's height.
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(measuredWidth, verticalSpace);

        vpComplateEmotionLayout.setLayoutParams(l);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * 创建显示表情的GridView
     */
    private GridView createEmotionPage(List<String> emotionNames, int maxWidth, int padding, int width, int height) {
        GridView gridView = new GridView(getActivity());
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(7);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(maxWidth, height));
        // Each cell is sized by the column width passed in as width.
        gridView.setAdapter(new EmoticonAdapter(getActivity(), emotionNames, width));
        if (editText != null) {
            AdapterView.OnItemClickListener clickListener = EmotionItemListenerFactory.getInstance().createOnItemClickListener(context, editText);
            gridView.setOnItemClickListener(clickListener);
        }
        return gridView;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complate_emotion;
    }

}
