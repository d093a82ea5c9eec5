/*
 * A placeholder carousel page that inflates a dummy layout. Each time it resumes, it reports its
 * theater to the host activity through the click callback, so showing a page acts as selecting
 * that theater.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fires off a callback event when it resumes
 */
public class CarouselItemFragment extends Fragment
{
   private TheaterClickListener carouselListener;
   private TheaterSelection item;

   /**
    * The no-argument constructor leaves the item null, so onResume sends no callback for such an
    * instance. The platform uses this constructor when it recreates a fragment, and the item is
    * not saved to any bundle.
    */
   public CarouselItemFragment()
   {
   }

   public CarouselItemFragment( final TheaterSelection theater )
   {
      item = theater;
   }

   @Override
   public void onAttach( final Activity activity )
   {
      super.onAttach(activity);

      // The host activity must implement TheaterClickListener, because onResume calls
      // it without a null check.
      try
      {
         carouselListener = (TheaterClickListener) activity;
      }
      catch (final ClassCastException e)
      {
         throw new ClassCastException(activity.toString() + " must implement OnTheaterCarouselItemLoadedListener");
      }
   }

   @Override
   public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState )
   {
      // The layout is inflated with a null parent, so the container's layout parameters are not
      // applied to its root.
      return inflater.inflate(R.layout.theater_view_pager_dummy_layout, null);
   }

   @Override
   public void onResume()
   {
      super.onResume();
      if (item != null)
      {
         carouselListener.onTheaterClicked(item);
      }
   }
}
