/*
 * Builds a drop-down of day cells, one per date in the DateChangerView's date list, inside the
 * inflated popup layout. Each cell keeps its Calendar as its tag and shares one
 * DatePickerClickListener, which reads that tag when tapped. DatePickerDismissListener clears the
 * changer's popup reference on close. The constructor also works out x and y offsets for placing
 * the popup, then fires the changer's listener with its stored arguments.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabelio.R;
import com.brabelio.views.DateChangerView;

import java.util.Calendar;
import java.util.List;

/**
 * Popup that lists the dates of a DateChangerView for selection
 */
public class DatePickerPopup extends PopupWindow {
    public int yOffset;
    public int xOffset;
    final DateChangerView dateChanger;

    View.OnClickListener dayClickListener = new DatePickerClickListener(this);
    List dayCells;
    PopupWindow.OnDismissListener dismissListener = new DatePickerDismissListener(this);

    public DatePickerPopup(final DateChangerView dateChangerView, Context context) {
        super(context);
        this.dateChanger = dateChangerView;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        dayCells = CollectionUtils.newArrayList();

        setOnDismissListener(dismissListener);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        View dots = layoutInflater.inflate(R.layout.date_changer_popup, null);

        Resources resources = context.getResources();
        Drawable arrow = resources.getDrawable(R.drawable.filter_arrow_up);
        // The intrinsic height is an int, so adding 0.5 and truncating leaves it unchanged and
        // only the sign flips: 20 becomes -20.
        yOffset = (int) (0.5f + arrow.getIntrinsicHeight()) * -1;

        Drawable buttonBackground = resources.getDrawable(R.drawable.filter_first_button);
        int buttonWidth = (int) (0.5f + buttonBackground.getIntrinsicWidth());

        // Re-configure this PopupWindow
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(dots);

        LinearLayout dots_container = (LinearLayout) dots.findViewById(R.id.dots_container);

        int currentMonth = -1, previousMonth = -1, day = -1;
        for (Calendar dateCell : (List<Calendar>) DateChangerView.getDateList(dateChangerView)) {
            // A heading is shown for the first cell (day still -1), for a cell dated the 1st, or
            // when the month number rises. From December to January the number falls, so that case
            // relies on the date being the 1st.
            previousMonth = currentMonth;
            currentMonth = dateCell.get(Calendar.MONTH);

            View dateParent = layoutInflater.inflate(R.layout.dateboxes, null);
            final View dateView = dateParent.findViewById(R.id.date_to_choose);

            // Month heading on the first cell of each month
            if ((day == -1) || (dateCell.get(Calendar.DATE) == 1)
                    || (currentMonth > previousMonth)) {
                // Calendar.MONTH runs from 0 to 11, the same numbers Month registers in
                // numberIndex, so a March date looks up key 2 and gets MAR.
                String monthName = ((Month) Month.numberIndex.get(dateCell.get(Calendar.MONTH))).abbreviation;
                ((TextView) dateParent.findViewById(2131099688)).setText(monthName);
                day = 0;
            } else {
                day++;
            }

            dateView.setBackgroundDrawable(buttonBackground);
            DateChangerView.renderDay(dateChangerView, dateView, dateCell);

            dateView.setTag(dateCell);
            dateView.setOnClickListener(dayClickListener);

            dayCells.add(dateView);

            dots_container.addView(dateParent);
        }

        if (DateChangerView.getDateList(dateChangerView).size() > 7) {
            // Past seven dates the width is fixed at 7.6 button widths, rounded by adding 0.5 and
            // truncating: a 40 px button gives 304. With seven or fewer dates the content wraps.
            setWidth((int) (7.6 * buttonBackground.getIntrinsicWidth() + 0.5));
        }

        // The changer's left padding plus one button width, for example 8 + 40 = 48.
        xOffset = dateChangerView.getPaddingLeft()
                + (buttonWidth);

        if (DateChangerView.getListener(dateChangerView) != null) {
            DateChangerView.getListener(dateChangerView).fireWithArgs(DateChangerView.getListenerArgs(dateChangerView));
        }
    }

    /**
     * Removes all date selected listeners of the date changer
     */
    public void clearListeners() {
        // removeAll with the list itself empties it, and allRemoved is true only when the list
        // held at least one listener.
        boolean allRemoved = DateChangerView.getDateSelectedListeners(dateChanger).removeAll(DateChangerView
                .getDateSelectedListeners(dateChanger));
        Log2.logDebug("DateChangerView", "removed : " + allRemoved);
    }
}
