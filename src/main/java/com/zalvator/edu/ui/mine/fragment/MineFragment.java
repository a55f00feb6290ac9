/*
 * Builds the user's profile tab as a single XRecyclerView that holds no real rows; all content is
 * header and footer views. The profile block and, when the user has courses, a course block of up
 * to eight entries are added as headers. The order shortcuts and the settings links are added as
 * footers. All data comes from the UserInfo singleton. Scrolling fades the large profile block out
 * and a compact toolbar in, and switches the status bar between light and dark modes. Clicks on
 * the header and footer views go through onClick, which opens the matching screen, and an EventBus
 * subscription refreshes the avatar when it changes elsewhere.
 */
package com.zalvator.edu.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.mine.adapter.CourseAdapter;
import app.mine.adapter.StringAdapter;
import app.session.UserInfo;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.common.activity.SearchActivity;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.ui.message.activity.UserDynamicActivity;
import com.zalvator.edu.ui.mine.activity.CollectionActivity;
import com.zalvator.edu.ui.mine.activity.CourseFunctionActivity;
import com.zalvator.edu.ui.mine.activity.HelpAndFeedbackActivity;
import com.zalvator.edu.ui.mine.activity.MineInfoActivity;
import com.zalvator.edu.ui.mine.activity.OrderActivity;
import com.zalvator.edu.ui.mine.activity.SettingActivity;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.StatusBarUtils;
import com.zalvator.edu.widget.popup.ExamMorePopup;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.recycle_mine)
    XRecyclerView recycleMine;
    /**
     * Kept so onScrollChanged can ask which adapter position is first on screen.
     */
    private LinearLayoutManager layoutManager;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.iv_more_white)
    ImageView ivMoreWhite;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.head_view)
    FrameLayout headView;
    /**
     * These are not bound by annotation; addHeadView assigns them from the inflated profile
     * header, so they stay null until initRecyclerView has run.
     */
    private ImageView avatarView;
    private TextView nameView, classNumberView, typeView;
    /**
     * Stays null when the user has no courses, because addCourseHead returns before creating it.
     */
    private CourseAdapter courseAdapter;
    /**
     * Created on the first tap of the more icon and reused on later taps.
     */
    private ExamMorePopup moreMenu;

    /**
     * Starts at -1, outside the 0..1 alpha range, so the first setAlphas call can never match it
     * and always applies.
     */
    private float headAlpha = -1;
    /**
     * Last status bar mode requested. It starts false, so an initial setStatusBarDark(false) does
     * nothing, and onHiddenChanged reads it to restore the mode.
     */
    private boolean toolbarDark;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // No presenter; the screen reads everything directly from UserInfo.
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; this is needed for changeHeadImg to receive
        // events.
        EventBus.getDefault().register(this);
        // Must run before updateUserInfo, because addHeadView inside it creates the avatar, name
        // and type views that updateUserInfo writes to.
        initRecyclerView();
        updateUserInfo();

        // The compact toolbar starts invisible, matching the scrolled-to-top state where the large
        // header is fully shown.
        toolbar.setAlpha(0);
        // For this one school name both more icons are hidden and no menu listener is attached;
        // every other school gets the popup menu.
        if(UserInfo.getInstance().getSchoolName().equals("以渔有方大学")){
            ivMore.setVisibility(View.GONE);
            ivMoreWhite.setVisibility(View.GONE);
        }else{
            // Only the dark icon gets the listener; the white icon never opens the menu.
            ivMore.setOnClickListener(v -> {
                if (moreMenu == null) {
                    moreMenu = new ExamMorePopup(getContext());
                    moreMenu.setMenuListener(new MineMenuActionListener(this));
                }
                moreMenu.showAt(toolbar);
            });
        }
    }

    /**
     * A user type of "1" gets the teacher label and no class-number line. Any other value,
     * including null, gets the student label and the formatted student id.
     */
    private void updateUserInfo() {
        ImageLoader.loadUserHead(context, UserInfo.getInstance().getHeadImg(), avatarView);
        nameView.setText(UserInfo.getInstance().getUserName());
        if ("1".equals(UserInfo.getInstance().getUserType())) {
            classNumberView.setVisibility(View.GONE);
            typeView.setText("教师");
        } else {
            classNumberView.setText(String.format(getString(R.string.format_student_id), UserInfo.getInstance().getStudentId()));
            typeView.setText("学生");
        }
    }

    @Override
    protected void loadData() {

    }

    private void initRecyclerView() {
        // Pull-to-refresh and load-more are both off, so the list stays exactly as built here.
        recycleMine.setPullRefreshEnabled(false);
        recycleMine.setLoadingMoreEnabled(false);
        recycleMine.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        // The adapter supplies the list body, but everything visible on this screen is added below
        // as header and footer views.
        recycleMine.setAdapter(new StringAdapter(getContext()));

        // Headers appear in the order they are added, so the profile block sits above the course
        // block. The order block and the settings footer are then appended as footers, in that
        // order.
        addHeadView();
        addCourseHead();
        addOrderHead();
        addFootView();

        // The listener drives the header/toolbar crossfade in onScrollChanged.
        recycleMine.addOnScrollListener(new MineScrollListener(this));
    }

    /**
     * Not called within this class. It decides three things from the first visible position:
     * position 0 always shows the header with a light status bar; positions above 1 always show
     * the toolbar with a dark status bar; position 1 fades between the two based on where that
     * item's bottom edge sits.
     */
    final void onScrollChanged() {
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position == 1) {
            View firstVisiableChildView = layoutManager.findViewByPosition(position);
            int itemHeight = firstVisiableChildView.getHeight();
            int threshold = 150;
            // verticalOffset is the bottom edge of the item: its top plus its height.
            int verticalOffset = (firstVisiableChildView.getTop() + itemHeight);
            // The fade range is a bottom edge of 150 to 250 pixels. For example, a bottom of 200
            // gives alpha (200-150)/100 = 0.5, so header and toolbar are each half visible. A
            // bottom of 240 gives header 0.9 and toolbar 0.1. At 150 or less the toolbar is fully
            // shown; above 250 the header is fully shown.
            if (verticalOffset - threshold <= 100 && verticalOffset - threshold > 0) {
                //渐变显示的区间
                setStatusBarDark(true);
                float alpha = Math.abs(verticalOffset - threshold) / 100f;
                setAlphas(alpha, 1 - alpha);
            } else if (verticalOffset - threshold <= 0) {
                //全显示
                setStatusBarDark(true);
                setAlphas(0, 1);
            } else {
                //全隐藏
                setStatusBarDark(false);
                setAlphas(1, 0);
            }
        } else if (position == 0) {
            setStatusBarDark(false);
            setAlphas(1, 0);
        } else {
            setStatusBarDark(true);
            setAlphas(0, 1);
        }
    }

    /**
     * nor goes to the large header and the white icon, and duck goes to the title, toolbar and
     * dark icon. Every caller passes duck = 1 - nor, so returning early on an unchanged nor also
     * skips an unchanged duck. This avoids re-setting alpha on every scroll tick.
     */
    private void setAlphas(float nor, float duck) {
        if (headAlpha == nor) {
            return;
        }
        headAlpha = nor;
        headView.setAlpha(nor);
        ivMoreWhite.setAlpha(nor);
        ivMoreWhite.setAlpha(nor);

        tvTitle.setAlpha(duck);
        toolbar.setAlpha(duck);
        ivMore.setAlpha(duck);
        ivMore.setAlpha(duck);
    }

    /**
     * Skips the request when the mode has not changed, so the status bar is switched only when
     * scrolling crosses a boundary.
     */
    private void setStatusBarDark(boolean isDuck) {
        if (toolbarDark == isDuck) {
            return;
        }
        toolbarDark = isDuck;
        // Posted 10 ms later on the calling thread's looper. The host activity is cast to
        // AppCompatActivity, which StatusBarUtils requires.
        new Handler().postDelayed(() -> StatusBarUtils.setLightStatusBar((AppCompatActivity) getActivity(), isDuck), 10);
    }

    private void addOrderHead() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mine_order_head, null);
        view.findViewById(R.id.tv_order_info).setOnClickListener(this);
        view.findViewById(R.id.tv_order_pay).setOnClickListener(this);
        view.findViewById(R.id.tv_order_un_pay).setOnClickListener(this);
        // The background image is shown only when there are no courses, which is exactly when
        // addCourseHead has added nothing above this block.
        view.findViewById(R.id.iv_bg).setVisibility(UserInfo.getInstance().getCourses() == null ||
                UserInfo.getInstance().getCourses().size() <= 0 ? View.VISIBLE : View.GONE);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        view.setLayoutParams(params);
        recycleMine.addFootView(view);
    }

    private void addFootView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mine_foot, null);
        view.findViewById(R.id.fl_setting).setOnClickListener(this);
        view.findViewById(R.id.fl_helper).setOnClickListener(this);
        view.findViewById(R.id.fl_collection).setOnClickListener(this);
        view.findViewById(R.id.fl_dynamic).setOnClickListener(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        // 8 dp is converted to pixels and applied to all four sides of the footer.
        int margins = DensityUtils.dp2px(context, 8);
        params.setMargins(margins, margins, margins, margins);
        view.setLayoutParams(params);
        recycleMine.addFootView(view);
    }

    private void addHeadView() {
        // The profile header has a fixed height of 180 dp.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, DensityUtils.dp2px(context, 180));
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mine_head, null);
        avatarView = (ImageView) view.findViewById(R.id.iv_user_icon);
        nameView = (TextView) view.findViewById(R.id.tv_user_name);
        typeView = (TextView) view.findViewById(R.id.tv_user_type);
        classNumberView = (TextView) view.findViewById(R.id.tv_user_class_number);
        view.setLayoutParams(params);
        recycleMine.addHeaderView(view);

        // The avatar routes through onClick to the profile info screen.
        avatarView.setOnClickListener(this);
    }

    private void addCourseHead() {
        // With a null or empty course list no course block is added and courseAdapter stays null.
        if (UserInfo.getInstance().getCourses() == null || UserInfo.getInstance().getCourses().size() <= 0) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mine_course_head, null);
        RecyclerView recycleCourse = (RecyclerView) view.findViewById(R.id.recycle_course);
        view.findViewById(R.id.fl_more).setOnClickListener(this);
        courseAdapter = new CourseAdapter(getContext());
        // Runs after the adapter is created, since fillCourses writes into it. The list is
        // non-null here because of the guard above.
        fillCourses();
        recycleCourse.setAdapter(courseAdapter);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        view.setLayoutParams(params);
        recycleMine.addHeaderView(view);

        courseAdapter.setOnItemClickListener((view1, item, position) -> {
            CourseFunctionActivity.start(getContext(), item);
        });
    }

    /**
     * Shows at most eight courses. A list of 10 is trimmed to its first 8 in a new list; a list of
     * 5 is passed through unchanged.
     */
    private void fillCourses() {
        List<Course> list = UserInfo.getInstance().getCourses();
        if (list.size() > 8) {
            List<Course> tmp = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                tmp.add(list.get(i));
            }
            courseAdapter.setData(tmp);
        } else {
            courseAdapter.setData(list);
        }
    }

    /**
     * Another screen posts the new avatar path under this tag; the avatar reloads without
     * rebuilding the header.
     */
    @Subscriber(tag = "tag_head_img_change")
    private void changeHeadImg(String path) {
        ImageLoader.loadUserHead(context, path, avatarView);
    }

    @Override
    public void onClick(View view) {
        // One handler serves every view that was given this as its click listener in the builders
        // above. Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.fl_collection: {
                startActivity(new Intent(context, CollectionActivity.class));
                break;
            }
            case R.id.fl_dynamic: {
                UserDynamicActivity.start(context, UserInfo.getInstance().getUserId());
                break;
            }
            case R.id.fl_more: {
                SearchActivity.startSearch(getContext(), 3);
                break;
            }
            case R.id.fl_helper: {
                startActivity(new Intent(getActivity(), HelpAndFeedbackActivity.class));
                break;
            }
            case R.id.fl_setting: {
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            }
            case R.id.iv_user_icon: {
                startActivity(new Intent(getActivity(), MineInfoActivity.class));
                break;
            }
            case R.id.tv_order_info: {
                openOrderList(0);
                break;
            }
            case R.id.tv_order_pay: {
                openOrderList(2);
                break;
            }
            case R.id.tv_order_un_pay: {
                openOrderList(1);
                break;
            }
        }

    }

    /**
     * The tag travels to OrderActivity under the "type" extra key; the info, paid and unpaid
     * shortcuts pass 0, 2 and 1.
     */
    private void openOrderList(int tag) {
        Intent intent = new Intent(getContext(), OrderActivity.class);
        intent.putExtra("type", tag);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the tab is shown again, the status bar mode last set by scrolling is reapplied,
            // since while hidden another screen may have changed it.
            StatusBarUtils.setLightStatusBar((AppCompatActivity) getActivity(), toolbarDark);
        }
    }
}
