/*
 * Shows a calendar of twelve months that pages horizontally and lets the user pick a start day and
 * an end day. The view builds its layout in code: a title row holds the month label and two arrow
 * views, and below it a WeekView sits over a RecyclerView whose single-row horizontal grid, with a
 * PagerSnapHelper, shows one MonthView per page. Page p shows the month p months after the month
 * of mCurrentDate, and the scroll listener, onBindViewHolder and settitle each repeat that month
 * arithmetic. Day clicks reach the adapter's listener, which updates mStartData and mEndData on
 * this view, rebinds every page and reports the pair to the DateChangeCallBack. Setters only store
 * values, so nothing is redrawn until pages are bound again or the title is rebuilt.
 */
package com.fenvovio.baselibrary.widget.dateView;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds both the selection (start and end days) and the inputs that each bound MonthView is given;
 * the adapter reads and writes them directly through its dateView reference.
 */
public class DateView extends LinearLayout {

    /**
     * Start of the selected range, or null when nothing is picked; the click handler keeps it no
     * later than mEndData when both are set.
     */
    private Date mStartData;
    /**
     * End of the range; null while only a start day is chosen.
     */
    private Date mEndData;
    /**
     * Passed unchanged to every MonthView on bind and read nowhere else in this class.
     */
    private List<Long> mWithOutTimeList;
    /**
     * Timestamps in milliseconds that a selected range may not strictly contain; the click handler
     * rejects a start or end that would span one, and the list is also passed to each MonthView.
     */
    private List<Long> mWithTimeList;
    private RelativeLayout rlTitleLayout;
    private View nextMonth;
    private View lastMonth;
    private RelativeLayout rlContentLayout;
    private RecyclerView recyclerView;
    private TextView currentMonth;
    private WeekView mWeekView;
    private DateChangeCallBack mCallBack;
    /**
     * Applied to each MonthView through setClickable when a page is bound, so a change shows only
     * after the pages are rebound.
     */
    private boolean mCanClick = true;
    /**
     * Anchor for page 0: its year and month start the twelve pages, and its time is also handed to
     * each MonthView.
     */
    private Date mCurrentDate;

    /**
     * Page position, from 0 to 11, that the arrow clicks step from; onScrolled overwrites it with
     * the first visible position.
     */
    private int index = 0;//当前月

    public DateView(Context context) {
        this(context, null);
    }

