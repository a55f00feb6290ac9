/*
 * Runs the chat screen for one conversation, either one-to-one (C2C) or group, identified by the
 * "identify" and "type" intent extras. initData reads those extras, sets the title, wires the
 * list, the emoji keyboard helper and the listeners, then asks the presenter to create the
 * conversation and start loading. The presenter calls back into showMessages, updateMessageStatus
 * and showDraft. Every outgoing text, image or dynamic is turned into a TIMMessage and handed to
 * presenter.sendMessage. The messages list is shared with the adapter, ChatScrollListener and
 * ScrollToBottomTask, and the emoji and more panels share one FrameLayout that switchFragment
 * swaps between them.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.social.adapter.ChatMessageAdapter;
import app.core.im.feature.chat.message.ChatMessageItem;
import app.core.im.feature.chat.message.CustomMessage;
import app.core.im.feature.chat.message.MessageFactory;
import app.core.im.feature.chat.message.ShareTextMessage;
import app.core.im.feature.chat.message.TextMessage;
import app.core.im.feature.chat.presenter.ChatPresenterImpl;
import app.core.im.feature.chat.view.ChatPresenter;
import app.chat.view.ChatView;
import emotion.keyboard.EmotionInputDetector;
import emotion.picker.ImageSelector;
import app.session.UserInfo;
import app.login.profile.FriendshipCache;
import app.login.profile.GroupCache;
import app.login.profile.ImUserProfile;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.common.fragment.EmotiomComplateFragment;
import com.zalvator.edu.ui.dynamic.fragment.ChatMoreFragment;
import com.zalvator.edu.utils.CameraUtils;
import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.utils.MediaPlayerUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseActivity<ChatPresenter> implements ChatView {

    @BindView(R.id.fl_input_content)
    FrameLayout flInputMore;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.recycle_chat)
    RecyclerView recycleChat;
    @BindView(R.id.iv_input_emoji)
    ImageView ivInputEmoji;
    @BindView(R.id.iv_input_more)
    ImageView ivInputMore;
    @BindView(R.id.tv_send_msg)
    TextView tvSend;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * Display name of the C2C peer, set in initTitle from the cached profile, or the raw identify
     * when no profile is cached.
     */
    String peerName;

    private Handler handler = new Handler();
    private Runnable pendingTask = new ChatActivityTask(this);

    private TIMConversationType conversationType;//会话类型：群组或单聊
    private String identify;//会话对象id
    ChatMessageAdapter adapter;//聊天消息
    /**
     * Shared with the adapter, ChatScrollListener and ScrollToBottomTask. showMessages inserts at
     * index 0, so index 0 is the top item and serves as the anchor when older messages are
     * requested.
     */
    List<ChatMessageItem> messages = new ArrayList<>();
    /**
     * Also read by ChatScrollListener to find the first visible position.
     */
    LinearLayoutManager layoutManager;

    /**
     * Coordinates the soft keyboard with the fl_input_content panel. Its handleBackPress result
     * decides whether back presses and list taps go on to their own handling.
     */
    private EmotionInputDetector keyboardHelper;

    // 是否显示键盘
    private boolean inputPanelShown = false;

    private EmotiomComplateFragment emojiFragment;
    private ChatMoreFragment moreFragment;
    /**
     * Path returned by CameraUtils.openCamera, read back when request code 16 arrives in
     * onActivityResult.
     */
    private String capturePath;

    /**
     * Fragment currently shown in fl_input_content; switchFragment hides it before showing
     * another.
     */
    private Fragment currentFragment;

    /**
     * Packs the conversation id and type under the "identify" and "type" extras that initData and
     * onRestart read back.
     */
    public static void start(Context context, String identify, TIMConversationType conversationType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", conversationType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenterImpl();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This only replaces the stored intent. The switch to another conversation happens in
        // onRestart, which compares the new "identify" extra with the current one.
        setIntent(intent);
    }

    @Override
    protected void initData() {
        // The extras must be read first, because initTitle and startLoadMessages both use identify
        // and conversationType.
        identify = getIntent().getStringExtra("identify");
        conversationType = (TIMConversationType) getIntent().getSerializableExtra("type");

        initTitle();
        initRecycleAndInput();
        // bindListeners must follow initRecycleAndInput, because it calls adapter.setListener and
        // uses keyboardHelper.
        bindListeners();
        startLoadMessages();
    }

    private void startLoadMessages(){
        // Called on the first load and again from onRestart when the conversation changes;
        // createConversation is issued before start in both cases.
        presenter.createConversation(identify, conversationType);
        presenter.start();
    }

    /**
     * Chatting with one's own id shows the own user name and no info icon. Otherwise C2C shows the
     * cached profile name, falling back to identify, and Group shows the group note from
     * GroupCache. The info icon hides the soft keyboard before opening ChatUserInfoActivity.
     */
    private void initTitle() {
        // 设置当前聊天标题
        if (!identify.equals(UserInfo.getInstance().getUserId())) {
            setRightIcon(R.mipmap.chat_user_info, view -> {
                KeyboardUtil.hideSoftInput(activity, etInput);
                ChatUserInfoActivity.start(this, identify, conversationType);
            });
            switch (conversationType) {
                case C2C:
                    ImUserProfile profile = FriendshipCache.getInstance().findProfile(identify);
					peerName = profile == null ? identify : profile.getName();
                    setTitleText(peerName);
                    break;
                case Group:
                    setTitleText(GroupCache.getInstance().getGroupNote(identify));
                    break;
            }
        } else
            setTitleText(UserInfo.getInstance().getUserName());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycleAndInput() {
        // The adapter wraps this same messages list, so edits to the list show after
        // notifyDataSetChanged.
        adapter = new ChatMessageAdapter(this, messages);
        recycleChat.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        recycleChat.setLayoutManager(layoutManager);
        // 初始化表情控件
        EmotionInputDetector detector = EmotionInputDetector.create(activity);
        // The helper is given the panel view, the content view and the EditText to work with, then
        // bindWindow attaches it to this activity's window.
        detector.setEmotionView(flInputMore);
        detector.setContentView(recycleChat);
        detector.setEditText(etInput);
        detector.bindWindow();

        keyboardHelper = detector;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String identifyCopy = getIntent().getStringExtra("identify");
        // onNewIntent may have replaced the intent, and a different identify means another
        // conversation. In that case the type is reread, the old items are cleared, and the title
        // and messages are loaded afresh.
        if (!identify.equals(identifyCopy)){
            identify = identifyCopy;
            //加载消息之前，获取会话类型
            conversationType = (TIMConversationType) getIntent().getSerializableExtra("type");
            adapter.clear();
            initTitle();
            startLoadMessages();
        }
    }

    /**
     * 初始化 View事件监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // 列表点击事件,单击时收起键盘
        recycleChat.setOnTouchListener((view, motionEvent) -> {
            // Only the first touch of a gesture is checked. When keyboardHelper.handleBackPress
            // returns false, the soft keyboard is hidden if inputPanelShown says it is open.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (!keyboardHelper.handleBackPress()){
                    // 如果键盘显示则隐藏
                    if (inputPanelShown) {
                        // 隐藏键盘
                        KeyboardUtil.hideSoftInput(activity, etInput);
                        inputPanelShown = false;
                    }
                }
            }
            // Returning false lets the RecyclerView still scroll and handle the touch normally.
            return false;
        });
        // 列表滑动时间 判断是否需要加载消息
        recycleChat.addOnScrollListener(new ChatScrollListener(this));
        // On each edit, ChatInputWatcher sends a typing status and toggles the send and more
        // icons.
        etInput.addTextChangedListener(new ChatInputWatcher(this));
        rootView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)->{
            //layout shrank, keep the last message visible
            if (oldBottom != -1 && oldBottom > bottom) {
                // A previous oldBottom of -1 is skipped because there was no earlier layout.
                // requestLayout comes first and the scroll is posted, so ScrollToBottomTask runs
                // after the list is laid out at its new, smaller height.
                recycleChat.requestLayout();
                recycleChat.post(new ScrollToBottomTask(this));
            }
        });
        // The adapter's listener receives a user id, which shadows the conversation identify
        // field, and opens UserInfoActivity for that user.
        adapter.setListener(identify -> UserInfoActivity.start(ChatActivity.this, identify));
    }

    @OnClick(R.id.iv_input_emoji)
    public void onEmojiClicked(View view){

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The emoji fragment is created and added to the transaction only once; later clicks reuse
        // it and switchFragment just shows it.
        if (emojiFragment == null){
            emojiFragment = new EmotiomComplateFragment();
            emojiFragment.setEditText(etInput);
            fragmentTransaction.add(R.id.fl_input_content,emojiFragment);
        }
        switchFragment(fragmentTransaction, emojiFragment);
        keyboardHelper.toggleEmotion(view);
        inputPanelShown = true;
        // Scrolling to the last adapter position keeps the bottom item in view while the panel
        // takes up space.
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
    }

    @OnClick(R.id.et_input)
    public void onInputClicked(View view){
        // Marking the panel as shown makes the next list tap hide the keyboard.
        inputPanelShown = true;
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
    }

    @OnClick(R.id.iv_input_more)
    public void onMoreClicked(View view){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Same create-once pattern as onEmojiClicked.
        if (moreFragment == null){
            moreFragment = new ChatMoreFragment();
            moreFragment.setView(this);
            fragmentTransaction.add(R.id.fl_input_content, moreFragment);
        }
        switchFragment(fragmentTransaction, moreFragment);
        keyboardHelper.toggleEmotion(view);
        inputPanelShown = true;
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
    }

    @OnClick(R.id.tv_send_msg)
    public void onSendClicked(View view){
        sendText();
    }

    /**
     * The first call just shows the fragment; later calls hide the current one and show the new
     * one. When the fragment is already current, the transaction is left uncommitted and nothing
     * changes.
     */
    private void switchFragment(FragmentTransaction transaction, Fragment fragment){
        if (currentFragment == null){
            currentFragment = fragment;
            transaction.show(fragment);
            transaction.commit();
            return;
        }

        if (currentFragment != fragment){
            transaction.hide(currentFragment);
            transaction.show(fragment);
            transaction.commit();
            currentFragment = fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // Back reaches the default handling only when keyboardHelper does not consume it;
        // inputPanelShown is cleared either way.
        if (!keyboardHelper.handleBackPress())
            super.onBackPressed();

        inputPanelShown = false;
    }

    @Override
    public void showMessages(List<TIMMessage> messages) {
        // The input is walked from index 0 and each kept item is inserted at position 0, so the
        // input's last element ends up at the top. An item's previous message is its raw neighbour
        // at i + 1, even when that neighbour is skipped, and the last input element gets none.
        // count tallies only kept items.
        int count = 0;
        ChatMessageItem oldFirst = this.messages.isEmpty() ? null : this.messages.get(0);
        for (int i =0; i < messages.size(); i++) {
            ChatMessageItem item = MessageFactory.parse(messages.get(i));
            //如果消息为空 或者消息被删除跳过此消息的显示
            if (item == null || messages.get(i).status() == TIMMessageStatus.HasDeleted)
                continue;
            //判断自定义消息，如果是不支持类型的消息或者其他状态的消息，不显示
            if (item instanceof CustomMessage && (((CustomMessage) item).getType() == CustomMessage.MessageType.TYPING ||
                    ((CustomMessage) item).getType() == CustomMessage.MessageType.INVALID))
                continue;

            count++;
            if (i != messages.size() - 1) {
                item.setPreviousMessage(messages.get(i + 1));
                this.messages.add(0, item);
            } else {
                item.setPreviousMessage(null);
                this.messages.add(0, item);
            }
        }
        // The new batch sits just above the old top item, so that item now links back to the
        // input's first element.
        if (oldFirst != null && !messages.isEmpty()) {
            oldFirst.setPreviousMessage(messages.get(0));
        }
        adapter.notifyDataSetChanged();
        // If the list was empty before, count equals the item count and the view goes to the last
        // item: 15 kept into an empty list scrolls to 14. Otherwise it goes to position count, the
        // old top item: 20 older items above 20 existing scrolls to 20, so the reader keeps their
        // place.
        layoutManager.scrollToPositionWithOffset(count == adapter.getItemCount() ?
                count - 1 : count, 0);
    }

    @Override
    public void updateMessageStatus(int code, String desc, TIMMessage message) {
        // Items are matched by the message's unique id. For code 80001 the matching item's text is
        // replaced by the chat_content_bad string, and the list is refreshed whatever the code.
        long uniqueId = message.getMsgUniqueId();
        for (ChatMessageItem messageItem : messages){
            if (messageItem.getMessage().getMsgUniqueId() == uniqueId){
                if (code == 80001){
                    messageItem.setContent(getString(R.string.chat_content_bad));
                    adapter.notifyDataSetChanged();
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    //打开相机
    @Override
    public void takePhoto() {
        // The returned path is kept so the photo can be sent when request code 16 comes back.
        capturePath = CameraUtils.openCamera(this);
    }

    @Override
    public void pickDynamicToShare() {
        // Opens the current user's dynamics; onActivityResult handles request code 18 by sending
        // the "dynamicId" extra.
        UserDynamicActivity.start(this, UserInfo.getInstance().getUserId(), true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is handled as the camera permission: a grant retries takePhoto, while a
        // denial or an empty result shows a long toast.
        if (requestCode == 1){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                takePhoto();
            }else {
                Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void pickPhotos() {
        // Multi-select of up to 9 images; results arrive in onActivityResult under request code 17
        // as the "select_result" list.
        ImageSelector.ImageSelectorBuilder builder = ImageSelector.newBuilder();
        builder.setViewImage(true);
        builder.setSingle(false); //设置是否单选
        builder.setMaxSelectCount(9); // 图片的最大选择数量
        builder.start(this, 17); // 打开相册
    }

    public void sendDynamic(String dynamicId) {
        ChatMessageItem item = new CustomMessage(dynamicId);
        // presenter.sendMessage is the send path for every outgoing item here: text, images and
        // dynamics.
        presenter.sendMessage(item.getMessage());
    }

    public void sendText(){
        // Clearing the input after sending fires ChatInputWatcher again, which restores the more
        // icon and, in C2C, sends a typing status.
        ChatMessageItem item = new TextMessage(this, etInput.getText());
        presenter.sendMessage(item.getMessage());
        etInput.setText("");
    }

    public void sendTypingStatus(){
        // Typing status goes out only in C2C, once per text change, through
        // presenter.sendOnlineMessage.
        if (conversationType == TIMConversationType.C2C){
            ChatMessageItem item = new CustomMessage();
            presenter.sendOnlineMessage(item.getMessage());
        }
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        // The draft text is appended to whatever the input already holds.
        etInput.getText().append(TextMessage.draftToText(draft.getElems(), this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Non-empty input is saved as a text draft and empty input saves null. Messages are then
        // marked read and any playing media is stopped each time the screen pauses.
        if (etInput.getText().length() > 0) {
            TextMessage item = new TextMessage(this, etInput.getText());
            presenter.saveDraft(item.getMessage());
        } else {
            presenter.saveDraft(null);
        }
        presenter.markAllRead();
        MediaPlayerUtils.getInstance().stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 16 sends the camera capture at capturePath, 17 sends each selected gallery
        // path, 18 sends the chosen dynamic id, and 291 closes this screen on RESULT_OK. Other
        // codes are ignored.
        if (requestCode == 16){
            if (resultCode == RESULT_OK) {
                sendImageFile(capturePath);
            }
        }else if (requestCode == 17){
            if (resultCode == RESULT_OK && data != null) {
                // 获取返回的图片列表
                ArrayList<String> path = data.getStringArrayListExtra("select_result");
                sendImages(path);
            }
        }else if (requestCode == 18){
            if(resultCode == RESULT_OK && data != null){
                String dynamicId = data.getStringExtra("dynamicId");
                sendDynamic(dynamicId);
            }
        }else if (requestCode == 291){
            if (resultCode == RESULT_OK)
                finish();
        }
    }

    /**
     * 发送图片
     */
    private void sendImageFile(String path) {
        // An empty path stops here, for example when no capture path was recorded.
        if (TextUtils.isEmpty(path)) return;

        File file = new File(path);

        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the image size without allocating pixels, so outWidth
            // stays 0 for data that cannot be decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // An empty file that also has no decodable size is reported as missing. Files over 10
            // * 1024 * 1024 = 10,485,760 bytes are refused, and anything else is sent as a
            // ShareTextMessage.
            if (file.length() == 0 && options.outWidth == 0){
                Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
            }else if (file.length() > 10 * 1024 * 1024) {
                Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
            } else {
                ChatMessageItem item = new ShareTextMessage(path, true);
                presenter.sendMessage(item.getMessage());
            }
        }else
            Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
    }

    private void sendImages(List<String> listPath){
        // Each path is checked and sent on its own, so a rejected file does not stop the rest.
        for (String path : listPath){
            sendImageFile(path);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks and messages on handler are dropped before the activity is torn down.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // On RESULT_OK the shown messages are cleared.
        if (resultCode == RESULT_OK) {
            adapter.clear();
        }
    }
}
