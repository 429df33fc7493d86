/*
 * Builds a three-column year/month/day wheel picker inside a DialogPlus popup and reports the
 * picks as strings. initDialog inflates the three ListViews, and initYearList then chains into
 * initMonthList and initDayList. Each of these builds a padded DateEntity list, sets an adapter
 * and attaches a scroll listener. The lists and the selectedYear, selectedMonth and selectedDay
 * fields are shared state. When a column stops scrolling, its listener reads the row visibleOffset
 * below the first visible one. A year change rebuilds months and then days, and a month change
 * rebuilds days. Save, or a month tap when enabled, hands the three fields to the listener.
 */
package com.briritra.live.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.entity.DateEntity;
import com.briritra.live.extend.VariableExtendedKt;
import com.briritra.live.utils.DisplayUtils;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateSelectorDialog {
    public DialogPlus dialog;
    public ListView yearListView;
    public ListView monthListView;
    public ListView dayListView;
    /**
     * Row distance from a list's first visible row to the row read as selected. It is also the
     * index of the first real entry, since each list starts with two blank pads.
     */
    public int visibleOffset = 2;
    public List<DateEntity> yearItems;
    public List<DateEntity> monthItems;
    public List<DateEntity> dayItems;
    public DateAdapter yearAdapter;
    public DateAdapter monthAdapter;
    public DateAdapter dayAdapter;
    /**
     * Current picks as decimal strings without zero padding, e.g. "3" for the third month.
     * selectedYear may be null until set, which ensureSelectedYear covers.
     */
    public String selectedYear;
    public String selectedMonth;
    public String selectedDay;

    /**
     * Builds a fresh dialog on every call, preselecting the latest year and month 1. Month taps do
     * not close this dialog.
     */
    public void show(Context context, DateSelectorDialog.OnDateSelectedListener listener) {
        this.initDialog(context, -1, 1, false, listener);
    }

    /**
     * Re-shows a dialog already built by initDialog. It does nothing before that, or while the
     * dialog is visible.
     */
    public void show() {
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }

    }

    /**
     * year, when positive, is matched against year ids to preselect it, and month is 1-based.
     * initYearList runs before the DialogPlus is created, so all three columns already have
     * adapters when it first shows.
     */
    public void initDialog(Context context, int year, int month, boolean selectOnMonthClick, DateSelectorDialog.OnDateSelectedListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_date_selector, null);
        this.yearListView = (ListView) contentView.findViewById(R.id.year_name_list);
        this.monthListView = (ListView) contentView.findViewById(R.id.month_name_list);
        this.dayListView = (ListView) contentView.findViewById(R.id.day_name_list);
        this.initYearList(context);
        this.dialog = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(contentView)).setContentHeight(DisplayUtils.dpToPx(282)).setOnClickListener((popupDialog, clickedView) -> {
            this.onButtonClick(listener, popupDialog, clickedView);
        }).create();
        this.dialog.show();
        int yearIndex;
        // A year with no matching id leaves the columns untouched but still stores that year in
        // selectedYear.
        if (year > 0) {
            String yearId = year + "";
            this.selectedYear = yearId;
            yearIndex = -1;

            for (int index = 0; index < this.yearItems.size(); ++index) {
                if (yearId.equals(this.yearItems.get(index).getId())) {
                    yearIndex = index;
                    break;
                }
            }

            if (yearIndex >= 0) {
                // Scrolls so the match sits visibleOffset rows below the top, e.g. index 10 makes
                // row 8 first and row 10 the middle. refreshMonthList then resets the month and
                // day columns for that year.
                this.yearListView.setSelection(yearIndex - this.visibleOffset);
                this.refreshMonthList(context, yearId);
            }
        } else {
            // Defaults to the last real year: 71 years plus four pads gives 75 rows, so index 75 -
            // 2 - 1 = 72, the current year.
            this.yearListView.setSelection(this.yearItems.size() - this.visibleOffset - 1);
            this.selectedYear = this.yearItems.get(this.yearItems.size() - this.visibleOffset - 1).getId();
        }

        // Month m sits at index m + 1 after the two pads, so making row m - 1 first puts it in the
        // middle. For example, month 3 gives setSelection(2), and middle index 4 holds "3".
        // selectedMonth comes from the argument and is not checked against the months buildMonths
        // produced.
        this.monthListView.setSelection(month - 1);
        this.selectedMonth = String.valueOf(month);
        // Days are rebuilt for this month using whatever selectedYear holds at this point.
        this.refreshDayList(context, this.selectedMonth);
        if (selectOnMonthClick) {
            this.monthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    DateEntity item = (DateEntity) DateSelectorDialog.this.monthAdapter.getItem(position);
                    // Pad rows never have setId called. A tap only proceeds when the item's id is
                    // non-empty.
                    if (!TextUtils.isEmpty(item.getId())) {
                        int monthValue = VariableExtendedKt.toIntS(item.getId(), 1);
                        DateSelectorDialog.this.monthListView.setSelection(monthValue - 1);
                        DateSelectorDialog.this.selectedMonth = item.getId();
                        DateSelectorDialog.this.ensureSelectedYear();
                        // selectedDay is passed as it stands, because a month tap does not rebuild
                        // the day column first.
                        listener.onDateSelected(DateSelectorDialog.this.selectedYear, DateSelectorDialog.this.selectedMonth, DateSelectorDialog.this.selectedDay);
                        DateSelectorDialog.this.dismiss();
                    }

                }
            });
        }

    }

    /**
     * Cancel only dismisses. Save fills a missing year, reports the three fields and dismisses.
     * Clicks on any other view id are ignored.
     */
    private void onButtonClick(DateSelectorDialog.OnDateSelectedListener listener, DialogPlus popupDialog, View view) {
        int id = view.getId();
        if (id != R.id.btn_cancel) {
            if (id != R.id.btn_save) {
                return;
            }
            this.ensureSelectedYear();
            listener.onDateSelected(this.selectedYear, this.selectedMonth, this.selectedDay);
            popupDialog.dismiss();
        }
        popupDialog.dismiss();
    }

    /**
     * Rebuilds the month column for a year, resets the pick to its first month at index
     * visibleOffset, and then cascades to the day column. The ListView keeps its scroll listener,
     * which reads the monthItems field, so it follows the new list.
     */
    public final void refreshMonthList(Context context, String year) {
        this.monthItems = this.buildMonths(year);
        this.monthItems.get(this.visibleOffset).setSelected(true);
        this.selectedMonth = this.monthItems.get(this.visibleOffset).getId();
        this.monthAdapter = new DateAdapter(context, this.monthItems);
        this.monthListView.setAdapter(this.monthAdapter);
        this.refreshDayList(context, this.selectedMonth);
    }

    /**
     * Rebuilds the day column for a month of selectedYear, resets the pick to day 1 and then calls
     * scrollTo(0, 0) on the list.
     */
    public final void refreshDayList(Context context, String month) {
        this.dayItems = this.buildDays(month);
        this.dayItems.get(this.visibleOffset).setSelected(true);
        this.selectedDay = this.dayItems.get(this.visibleOffset).getId();
        this.dayAdapter = new DateAdapter(context, this.dayItems);
        this.dayListView.setAdapter(this.dayAdapter);
        this.dayListView.scrollTo(0, 0);
    }

    /**
     * Calendar.MONTH is zero-based, hence the + 1 below.
     */
    public final int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public final int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH) + 1;
    }

    public final int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * For the current year only months up to the current one are offered; otherwise all 12 are.
     * For example, in month 5 of the current year the list is 4 pads + 5 months = 9 rows.
     * Integer.parseInt throws if the year is not numeric.
     */
    public final List<DateEntity> buildMonths(String year) {
        int yearValue = Integer.parseInt(year);
        this.monthItems = new ArrayList();
        int monthCount = yearValue == this.getCurrentYear() ? this.getCurrentMonth() : 12;

        int monthValue;
        DateEntity entity;
        for (monthValue = 1; monthValue <= monthCount; ++monthValue) {
            entity = new DateEntity();
            entity.setId(monthValue + "");
            entity.setName(monthValue + "\u6708");
            entity.setSelected(false);
            this.monthItems.add(entity);
        }

        // Two blank entries on each side so the edge items can reach the middle row
        entity = new DateEntity();
        // One DateEntity instance is inserted at all four pad positions, so setSelected on any pad
        // changes them all.
        entity.setName("");
        entity.setSelected(false);
        if (this.monthItems != null) {
            this.monthItems.add(0, entity);
            this.monthItems.add(0, entity);
            this.monthItems.add(entity);
            this.monthItems.add(entity);
        }

        (this.monthItems.get(this.visibleOffset)).setSelected(true);
        return this.monthItems;
    }

    /**
     * Rolling day 1 back by one wraps to the month's last day without changing the month, e.g.
     * April gives 30 and February 28 or 29. Day is set to 1 so today's day cannot push the month
     * into the next one, as setting February while today is the 31st would.
     */
    public final int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The current month stops at today, and any other month runs to its last day. For example,
     * month 4 of another year gives 30 days plus four pads. selectedYear is defaulted first so
     * parseInt always has a value.
     */
    public final List<DateEntity> buildDays(String month) {
        this.ensureSelectedYear();
        int yearValue = Integer.parseInt(this.selectedYear);
        int monthValue = Integer.parseInt(month);
        int firstDay = 1;
        this.dayItems = new ArrayList();
        int dayCount;
        if (yearValue == this.getCurrentYear() && monthValue == this.getCurrentMonth()) {
            dayCount = this.getCurrentDay();
        } else {
            dayCount = this.getDaysInMonth(yearValue, monthValue);
        }

        int dayValue;
        DateEntity entity;
        for (dayValue = firstDay; dayValue <= dayCount; ++dayValue) {
            entity = new DateEntity();
            entity.setId(dayValue + "");
            entity.setName(dayValue + "\u65e5");
            entity.setSelected(false);
            this.dayItems.add(entity);
        }

        // Two blank entries on each side so the edge items can reach the middle row
        entity = new DateEntity();
        // As with months, the single pad instance is shared by all four pad positions.
        entity.setName("");
        entity.setSelected(false);
        if (this.dayItems != null) {
            this.dayItems.add(0, entity);
            this.dayItems.add(0, entity);
            this.dayItems.add(entity);
            this.dayItems.add(entity);
        }

        (this.dayItems.get(this.visibleOffset)).setSelected(true);
        return this.dayItems;
    }

    /**
     * Falls back to the current year as a string when no year has been picked.
     */
    public final void ensureSelectedYear() {
        if (this.selectedYear == null || this.selectedYear.isEmpty()) {
            this.selectedYear = this.getCurrentYear() + "";
        }

    }

    public void dismiss() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }

    /**
     * Lists the current year and the 70 years before it, oldest first, so the newest year sits at
     * the bottom. Its selected flag is left to initYearList.
     */
    public final List<DateEntity> buildYears() {
        this.yearItems = new ArrayList();

        for (int yearValue = this.getCurrentYear() - 70; yearValue <= this.getCurrentYear(); ++yearValue) {
            DateEntity entity = new DateEntity();
            entity.setId(yearValue + "");
            entity.setName(yearValue + "\u5e74");
            entity.setSelected(false);
            this.yearItems.add(entity);
        }

        // Two blank entries on each side so the edge items can reach the middle row
        DateEntity padding = new DateEntity();
        // The same pad object fills both ends, so its selected flag is shared by all four pad
        // rows.
        padding.setName("");
        padding.setSelected(false);
        if (this.yearItems != null) {
            this.yearItems.add(0, padding);
            this.yearItems.add(0, padding);
            this.yearItems.add(padding);
            this.yearItems.add(padding);
        }

        return this.yearItems;
    }

    /**
     * Fills the year column with the current year picked, wires its scroll listener and then
     * chains to initMonthList, which builds the day column. The month and day ListViews must
     * therefore already be found.
     */
    public final void initYearList(Context context) {
        this.yearItems = this.buildYears();
        (this.yearItems.get(this.yearItems.size() - this.visibleOffset - 1)).setSelected(true);
        this.selectedYear = this.yearItems.get(this.yearItems.size() - this.visibleOffset - 1).getId();
        this.yearAdapter = new DateAdapter(context, this.yearItems);
        this.yearListView.setAdapter(this.yearAdapter);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                DateSelectorDialog.this.yearAdapter.notifyDataSetChanged();
            }
        }, 100L);
        this.yearListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Marks only the row visibleOffset below the first visible row as selected,
                // indexing yearItems directly with totalItemCount as the bound.
                for (int index = 0; index < totalItemCount; ++index) {
                    if (index == firstVisibleItem + DateSelectorDialog.this.visibleOffset) {
                        DateSelectorDialog.this.yearItems.get(index).setSelected(true);
                    } else {
                        DateSelectorDialog.this.yearItems.get(index).setSelected(false);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (view != null) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // Once scrolling stops, the first visible row is scrolled into view and
                        // the row visibleOffset below it becomes the year. Changing the year
                        // resets the month and day columns.
                        view.smoothScrollToPosition(view.getFirstVisiblePosition());
                        DateSelectorDialog.this.selectedYear = DateSelectorDialog.this.yearItems.get(view.getFirstVisiblePosition() + DateSelectorDialog.this.visibleOffset).getId();
                        DateSelectorDialog.this.refreshMonthList(context, DateSelectorDialog.this.selectedYear);
                        DateSelectorDialog.this.yearAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
        // Builds the month column for the default year picked above.
        this.initMonthList(context, this.selectedYear);
    }

    /**
     * Works like refreshMonthList but also attaches the month scroll listener, and it clears the
     * old list before replacing it.
     */
    public final void initMonthList(Context context, String year) {
        if (this.monthItems != null) {
            this.monthItems.clear();
        }

        this.monthItems = this.buildMonths(year);
        (this.monthItems.get(this.visibleOffset)).setSelected(true);
        this.selectedMonth = this.monthItems.get(this.visibleOffset).getId();
        this.monthAdapter = new DateAdapter(context, this.monthItems);
        this.monthListView.setAdapter(this.monthAdapter);
        this.monthListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                for (int index = 0; index < totalItemCount; ++index) {
                    // Same highlighting rule as the year column, applied to monthItems.
                    if (index == firstVisibleItem + DateSelectorDialog.this.visibleOffset) {
                        DateSelectorDialog.this.monthItems.get(index).setSelected(true);
                    } else {
                        DateSelectorDialog.this.monthItems.get(index).setSelected(false);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (view != null) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        view.smoothScrollToPosition(view.getFirstVisiblePosition());
                        DateSelectorDialog.this.selectedMonth = DateSelectorDialog.this.monthItems.get(view.getFirstVisiblePosition() + DateSelectorDialog.this.visibleOffset).getId();
                        // A settled month scroll rebuilds the day column and resets the day to 1,
                        // while the year is kept.
                        DateSelectorDialog.this.refreshDayList(context, DateSelectorDialog.this.selectedMonth);
                        DateSelectorDialog.this.monthAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
        this.selectedMonth = this.monthItems.get(this.visibleOffset).getId();
        this.initDayList(context, this.selectedMonth);
    }

    /**
     * Builds the day column and attaches its scroll listener. Days are the last column, so a
     * settled scroll only updates selectedDay.
     */
    public final void initDayList(Context context, String month) {
        if (this.dayItems != null) {
            this.dayItems.clear();
        }

        this.dayItems = this.buildDays(month);
        (this.dayItems.get(this.visibleOffset)).setSelected(true);
        this.selectedDay = this.dayItems.get(this.visibleOffset).getId();
        this.dayAdapter = new DateAdapter(context, this.dayItems);
        this.dayListView.setAdapter(this.dayAdapter);
        this.dayListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                for (int index = 0; index < totalItemCount; ++index) {
                    if (index == firstVisibleItem + DateSelectorDialog.this.visibleOffset) {
                        DateSelectorDialog.this.dayItems.get(index).setSelected(true);
                    } else {
                        DateSelectorDialog.this.dayItems.get(index).setSelected(false);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (view != null) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        view.smoothScrollToPosition(view.getFirstVisiblePosition());
                        DateSelectorDialog.this.selectedDay = DateSelectorDialog.this.dayItems.get(view.getFirstVisiblePosition() + DateSelectorDialog.this.visibleOffset).getId();
                        DateSelectorDialog.this.dayAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
        this.selectedDay = this.dayItems.get(this.visibleOffset).getId();
    }

    /**
     * Receives the picks as plain decimal strings, e.g. "2" for the second month. The year is
     * always filled in before each call.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day);
    }
}
