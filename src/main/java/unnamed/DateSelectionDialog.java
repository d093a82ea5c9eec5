/*
 * Lets the host activity pick one date from a supplied list, or shows a notice when the list is
 * empty. newInstance copies the dates into the fragment arguments, onAttach binds the activity as
 * the DateChangedListener, and onCreateDialog reads the list back to build either a titled item
 * list or a message dialog with only an OK button. A tap on an item reaches the listener through
 * DateItemClickListener, which relies on the listener field that onAttach sets.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateSelectionDialog extends DimmedDialogFragment
{

    private static final String DATES_KEY = "dates";
    /**
     * The quoted word Today is printed literally, ahead of the abbreviated month and day; other
     * days begin with the short weekday name instead.
     */
    private static final SimpleDateFormat TODAY_FORMAT = new SimpleDateFormat("'Today', MMM dd");
    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("EE, MMM dd");

    DateChangedListener listener;

    public static DateSelectionDialog newInstance(List<Date> dates)
    {
        // The list is copied into an ArrayList because Bundle.putSerializable needs a
        // Serializable, and the List parameter type does not guarantee one.
        ArrayList<Date> arrayList = new ArrayList<Date>(dates);
        Bundle args = new Bundle();
        args.putSerializable(DATES_KEY, arrayList);
        DateSelectionDialog dialog = new DateSelectionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // DateItemClickListener reports the chosen date through this field, so it must be set
            // before any item can be tapped.
            listener = (DateChangedListener) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException("Activity " + activity.getClass().getName()
                    + " must implement OnDateChangedListener");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Use the Builder class for convenient dialog construction
        List<Date> dates = (List<Date>) getArguments().getSerializable(DATES_KEY);
        Dialog dialog;

        // if dates is not empty we show it
        if (!GeneralUtils.isEmpty(dates))
        {
            // set the dialog
            dialog = new AlertDialog.Builder(getActivity()).setTitle("Select Date")
                    .setItems(formatDates(dates), new DateItemClickListener(this, dates)).create();
        }
        else
        {
            // otherwise we return an error dialog that corresponds here.
            dialog = new AlertDialog.Builder(getActivity()).setTitle("No Showtimes")
                    .setMessage("Sorry, no showtimes are currently available, please check back soon.")
                    .setPositiveButton("OK", new OkClickListener(this)).create();
        }

        return dialog;
    }

    private String[] formatDates(List<Date> list)
    {
        List<String> dates = CollectionUtils.newArrayList();
        for (Date d : list)
        {
            // DateUtils.isToday compares against the current date, so the labels depend on when
            // the dialog is built.
            boolean isToday = DateUtils.isToday(d.getTime());
            dates.add(isToday ? TODAY_FORMAT.format(d) : DAY_FORMAT.format(d));
        }
        // The labels come out in the same order as the input list, so a clicked position maps
        // straight back to its Date.
        return dates.toArray(new String[dates.size()]);
    }

}
