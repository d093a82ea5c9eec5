/*
 * Shows one chosen day as its day of month plus either TODAY or a weekday abbreviation, and keeps
 * the list of days the user may pick. Clicking the view either dismisses the DatePickerPopup or
 * opens one. selectDate, given a date exactly equal to one in the list, stores it as the business
 * date, redraws, and notifies the registered DateChangeListener3 instances. The constructor
 * renders the business date and fills the list with the single day at midnight of the current
 * system time.
 */
package com.brabelio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.BusinessDates;
import unnamed.DateChangeListener3;
import unnamed.DatePickerPopup;
import unnamed.DateUtil;
import unnamed.EventSink;
import unnamed.Logger;
import unnamed.GeneralUtils;
import unnamed.Weekday;

public class DateChangerView extends LinearLayout implements View.OnClickListener {

    public static final String TODAY_LABEL = "TODAY";
    
    private static final String LOG_TAG = DateChangerView.class.getSimpleName();
    /**
     * The displayed day; setToToday and setDate are the only writers, and both truncate it to
     * midnight before rendering.
     */
    private Calendar calendar = Calendar.getInstance();
    private DatePickerPopup calendarPopup;
    private List dates = new ArrayList();
    private EventSink listener;
    private Object[] listenerArgs;
    /**
     * Notified by selectDate, which holds this list's lock only while copying it.
     */
    private List dateSelectedListeners = new ArrayList();
        
    
public DateChangerView(Context context, AttributeSet attrs) {
        super(context, attrs); 

        inflate(context, R.layout.date_chooser, this);
        setClickable(true);
        setOnClickListener(this);
        setToToday();
        setDateRange((Date) null, (Date) null);
    }

    public Date getDate() {
        return calendar.getTime();
    }
    
