/*
 * Shows a "Sorry!" alert with a fixed icon and message in three variants that differ only in the
 * OK button's handler. The handler either just cancels, forwards to a caller's listener, or
 * cancels and then calls onStepThree on a navigation callback. Each variant builds and shows its
 * dialog immediately on the given context.
 */
package unnamed;

import com.brabelio.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SorryDialogs {


    public static void showSorryDialog(Context context) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	// setCancelable(false) stops the back key and outside taps from closing it, so OK is the
    	// only way out.
    	builder.setTitle("Sorry!")
    	.setIcon(R.drawable.cancel)
    	.setMessage(context.getString(R.string.e_blackoutsorry2))
    	.setCancelable(false);
    	builder.setPositiveButton("OK", new DismissClickListener2());
    	AlertDialog alertDialog = builder.create();
    	alertDialog.show();
    }

    public static void showSorryDialogWithListener(Context context, DialogInterface.OnClickListener listener) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle("Sorry!")
    	.setIcon(R.drawable.cancel)
    	.setMessage(context.getString(R.string.e_blackoutsorry2))
    	.setCancelable(false);
    	// The caller's listener receives the click unchanged, with the dialog and button index.
    	builder.setPositiveButton("OK", new ForwardingClickListener(listener));
    	AlertDialog alertDialog = builder.create();
    	alertDialog.show();
    }

    public static void showSorryDialogWithCallback(Context context, final NavigationListener callback) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle("Sorry!")
    	.setIcon(R.drawable.cancel)
    	.setMessage(context.getString(R.string.e_blackoutsorry2))
    	.setCancelable(false);
    	// The dialog is cancelled before the callback's onStepThree runs.
    	builder.setPositiveButton("OK", new CancelAndNotifyClickListener(callback));
    	AlertDialog alertDialog = builder.create();
    	alertDialog.show();


    }

}
