/*
 * Shows an adapter's views in a horizontal strip, inside one LinearLayout where each item is
 * followed by a separator ImageView. Item k therefore sits at child index 2k and its separator at
 * 2k+1, and every method maps item indices that way. After inserts and removals, reindexChildren
 * rewrites the Integer tags so each item's tag stays its item index. The separator drawable and
 * size come from layout attributes and the setters, and setSelectedIndex marks one item selected
 * and scrolls it into view.
 */
package com.brabelio.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ChildClickListener;
import unnamed.ScrollerAttrs;

public class HorizontalScroller extends HorizontalScrollView
{
   private static final String logTag = "HorizontalScroller";
   private Drawable separatorDrawable;
   private int separatorWidth;
   private int separatorHeight;
   private ViewGroup itemContainer;
   private BaseAdapter adapter;
   /**
    * Stays -1 until setSelectedIndex is called.
    */
   private int selectedIndex = -1;
   private FrameLayout.LayoutParams separatorParams;
   private OnClickListener clickListener = new ChildClickListener(this);
   private AdapterView.OnItemClickListener itemClickListener;

   public HorizontalScroller(Context context, AttributeSet attrs, int defStyle)
   {
      super(context, attrs, defStyle);
      readAttributes(context, attrs);
   }

   public HorizontalScroller(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      readAttributes(context, attrs);
   }

   private void readAttributes(Context context, AttributeSet attrs)
   {
      // Values are read by position 0, 1 and 2 within ScrollerAttrs.HORIZONTAL_SCROLLER as
      // separator drawable, width and height; a size of zero leaves that field at 0.
      TypedArray a = context.obtainStyledAttributes(attrs, ScrollerAttrs.HORIZONTAL_SCROLLER);
      int index = 0;
      Drawable separatorDrawable = a.getDrawable(index++);
      if (separatorDrawable != null)
      {
         setSeparatorDrawable(separatorDrawable);
      }
      int sw = a.getDimensionPixelSize(index++, 0);
      if (sw != 0)
      {
         setSeparatorWidth(sw);
      }
      int sh = a.getDimensionPixelSize(index++, 0);
      if (sh != 0)
      {
         setSeparatorHeight(sh);
      }
      a.recycle();
      FrameLayout.LayoutParams itemsLayoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      itemContainer = new LinearLayout(context);
      itemContainer.setLayoutParams(itemsLayoutParams);
      addView(itemContainer);
      // Built after the attributes are read, so it uses the width and height just read.
      separatorParams = new FrameLayout.LayoutParams(separatorWidth, separatorHeight);
   }

   public void setSeparatorHeight(int separatorHeight)
   {
      this.separatorHeight = separatorHeight;
      // A new params object is made rather than changed in place, so separators already added keep
      // the previous size.
      separatorParams = new FrameLayout.LayoutParams(separatorWidth, separatorHeight);
   }

   public void setSeparatorWidth(int separatorWidth)
   {
      this.separatorWidth = separatorWidth;
      separatorParams = new FrameLayout.LayoutParams(separatorWidth, separatorHeight);
   }

   public ViewGroup getItemContainer()
   {
      return itemContainer;
   }

   public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
   {
      this.itemClickListener = listener;
   }

   protected void reindexChildren()
   {
      // Steps over even positions only, skipping separators: six children give tags 0, 1 and 2 on
      // positions 0, 2 and 4.
      for (int i = 0; i < itemContainer.getChildCount(); i += 2)
      {
         View child = itemContainer.getChildAt(i);
         if (child != null)
         {
            // Item views sit at even child positions; tags become the item index.
            child.setTag(Integer.valueOf(i / 2));
         }
      }
   }

   /**
    * Sets/replaces the adapter and rebuilds the list of views to display.
    * 
    * @param adapter BaseAdapter to use
    */
   public void setAdapter(final BaseAdapter adapter)
   {
      this.adapter = adapter;
      // Rebuilds from scratch: three items leave item0, sep, item1, sep, item2, sep, with a
      // separator after the last item too.
      itemContainer.removeAllViews();
      int count = this.adapter.getCount();
      for (int i = 0; i < count; i++)
      {
         // No view is offered for reuse and no parent is given.
         View item = this.adapter.getView(i, null, null);
         item.setTag(Integer.valueOf(i));
         item.setOnClickListener(clickListener);
         if (i == 0)
         {
            // The first item starts out marked selected, but the selectedIndex field is not
            // changed.
            item.setSelected(true);
         }
         int itemIndex = i * 2;
         int separatorIndex = itemIndex + 1;
         ImageView separator = new ImageView(getContext());
         separator.setLayoutParams(separatorParams);
         separator.setImageDrawable(separatorDrawable);
         itemContainer.addView(item, itemIndex);
         itemContainer.addView(separator, separatorIndex);
      }
   }

   /**
    * Sets the drawable to use as a separator between items.
    * 
    * @param drawable Drawable to use
    */
   public void setSeparatorDrawable(Drawable drawable)
   {
      this.separatorDrawable = drawable;
   }

   /**
    * Inserts the item for the given index, with its separator, by calling
    * {@link BaseAdapter#getView(int, View, android.view.ViewGroup)} on the adapter.
    * 
    * @param index Index to pass to {@link BaseAdapter#getView(int, View, android.view.ViewGroup)}
    */
   public void insertItem(int index)
   {
      // Needs setAdapter to have run first, and index must lie between 0 and the current item
      // count so that 2 × index is a valid insert position.
      View item = adapter.getView(index, null, null);
      item.setOnClickListener(clickListener);
      int itemIndex = index * 2;
      int separatorIndex = itemIndex + 1;
      ImageView separator = new ImageView(getContext());
      separator.setLayoutParams(separatorParams);
      separator.setImageDrawable(separatorDrawable);
      itemContainer.addView(item, itemIndex);
      itemContainer.addView(separator, separatorIndex);
      // Later items shift by two children, so their tags are rewritten.
      reindexChildren();
   }

   /**
    * Removes the item at the given index, updating any subsequent item indices accordingly.
    * 
    * @param index Index to remove
    */
   public void removeItem(int index)
   {
      int viewIndex = index * 2;
      int separatorIndex = viewIndex + 1;
      // The separator is removed first so viewIndex still points at the item; removing the item
      // first would shift the separator into viewIndex.
      itemContainer.removeViewAt(separatorIndex);
      itemContainer.removeViewAt(viewIndex);
      reindexChildren();
   }

   /**
    * Selects the item and scrolls it into view.
    * 
    * @param selectedIndex Index of the item that was selected
    */
   public void setSelectedIndex(int selectedIndex)
   {
      this.selectedIndex = selectedIndex;
      int count = adapter.getCount();
      // Loops over the adapter's count, so container and adapter must agree in size; every item is
      // cleared and only the match is selected again.
      for (int i = 0; i < count; i++)
      {
         View oldSelected = itemContainer.getChildAt(i * 2);
         if (oldSelected != null)
         {
            oldSelected.setSelected(false);
            if (this.selectedIndex == i)
            {
               oldSelected.setSelected(true);
            }
         }
      }
      scrollToItem(this.selectedIndex);
   }

   public void scrollToItem(int index)
   {
      View item = itemContainer.getChildAt(index * 2);
      // Scrolls so the item's left edge sits at the strip's left edge, e.g. an item at x 480
      // scrolls to 480.
      scrollTo((int) item.getX(), (int) item.getY());
   }

   public static AdapterView.OnItemClickListener getItemClickListener(HorizontalScroller scroller)
   {
      return scroller.itemClickListener;
   }
}