    /**
     * Reads the business date rather than the system clock, so after selectDate stores a choice
     * this shows that choice.
     */
    public void setToToday() {
        Date date = BusinessDates.getBusinessDate();
        calendar.setTime(date);
        calendar.clear(Calendar.MILLISECOND);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MINUTE);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        renderDay(this, calendar);
    }

    public void setDate(Date date) {
        if (date == null) {
            setToToday();
        }
        else {
            calendar.setTime(date);
            calendar.clear(Calendar.MILLISECOND);
            calendar.clear(Calendar.SECOND);
            calendar.clear(Calendar.MINUTE);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            renderDay(this, calendar);
        }
    }

    private void renderDay(View holder, Calendar day) {
        TextView displayWeekday = (TextView)holder.findViewById(R.id.weekday);
        TextView displayDay = (TextView)holder.findViewById(R.id.day);
        displayDay.setText(Integer.toString(day.get(Calendar.DAY_OF_MONTH)));
        int weekday = day.get(Calendar.DAY_OF_WEEK);
        
        // Figure out if date passed in is today. If so, use TODAY as the label, otherwise
        // just use the abbreviated day of week.
        String label = DateUtil.isToday(day.getTime()) ? TODAY_LABEL : ((Weekday) Weekday.getNumberIndex().get(weekday)).abbreviation;
        displayWeekday.setText(label);
    }

    /**
     * Only the start is truncated to midnight; the end keeps its time, and the do-while always
     * adds at least one day. Example: start Monday 15:30 and end Wednesday 10:00 give Monday,
     * Tuesday and Wednesday at 00:00, and stop at Thursday 00:00. A null end becomes the
     * untruncated start, giving one day; an end before the start also gives one day.
     */
    public void setDateRange(Date start, Date end) {
        Date src = start;
        if (start == null) {
            src = new Date();
        }
        if (end == null) {
            end = src;
        }
        Logger.warn(LOG_TAG, "setDateRange start=" + src + " end=" + end);
        Calendar one = Calendar.getInstance();
        one.setTime(src);
        one.clear(Calendar.MILLISECOND);
        one.clear(Calendar.SECOND);
        one.clear(Calendar.MINUTE);
        one.set(Calendar.HOUR_OF_DAY, 0);
        Calendar two = Calendar.getInstance();
        two.setTime(end);
        
        dates.clear();
        // dolly starts as the same object as one, but each pass clones it before adding a day, so
        // every list entry is its own Calendar.
        Calendar dolly = one;
        do {
            dates.add(dolly);
            dolly = (Calendar) dolly.clone();
            dolly.add(Calendar.DATE, 1);
        } while (dolly.compareTo(two) <= 0);
    }
    
    /**
     * Entries keep their full time of day, not midnight; a list that GeneralUtils.isEmpty reports
     * as empty leaves the current dates unchanged.
     */
    public void setDates(List d) {
        if (!GeneralUtils.isEmpty(d)) {
            dates.clear();
            for (Object x: d) {
                Date dd = (Date) x;
                Calendar date = Calendar.getInstance();
                date.setTime(dd);
                dates.add(date);
            }
        }
    }
    
    /**
     * Returns the live list, so changes by the caller affect selectDate.
     */
    public List getDates() {
        return dates;
    }

    public void setListener(EventSink l, Object... args) {
        listener = l;
        listenerArgs = args;
    }
    
    /**
     * Replaces all existing listeners, so selectDate calls only the most recently set one.
     */
    public void setDateSelectedListener(DateChangeListener3 listener) {
        dateSelectedListeners.removeAll(dateSelectedListeners);
        dateSelectedListeners.add(listener);
    }
    
    public void removeDateSelectedListener(DateChangeListener3 listener) {
        dateSelectedListeners.remove(listener);
    }
    
    public boolean isToday() {
        return DateUtil.isToday(calendar.getTime());
    }
    
    /**
     * Dismisses the existing popup, swallowing any error, or creates one and shows it at its own
     * offsets when calendarPopup is null; within this class the field is reset only through
     * setPopup.
     */
    @Override
    public void onClick(View v) {
        if (calendarPopup != null) {
            try {
                calendarPopup.dismiss();
            }
            catch (Exception e) {
                //ignore
            }
        }
        else {
            calendarPopup = new DatePickerPopup(this, getContext());
            calendarPopup.showAsDropDown(this, calendarPopup.xOffset, calendarPopup.yOffset);
        }
    }

    /**
     * Matches with Date.equals, exact to the millisecond, so with a setDateRange list only a
     * midnight value matches, and the loop stops at the first hit. The listeners are copied first,
     * so one can remove itself during onDateChanged without breaking the loop.
     */
    public void selectDate(Date date) {
        for (Object o: dates) {
            Calendar c = (Calendar) o;
            Date d = c.getTime();
            if (d.equals(date)) {
                BusinessDates.setBusinessDate(d);
                setToToday();
                List listeners;
                synchronized (dateSelectedListeners) {
                    listeners = new ArrayList(dateSelectedListeners);
                }
                Iterator i = listeners.iterator();
                while (i.hasNext()) {
                    ((DateChangeListener3) i.next()).onDateChanged(c);
                }
                break;
            }
        }
    }

    // Static accessors for the listener classes that were once nested in this class.
    public static List getDateSelectedListeners(DateChangerView dateChangerView) {
        return dateChangerView.dateSelectedListeners;
    }

    public static EventSink getListener(DateChangerView dateChangerView) {
        return dateChangerView.listener;
    }

    public static Object[] getListenerArgs(DateChangerView dateChangerView) {
        return dateChangerView.listenerArgs;
    }

    public static List getDateList(DateChangerView dateChangerView) {
        return dateChangerView.dates;
    }

    public static void setPopup(DateChangerView dateChangerView, DatePickerPopup value) {
        dateChangerView.calendarPopup = value;
    }

    public static void renderDay(DateChangerView dateChangerView, View holder, Calendar day) {
        dateChangerView.renderDay(holder, day);
    }
}
