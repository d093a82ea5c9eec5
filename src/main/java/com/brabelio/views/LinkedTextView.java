/*
 * Text view that opens its url with an ACTION_VIEW intent when tapped, listening to its own
 * clicks.
 */
package com.brabelio.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.GeneralUtils;

public class LinkedTextView extends TextView implements View.OnClickListener
{
   private String url;

   public LinkedTextView(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      setOnClickListener(this);
   }

   public void setUrl(String url)
   {
      this.url = url;
   }

   @Override
   public void onClick(View v)
   {
      // Nothing happens while GeneralUtils.isEmpty reports the url as empty.
      if (!GeneralUtils.isEmpty(url))
      {
         Intent intent = new Intent(Intent.ACTION_VIEW);
         intent.setData(Uri.parse(url));
         getContext().startActivity(intent);
      }
   }
}
