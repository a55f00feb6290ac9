/*
 * Shows one instant-messaging conversation, picked by the id and type extras that start() writes,
 * and lets the user send text, photos, shared dynamics and typing notices into it. initViews reads
 * the extras, builds the adapter over the shared messages list, binds the input helper and
 * listeners, then asks the presenter to switch conversation and load history. The presenter
 * answers through appendMessage, showMessages, updateMessageStatus and the other ChatView
 * callbacks, and each of them edits messages and refreshes the adapter. The emoji and "more"
 * panels share fl_input_content through showFragment. Photo, gallery and share results come back
 * through onActivityResult and leave through sendFile or sendShareMessage, and onPause saves the
 * draft and marks the conversation read.
 */
package com.zalvator.edu.ui.message.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.MenuHandler;
import com.zalvator.edu.ui.common.fragment.EmotiomComplateFragment;
import com.zalvator.edu.ui.main.fragment.MainFragmentFactory;
import com.zalvator.edu.ui.message.adapter.ChatMessageAdapter;
import com.zalvator.edu.ui.message.fragment.ChatMoreFragment;
import com.zalvator.edu.ui.message.model.CustomMessage;
import com.zalvator.edu.ui.message.model.ImageMessage;
import com.zalvator.edu.ui.message.model.MessageConverter;
import com.zalvator.edu.ui.message.model.MessageElement;
import com.zalvator.edu.ui.message.model.TextMessage;
import com.zalvator.edu.ui.message.presenter.ChatPresenter;
import com.zalvator.edu.ui.message.view.ChatContract;
import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.utils.MediaPlayerUtil;
import com.zalvator.edu.utils.PhotoCaptureUtil;
import com.zalvator.edu.utils.ToastUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.login.profile.FriendshipCache;
import app.login.profile.GroupCache;
import app.login.profile.ImUserProfile;
import app.session.UserInfo;
import emotion.keyboard.EmotionInputDetector;
import emotion.picker.ImageSelector;

/**
 * Chat screen for one conversation, identified by the id and type extras written by start(). The
 * presenter comes from createChatPresenter, and it calls back into the ChatView methods below.
 */
public class ChatActivity extends BaseActivity implements ChatContract.ChatView{

    /**
     * Extra keys written by start() and read back in initViews and onRestart, so the same strings
     * must be used on both sides.
     */
    private static final String IDENTIFY = "identify";
    private static final String TYPE = "type";

    /**
     * Id of the conversation on screen; onRestart compares it with the current intent to decide
     * whether to rebuild the screen.
     */
    private String conversationId;
    private TIMConversationType conversationType;
    /**
     * Built in initChat; its handleBackPress result decides whether a touch or a back press only
     * closes the input area.
     */
    private EmotionInputDetector inputLayoutHelper;

    /*选择的Fragment*/
    private Fragment currentFragment;
    /*软键盘的状态*/
    private boolean inputPanelShown;

    private ChatMessageAdapter messageAdapter;
    /**
     * The same list instance is handed to each ChatMessageAdapter built in initChat, and every
     * change here is followed by notifyDataSetChanged. Index 0 holds the oldest loaded message and
     * the last index the newest, because showMessages prepends and appendMessage appends.
     */
    private List<MessageElement> messages = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private EmotiomComplateFragment emojiFragment;
    private ChatMoreFragment moreFragment;
    /**
     * Path returned by PhotoCaptureUtil.takePhoto, kept until the camera result arrives in
     * onActivityResult.
     */
    private String cameraPath;

    @BindView(R.id.fl_input_content)
    FrameLayout flInputMore;       //Fragment的区域
    @BindView(R.id.et_input)
    EditText etInput;              //输入框
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout; //输入框布局
    @BindView(R.id.recycle_chat)
    RecyclerView recycleChat;      //消息列表
    @BindView(R.id.iv_input_emoji)
    ImageView ivInputEmoji;        //表情按钮
    @BindView(R.id.iv_input_more)
    ImageView ivInputMore;         //更多按钮
    @BindView(R.id.tv_send_msg)
    TextView tvSend;               //发送按钮
    @BindView(R.id.root_view)
    LinearLayout rootView;         //最外层的布局


    /**
     * Runs restoreTitleRunnable after a typing notice; onDestroy removes anything still queued on
     * it.
     */
    private Handler handler = new Handler();

    /*获取ChatPresenter*/
    protected ChatContract.ChatPresenter createChatPresenter() {
        // Subclasses can override this to supply another presenter; every call site below casts
        // presenter to ChatContract.ChatPresenter, which this return type matches.
        return new ChatPresenter();
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createChatPresenter();
    }

