package unnamed;

import com.brabelio.R;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.common.application.BrabelioApplication;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lists orders newest first. Each row shows the movie, theater, confirmation, a ticket summary and
 * an optional mobile barcode image.
 */
public class PurchasesAdapter extends BaseAdapter {

    private static final String TAG = "MyPurchasesAdapter";

    /**
     * A formatted string that displays a dynamic message regarding how long before the movie begins.
     */
    private static final String FORMAT_STARTS_HOURS = "Starts in %d hour(s), %d minute(s)";

    private static final String FORMAT_STARTS_MINUTES = "Starts in %d minute(s)";

    /**
     * Arguments are address line, city, state and postal code. Html.fromHtml turns the br tags
     * into line breaks.
     */
    private static final String FORMAT_DATE_LINE = "%s<br>%s, %s %s";

    private static final String FORMAT_DATE_LINE_NOTE = "%s<br>%s, %s %s<br>%s";

    private static final String FORMAT_TICKETS = "Tickets: <font color='black'><b>%s</b></font>";

    private static final String FORMAT_SEATS = "Seats <font color='black'>%s</font>";

    /**
     * The first argument is the claim note and the second is the seats.
     */
    private static final String FORMAT_AUDITORIUM = "<b>Auditorium <font color='black'>%s</b></font>"
            + " | Seats <font color='black'>%s</font></b>";

    private static final String FORMAT_CONFIRMATION = "Confirmation Number: <font color='black'><b>%s</b></font>";

    /**
     * One shared instance in the default locale. SimpleDateFormat is not thread-safe, so format on
     * one thread only.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEEE, MMMM d, yyyy 'at' h:mm a");
    
    /**
     * A selection listener to handle callbacks when an item is selected.
     */
    OrderSelectionListener listener;

    /**
     * A comparator to re-sort the data in descending order.
     */
    private Comparator comparator = new PurchaseDateComparator(this);

    /**
     * These listener instances are shared by every row. They read the movie, theater or order from
     * the clicked view's tag.
     */
    private View.OnClickListener ticketClickListener = new PurchaseClickListener(this);

    private View.OnClickListener noOpListener = new NoOpClickListener(this);

    private ItemClickListener2 detailsListener;

    /**
     * The inflater used to convert the layout into an actual view.
     */
    private LayoutInflater inflater;

    /**
     * The known previous/upcoming purchases.
     */
    private List purchases;

    /**
     * Create a reference to the inflater service from the main context.
     *
     * @param context The context of the surrounding application.
     * @param theaterSelectionListener Not used.
     * @param listener A listener to handle movie row selection callbacks.
     */
    public PurchasesAdapter(Context context, TheaterSelectionListener theaterSelectionListener, OrderSelectionListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.detailsListener = new ItemClickListener2(this);
    }

    @Override
    public boolean isEnabled(int i) {
        // rows handle clicks through their own sub-views
        return false;
    }

    @Override
    public int getCount() {
        return (purchases == null) ? 0 : purchases.size();
    }

    @Override
    public Object getItem(int i) {
        return getPurchase(i);
    }

    public Order getPurchase(int i) {
        // Returns null for an index at or past the end, or before any purchases are set. getView
        // expects a non-null order.
        return (purchases != null && i < purchases.size()) ? ((Order) purchases.get(i)) : null;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PurchaseViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.my_purchase_list_item, null);

            holder = new PurchaseViewHolder();
            holder.theaterAddress = (TextView) view.findViewById(R.id.movie_theater_name);
            holder.confirmationNumber = (TextView) view.findViewById(R.id.movie_confirmation_number);
            holder.runtime = (TextView) view.findViewById(R.id.movie_list_showtime_runtime);
            holder.seats = (TextView) view.findViewById(R.id.movie_seat_number);
            holder.theaterName = (TextView) view.findViewById(R.id.movie_list_showtime_title);
            holder.ticketSummary = (TextView) view.findViewById(R.id.movie_ticket_summary);
            holder.title = (TextView) view.findViewById(R.id.movie_list_showtime_lead_actor);
            holder.poster = (ImageView) view.findViewById(R.id.movie_list_thumbnail);
            holder.barcode = (ImageView) view.findViewById(R.id.movie_qr_barcode);
            holder.date = (TextView) view.findViewById(R.id.movie_list_showtime_date);
            holder.startTime = (TextView) view.findViewById(R.id.movie_list_showtime_time);
            holder.movieRow = view.findViewById(R.id.movie_details_row);
            holder.theaterRow = view.findViewById(R.id.movie_theater_row);
            holder.barcodeThrobber = view.findViewById(R.id.qr_throbber_layout);
            holder.barcodeText = (TextView) view.findViewById(R.id.qr_text);
            holder.confirmationRow = view.findViewById(R.id.confirmation_row);
            // Listeners are attached once per inflated row. The data they need comes from the tags
            // refreshed on each bind.
            holder.movieRow.setOnClickListener(ticketClickListener);
            holder.theaterRow.setOnClickListener(noOpListener);
            holder.confirmationRow.setOnClickListener(detailsListener);
            holder.seats.setVisibility(View.GONE);
            holder.barcode.setVisibility(View.GONE);

