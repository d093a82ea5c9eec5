package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Date;

public class UpcomingShowtimeNotification extends NotificationReceiver
{
    private static final long ONE_MINUTE_MS = 1000 * 60;
    private int ticketSuffix = 11;
    /**
     * The default lead is 90 minutes, or 5,400,000 ms, before the performance.
     */
    private long defaultLeadTime = ONE_MINUTE_MS * 90;
    long leadTime = defaultLeadTime;  // lead time in milliseconds
    Context context;
    Order order;
    
    public UpcomingShowtimeNotification(Context context, Order order, BroadcastReceiver receiver)
    {
        super(receiver);
        this.context = context;
        this.order = order;
        loadState();
    }
    
    /**
     * @see unnamed.NotificationReceiver#getTrigger()
     */
    @Override
    public HomeSectionType getTrigger()
    {
        return HomeSectionType.UPCOMING_SHOWTIME;
    }
    
        
    /**
     * @see unnamed.NotificationReceiver#getTimeMillis()
     */
    @Override
    public long getTimeMillis()
    {      
        Date performanceTime = order.getPerformance().getDate();
        // Fires leadTime before the show, so a 20:00 performance with the default lead fires at
        // 18:30.
        return (new Date(performanceTime.getTime() - leadTime)).getTime();
    }
    
    
    /**
     * @see unnamed.NotificationReceiver#getIntent()
     */
    @Override
    public Intent getIntent()
    {
        Intent intent = new Intent(context, receiver.getClass());
        // Order must be Serializable or Parcelable for putExtra to accept it.
        intent.putExtra("ORDER", order);
        intent.putExtra("NOTIFICATION_TYPE", HomeSectionType.UPCOMING_SHOWTIME);
        return intent;
    }
    
    @Override
    public int getRequestCode()
    {
        // Generate a code from the order number
        // Use a suffix so we don't collide with other notifications
        int requestCode = -1;
        String orderNum = order.getConfirmationNumber();
        
        // An order number with any non-digit yields -1. Otherwise the suffix is appended as text,
        // so order 12345 gives 1234511. Numbers of up to 7 digits always fit in an int. Longer
        // ones can exceed int range, and then the hash code of the joined text is used instead.
        if (Validator.isDigitsOnly(orderNum))       
        {
            String code = order.getConfirmationNumber() + String.valueOf(ticketSuffix);
            try
            {
                requestCode = Integer.parseInt(code);
            }
            catch (NumberFormatException e)
            {
                requestCode = code.hashCode() & Integer.MAX_VALUE;
            }
        }
         
        return requestCode;        
    }
}
