/*
 * Hands out fragments through a lazily created singleton; getInstance is synchronized, so
 * concurrent first calls share one factory. The three tab getters cache a fragment and replace it
 * whenever isGone reports it unusable. The other getters return a new instance on every call. The
 * cached fields themselves are read and written without synchronization.
 */
package com.zalvator.edu.ui.main.fragment;

import android.support.v4.app.Fragment;

import com.zalvator.edu.ui.course.fragment.CourseFragment;
import com.zalvator.edu.ui.message.fragment.ChatMoreFragment;
import com.zalvator.edu.ui.message.fragment.ConversationFragment;
import com.zalvator.edu.ui.mine.fragment.MineFragment;
import com.zalvator.edu.ui.mine.fragment.UsePhoneChangeFragment;
import com.zalvator.edu.ui.mine.fragment.UsePwdChangeFragment;

/**
 * Fragment 工厂。
 * 主界面的三个页面（消息、课程、我的）各保留一个实例，MainActivity 之后还要取回同一个课程页来刷新课程；
 * 上一个主界面已经结束时换一个新实例。其他页面里的 Fragment 每次都新建，由调用方自己保存。
 */
public class MainFragmentFactory {

    private static MainFragmentFactory instance;

    private ConversationFragment firstFragment;
    private CourseFragment secondFragment;
    private MineFragment thirdFragment;

    private MainFragmentFactory() {
    }

    public static synchronized MainFragmentFactory getInstance() {
        if (instance == null) {
            instance = new MainFragmentFactory();
        }
        return instance;
    }

    //消息页
    public ConversationFragment getFirstFragment() {
        if (isGone(firstFragment)) {
            firstFragment = new ConversationFragment();
        }
        return firstFragment;
    }

    //课程页
    public CourseFragment getSecondFragment() {
        if (isGone(secondFragment)) {
            secondFragment = new CourseFragment();
        }
        return secondFragment;
    }

    //我的
    public MineFragment getThirdFragment() {
        if (isGone(thirdFragment)) {
            thirdFragment = new MineFragment();
        }
        return thirdFragment;
    }

    //修改密码：使用旧密码
    public UsePwdChangeFragment getUsePwdChangeFragment() {
        return new UsePwdChangeFragment();
    }

    //修改密码：使用手机验证码
    public UsePhoneChangeFragment getUsePhoneChangeFragment() {
        return new UsePhoneChangeFragment();
    }

    //聊天界面的"更多"面板
    public ChatMoreFragment createChatMoreFragment() {
        return new ChatMoreFragment();
    }

    // 还没有创建，或者所在的主界面已经在结束
    private static boolean isGone(Fragment fragment) {
        // getActivity is also null for a fragment created here but not yet added. Two calls before
        // the first result is attached therefore return two different instances.
        return fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing();
    }
}