    public static void start(Context context, String id, TIMConversationType type) {
        // The type enum travels as a Serializable extra and is cast back with
        // getSerializableExtra.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(IDENTIFY, id);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onRestart read the new id through getIntent(); without
        // it a relaunch with another conversation would keep showing the old one.
        setIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews() {
        // Both extras must be read before initChat and loadMessages, because initChat switches on
        // conversationType and loadMessages passes both values to the presenter.
        conversationId = getIntent().getStringExtra(IDENTIFY);
        conversationType = (TIMConversationType) getIntent().getSerializableExtra(TYPE);
        /*设置菜单*/
        initMenu();
        /*设置布局*/
        initChat();
        // Listeners are bound after initChat because they use messageAdapter, layoutManager and
        // inputLayoutHelper, which initChat creates.
        bindListeners();
        loadMessages();
    }

    /**
     * switchConversation has to run before start(), so the history request goes to the
     * conversation that was just selected.
     */
    private void loadMessages() {
        /*切换会话*/
        ((ChatContract.ChatPresenter) presenter).switchConversation(conversationId, conversationType);
        /*加载历史信息*/
        ((ChatContract.ChatPresenter) presenter).start();
    }

    private void initMenu() {
        setMenuCallback(new MenuHandler() {
            @Override
            public boolean handleMenuItem(MenuItem item) {
                // Only the user-info item is consumed; returning false for any other item leaves
                // it to the default handling.
                if (item.getItemId() == R.id.menu_chat_user_info) {
                    openUserInfo();
                    return true;
                }
                return false;
            }

            @Override
            public int getMenuResId() {
                return R.menu.menu_chat;
            }

            @Override
            public boolean prepareMenu(Menu menu) {
                return true;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String id = getIntent().getStringExtra(IDENTIFY);
        // The screen is rebuilt only when the intent now names a different conversation; reopening
        // the same one keeps the list as it is.
        if (!conversationId.equals(id)) {
            conversationId = id;
            conversationType = (TIMConversationType) getIntent().getSerializableExtra(TYPE);
            messageAdapter.clear();
            initChat();
            // initChat replaced messageAdapter, so the avatar listener set in bindListeners has to
            // be attached again to the new adapter.
            messageAdapter.setListener(userId -> {
                UserInfoActivity.start(this, userId);
            });
            loadMessages();
        }
    }

    private void openUserInfo() {
        KeyboardUtil.hideSoftInput(activity, etInput);
        ChatUserInfoActivity.start(this, conversationId, conversationType);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initChat() {
        // A new adapter is built over the existing messages list, which is why onRestart clears
        // the adapter before calling this.
        messageAdapter = new ChatMessageAdapter(this, messages);
        recycleChat.setAdapter(messageAdapter);

        layoutManager = new LinearLayoutManager(this);
        recycleChat.setLayoutManager(layoutManager);

        inputLayoutHelper = EmotionInputDetector.create(activity)
                                                .setEmotionView(flInputMore)
                                                .setContentView(recycleChat)
                                                .setEditText(etInput).bindWindow();

        // For C2C the title is the cached profile name, falling back to the raw id when the cache
        // has no profile. For groups it is the group note from GroupCache, and other types keep
        // the default title.
        switch (conversationType) {
            case C2C:
                ImUserProfile userInfo = FriendshipCache.getInstance().findProfile(conversationId);
                String peer = userInfo == null ? conversationId : userInfo.getName();
                // Saved so restoreTitleRunnable can put the peer's name back after a typing
                // notice; only the C2C branch sets it.
                peerId = peer;
                setToolbarTitle(peer);
                break;
            case Group:
                setToolbarTitle(GroupCache.getInstance().getGroupNote(conversationId));
                break;
            default:
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        //触摸edit外部时关闭键盘
        recycleChat.setOnTouchListener((v, event) -> {
            // handleBackPress is called only on ACTION_DOWN, before the flag is checked. The
            // keyboard is hidden only when that call returns false and a panel was marked shown.
            // Returning false leaves the touch to the list, so it still scrolls.
            if (event.getAction() == MotionEvent.ACTION_DOWN && !inputLayoutHelper.handleBackPress() && inputPanelShown) {
                KeyboardUtil.hideSoftInput(activity, etInput);
                inputPanelShown = false;
            }
            return false;
        });

        recycleChat.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll and read when scrolling stops, so the check below sees where
            // the list came to rest.
            private int firstVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Older history is requested only when the list stops with item 0 at the top
                    // and at least 20 messages are loaded. For example, 12 loaded messages never
                    // trigger a request. The oldest message, messages.get(0), is the anchor for
                    // the next page.
                    if (firstVisiblePosition == 0) {
                        if (messages.size() < 20) {
                            return;
                        }
                        ((ChatContract.ChatPresenter) presenter).loadMessages(messages.get(0).getMessage());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke, and the setText("") in sendInputText, goes through
                // sendTypingStatus.
                sendTypingStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both checks use the trimmed text, so "   " counts as empty: send is GONE and
                // more is VISIBLE. INVISIBLE keeps the more button's space in the row while send
                // is showing.
                tvSend.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
                ivInputMore.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.VISIBLE : View.INVISIBLE);
            }
        });

        rootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Runs when the root view's bottom moves up, for example when the keyboard opens; -1
            // is skipped. The scroll is posted so it runs after the requested relayout, and the
            // newest message stays in view.
            if (oldBottom != -1 && oldBottom > bottom) {
                recycleChat.requestLayout();
                recycleChat.post(new Runnable() {
                    @Override
                    public void run() {
                        recycleChat.scrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                });
            }
        });
        // Tapping a sender in the list opens that user's profile screen.
        messageAdapter.setListener(userId -> {
            UserInfoActivity.start(this, userId);
        });
    }

    /**
     * 表情按钮
     */
    @OnClick(R.id.iv_input_emoji)
    public void onEmojiClicked(View view) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The emoji fragment is created and added to fl_input_content only once. Later clicks
        // reuse it, and showFragment decides whether the transaction is committed.
        if (emojiFragment == null) {
            emojiFragment = new EmotiomComplateFragment();
            emojiFragment.setEditText(etInput);
            transaction.add(R.id.fl_input_content, emojiFragment);
        }

        showFragment(transaction, emojiFragment);

        // The panel is toggled after the fragment swap, and then the list is pinned to its last
        // item so the newest message stays above the panel.
        inputLayoutHelper.toggleEmotion(view);

        inputPanelShown = true;

        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, 0);
    }

