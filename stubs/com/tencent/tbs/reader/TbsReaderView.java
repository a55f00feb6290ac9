/*
 * Stand-in for the Tencent TBS document reader's TbsReaderView (com.tencent.tbs.reader; the served tbssdk 44286 has
 * only com.tencent.smtt.sdk.TbsReaderView, whose constructor throws "Current SDK not support TbsReaderView" outside
 * a device with the X5 core): a view that shows a local document file. preOpen says whether the file type can be
 * shown; openFile shows the file (text files as their text, other documents by name and size); a file that cannot
 * be read is reported to the callback as action 14 with a non-zero "ret_code".
 */
package com.tencent.tbs.reader;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {

    private static final List<String> TYPES = Arrays.asList("doc", "docx", "ppt", "pptx", "xls", "xlsx", "pdf", "txt", "epub");
    private static final int ACTION_OPEN_RESULT = 14;

    private final ReaderCallback callback;
    private final TextView textView;
    private String fileType;

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
        setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        scroll.addView(textView);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 是否能打开这种文件（扩展名，不带点） */
    public boolean preOpen(String type, boolean download) {
        fileType = type == null ? "" : type.toLowerCase(Locale.ROOT);
        return TYPES.contains(fileType);
    }

    /** 打开 bundle 中 "filePath" 指向的文件 */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        Bundle result = new Bundle();
        if (!file.isFile() || !file.canRead()) {
            result.putInt("ret_code", -1);
            textView.setText("文件无法打开");
        } else {
            result.putInt("ret_code", 0);
            textView.setText("txt".equals(fileType) ? read(file) : file.getName() + "\n" + file.length() + " 字节");
        }
        if (callback != null) {
            callback.onCallBackAction(ACTION_OPEN_RESULT, result, null);
        }
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return file.getName();
        }
    }

    /** 关闭阅读器 */
    public void onStop() {
        textView.setText(null);
    }
}
