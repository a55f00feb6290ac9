/*
 * Shows a pull-to-refresh course list with a header that holds an image banner and category tabs.
 * The presenter loads banners and courses and reports back through onLoaded and onFinished, where
 * tag 1 means banners and tag 2 means courses. Choosing a tab sets tabPosition and refreshes the
 * list, and GoodCourseRefreshListener then reloads courses for that category.
 */
package com.zalvator.edu.ui.course.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.video.cache.BannerImageLoader;
import app.video.cache.GoodCourseAdapter;
import app.course.cache.CoursePresenter;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.ui.course.activity.BannerInfoActivity;
import com.zalvator.edu.ui.course.activity.GoodCourseInfoActivity;
import com.zalvator.edu.ui.course.bean.GoodCourse;
import com.zalvator.edu.utils.CacheCleaner;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.List;

public class GoodCourseFragment extends BaseFragment<CoursePresenter> {

    @BindView(R.id.recycler)
    XRecyclerView recycler;
    private Banner banner;
    private TabLayout tabLayout;
    GoodCourseAdapter adapter;
    /**
     * Null means all categories; GoodCourseTabListener sets it, with tab 0 mapping to null and tab
     * 2 mapping to 2.
     */
    Integer tabPosition;

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good_course;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The header must be inflated first, because that is where tabLayout is looked up;
        // initTabs would fail on a null field otherwise.
        initHeaderAndList();
        initTabs();
        // On first load tabPosition is still null, so courses for all categories are requested.
        loadPage();
    }

    private void loadPage() {
        presenter.loadBanners();
        presenter.loadGoodCourses(tabPosition);
    }

    private void initTabs() {
        TabLayout.Tab tabAll = tabLayout.newTab();
        tabAll.setText("全部");
        tabLayout.addTab(tabAll);
        TabLayout.Tab tabInnovation = tabLayout.newTab();
        tabInnovation.setText("创新");
        tabLayout.addTab(tabInnovation);
        TabLayout.Tab tabFinance = tabLayout.newTab();
        tabFinance.setText("金融");
        tabLayout.addTab(tabFinance);
        TabLayout.Tab tabAccounting = tabLayout.newTab();
        tabAccounting.setText("财会");
        tabLayout.addTab(tabAccounting);
        // The listener is added after the tabs, so the automatic selection of the first added tab
        // does not trigger a refresh during setup.
        tabLayout.addOnTabSelectedListener(new GoodCourseTabListener(this));
    }


    private void initHeaderAndList() {
        // The list only supports pull-to-refresh; no paging is requested.
        recycler.setLoadingMoreEnabled(false);
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Inflating with a null parent drops the root's XML layout params, so full width and
        // wrapped height are set explicitly below.
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_good_course_head, null);
        banner = headView.findViewById(R.id.banner);
        tabLayout = headView.findViewById(R.id.tab);
        headView.setLayoutParams(mLayoutParams);
        recycler.addHeaderView(headView);

        adapter = new GoodCourseAdapter(getContext());
        recycler.setAdapter(adapter);
        recycler.setLoadingListener(new GoodCourseRefreshListener(this));
        // Tapping a course opens its detail page with that course's id and purchase flag.
        adapter.setOnItemClickListener((view, item, position) -> GoodCourseInfoActivity.start(getContext(), item.getCourseId(), item.getIsBuy(), null));
    }

    private void initBanner() {
        banner.setImages(presenter.getBannerUrls());
        banner.setImageLoader(new BannerImageLoader());
        // The position indexes presenter.getBanners(), so that list must be in the same order as
        // the URLs given to setImages.
        banner.setOnBannerListener(position -> {
            // Link type 1 and any unlisted type do nothing; 2 opens a WeChat mini program; 3 opens
            // a course page with 2 as the purchase argument; 4 opens the banner's share URL.
            switch (presenter.getBanners().get(position).getLinkType()) {
                case 1:
                    break;
                case 2://微信小程序
                    String appId = "YOUR_WECHAT_APP_ID";//申请的微信appId
                    IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                    req.path = "pages/index/index";//跳转的小程序路径
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                    break;
                case 3://优质课程原生课程
                    GoodCourseInfoActivity.start(getContext(), presenter.getBanners().get(position).getLinkCourseId(), 2, null);
                    break;
                case 4:
                    BannerInfoActivity.start(context, presenter.getBanners().get(position).getPicShareUrl());
                    break;

            }
        });
        banner.start();
    }

    @Override
    public void onLoaded(int tag) {
        // The banner is only built once its data has arrived, since its images come from the
        // presenter.
        if (tag == 1) initBanner();
        else if (tag == 2) {
            adapter.setListAll(presenter.getCourses());
            // Ends the pull-to-refresh spinner after the list has been replaced.
            recycler.refreshComplete();
        }
    }

    @Override
    public void onFinished(int tag) {
        // Stops the spinner for course loads even when no data arrived.
        if (tag == 2) recycler.refreshComplete();
    }

    @Override
    public void onDestroy() {
        // Adapter timers are stopped before the fragment is torn down.
        adapter.clearTimers();
        CacheCleaner.clear();
        super.onDestroy();
    }

    /**
     * Package-private so GoodCourseRefreshListener can trigger loads.
     */
    CoursePresenter getPresenter() {
        return presenter;
    }

    public List<GoodCourse> getGoodCourses() {
        return presenter.getAllCourses();
    }
}
