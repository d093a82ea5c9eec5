package unnamed;

import java.util.Calendar;

//fires when the selected date has changed
//this is needed for DateChangerView
class DateChangeListener2 implements DateChangeListener3 {
    final TheaterPosterFragment fragment;

    DateChangeListener2(TheaterPosterFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDateChanged(Calendar date) {
        // The chosen date is not passed on. loadPerformances always requests
        // BusinessDates.getBusinessDate().
        this.fragment.loadPerformances();
    }
}