    /**
     * 点击文本框
     */
    @OnClick(R.id.et_input)
    public void onInputClicked(View view) {
        // Only marks the input as active and scrolls to the newest message; the keyboard itself is
        // left to the EditText.
        inputPanelShown = true;
        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, 0);
    }

    /**
     * 更多按钮
     */
    @OnClick(R.id.iv_input_more)
    public void onMoreClicked(View view) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (moreFragment == null) {
            // Built once through MainFragmentFactory, with this activity as listener, so its
            // actions come back as takePhoto, pickPhotos and pickDynamicToShare.
            moreFragment = MainFragmentFactory.getInstance().createChatMoreFragment();
            moreFragment.setListener(this);
            transaction.add(R.id.fl_input_content, moreFragment);
        }

        showFragment(transaction, moreFragment);

        inputLayoutHelper.toggleEmotion(view);

        inputPanelShown = true;

        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, 0);
    }

    /**
     * 发送按钮
     */
    @OnClick(R.id.tv_send_msg)
    public void onSendClicked(View view) {
        sendInputText();
    }

    /*切换Fragment*/
    private void showFragment(FragmentTransaction transaction, Fragment fragment) {
        // The first call shows the fragment and records it. Later calls hide the current fragment
        // and show the new one only when they differ. When the same fragment is clicked again,
        // nothing is committed and only toggleEmotion changes the panel.
        if (currentFragment == null) {
            currentFragment = fragment;
            transaction.show(fragment);
            transaction.commit();
            return;
        }

        if (currentFragment != fragment) {
            transaction.hide(currentFragment);
            transaction.show(fragment);
            transaction.commit();
            currentFragment = fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // The helper gets the back press first, and the activity closes only when the helper
        // returns false. The flag is reset in both cases.
        if (!inputLayoutHelper.handleBackPress()) {
            super.onBackPressed();
        }
        inputPanelShown = false;
    }

    @Override
    public void appendMessage(TIMMessage item) {

        // A null item only refreshes the adapter. A message the converter returns null for is
        // dropped, and in both cases the list still scrolls to the end.
        if (item == null) {
            messageAdapter.notifyDataSetChanged();
        } else {
            MessageElement messageElement = MessageConverter.convert(item);


            if (messageElement != null) {
                if (messageElement instanceof CustomMessage) {
                    CustomMessage customMsg = (CustomMessage) messageElement;
                    switch (customMsg.getType()) {
                        // A typing notice changes the title and is never added to the list.
                        // removeCallbacks restarts the timer, so repeated notices keep "typing"
                        // visible until 3 s after the last one.
                        case TYPING:
                            setToolbarTitle(getString(R.string.chat_typing));
                            handler.removeCallbacks(restoreTitleRunnable);
                            handler.postDelayed(restoreTitleRunnable, 3 * 1000);
                            break;
                        // Dynamic shares are appended like ordinary messages; any other custom
                        // type is dropped.
                        case DYNAMIC:
                            if (messages.size() == 0) {
                                messageElement.setPreviousMessage(null);
                            } else {
                                // Each new element is linked to the TIMMessage of the current last
                                // element, or to null when the list is empty.
                                messageElement.setPreviousMessage(messages.get(messages.size() - 1).getMessage());
                            }
                            messages.add(messageElement);
                            messageAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                } else {
                    if (messages.size() == 0) {
                        messageElement.setPreviousMessage(null);
                    } else {
                        messageElement.setPreviousMessage(messages.get(messages.size() - 1).getMessage());
                    }
                    messages.add(messageElement);
                    messageAdapter.notifyDataSetChanged();
                }
            }
        }
        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, 0);
    }

    @Override
    public void showMessages(List<TIMMessage> msgs) {
        int numInserted = 0;
        MessageElement oldFirst = messages.isEmpty() ? null : messages.get(0);
        for (int i = 0; i < msgs.size(); i++) {
            MessageElement messageElement = MessageConverter.convert(msgs.get(i));
            if (messageElement == null || msgs.get(i).status() == TIMMessageStatus.HasDeleted) {
                continue;
            }

            if (messageElement instanceof CustomMessage) {
                CustomMessage customMessage = (CustomMessage) messageElement;
                if (customMessage.getType() == CustomMessage.MessageType.TYPING || customMessage.getType() == CustomMessage.MessageType.INVALID) {
                    continue;
                }
            }

            numInserted++;
            if (i != msgs.size() - 1) {
                messageElement.setPreviousMessage(msgs.get(i + 1));
                messages.add(0, messageElement);
            } else {
                messageElement.setPreviousMessage(null);
                messages.add(0, messageElement);
            }
        }
        if (oldFirst != null && !msgs.isEmpty()) {
            oldFirst.setPreviousMessage(msgs.get(0));
        }
        messageAdapter.notifyDataSetChanged();
        // numInserted is the new index of the message that was first before the prepend. When
        // numInserted equals messageAdapter.getItemCount(), the target is numInserted - 1 instead.
        layoutManager.scrollToPositionWithOffset(numInserted == messageAdapter.getItemCount() ? numInserted - 1 : numInserted, 0);
    }

    @Override
    public void scrollToMessage(final TIMMessageLocator locator) {
        for (int i = 0; i < messages.size(); i++) {
            // Each element's TIMMessage is compared with the locator through
            // TIMMessageExt.checkEquals, and each match refreshes the adapter.
            if (new TIMMessageExt(messages.get(i).getMessage()).checkEquals(locator)) {
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void clearMessages(){
        messages.clear();
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMessageStatus(int code, String desc, TIMMessage msg) {
        // Elements are matched by the SDK's unique message id, so a sent message and its copy in
        // the list are recognised as the same.
        long uniqueId = msg.getMsgUniqueId();
        for (int i = 0; i < messages.size(); i++) {
            int index = i;
            if (messages.get(i).getMessage().getMsgUniqueId() == uniqueId) {
                // Only code 80001 sets a description, the chat_content_bad string, on the matching
                // element. The refresh after the loop runs for every code.
                if (code == 80001) {
                    messages.get(index).setDesc(getString(R.string.chat_content_bad));
                    messageAdapter.notifyDataSetChanged();
                }
            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Puts back the title saved in peerId; it is posted 3 s after a typing notice and removed
     * again in onDestroy.
     */
    private Runnable restoreTitleRunnable = new Runnable() {
        @Override
        public void run() {
            setToolbarTitle(peerId);
        }
    };
    private String peerId;

    @Override
    public void takePhoto() {
        // Only the path is kept here; the picture is sent once the camera result arrives.
        cameraPath = PhotoCaptureUtil.takePhoto(this);
    }

    @Override
    public void pickDynamicToShare() {
        // Opens the current user's dynamics for selection; the chosen id comes back through
        // onActivityResult.
        UserDynamicActivity.startForResult(this, UserInfo.getInstance().getUserId(), true);
    }

    /**
     * Only request code 1 is handled. On grant it calls takePhoto, which keeps the path that
     * onActivityResult sends for request code 16.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PhotoCaptureUtil.REQUEST_CAMERA_PERMISSION:
                // An empty grantResults array, as when the dialog is dismissed, counts as a
                // refusal and shows the long toast.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * 添加图片
     */
    @Override
    public void pickPhotos() {
        // Request code 17 is the value onActivityResult matches for gallery picks. Up to 9 paths
        // come back, and sendFiles sends each one as its own message.
        ImageSelector.newBuilder()
                .setSingle(false)
                .setMaxSelectCount(9)               //最多选择9张
                .start(this, 17);
    }

    //分享圈子
    public void sendShareMessage(String msgId) {
        // The shared dynamic's id is wrapped in a CustomMessage and sent like any other message.
        MessageElement messageCustom = new CustomMessage(msgId);
        ((ChatContract.ChatPresenter) presenter).sendMessage(messageCustom.getMessage());
    }

    //发送文本消息
    public void sendInputText() {
        // The message is built from the Editable before the field is cleared. Clearing fires the
        // TextWatcher, which hides the send button again.
        MessageElement messageText = new TextMessage(this, etInput.getText());
        ((ChatContract.ChatPresenter) presenter).sendMessage(messageText.getMessage());
        etInput.setText("");
    }

    public void sendTypingStatus() {
        // Typing notices go out only in C2C chats, through sendOnlineMessage rather than
        // sendMessage.
        if (conversationType == TIMConversationType.C2C) {
            MessageElement messageCustom = new CustomMessage();
            ((ChatContract.ChatPresenter) presenter).sendOnlineMessage(messageCustom.getMessage());
        }
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        // The draft text is appended after whatever is already in the field, not put in its place.
        etInput.getText().append(TextMessage.buildText(draft.getElems(), this));
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On every pause, non-empty input goes to saveDraft wrapped in a TextMessage, and
        // empty input goes as null. The conversation is then marked read.
        if (etInput.getText().length() > 0) {
            TextMessage draftText = new TextMessage(this, etInput.getText());
            ((ChatContract.ChatPresenter) presenter).saveDraft(draftText.getMessage());
        } else {
            ((ChatContract.ChatPresenter) presenter).saveDraft(null);
        }
        ((ChatContract.ChatPresenter) presenter).markAllRead();
        // Any audio started from this screen is stopped when it leaves the foreground.
        MediaPlayerUtil.getInstance().stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 16 sends the cameraPath saved in takePhoto, 17 sends the picked paths, 18
        // sends the "dynamicId" extra, and 291 closes this screen.
        if (requestCode == PhotoCaptureUtil.REQUEST_TAKE_PHOTO) {
            // A cancelled capture sends nothing, and a null or empty cameraPath is ignored by
            // sendFile.
            if (resultCode == RESULT_OK) {
                sendFile(cameraPath);
            }
        } else if (requestCode == 17) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                sendFiles(paths);
            }
        } else if (requestCode == 18) {
            if (resultCode == RESULT_OK && data != null) {
                String dynamicId = data.getStringExtra("dynamicId");
                sendShareMessage(dynamicId);
            }
        } else if (requestCode == 291 && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void sendFile(String filePath) {

        // Null or empty paths are ignored without a toast.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);

        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the image size into options, so no bitmap is allocated
            // just to validate the file.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            // A file is reported as missing when it is zero bytes long and no width could be
            // decoded. It is too large above 10 * 1024 * 1024 = 10,485,760 bytes, so a 12 MB photo
            // shows the too-large toast and is not sent.
            if (file.length()== 0 && options.outWidth == 0) {
                Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
            } else if (file.length() > 10 * 1024 * 1024) {
                Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
            } else {
                MessageElement fileMessage = new ImageMessage(filePath, true);
                ((ChatContract.ChatPresenter) presenter).sendMessage(fileMessage.getMessage());

            }
        }  else {
            Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
        }
    }

    private void sendFiles(List<String> filePaths) {
        // Each path is checked and sent on its own, in list order, so one bad file shows its toast
        // while the others are still sent.
        for (String filePath : filePaths) {
            sendFile(filePath);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending restoreTitleRunnable so it cannot change the title after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Only a RESULT_OK return clears the adapter.
        if (resultCode == RESULT_OK) {
            messageAdapter.clear();
        }
    }
}
