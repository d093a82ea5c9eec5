/*
 * Handles a tap on a share option. Item 0 starts a send intent with the shared email subject and
 * the HTML-converted body, and item 1 opens an SMS compose intent with the shared SMS text. Both
 * read static fields of WebPurchaseFragment that ShareDetailsDialogFragment fills, so they send
 * whatever text was populated last.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

class ShareOptionClickListener implements DialogInterface.OnClickListener {

    final ShareDetailsDialogFragment owner;

    ShareOptionClickListener( ShareDetailsDialogFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        switch( which )
        {
            case 0:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("plain/text");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, WebPurchaseFragment.pendingHtml);
                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(WebPurchaseFragment.pendingUrl));
                owner.startActivity(sendIntent);
                break;
            case 1:
                Uri uri = Uri.parse("smsto:0800000123");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.putExtra("sms_body", WebPurchaseFragment.pendingTitle);
                owner.startActivity(it);
                break;
        }
    }
}
