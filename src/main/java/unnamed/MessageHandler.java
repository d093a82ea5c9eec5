/*
 * Handler bound to a support FragmentActivity that dispatches on Message.what. Code 1 calls
 * a(false) only while the activity's i flag is set. Code 2 runs i_() and then e.h(). Any other
 * code goes to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

/**
 * Handles messages for a FragmentActivity
 */
public class MessageHandler extends Handler
{
   final FragmentActivity activity;

   /**
    * Uses the no-argument Handler constructor, so the handler binds to the Looper of the thread
    * that creates it.
    */
   public MessageHandler(FragmentActivity activity2)
   {
      super();
      this.activity = activity2;
   }

   @Override
   public void handleMessage( final Message message )
   {
      switch (message.what)
      {
         case 1:
            if (this.activity.i)
            {
               this.activity.a(false);
            }
            break;
         case 2:
            this.activity.i_();
            this.activity.e.h();
            break;
         default:
            super.handleMessage(message);
            break;
      }
   }
}