    public DateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical, so the title row sits above the content area added in initView.
        setOrientation(VERTICAL);
        initView();
    }

    /**
     * Converts dp to pixels for this display and truncates the float result; for example, 20dp at
     * density 1.5 gives 30.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private Date getCurrentDate() {
        return mCurrentDate;
    }

    /**
     * Never returns null: a missing list becomes a fresh empty list, so loops and
     * MonthView.setDate need no null check; otherwise the stored list itself is returned.
     */
    private List<Long> getWithOutTime() {
        if (mWithOutTimeList == null) {
            return new ArrayList<>();
        }
        return mWithOutTimeList;
    }

    private List<Long> getWithTime() {
        if (mWithTimeList == null) {
            return new ArrayList<>();
        }
        return mWithTimeList;
    }

    /**
     * 初始化内容
     */
    private void initContentViews() {
        // One span in horizontal orientation makes a single row of pages, and each MonthView fills
        // the width, so one month fills the view at a time.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new DateViewAdapter(this));

        // Snaps a fling to exactly one page, so once scrolling settles the first visible position
        // is the month on screen.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step and builds the title from the leftmost visible page.
                int firstVisibleItemPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                Date date = getCurrentDate();
                int year = date.getYear();
                int month = date.getMonth();
                // The position is added to the 0-based anchor month, and one wrap is enough
                // because the sum is at most 22. Example: anchor month 9 (October) at position 4
                // gives 13, which wraps to 1 (February), and because 1 < 9 the year steps forward.
                int newMonth = firstVisibleItemPosition + month;
                if (newMonth > 11) {
                    newMonth -= 12;
                }
                if (newMonth < month) {
                    year++;
                }
                Date newDate = new Date();
                newDate.setYear(year);
                newDate.setMonth(newMonth);
                // The &nbsp; entities are used because the text goes through CustomHtml.fromHtml,
                // which would otherwise collapse the spaces.
                String title = year + 1900 + "年&nbsp;&nbsp;" + (newMonth + 1) + "月";
                // The arrows hide on the first and last of the 12 pages, so they cannot be used to
                // step before position 0 or after 11.
                int nextVisibility = View.VISIBLE;
                int lastVisibility = View.VISIBLE;
                if (firstVisibleItemPosition == 11) {
                    nextVisibility = View.GONE;
                }
                if (firstVisibleItemPosition == 0) {
                    lastVisibility = View.GONE;
                }
                setTitleInfo(title, lastVisibility, nextVisibility);
                // Keeps the arrow handlers in step with swipes.
                index = firstVisibleItemPosition;
            }
        });
    }

    /**
     * 初始化切换月份点击监听
     */
    private void initListener() {
        lastMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollToPosition jumps to the page without animation; index is changed here as
                // well as in onScrolled.
                recyclerView.scrollToPosition(index - 1);
                index--;
            }
        });
        nextMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(index + 1);
                index++;
            }
        });
    }

    /**
     * 初始化头部
     */
    private void initTitleViews() {
        // The month label is 23dp tall, vertically centred and 16dp in from the left edge.
        RelativeLayout.LayoutParams llTitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        llTitle.height = dp2px(23);
        llTitle.addRule(RelativeLayout.CENTER_VERTICAL);
        llTitle.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        llTitle.leftMargin = dp2px(16);

        // Both arrows are 20dp squares anchored to the right edge, the previous one 66dp from it
        // and the next one 16dp from it, with a gap between them.
        RelativeLayout.LayoutParams llLastMonth = new RelativeLayout.LayoutParams(dp2px(20), dp2px(20));
        llLastMonth.addRule(RelativeLayout.CENTER_VERTICAL);
        llLastMonth.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        llLastMonth.rightMargin = dp2px(66);

        RelativeLayout.LayoutParams llNextMonth = new RelativeLayout.LayoutParams(dp2px(20), dp2px(20));
        llNextMonth.addRule(RelativeLayout.CENTER_VERTICAL);
        llNextMonth.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        llNextMonth.rightMargin = dp2px(16);

        currentMonth = new TextView(getContext());
        lastMonth = new View(getContext());
        nextMonth = new View(getContext());

        currentMonth.setLayoutParams(llTitle);
        lastMonth.setLayoutParams(llLastMonth);
        nextMonth.setLayoutParams(llNextMonth);

        lastMonth.setBackgroundResource(R.drawable.common_month_up);
        nextMonth.setBackgroundResource(R.drawable.common_month_down);

        currentMonth.setTextColor(Color.parseColor("#333333"));
        currentMonth.setTextSize(16);
        currentMonth.setMaxLines(1);
        currentMonth.setGravity(Gravity.CENTER);

        // Plain Views with drawable backgrounds act as the arrow buttons; their clicks are wired
        // in initListener.
        lastMonth.setClickable(true);
        nextMonth.setClickable(true);

        rlTitleLayout.addView(currentMonth);
        rlTitleLayout.addView(lastMonth);
        rlTitleLayout.addView(nextMonth);
    }

    /**
     * The containers must exist before initTitleViews and initContentViews fill them, and
     * mCurrentDate must be set before settitle reads it.
     */
    private void initView() {
        LayoutParams llTitle = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        llTitle.height = dp2px(50);

        LayoutParams llContent = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The content area is fixed at 250dp, the same height each MonthView page gets in
        // onCreateViewHolder.
        llContent.height = dp2px(250);

        RelativeLayout.LayoutParams rvContent = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams weekView = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The week header is 42dp tall at the top of the content area; it is added after the
        // RecyclerView, so it is drawn over the top of the pages.
        weekView.height = dp2px(42);

        rlTitleLayout = new RelativeLayout(getContext());
        rlContentLayout = new RelativeLayout(getContext());
        mWeekView = new WeekView(getContext());
        recyclerView = new RecyclerView(getContext());

        rlTitleLayout.setLayoutParams(llTitle);
        rlContentLayout.setLayoutParams(llContent);
        mWeekView.setLayoutParams(weekView);
        recyclerView.setLayoutParams(rvContent);

        rlTitleLayout.setBackgroundColor(Color.WHITE);
        rlContentLayout.setBackgroundColor(Color.WHITE);
        mWeekView.setBackgroundColor(Color.WHITE);
        recyclerView.setBackgroundColor(Color.WHITE);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        rlContentLayout.addView(recyclerView);
        rlContentLayout.addView(mWeekView);

        addView(rlTitleLayout);
        addView(rlContentLayout);

        initTitleViews();
        initContentViews();
        initListener();

        // Page 0 starts at the present month; a later setCurrentDate affects only pages bound and
        // titles built afterwards.
        setCurrentDate(System.currentTimeMillis());
        settitle();
    }

    /**
     * Sets the label and the visibility of both arrows together, as the scroll listener needs
     * after each scroll step.
     */
    private void setTitleInfo(String infoStr, int lastShow, int nextShow) {
        currentMonth.setText(CustomHtml.fromHtml(infoStr));
        lastMonth.setVisibility(lastShow);
        nextMonth.setVisibility(nextShow);
    }

    @Nullable
    public Date getEndData() {
        return mEndData;
    }

    @Nullable
    public Date getStartData() {
        return mStartData;
    }

    public void setCanClick(boolean canClick) {
        mCanClick = canClick;
    }

    /**
     * Wraps the milliseconds in a new Date; it does not itself rebind the pages or refresh the
     * title.
     */
    public void setCurrentDate(long currentDate) {
        mCurrentDate = new Date(currentDate);
    }

    /**
     * 设置日期变化监听
     */
    public void setDateChangeListener(DateChangeCallBack listener) {
        mCallBack = listener;
    }

    /**
     * Stored as given, with no ordering check against mStartData; the click handler relies on
     * start not being after end.
     */
    public void setEndData(Date endData) {
        mEndData = endData;
    }

    public void setStartData(Date startData) {
        this.mStartData = startData;
    }

    /**
     * Keeps the reference without copying, so changes to the list show up at the next bind or
     * click.
     */
    public void setWithOutTimeList(List<Long> withOutTimeList) {
        mWithOutTimeList = withOutTimeList;
    }

    public void setWithTimeList(List<Long> withTimeList) {
        mWithTimeList = withTimeList;
    }

    /**
     * 设置头部标题日期
     */
    public void settitle() {
        // Builds the label for position 0: adding 0 leaves the anchor month as it is, so the wrap
        // and year branches never change it here, and the arrow visibility is left untouched.
        Date date = getCurrentDate();
        int year = date.getYear();
        int month = date.getMonth();
        int newMonth = month + 0;
        if (newMonth > 11) {
            newMonth -= 12;
        }
        if (newMonth < month) {
            year++;
        }
        Date newDate = new Date();
        newDate.setYear(year);
        newDate.setMonth(newMonth);
        String title = year + 1900 + "年&nbsp;&nbsp;" + (newMonth + 1) + "月";
        currentMonth.setText(CustomHtml.fromHtml(title));
    }

    /**
     * Adapter for the 12 month pages; it holds the DateView so that binds and clicks read and
     * write its selection and lists directly.
     */
    private static final class DateViewAdapter extends RecyclerView.Adapter<DateViewAdapter.DateViewHolder> {

        private DateView dateView;

        public DateViewAdapter(DateView dateView) {
            this.dateView = dateView;
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            // Holders only ever contain a MonthView created in onCreateViewHolder, so the cast
            // holds.
            MonthView view = (MonthView) holder.itemView;
            view.setClickable(dateView.mCanClick);
            Date currentDate = dateView.getCurrentDate();
            int year = currentDate.getYear();
            int month = currentDate.getMonth();
            // Same month arithmetic as the scroll listener, using this holder's adapter position.
            int newMonth = holder.getAdapterPosition() + month;
            if (newMonth > 11) {
                newMonth -= 12;
            }
            if (newMonth < month) {
                year++;
            }
            Date newDate = new Date();
            // The day is set to 1 before the year and month change, because Date is lenient: on
            // the 31st, moving to a 30-day month would otherwise roll over into the following
            // month.
            newDate.setDate(1);
            newDate.setYear(year);
            newDate.setMonth(newMonth);
            // The DateView is handed over before setDate; MonthView passes it back as the third
            // argument of the day listener.
            view.setDataView(dateView);
            view.setDate(newDate.getTime(), currentDate.getTime(),
                    dateView.getWithOutTime(), dateView.getWithTime());
            // A new listener is set on every bind; it acts as a two-click range picker over
            // mStartData and mEndData, comparing days by year, month and getDayWithMonth so the
            // time of day is ignored.
            view.setDayClickListener(new MonthView.OnDayClickListener() {
                @Override
                public void onClick(@NonNull MonthView.DayParamsBean bean, @Nullable MonthView view, @NonNull DateView dateView) {
                    Date startData = dateView.getStartData();
                    Date endData = dateView.getEndData();
                    // This branch covers the case where no full range exists yet and at most a
                    // start is set.
                    if (startData == null || endData == null) {
                        // A first pick, also reached when only an end was set; in both cases the
                        // end is cleared.
                        if (startData == null) {
                            // 赋值开始时间
                            dateView.setStartData(bean.date);
                            dateView.setEndData(null);
                            notifyDataSetChanged();
                            if (dateView.mCallBack != null) {
                                dateView.mCallBack.next(dateView.getStartData(), dateView.getEndData());
                            }
                            return;
                        } else if (startData.getYear() == bean.date.getYear()
                                && startData.getMonth() == bean.date.getMonth()
                                && MonthView.getDayWithMonth(startData) == MonthView.getDayWithMonth(bean.date)) {
                            // 被选中日期相等,不考虑被包含于无法选择的时间段内情况
                            dateView.setStartData(null);
                            dateView.setEndData(null);
                            notifyDataSetChanged();
                            if (dateView.mCallBack != null) {
                                dateView.mCallBack.next(dateView.getStartData(), dateView.getEndData());
                            }
                            return;
                        } else {
                            // A second pick on another day becomes the other end only if no
                            // withTime entry lies strictly between it and the start, in either
                            // direction. Example: start at 100, click at 300, and an entry of 200
                            // blocks it, while an entry of 100 or 300 does not.
                            boolean timeValid = true;
                            long timeNew = bean.date.getTime();
                            List<Long> timeWithList = dateView.getWithTime();
                            for (Long time : timeWithList) {
                                if (startData.getTime() < timeNew) {
                                    if (time > startData.getTime() && time < timeNew) {
                                        timeValid = false;
                                        break;
                                    }
                                } else if (time > timeNew && time < startData.getTime()) {
                                    timeValid = false;
                                    break;
                                }
                            }
                            // Orders the pair so the start is the earlier time, whichever day was
                            // clicked first.
                            if (timeValid) {
                                if (startData.getTime() > timeNew) {
                                    dateView.setStartData(bean.date);
                                    dateView.setEndData(startData);
                                } else {
                                    dateView.setStartData(startData);
                                    dateView.setEndData(bean.date);
                                }
                                notifyDataSetChanged();
                                if (dateView.mCallBack != null) {
                                    dateView.mCallBack.next(dateView.getStartData(), dateView.getEndData());
                                }
                                return;
                            } else {
                                // A rejected second pick keeps the start and leaves the end null,
                                // and the callback still fires with that unchanged start.
                                ToastUtil.showToast("选择日期有误");
                                dateView.setStartData(startData);
                                dateView.setEndData(null);
                                notifyDataSetChanged();
                                if (dateView.mCallBack != null) {
                                    dateView.mCallBack.next(dateView.getStartData(), dateView.getEndData());
                                }
                                return;
                            }
                        }
                    }
                    // From here both ends are set. Clicking the start day drops it and promotes
                    // the old end to be the new start.
                    if (bean.date.getYear() == startData.getYear()
                            && bean.date.getMonth() == startData.getMonth()
                            && MonthView.getDayWithMonth(bean.date) == MonthView.getDayWithMonth(startData)) {
                        // 重设开始日期
                        dateView.setStartData(dateView.getEndData());
                        dateView.setEndData(null);
                        notifyDataSetChanged();
                        if (dateView.mCallBack != null) {
                            dateView.mCallBack.next(dateView.getStartData(), dateView.getEndData());
                        }
                        return;
                    } else if (bean.date.getYear() == endData.getYear()
                            && bean.date.getMonth() == endData.getMonth()
                            && MonthView.getDayWithMonth(bean.date) == MonthView.getDayWithMonth(endData)) {
                        // 移除结束日期
                        dateView.setEndData(null);
                        notifyDataSetChanged();
                        if (dateView.mCallBack != null) {
                            dateView.mCallBack.next(dateView.getStartData(), dateView.getEndData());
                        }
                        return;
                    } else {
                        // A click strictly inside the range moves the end there; this narrower
                        // range is not checked against the withTime list.
                        if (bean.date.getTime() > startData.getTime() && bean.date.getTime() < endData.getTime()) {
                            // 选中区间内 替换结束日期
                            dateView.setEndData(bean.date);
                            notifyDataSetChanged();
                            if (dateView.mCallBack != null) {
                                dateView.mCallBack.next(dateView.getStartData(), dateView.getEndData());
                            }
                            return;
                        } else if (bean.date.getTime() < startData.getTime()) {
                            // A click before the start extends the range backwards only if no
                            // withTime entry lies strictly between the click and the current
                            // start; the end stays the same.
                            boolean timeValid = true;
                            long timeNew = bean.date.getTime();
                            List<Long> timeWithList = dateView.getWithTime();
                            for (Long time : timeWithList) {
                                if (time > timeNew && time < startData.getTime()) {
                                    timeValid = false;
                                    break;
                                }
                            }
                            if (timeValid) {
                                // 替换开始时间
                                dateView.setStartData(bean.date);
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast("选择日期有误");
                            }
                            if (dateView.mCallBack != null) {
                                dateView.mCallBack.next(dateView.getStartData(), dateView.getEndData());
                            }
                            return;
                        } else if (bean.date.getTime() > endData.getTime()) {
                            // Mirror case after the end: only entries strictly between the old end
                            // and the click block the new end.
                            boolean timeValid = true;
                            long timeNew = bean.date.getTime();
                            List<Long> timeWithList = dateView.getWithTime();
                            for (Long time : timeWithList) {
                                if (time < timeNew && time > endData.getTime()) {
                                    timeValid = false;
                                    break;
                                }
                            }
                            if (timeValid) {
                                // 替换结束日期
                                dateView.setEndData(bean.date);
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast("选择日期有误");
                            }
                            if (dateView.mCallBack != null) {
                                dateView.mCallBack.next(dateView.getStartData(), dateView.getEndData());
                            }
                            return;
                        }
                    }
                }
            });
        }

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MonthView view = new MonthView(parent.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each page is 250dp tall, matching the content area set in initView, and fills the
            // RecyclerView's width.
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    250, parent.getContext().getResources().getDisplayMetrics());
            view.setLayoutParams(params);
            return new DateViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A fixed count of twelve pages, with position 0 being the anchor month from
            // getCurrentDate.
            return 12;
        }

        static class DateViewHolder extends RecyclerView.ViewHolder {
            DateViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Receives the pair after each selection change or rejected pick handled by the adapter; start
     * is null when the selection is cleared, and end is null while only one day is picked.
     */
    public interface DateChangeCallBack {
        void next(@Nullable Date startData, @Nullable Date endData);
    }
}
