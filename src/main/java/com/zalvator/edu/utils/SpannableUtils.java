/*
 * Builds styled text for TextViews as SpannableString or SpannableStringBuilder copies of the
 * input, attaching spans to character ranges without changing the characters. linkifyText makes
 * three regex passes over the plain text, for web addresses, mobile numbers and bracketed emoticon
 * names, and attaches click handlers or scaled bitmaps loaded from the assets emoticon folder.
 * buildEmoticonText makes only the emoticon pass, at a size the caller gives. The price helpers
 * cross out, recolor and resize the tail of a string from a marker onward, and the size helpers
 * set an absolute pixel size, bold and an optional color on a range. Each span uses
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge of a range isn't styled.
 */
package com.zalvator.edu.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.zalvator.edu.R;
import app.text.span.ColorClickableSpan;
import com.zalvator.edu.widget.BitmapEmoticonSpan;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableUtils {
    /**
     * 构建固定大小的文字
     *
     * @param source
     * @param absoluteSize
     * @param start        开始替换字符串位置
     * @param end          被替换掉的字符串的结束位置
     */
    public static SpannableStringBuilder withAbsoluteSize(CharSequence source, int absoluteSize, int start, int end) {
        // setSpan throws IndexOutOfBoundsException unless 0 <= start <= end <= length, and the
        // one-argument AbsoluteSizeSpan reads absoluteSize as pixels.
        SpannableStringBuilder spannable = new SpannableStringBuilder(source);
        spannable.setSpan(new AbsoluteSizeSpan(absoluteSize), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }


    /**
     * @param context 上下文
     * @param text    要进行处理的内容
     */
    public static SpannableStringBuilder linkifyText(Context context, String text) {
        SpannableStringBuilder spannableString;
        // Null or empty text skips all matching and returns an empty builder.
        if (!TextUtils.isEmpty(text)) {
            spannableString = new SpannableStringBuilder(text);
            // One try covers all three passes, so the first exception, such as a missing emoticon
            // asset, stops all remaining matching. Spans already set stay, and the partly styled
            // builder is still returned.
            try {
                String regex;
                Matcher matcher;

                regex = "(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*";
                //匹配网址
                matcher = Pattern.compile(regex).matcher(text);
                // Offsets come from the original text and stay valid in the builder because no
                // pass inserts or removes characters.
                while (matcher.find()) {
                    final String g = matcher.group();
                    if (!TextUtils.isEmpty(g))
                        spannableString.setSpan(new ColorClickableSpan() {
                            @Override
                            public void onClick(View v) {
                                //处理网址事件
                                Uri uri = Uri.parse(g);
                                Context context = v.getContext();
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // EXTRA_APPLICATION_ID carries this app's package name, so a
                                // browser can reuse one window for links opened from this app.
                                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                                context.startActivity(intent);
                            }
                        }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The pattern matches eleven digits starting with 1 whose second digit is 3, 4, 5,
                // 7 or 8, such as 13812345678. Without boundaries it also matches eleven such
                // digits inside a longer run of digits.
                regex = "[1][34578][0-9]{9}";
                //处理电话号码
                matcher = Pattern.compile(regex).matcher(text);
                while (matcher.find()) {
                    final String phone = matcher.group();
                    if (!TextUtils.isEmpty(phone))
                        spannableString.setSpan(new ColorClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Context context = widget.getContext();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                // FLAG_ACTIVITY_NEW_TASK lets the dial screen start even when the
                                // view's context is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                // 需要匹配的正则对象
                regex = "\\[([\u4E00-\u9FA5\\w])+\\]";
                // 构建模式器对象
                matcher = Pattern.compile(regex).matcher(text);
                // The pattern matches a bracketed run of CJK ideographs or word characters, such
                // as "[smile]". The whole match, brackets included, names the asset, giving
                // emoticon/[smile].png.
                while (matcher.find()) {
                    // 根据起始位置和结束位置来获取表情
                    final String face = matcher.group();
                    int start = matcher.start();
                    // 根据该路径下的表情文件的全路径获取资源流
                    InputStream inputStream = context.getAssets().open(String.format("emoticon/%s.png", face));
                    // The icon side in pixels is half of what DensityUtils.sp2px returns for the
                    // text_12 dimension. If that call gave 36, the bitmap would be 18 by 18 after
                    // the int cast. A result below 2 casts to 0, and createScaledBitmap then
                    // throws IllegalArgumentException into the outer catch.
                    float textSize = DensityUtils.sp2px(context, context.getResources().getDimension(R.dimen.text_12)) / 2;
                    Bitmap bitmap2 = BitmapFactory.decodeStream(inputStream);
                    // The stream is closed once decoded. decodeStream returns null for data that
                    // isn't an image, which makes createScaledBitmap throw into the outer catch.
                    inputStream.close();

                    Bitmap bitmap = Bitmap.createScaledBitmap(bitmap2, (int) textSize, (int) textSize, true);
                    BitmapEmoticonSpan imageSpan = new BitmapEmoticonSpan(context, bitmap);
                    // The span covers exactly the matched characters, from start to start +
                    // face.length().
                    spannableString.setSpan(imageSpan, start, start + face.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            spannableString = new SpannableStringBuilder();
        return spannableString;
    }

    /**
     * 将传入的内容转换成表情
     *
     * @param textSize 表情的显示大小
     * @param context  上下文对象
     * @param text     要进行处理的内容
     */
    public static SpannableString buildEmoticonText(float textSize, Context context, String text) {
        SpannableString spannableString = new SpannableString(text);
        String regexp = "\\[([\u4E00-\u9FA5\\w])+\\]";
        Pattern sinaPatten = Pattern.compile(regexp);
        // Matching can run over the SpannableString itself because setSpan never changes its
        // characters.
        Matcher matcher = sinaPatten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            // 返回匹配文本第一个字符的索引
            int start = matcher.start();

            AssetManager assets = context.getAssets();
            // The try is per match, so a missing asset for one name is logged and that name stays
            // plain text, while later matches still get images.
            try {
                InputStream inputStream = assets.open(String.format("emoticon/%s.png", key));
                // textSize goes through sp2px and is halved. If the conversion gave 40, icons
                // would be 20 by 20 pixels.
                float size = DensityUtils.sp2px(context, textSize) / 2;
                Bitmap bitmap2 = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                Bitmap bitmap = Bitmap.createScaledBitmap(bitmap2, (int) size, (int) size, true);
                // A plain ImageSpan is used here, unlike the BitmapEmoticonSpan in linkifyText.
                ImageSpan imageSpan = new ImageSpan(context, bitmap);
                spannableString.setSpan(imageSpan, start, start + key.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    /**
     * 价格文字：从第一个“原价”起到末尾加删除线，并设颜色和字号（px）；没有“原价”时原样返回
     */
    public static SpannableStringBuilder strikeFirstMarker(String text, int color, int size) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // Only the first "原价" counts. In "¥99 原价¥199" start is 4, so "原价¥199" gets all three
        // spans.
        int start = text.indexOf("原价");
        if (start >= 0) {
            // The three spans share the range from start to text.length(), so the whole tail is
            // struck through, colored and resized together, with size in pixels.
            spannable.setSpan(new android.text.style.StrikethroughSpan(), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new android.text.style.ForegroundColorSpan(color), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(size), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 价格文字：从最后一个“¥”起到末尾（原价）加删除线，并设颜色和字号（px）；没有“¥”时原样返回
     */
    public static SpannableStringBuilder strikeLastMarker(String text, int color, int size) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // lastIndexOf picks the final ¥. In "¥99 ¥199" start is 4, which leaves the first price
        // unstyled.
        int start = text.lastIndexOf("¥");
        if (start >= 0) {
            spannable.setSpan(new android.text.style.StrikethroughSpan(), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new android.text.style.ForegroundColorSpan(color), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(size), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 列表中的价格：同 strikeFirstMarker，原价部分划掉
     */
    public static SpannableStringBuilder getPriceSpan(String text, int color, int size) {
        // List prices use the "原价" marker rule unchanged.
        return strikeFirstMarker(text, color, size);
    }

    /**
     * [start, end) 的文字设字号（px）、加粗，color 不为 0 时设颜色
     */
    public static SpannableStringBuilder sizeColorBoldSpan(String text, int size, int start, int end, int color) {
        // withAbsoluteSize creates the builder and fixes the range, and bold and the color then
        // cover the same start to end.
        SpannableStringBuilder spannable = withAbsoluteSize(text, size, start, end);
        spannable.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 0 stands for "no color", so fully transparent black can't be applied through this
        // method.
        if (color != 0) {
            spannable.setSpan(new android.text.style.ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * start 到 end 的文字：固定大小（px）、加粗；color 不为 0 时再着色
     */
    public static SpannableStringBuilder sizeColorBoldSpan(CharSequence source, int absoluteSize, int start, int end, int color) {
        // A String argument resolves to the String overload above because it is more specific.
        // This one serves other CharSequences, and for Spanned input the builder copy keeps the
        // existing spans.
        SpannableStringBuilder spannable = withAbsoluteSize(source, absoluteSize, start, end);
        spannable.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (color != 0) {
            spannable.setSpan(new android.text.style.ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
