/*
 * Runs the app's main screen: a three-page ViewPager kept in step with a tab bar, a toolbar menu
 * that changes with the current page, and a course picker popup. initViews sets things up in a
 * fixed order, and the fragment list must exist before initViewPager hands it to the adapter. Tab
 * taps and page swipes both go through switchTab, which sets the toolbar title and moves both
 * widgets so they agree. The current course is read from UserInfo at start. When the user picks
 * another course, it is saved back there and the second fragment reloads for it. The back key
 * sends the task to the background instead of finishing it.
 */
package com.zalvator.edu.ui.main.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.MenuHandler;
import app.session.UserInfo;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.ui.main.adapter.CourseAdapter;
import com.zalvator.edu.ui.main.adapter.MainPagerAdapter;
import com.zalvator.edu.ui.main.fragment.MainFragmentFactory;
import com.zalvator.edu.ui.main.presenter.MainPresenter;
import com.zalvator.edu.ui.main.view.MainView;
import com.zalvator.edu.ui.message.activity.DynamicReleaseActivity;
import com.zalvator.edu.ui.mine.activity.HelpAndFeedbackActivity;
import com.zalvator.edu.utils.net.download.DownloadManager;
import com.zalvator.edu.widget.popup.SystemMenuPopup;
import com.zalvator.edu.widget.popup.MainMenuPopup;

