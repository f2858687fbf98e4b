/*
 * Renders one month as a Sunday-first calendar grid and reports taps on selectable days. setDate
 * turns a timestamp into six rows of seven DayParamsBean cells, with null marking blank slots.
 * Each day is flagged against the list passed to setDate and against the start and end dates of
 * the DateView given to setDataView. draw then paints a weekday header and the grid from
 * monthArray. dispatchTouchEvent remembers where a press began, and on release parasEvent maps the
 * point back to a cell using drawDay's row geometry and calls the OnDayClickListener. setDataView
 * must come before setDate, because the start, end and range flags are fixed only while the grid
 * is built.
 */
package com.fenvovio.baselibrary.widget.dateView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class MonthView extends View {
    private static final String TAG = "MonthView";
    private OnDayClickListener mListener;
    /**
     * Weekday labels with index 0 for Sunday, matching the Sunday-zero column offset that setDate
     * computes.
     */
    private static final List<String> weeks = Arrays.asList("日", "一", "二", "三", "四", "五", "六");
    private Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mIntervalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Grid rows, each a list of seven cells where null is a blank slot; setDate always fills six
     * rows, and drawDay and parasEvent both read them.
     */
    private List<List<DayParamsBean>> monthArray = new ArrayList<>();
    /**
     * Position of the last ACTION_DOWN, compared with the release point to tell a tap from a drag.
     */
    private int mStartX = 0;
    private int mStartY = 0;
    private DateView mDateView;
    /**
     * 不计时间的日期时间戳
     */
    private List<Long> mWithOutTimeList;
    /**
     * 计时间的日期时间戳
     */
    private List<Long> mWithTimeList;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The height is fixed at 250dp, which is exactly the 40dp header plus six 35dp rows (40 +
        // 6 × 35 = 250).
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = dp(250);
        setLayoutParams(params);
        setBackgroundColor(Color.WHITE);
        // Must stay clickable, because dispatchTouchEvent only runs hit testing on ACTION_UP when
        // isClickable() is true.
        setClickable(true);
        initPaint();
    }

    /**
     * Builds the cell for day dayValue of the month held in date. The passed Date is changed in
     * place by setDate(dayValue), so each call in setDate's loop moves the shared Date to that
     * day. The today, start, end and list checks compare year, month and day of month only.
     */
    private DayParamsBean buildParams(Date date, int dayValue, long todayStamp) {
        Date todayDate = getDate(todayStamp);
        DayParamsBean bean = new DayParamsBean();
        date.setDate(dayValue); // 设置每个日期
        Date tempDate = getDate(date.getTime());
        bean.date = tempDate;
        long now = todayDate.getTime();
        long temp = bean.date.getTime();
        // 不在列表中的日期标记为 isWithOut
        boolean isWithOut = true;
        // With a null or empty list every day stays isWithOut, so no day is tappable or drawn in
        // the selectable color.
        if (mWithOutTimeList != null && !mWithOutTimeList.isEmpty()) {
            for (Long value : mWithOutTimeList) {
                boolean isEqualsYear = getDate(value).getYear() == bean.date.getYear(); // 年相同
                boolean isEqualsMonth = getDate(value).getMonth() == bean.date.getMonth(); // 月相同
                boolean isEqualsDay = getDayWithMonth(getDate(value)) == getDayWithMonth(bean.date);
                if (isEqualsYear && isEqualsMonth && isEqualsDay) {
                    // 包含
                    isWithOut = false;
                    break;
                }
            }
        }
        // 开始时间
        bean.isStart = mDateView != null && mDateView.getStartData() != null
                && mDateView.getStartData().getYear() == tempDate.getYear() // 年相同
                && mDateView.getStartData().getMonth() == tempDate.getMonth() // 月相同
                && getDayWithMonth(mDateView.getStartData()) == getDayWithMonth(tempDate); // 日相同
        // 结束时间
        bean.isEnd = mDateView != null && mDateView.getEndData() != null
                && mDateView.getEndData().getYear() == tempDate.getYear() // 年相同
                && mDateView.getEndData().getMonth() == tempDate.getMonth() // 月相同
                && getDayWithMonth(mDateView.getEndData()) == getDayWithMonth(tempDate); // 日相同
        // 今天
        bean.isToday = todayDate.getYear() == tempDate.getYear() // 年相同
                && todayDate.getMonth() == tempDate.getMonth() // 月相同
                && getDayWithMonth(todayDate) == getDayWithMonth(tempDate); // 日相同

        bean.isWithOut = isWithOut;
        // Two-digit text: for example, 5 becomes "05" and 12 stays "12".
        bean.value = (dayValue < 10 ? "0" + dayValue : "" + dayValue);

        // The range tint applies only to listed days, and only when both ends are set. The strict
        // comparisons leave the start and end days out, since those are drawn as circles.
        if (!bean.isWithOut && mDateView != null && mDateView.getStartData() != null && mDateView.getEndData() != null) {
            boolean value = bean.date.getTime() > mDateView.getStartData().getTime() // 大于开始时间
                    && bean.date.getTime() < mDateView.getEndData().getTime(); // 小于结束时间
            bean.isInterval = value;
        } else {
            bean.isInterval = false;
        }
        return bean;
    }

    /**
     * 获取日期在月份中第几天
     */
    public static int getDayWithMonth(Date date) {
        // Uses a Calendar in the default time zone, consistent with the local-time Date getters it
        // is compared alongside.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取Date有效数据（年、月、周、日）
     */
    public static Date getDate(long timestamp) {
        // Clears hours, minutes and seconds in local time. Milliseconds stay as given, so two
        // values from the same day can still differ in getTime by under a second.
        Date date = new Date(timestamp);
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        return date;
    }

    /**
     * Converts a dp value to pixels for the current display, truncating toward zero.
     */
    private int dp(int px) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, getResources().getDisplayMetrics());
    }

    /**
     * Same conversion for sp, so text sizes follow the user's font scale.
     */
    private int sp(int px) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, px, getResources().getDisplayMetrics());
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // These are only starting colors: drawWeeks and drawDay recolor the title and content
        // paints per label.
        mTitlePaint.setColor(Color.parseColor("#333333"));
        mTitlePaint.setTextSize(sp(15));

        mContentPaint.setColor(Color.parseColor("#999999"));
        mContentPaint.setTextSize(sp(14));

        mCirclePaint.setColor(Color.parseColor("#09D393"));
        // Its style is set to FILL at draw time, just before each circle.
        mCirclePaint.setStrokeWidth(1);

        mIntervalPaint.setColor(Color.parseColor("#D2FAED"));
        mIntervalPaint.setStyle(Paint.Style.FILL);

    }


    private void drawDay(Canvas canvas) {
        Rect rect = new Rect();
        // The bounds of "25" serve as the size of every day number, so all numbers share one
        // centering offset.
        mContentPaint.getTextBounds("25", 0, 2, rect); // 字高固定值
        int textWidth = rect.width();
        int textHeight = rect.height();

        int everyWidth = getWidth() / 7;
        int baseTop = dp(40);
        int everyHeight = baseTop;
        // Rows are 35dp when the sixth row starts with a day, and 40dp otherwise, so six filled
        // rows fit the 250dp height. For example, a 31-day month starting on Saturday puts days 30
        // and 31 in row 5 (35dp rows). Starting on Wednesday leaves row 5 blank (40dp rows).
        if (monthArray.size() == 6) {
            everyHeight = dp(monthArray.get(5).get(0) != null ? 35 : 40);
        } else {
            everyHeight = dp(40);
        }
        for (int rowIndex = 0; rowIndex < monthArray.size(); rowIndex++) {
            // top is the row's lower edge, and the text baseline sits 10dp above it. For row 0
            // with 40dp rows, the edge is at 80dp and the baseline at 70dp.
            int top = everyHeight * (rowIndex + 1) + baseTop;
            int startY = top - dp(10);

            List<DayParamsBean> rows = monthArray.get(rowIndex);
            for (int i = 0; i < rows.size(); i++) {
                // Centers the number in column i. For example, a 1080px width gives everyWidth
                // 154, so column 0's text starts at 77 − textWidth/2.
                int startX = (i + 1) * everyWidth - (everyWidth / 2) - (textWidth / 2);
                DayParamsBean params = rows.get(i);
                if (params == null) {
                    canvas.drawText("", startX, startY, mContentPaint);
                    continue;
                }
                // The band color is set on every cell because mIntervalPaint is shared across
                // cells.
                if (params.isInterval) {
                    mIntervalPaint.setColor(Color.parseColor("#D2FAED"));
                } else {
                    mIntervalPaint.setColor(Color.WHITE);
                }
                // On a start or end cell with both ends set, the band is split in half. The start
                // cell gets a white left half and a tinted right half, the end cell the reverse,
                // so the tint runs only between the two circles. Every band spans from 10dp below
                // the row's upper edge to its lower edge.
                if ((params.isStart || params.isEnd) && mDateView.getStartData() != null && mDateView.getEndData() != null) {
                    mIntervalPaint.setColor(params.isStart ? Color.WHITE : Color.parseColor("#D2FAED"));
                    canvas.drawRect(i * everyWidth, rowIndex * everyHeight + baseTop + dp(10), i * everyWidth + (everyWidth / 2), startY + dp(10), mIntervalPaint);
                    mIntervalPaint.setColor(params.isStart ? Color.parseColor("#D2FAED") : Color.WHITE);
                    canvas.drawRect(i * everyWidth + (everyWidth / 2), rowIndex * everyHeight + baseTop + dp(10), i * everyWidth + everyWidth, startY + dp(10), mIntervalPaint);
                } else {
                    canvas.drawRect(i * everyWidth, rowIndex * everyHeight + baseTop + dp(10), i * everyWidth + everyWidth, startY + dp(10), mIntervalPaint);
                }

                // A filled 15dp-radius circle centered on the number marks the start and end days.
                if (params.isStart || params.isEnd) {
                    mCirclePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(startX + (textWidth / 2), startY - (textHeight / 2), dp(15), mCirclePaint);
                }
                // Color priority: white on a circle; otherwise the selectable color for listed
                // days and grey for the rest.
                if (params.isStart || params.isEnd) {
                    mContentPaint.setColor(Color.WHITE);
                } else {
                    if (params.isWithOut) {
                        mContentPaint.setColor(Color.parseColor("#999999"));
                    } else {
                        mContentPaint.setColor(Color.parseColor("#00C687"));
                    }
                }
                canvas.drawText(params.value, startX, startY, mContentPaint);
            }
        }
    }

    private void drawWeeks(Canvas canvas) {
        int everyWidth = getWidth() / 7;
        Rect rect = new Rect();
        mTitlePaint.getTextBounds("日", 0, 1, rect); // 字高固定值
        int textWidth = rect.width();
        int textHeight = rect.height();
        for (int i = 0; i < weeks.size(); i++) {
            String value = weeks.get(i);
            int startX = (i + 1) * everyWidth - (everyWidth / 2) - (textWidth / 2);
            int startY = dp(16) + textHeight;
            if (value.equals("日") || value.equals("六")) {
                mTitlePaint.setColor(Color.parseColor("#F78500"));
            } else {
                mTitlePaint.setColor(Color.parseColor("#333333"));
            }
            canvas.drawText(value, startX, startY, mTitlePaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mStartX = (int) event.getX();
            mStartY = (int) event.getY();
        } else if (action == MotionEvent.ACTION_UP && isClickable()) {
            parasEvent(event);
        }
        // Returns true without calling super, so this view consumes every event and View's own
        // click handling never runs. Taps reach the listener only through parasEvent.
        return true;
    }

    private void parasEvent(MotionEvent event) {
        // Hit testing uses the same row height as drawDay: 35dp rows when the sixth row holds a
        // day, 40dp otherwise.
        int everyWidth = getWidth() / 7;
        int baseTop = dp(40);
        int everyHeight = dp(monthArray.size() == 6 && monthArray.get(5).get(0) != null ? 35 : 40);
        int x = (int) event.getX();
        int y = (int) event.getY();
        for (int rowIndex = 0; rowIndex < monthArray.size(); rowIndex++) {
            // Hit rows begin right under the 40dp header; for example, with 40dp rows, row 2 spans
            // 120–160dp. The bounds are strict, so a point exactly on a border matches no cell.
            int top = (rowIndex) * everyHeight + baseTop;
            int bottom = (rowIndex + 1) * everyHeight + baseTop;
            List<DayParamsBean> rows = monthArray.get(rowIndex);
            for (int i = 0; i < rows.size(); i++) {

                int leftSide = i * everyWidth;
                int rightSide = (i + 1) * everyWidth;
                // 移动超过20px视为滑动，不回调
                if (Math.abs(mStartX - x) > 20 || Math.abs(mStartY - y) > 20) {
                    // The 20 is in raw pixels, not dp. Because the check sits inside the loop, a
                    // drag ends the search before any cell is tested.
                    return;
                }
                // Blank cells and days outside the list never fire the listener.
                if (rows.get(i) == null || rows.get(i).isWithOut) {
                    continue;
                }
                if (leftSide < x && rightSide > x && top < y && bottom > y) {
                    if (mListener != null) {
                        mListener.onClick(rows.get(i), this, mDateView);
                    }
                }
            }
        }
    }

    /***
     * 绘制
     * @param canvas
     */
    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the white background set in the constructor, and the header and grid
        // go on top.
        super.draw(canvas);
        drawWeeks(canvas);
        drawDay(canvas);
    }

    /**
     * Start and end dates are read from this view while setDate builds cells, and again by drawDay
     * on each draw.
     */
    public void setDataView(@NonNull DateView view) {
        this.mDateView = view;
    }

    /**
     * 设置时间
     *
     * @param selectCell    要选择的日期
     * @param todayStamp    今天时间戳
     * @param withOutTime   没有时间的时间戳
     * @param resultCalTime 有时间的时间戳
     */
    public void setDate(long selectCell, long todayStamp, List<Long> withOutTime, List<Long> resultCalTime) {
        // Stores the caller's list references; buildParams reads mWithOutTimeList during this
        // call.
        this.mWithOutTimeList = withOutTime;
        this.mWithTimeList = resultCalTime;

        // The grid is rebuilt from scratch on every call.
        monthArray.clear();
        Date date = new Date(selectCell);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int selectYear = calendar.get(Calendar.YEAR);

        // The day count comes from the selected timestamp's year and month, before date is moved
        // to the 1st.
        int monthDays = getMonthTotalDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));  // 获取每月最大天数
        date.setDate(1);
        calendar.setTime(date);

        int firstDayWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1; // 获取今月第一天是星期几， 默认星期天为0
        int currentDayValue = 1; // 当前日期值，从1号开始
        // Always builds six rows. For example, a 31-day month starting on Saturday gives row 0 six
        // nulls and day 1, rows 1–4 days 2–29, and row 5 days 30 and 31 followed by five nulls.
        for (int i = 0; i < 6; i++) {
            List<DayParamsBean> rows = new ArrayList<>();
            if (firstDayWeekDay == 0) { // 1号是星期天的情况
                for (int j = 0; j < 7; j++) {
                    if (currentDayValue > monthDays) {
                        rows.add(null);
                        // The counter keeps rising past monthDays, so every later slot in the row
                        // also stays null.
                        currentDayValue += 1;
                    } else {
                        rows.add(buildParams(date, currentDayValue++, todayStamp));
                    }
                }
            } else { // 1号非星期天的情况

                // The first row needs no overflow check, since it holds at most seven days.
                if (i == 0) {
                    for (int j = 0; j < firstDayWeekDay; j++) {
                        rows.add(null);
                    }
                    for (int j = 0; j < 7 - firstDayWeekDay; j++) {
                        rows.add(buildParams(date, currentDayValue++, todayStamp));
                    }
                } else {
                    for (int j = 0; j < 7; j++) {
                        if (currentDayValue > monthDays) {
                            rows.add(null);
                            currentDayValue += 1;
                        } else {
                            rows.add(buildParams(date, currentDayValue++, todayStamp));
                        }
                    }
                }
            }
            monthArray.add(rows);
        }
        // postInvalidate queues the redraw on the UI thread instead of drawing immediately.
        postInvalidate();
    }

    /**
     * 获取月的总天数
     */
    private int getMonthTotalDay(int year, int month) {
        Date date = new Date();
        // Setting the day to 1 first stops setMonth from spilling into the following month, as it
        // would from the 31st into a 30-day month.
        date.setDate(1);
        date.setYear(year);
        date.setMonth(month);
        Calendar calendar = Calendar.getInstance();
        // The year and month pass through the Date and come back unchanged from getYear and
        // getMonth, so the Calendar receives the arguments as given.
        calendar.set(Calendar.YEAR, date.getYear());
        calendar.set(Calendar.MONTH, date.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, 1);//注意，Calendar对象默认一月从0开始
        // roll changes only the day field without carrying into the month, so rolling day 1 back
        // by one wraps to the month's last day; for example, February 2024 gives 29.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void setDayClickListener(@NonNull OnDayClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Called from parasEvent on release over a selectable day, with the cell, this view and the
     * DateView from setDataView.
     */
    public interface OnDayClickListener {
        void onClick(@NonNull DayParamsBean params, @Nullable MonthView monthView, @NonNull DateView dateView);
    }

    /**
     * One grid cell, whose flags are fixed when setDate builds it.
     */
    public static final class DayParamsBean {
        public String value;
        public boolean isToday;
        /**
         * True when the day is absent from the list passed to setDate; such days are drawn grey
         * and ignore taps.
         */
        public boolean isWithOut;
        public boolean isStart;
        public boolean isEnd;
        /**
         * True only for listed days lying strictly between the start and end dates.
         */
        public boolean isInterval;
        public Date date;
    }

}
