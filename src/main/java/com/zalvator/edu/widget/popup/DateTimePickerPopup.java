/*
 * A full-screen popup with wheel pickers for year, month, day and, optionally, hour and minute,
 * which reports the chosen values to a listener on confirm. The builder holds the defaults and
 * build() passes it to the private constructor. The constructor first turns the default date
 * string into zero-based wheel indexes through setDate, then inflates and fills the wheels in
 * initView. Each wheel's loop listener writes its own index field, and year or month changes
 * rebuild the day list to fit that month's length. onClick turns the indexes back into calendar
 * values and a yyyy-MM-dd HH:mm string, and show and dismiss slide the picker container up from,
 * and down to, the bottom.
 */
package com.zalvator.edu.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zalvator.edu.R;
import com.zalvator.edu.widget.pickview.LoopView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文件描述：日期选择器popup
 */
public class DateTimePickerPopup extends PopupWindow implements View.OnClickListener {


    /**
     * Receives a 1-based month and day, a 24-hour hour and those same values formatted as
     * yyyy-MM-dd HH:mm; for example, month 3, day 5, hour 9 and minute 7 end in "-03-05 09:07".
     */
    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(int year, int month, int day, int hour, int minute, String dateAndTime);
    }

    /**
     * The private popup constructor reads these fields directly, and only useHourMinute has a
     * setter here, so the other fields keep their initial values.
     */
    public static class DateTimePickerBuilder {

        private boolean useHourMinute = false;

        /**
         * Computed once when the builder is created: ten years either side of the current year
         * gives a 21-year wheel.
         */
        private int startYear = Calendar.getInstance().get(Calendar.YEAR) - 10;
        private int endYear = Calendar.getInstance().get(Calendar.YEAR) + 10;
        private Context context;
        /**
         * The current time as a formatted string, which setDate later parses back into wheel
         * indexes so the wheels open at the present moment.
         */
        private String defaultDate = currentDateTime();
        private OnDateTimeSelectedListener listener;
        private int buttonTextSize = 16; // 按钮文字大小
        private int pickerTextSize = 25;

        public DateTimePickerBuilder(Context context, OnDateTimeSelectedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public DateTimePickerPopup build() {
            // Rejects a reversed range. Equal years pass and give a single-year list.
            if (startYear > endYear) {
                throw new IllegalArgumentException();
            }
            return new DateTimePickerPopup(this);
        }

        public DateTimePickerBuilder setUseHourMinute(boolean useHourMinute) {
            this.useHourMinute = useHourMinute;
            return this;
        }

    }

    /**
     * Zero-based wheel positions. yearIndex is an offset from startYear, monthIndex 0 is January
     * and dayIndex 0 is day 1, while hourIndex and minuteIndex equal their values. All start at 0
     * until setDate replaces them.
     */
    private int yearIndex = 0;
    private int monthIndex = 0;
    private int dayIndex = 0;
    private int hourIndex = 0;
    private int minuteIndex = 0;

    private int startYear;
    private int endYear;

    private LoopView yearPicker;
    private LoopView monthPicker;
    private LoopView dayPicker;
    private LoopView hourPicker;
    private LoopView minutePicker;
    private Button cancelButton;
    private Button confirmButton;
    private OnDateTimeSelectedListener listener;
    private Context context;
    private View rootView;
    private View container;

    /**
     * Display strings for the wheels; updateDays replaces days with a new list each time it runs.
     */
    private List<String> years;
    private List<String> months;
    private List<String> days;
    private List<String> hours;
    private List<String> minutes;

    private int pickerTextSize;
    private int buttonTextSize;
    private boolean showHourMinute; // 是否显示时间


    /**
     * The order is required: startYear must be copied before setDate because yearIndex is computed
     * relative to it, and setDate must run before initView so the wheels start at the parsed
     * positions.
     */
    private DateTimePickerPopup(DateTimePickerBuilder builder) {
        this.startYear = builder.startYear;
        this.endYear = builder.endYear;
        this.context = builder.context;
        this.listener = builder.listener;
        this.buttonTextSize = builder.buttonTextSize;
        this.pickerTextSize = builder.pickerTextSize;
        this.showHourMinute = builder.useHourMinute;
        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        hours = new ArrayList<>();
        minutes = new ArrayList<>();
        setDate(builder.defaultDate);
        initView();
    }


    private void initView() {

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_date_picker_inverted, null);
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        cancelButton.setTextSize(buttonTextSize);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        confirmButton.setTextSize(buttonTextSize);
        yearPicker = (LoopView) rootView.findViewById(R.id.picker_year);
        monthPicker = (LoopView) rootView.findViewById(R.id.picker_month);
        dayPicker = (LoopView) rootView.findViewById(R.id.picker_day);
        hourPicker = (LoopView) rootView.findViewById(R.id.picker_hour);
        minutePicker = (LoopView) rootView.findViewById(R.id.picker_minute);
        container = rootView.findViewById(R.id.container_picker);

        // Hiding only affects display: hourIndex and minuteIndex still hold the values parsed from
        // the default date and still appear in the confirm callback.
        hourPicker.setVisibility(showHourMinute ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(showHourMinute ? View.VISIBLE : View.GONE);

        // Only year and month change how many days exist, so only their listeners rebuild the day
        // list; the day, hour and minute listeners just store the index.
        yearPicker.setLoopListener(item -> {
            yearIndex = item;
            updateDays();
        });

        monthPicker.setLoopListener(item -> {
            monthIndex = item;
            updateDays();
        });

        dayPicker.setLoopListener(item -> {
            dayIndex = item;
        });

        hourPicker.setLoopListener(item -> {
            hourIndex = item;
        });

        minutePicker.setLoopListener(item -> {
            minuteIndex = item;
        });

        // 添加初始数据
        initData();

        // Must follow initData and setDate, because it reads yearIndex and monthIndex to size the
        // day list, which initData never builds.
        updateDays();

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // A tap on the root view outside the buttons goes through onClick like cancel and
        // dismisses without a callback.
        rootView.setOnClickListener(this);

        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable()); // 去除背景阴影
        setAnimationStyle(R.style.FadeInPopWin); // 动画效果
        setContentView(rootView); // 设置View
        // Full-screen size lets rootView cover the whole screen, so taps around the picker reach
        // its click listener.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * 初始化日期选择器的数据
     */
    private void initData() {
        // One entry per year from startYear up to endYear. With the default range this is 21
        // entries, ending at endYear.
        int initialYears = endYear - startYear + 1;
        // 年份
        for (int i = 0; i < initialYears; i++) {
            // padTwoDigits leaves numbers of 10 or more unchanged, so years appear as plain
            // four-digit strings.
            years.add(padTwoDigits(startYear + i));
        }

        // 月份
        for (int i = 0; i < 12; i++) {
            months.add(padTwoDigits(i + 1));
        }

        // Hours 00 to 23 and then minutes 00 to 59; each list index equals its value, which
        // matches how setDate and onClick use hourIndex and minuteIndex.
        for (int i = 0; i <= 23; i++) {
            hours.add(padTwoDigits(i));
        }


        for (int i = 0; i < 60; i++) {
            minutes.add(padTwoDigits(i));
        }

        // The day wheel is not set here; updateDays fills it once the year and month are known.
        yearPicker.setDataList(years);
        yearPicker.setInitPosition(yearIndex);

        monthPicker.setDataList(months);
        monthPicker.setInitPosition(monthIndex);

        hourPicker.setDataList(hours);
        hourPicker.setInitPosition(hourIndex);

        minutePicker.setDataList(minutes);
        minutePicker.setInitPosition(minuteIndex);

    }

    /**
     * 更新日期选择器中，天数的数量
     */
    private void updateDays() {
        // Starts from the current time. The day of month is set to 1 before year and month so
        // that, for example, a current day of 31 cannot push a February selection into March
        // before getActualMaximum runs.
        Calendar calendar = Calendar.getInstance();

        days = new ArrayList<>();

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, startYear + yearIndex);
        calendar.set(Calendar.MONTH, monthIndex);

        // 获取该月的最大天数
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // For example, month index 1 in a leap year gives maxDays 29 and entries "01" to "29".
        for (int i = 0; i < maxDays; i++) {
            days.add(padTwoDigits(i + 1));
        }

        // Clamps the kept day to the new month; day 31 (index 30) becomes index 29 when switching
        // to a 30-day month.
        dayIndex = Math.min(dayIndex, days.size() - 1);
        dayPicker.setDataList(days);
        // The previous day index, limited to the rebuilt list, is its initial position.
        dayPicker.setInitPosition(dayIndex);
    }


    /**
     * 设置选择的日子
     *
     * @param date 时间字符串 格式 yyyy-MM-dd HH:mm
     */
    public void setDate(String date) {
        // An empty or unparsable string leaves every index unchanged; in the constructor that
        // means startYear, January 1, 00:00.
        if (!TextUtils.isEmpty(date)) {
            long time = parseDateTime(date);
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            if (time != -1) {
                calendar.setTimeInMillis(time);
                // The year becomes an offset from startYear, so startYear + 10 gives index 10;
                // Calendar.MONTH is already zero-based, like the month list.
                yearIndex = calendar.get(Calendar.YEAR) - startYear;
                monthIndex = calendar.get(Calendar.MONTH);
                dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
                hourIndex = calendar.get(Calendar.HOUR_OF_DAY);
                minuteIndex = calendar.get(Calendar.MINUTE);
            }
        }
    }


    /**
     * 显示在Android屏幕的下部
     */
    public void showAtBottom(Activity activity) {
        // A null activity shows nothing.
        if (activity == null) {
            return;
        }

        // Slides the container from one own-height below its place (fromY 1) up to its laid-out
        // position (toY 0) over 400 ms, started after the popup is shown.
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        container.startAnimation(trans);
    }

    /**
     * 关闭选择器的动画效果
     */
    public void dismissWithAnimation() {
        // Slides the container down by its own height. This method never calls dismiss() itself;
        // it only starts the animation and hands this popup to DatePickerDismissListener.
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new DatePickerDismissListener(this));
        container.startAnimation(trans);
    }

    @Override
    public void onClick(View v) {
        // The root view and cancel only dismiss. Confirm notifies the listener, if one is set, and
        // then dismisses either way.
        if (v == rootView || v == cancelButton) {
            dismissWithAnimation();
        } else if (v == confirmButton) {
            if (listener != null) {
                // Converts the indexes back: year is startYear plus its offset, and month and day
                // add 1.
                int year = startYear + yearIndex;
                int month = monthIndex + 1;
                int day = dayIndex + 1;
                int hour = hourIndex;
                int minute = minuteIndex;
                // Only the year is unpadded; the month, day, hour and minute are padded to two
                // digits to match the format setDate parses.
                StringBuffer sb = new StringBuffer();
                sb.append(String.valueOf(year));
                sb.append("-");
                sb.append(padTwoDigits(month));
                sb.append("-");
                sb.append(padTwoDigits(day));
                sb.append(" ");
                sb.append(padTwoDigits(hour));
                sb.append(":");
                sb.append(padTwoDigits(minute));

                listener.onDateTimeSelected(year, month, day, hour, minute, sb.toString());
            }
            dismissWithAnimation();
        }
    }

    /**
     * 时间字符串转long
     *
     * @param date 时间格式 yyyy-MM-dd HH:mm
     * @return 时间long值，解析失败返回-1
     */
    public static long parseDateTime(String date) {
        // Parses with the default locale and returns epoch milliseconds; a ParseException is
        // caught and printed, and the method then returns -1, which setDate treats as no change.
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date parse = null;
        try {
            parse = mFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (parse != null) {
            return parse.getTime();
        }

        return -1;
    }

    /**
     * 获取当前时间
     *
     * @return 当前时间 格式 yyyy-MM-dd HH:mm
     */
    public static String currentDateTime() {
        // Same pattern as parseDateTime, so the builder's default string always round-trips
        // through setDate.
        SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return dd.format(new Date());
    }

    /**
     * 补零功能
     */
    public static String padTwoDigits(int num) {
        // Pads only 0 to 9: 7 gives "07" and 12 gives "12".
        return num < 10 ? "0" + num : String.valueOf(num);
    }
}