import java.util.ArrayList;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity implements MainView, MainMenuPopup.MainMenuListener {
    /**
     * Set by MainActivity_ViewBinding, which fails if the layout has no view with this id or the
     * view has the wrong type.
     */
    @BindView(R.id.ctl_table)
    CommonTabLayout ctlTable;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Reset to 0 in onDestroy.
     */
    public static long lastExitTime;
    private ArrayList<Fragment> fragments;
    /**
     * Course shown in the toolbar selector. It is null when UserInfo has no current course; the
     * selector then stays hidden, both here and in updateMenu.
     */
    private Course selectedCourse;

    //弹窗
    private SystemMenuPopup coursePopup;
    /**
     * Both popups are built on first use and reused after that.
     */
    private MainMenuPopup morePopup;
    private CourseAdapter courseAdapter;

    @Override
    protected BaseContract.Presenter createPresenter() {
        // The rest of the class casts presenter to MainPresenter, so createMainPresenter must
        // return a MainPresenter or a subclass.
        return createMainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        //基本信息
        setToolbarTitle(getString(R.string.app_name));
        hideNavigationIcon();

        //判断用户身份
        checkUserRole();
        //初始化 CommonTabLayout
        initTabs();
        //初始化三个 Fragment
        initFragments();
        //初始化 ViewPager
        initViewPager();
        //初始化菜单
        initMenu();
        //初始化课程选择
        initCourseSelector();
    }

    //判断用户身份：身份为 "2" 时加载对应数据
    private void checkUserRole() {
        // Only role "2" asks the presenter to load exam-control data; other roles skip it.
        if (UserInfo.getInstance().getRoleType().equals("2")) {
            ((MainPresenter) presenter).checkExamControl();
        }
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter();
    }

    //初始化 CommonTabLayout
    private void initTabs() {
        // The positions of these entries are the page indexes passed to switchTab, so their order
        // must match the fragment list.
        ArrayList<CustomTabEntity> mTableEntities = ((MainPresenter) presenter).getTabEntities();
        ctlTable.setTabData(mTableEntities);
        ctlTable.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only positions 0 to 2 map to pages; anything else is ignored.
                switch (position) {
                    case 0:
                        switchTab(0);
                        break;
                    case 1:
                        switchTab(1);
                        break;
                    case 2:
                        switchTab(2);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    //初始化 ViewPager
    private void initViewPager() {
        // After a swipe, onPageSelected moves the tab bar to match. invalidateOptionsMenu makes
        // prepareMenu run again for the new page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps all fragments alive, so switching pages never
        // rebuilds them.
        mViewPager.setOffscreenPageLimit(2);
    }

    //切换 tab
    private void switchTab(int position) {
        // The app name appears only on the first page; pages 1 and 2 get an empty title.
        if (position == 0) {
            setToolbarTitle(getString(R.string.app_name));
        } else {
            setToolbarTitle("");
        }
        // Jumps with no scroll animation. A tab tap lands here, and setCurrentItem fires
        // onPageSelected, which calls switchTab once more. On that second call the pager is
        // already on the page, so ViewPager does not dispatch again and the loop stops.
        mViewPager.setCurrentItem(position, false);
        ctlTable.setCurrentTab(position);
    }

    //切换 tab（MainTabListener 调用）
    void switchFragment(int position) {
        switchTab(position);
    }

    //初始化 fragments
    private void initFragments() {
        // List index equals page position: first, second and third fragment go to pages 0, 1 and
        // 2.
        fragments = new ArrayList<>();
        fragments.add(MainFragmentFactory.getInstance().getFirstFragment());
        fragments.add(MainFragmentFactory.getInstance().getSecondFragment());
        fragments.add(MainFragmentFactory.getInstance().getThirdFragment());
    }

    //初始化菜单
    private void initMenu() {
        setMenuCallback(new MenuHandler() {
            @Override
            public int getMenuResId() {
                return R.menu.menu_main;
            }

            @Override
            public boolean handleMenuItem(MenuItem item) {
                // Only the "more" item is handled here. Returning false for any other item lets
                // normal menu handling take it.
                if (item.getItemId() == R.id.menu_main_more) {
                    if (morePopup == null) {
                        morePopup = new MainMenuPopup(activity);
                        // Options chosen in the popup come back to this activity through
                        // onReleaseDynamic, onReleasePost, onAddFriend, onScan and onHelp.
                        morePopup.setListener(MainActivity.this);
                    }
                    morePopup.showAtAnchor(getToolbar());
                } else {
                    return false;
                }
                return true;
            }

            @Override
            public boolean prepareMenu(Menu menu) {
                // Page 0 hides the course selector; pages 1 and 2 show it, but only if a course is
                // selected.
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        updateMenu(menu, false);
                        break;
                    case 1:
                        updateMenu(menu, true);
                        break;
                    case 2:
                        updateMenu(menu, true);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * The "more" item is always visible. The selector arrow is reset to unrotated each time the
     * menu is prepared.
     */
    private void updateMenu(Menu menu, boolean isShowSystem) {
        menu.findItem(R.id.menu_main_more).setVisible(true);
        setSystemVisible(isShowSystem && selectedCourse != null);
        setSystemArrowRotated(false);
    }

    //初始化课程选择
    private void initCourseSelector() {
        // With no current course, the selector is hidden and no click listener is attached, so the
        // popup can never open.
        selectedCourse = UserInfo.getInstance().getCurrentCourse();
        if (selectedCourse == null) {
            setSystemVisible(false);
            return;
        }
        setSystemName(selectedCourse.getCourseName());
        // The first click builds the popup and its adapter over UserInfo's course list. Each later
        // click toggles the same popup open or closed.
        setSystemClickListener(view -> {
            if (coursePopup == null) {
                coursePopup = new SystemMenuPopup(activity);
                // Resets the arrow however the popup closes, including a touch outside it.
                coursePopup.setOnDismissListener(() -> setSystemArrowRotated(false));
                courseAdapter = new CourseAdapter(activity, UserInfo.getInstance().getCourseList());
                coursePopup.setMenuAdapter(courseAdapter, (com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter.OnItemClickListener<Course>) (holder, t, positions) -> {
                    //变更当前课程
                    if (t != selectedCourse) {
                        selectedCourse.setSelected(false);
                        t.setSelected(true);
                        selectedCourse = t;
                        setSystemName(t.getCourseName());
                        //记录新的当前课程
                        UserInfo.getInstance().saveCurrentCourse(activity, (Course) UserInfo.getInstance().getCourseList().get(positions));
                        //将课程 ID 传递给 Fragment 以刷新信息
                        MainFragmentFactory.getInstance().getSecondFragment().refreshCourse(t.getCourseId());
                    } else {
                        //重新刷新
                        MainFragmentFactory.getInstance().getSecondFragment().refreshCourse(t.getCourseId());
                    }
                    // Closing here also fires the dismiss listener, which resets the arrow.
                    // notifyDataSetChanged redraws the rows with their changed selected flags.
                    coursePopup.dismiss();
                    courseAdapter.notifyDataSetChanged();
                });
            }
            if (coursePopup.isShowing()) {
                coursePopup.dismiss();
            } else {
                coursePopup.showBelow(getToolbar());
            }
            // Rotates the arrow to match the popup's new open or closed state.
            setSystemArrowRotated(coursePopup.isShowing());
        });
    }

    //监听返回按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background and keeps this activity alive. Every other
        // key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //直接调用这个函数，让home键处理这个事件
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //主页菜单
    @Override
    public void onReleaseDynamic() {
        startActivity(new Intent(this, DynamicReleaseActivity.class));
    }

    @Override
    public void onReleasePost() {
        // Only shows a toast with the option's name; onAddFriend and onScan do the same.
        showToast("发布帖子");
    }

    @Override
    public void onAddFriend() {
        showToast("添加朋友");
    }

    @Override
    public void onScan() {
        showToast("扫一扫");
    }

    @Override
    public void onHelp() {
        startActivity(new Intent(this, HelpAndFeedbackActivity.class));
    }

    //设置未读数
    public void setUnreadCount(long count) {
        // A count above zero shows a badge on tab 0; zero or less hides it.
        if (count > 0) {
            ctlTable.showMsg(0, (int) count);
        } else {
            ctlTable.hideMsg(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared download manager and resets lastExitTime when the main screen goes
        // away.
        DownloadManager.getInstance().release();
        lastExitTime = 0;
    }
}