            view.setTag(holder);
        } else {
            holder = (PurchaseViewHolder) view.getTag();
        }

        Order order = getPurchase(i);
        // This chain requires the order to have a performance, movie and theater.
        Performance performance = order.getPerformance();
        Movie2 movie = performance.getMovie();
        Theater theater = performance.getTheater();
        KeyValue2 mobileBarcode = order.getMobileBarcode();

        List tickets = order.getTickets();

        // Tags are reset on every bind so the shared listeners see this row's objects, not a
        // recycled row's.
        holder.movieRow.setTag(movie);
        holder.theaterRow.setTag(theater);
        holder.confirmationRow.setTag(order);

        // Clears the barcode and shows the throbber before the asynchronous loads, so a recycled
        // row shows no previous order's images.
        holder.barcode.setImageDrawable(null);
        holder.poster.setImageResource(R.drawable.movie_poster_throbber);

        ImageRequest request = new ImageRequest(ImageType.MOVIE_POSTER, movie.getTheaterName(), BrabelioApplication.getCachedDirectory(), holder.poster);
        ImageManager.load(request);

        // Only a real barcode value shows the barcode views. The barcode is also requested as a
        // MOVIE_POSTER image.
        if (hasPoster(mobileBarcode)) {
            setPosterVisibility(holder, View.VISIBLE);
            request = new ImageRequest(ImageType.MOVIE_POSTER,
                                               mobileBarcode.getValue(), 
                                               BrabelioApplication.getCachedDirectory(), holder.barcode);
            ImageManager.load(request);
        } else {
            setPosterVisibility(holder, View.GONE);
        }

        holder.date.setText(DATE_FORMAT.format(performance.getTime()));
        holder.startTime.setText(describeStart(performance.getTime(), movie.getRuntime()));
        holder.title.setText(movie.getTitle());

        // No rating and runtime 0 gives an empty line. No rating gives the runtime alone, runtime
        // 0 gives the rating alone, and otherwise it reads "rating, runtime".
        if (GeneralUtils.isBlank(movie.getMpaaRating())) {
            holder.runtime.setText((movie.getRuntime() == 0) ? "" : movie.getRuntimeString());
        } else if (movie.getRuntime() == 0) {
            holder.runtime.setText(movie.getMpaaRating());
        } else {
            holder.runtime.setText(String.format("%s, %s", movie.getMpaaRating(), movie.getRuntimeString()));
        }

        holder.theaterName.setText(theater.getName());
        holder.theaterAddress.setText(buildAddressLabel(theater.getAddress(), theater.getPhone()));
        holder.confirmationNumber.setText(buildConfirmationLabel(order.getConfirmationNumber()));
        holder.ticketSummary.setText(buildTicketSummary(tickets));

        // The seat line shows only for theaters where hasImax() is true.
        if (theater.hasImax()) {
            holder.seats.setText(buildSeatsLabel(order));
            holder.seats.setVisibility(View.VISIBLE);
        } else {
            holder.seats.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Checks run in order, and runtime is compared in minutes. Example: runtime 120, started 30
     * minutes ago gives "Now Playing". Hours 1 and minutes 90 gives "Starts in 1 hour(s), 30
     * minute(s)". Anything past tomorrow gives an empty string.
     */
    private String describeStart(Date time, int runtime) {
        long hours = DateUtil.hoursUntil(time);
        long minutes = DateUtil.minutesUntil(time);

        // already started, but less than a runtime ago
        if (minutes <= 0 && Math.abs(minutes) <= runtime) {
            return "Now Playing";
        } else if (hours >= 0 && hours < 1) {
            return String.format(FORMAT_STARTS_MINUTES, minutes % 60);
        } else if (hours >= 1 && hours < 2) {
            return String.format(FORMAT_STARTS_HOURS, hours, minutes % 60);
        } else if (hours >= 2 && DateUtil.isToday(time)) {
            return "Starts today";
        } else if (DateUtil.isTomorrow(time)) {
            return "Starts tomorrow";
        }
        return "";
    }

    /**
     * Generate a list of all of the included tickets.
     *
     * @param tickets The tickets of the order, summed up by name.
     */
    private Spanned buildTicketSummary(List tickets) {
        Log2.log(TAG, "Number of tickets: " + tickets.size());

        StringBuilder sb = new StringBuilder();

        // Sums quantities by ticket name. HashMap order decides the display order, and entries are
        // joined by "," with no space. Example: Adult 2, Child 1, Adult 1 gives "3 Adult,1 Child".
        HashMap map = new HashMap();
        for (int i = 0, l = tickets.size(); i < l; i++) {
            ConcessionItem ticket = (ConcessionItem) tickets.get(i);
            int quantity = ticket.getQuantity();
            String name = ticket.getName();
            if (map.containsKey(name)) {
                map.put(name, ((Integer) map.get(name)) + quantity);
            } else {
                map.put(name, quantity);
            }
        }

        for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            if (sb != null && sb.length() > 0) {
                sb.append(String.format(",%d %s", entry.getValue(), entry.getKey()));
            } else {
                sb.append(String.format("%d %s", entry.getValue(), entry.getKey()));
            }
        }

        // Names pass through Html.fromHtml, so any markup in them is rendered.
        return Html.fromHtml(String.format(FORMAT_TICKETS, sb.toString()));
    }

    /**
     * Generate formatted text with the seats, and the auditorium when it is known.
     *
     * @param order The order holding the seat data.
     */
    private Spanned buildSeatsLabel(Order order) {
        String claimNote = order.getClaimNote();
        String seats = order.getPickupNote();

        // The claim note is shown as the auditorium. The seats come from the pickup note.
        if (!GeneralUtils.isEmpty(claimNote)) {
            return Html.fromHtml(String.format(FORMAT_AUDITORIUM, claimNote, seats));
        }
        return Html.fromHtml(String.format(FORMAT_SEATS, seats));
    }

    /**
     * Generate formatted text to include the confirmation number text.
     *
     * @param confirmationNumber The confirmation number of the order.
     */
    private Spanned buildConfirmationLabel(final String confirmationNumber) {
        return Html.fromHtml(String.format(FORMAT_CONFIRMATION, confirmationNumber));
    }

    /**
     * Display the address of the theater, followed by its phone number when one is given.
     *
     * @param address The address of the theater.
     * @param phone The phone number of the theater.
     */
    private Spanned buildAddressLabel(Address2 address, String phone) {
        // The address must be non-null. A non-empty phone adds a third line.
        if (GeneralUtils.isEmpty(phone)) {
            return Html.fromHtml(String.format(FORMAT_DATE_LINE,
                    address.getAddress1(), address.getCity(),
                    address.getState(), address.getPostalCode()));
        } else {
            return Html.fromHtml(String.format(FORMAT_DATE_LINE_NOTE,
                    address.getAddress1(), address.getCity(),
                    address.getState(), address.getPostalCode(), phone));
        }
    }

    /**
     * Populate the list of purchase data into the list view. This method will enforce a comparison
     * so all data is displayed in descending order (latest date first).
     *
     * @param purchases A list of the current purchased orders to display in the list.
     */
    public void setPurchases(List purchases) {
        this.purchases = purchases;
        // Sorts the caller's list in place, so that list must be non-null and modifiable.
        Collections.sort(this.purchases, comparator);
        super.notifyDataSetChanged();
    }

    /**
     * Apply the given visibility to all sub-views associated to the mobile barcode.
     *
     * @param holder The holder of the row views.
     * @param visibility The visibility to apply.
     */
    public void setPosterVisibility(PurchaseViewHolder holder, int visibility) {
        holder.barcode.setVisibility(visibility);
        holder.barcodeThrobber.setVisibility(visibility);
        holder.barcodeText.setVisibility(visibility);
    }

    /**
     * Determine, if the image associated to the mobile barcode is a valid path
     * or an "N/A" place-holder for non-mobile purchases.
     *
     * @param mobileBarcode The image path of the mobile barcode.
     */
    private boolean hasPoster(final KeyValue2 mobileBarcode) {
        // Null, empty or "N/A" in any letter case counts as no barcode.
        return (mobileBarcode != null && mobileBarcode.getValue() != null &&
                mobileBarcode.getValue().length() > 0 && !mobileBarcode.getValue().equalsIgnoreCase("N/A"));
    }
}
