/*
 * Lists theaters in rows. Row 0 is a "Playing Nearby" cell. Next comes the favorites block, or a
 * single "No Favorites Yet" row when there are no favorites. Nearby theaters follow, grouped under
 * whole-mile distance headers. getCount, getEntry, positionOf and getView share one layout:
 * favorites fill max(favorites, 1) rows starting at row 1, and nearby theaters fill the rows after
 * them. entryFor and positionOf match theaters by name, so a selected theater can be turned back
 * into its row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

public class TheaterGalleryAdapter extends BaseAdapter {
   private static final String TAG = "TheaterGalleryAdapter";
   /**
    * Both lists start empty so that getCount and getEntry work before setLists is called.
    */
   private List nearbyTheaters = CollectionUtils.newEmptyList();
   private List favoriteTheaters = CollectionUtils.newEmptyList();
   private LayoutInflater inflater;

   @Override
   public Object getItem(int position) {
      return this.getEntry(position);
   }

   public TheaterGalleryAdapter(Context context) {
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
   }

   /**
    * A null argument becomes an empty list. Non-null lists are kept by reference.
    */
   public void setLists(List nearby, List favorites) {
      List nearbyList;
      List favoritesList;
      if(nearby == null) {
         nearbyList = CollectionUtils.newEmptyList();
      } else {
         nearbyList = nearby;
      }

      if(favorites == null) {
         favoritesList = CollectionUtils.newEmptyList();
      } else {
         favoritesList = favorites;
      }

      this.nearbyTheaters = nearbyList;
      this.favoriteTheaters = favoritesList;
      this.notifyDataSetChanged();
   }

   /**
    * Favorites come before nearby theaters, the same order as the rows. A new list is built on
    * every call.
    */
   public List getAllTheaters() {
      List allTheaters1 = CollectionUtils.newArrayList();
      allTheaters1.addAll(this.favoriteTheaters);
      allTheaters1.addAll(this.nearbyTheaters);
      return allTheaters1;
   }

   @Override
   public int getCount() {
      // With 3 favorites and 5 nearby the count is 3+5+1 = 9; with no favorites it is 1+5+1 = 7,
      // counting the placeholder row.
      int localCount1 = this.favoriteTheaters.size();
      int localCount2;
      if(localCount1 > 0) {
         localCount2 = localCount1;
      } else {
         localCount2 = 1;
      }

      return localCount2 + this.nearbyTheaters.size() + 1;
   }

   public TheaterSelection getEntry(int position) {
      TheaterSelection entry;
      if(position == 0) {
         entry = new TheaterSelection(TheaterListType.PlayingNearbyCell, (Theater)null);
      } else if(position == 1 && this.favoriteTheaters.isEmpty()) {
         entry = new TheaterSelection(TheaterListType.NoFavoritesCell, (Theater)null);
      } else {
         List allTheaters = this.getAllTheaters();
         int offset;
         // The offset skips row 0, plus the placeholder row when there are no favorites. With 2
         // favorites, row 3 gives index 2, which is the first nearby theater, so the entry is
         // typed NearbyList.
         if(this.favoriteTheaters.size() > 0) {
            offset = 1;
         } else {
            offset = 2;
         }

         int index = position - offset;
         // Positions past the last theater return null.
         if(index < allTheaters.size()) {
            Theater theater = (Theater)allTheaters.get(index);
            if(index < this.favoriteTheaters.size()) {
               entry = new TheaterSelection(TheaterListType.FavoritesList, theater);
            } else {
               entry = new TheaterSelection(TheaterListType.NearbyList, theater);
            }
         } else {
            entry = null;
         }
      }

      return entry;
   }

   /**
    * Inverts getEntry. PlayingNearbyCell maps to row 0 and NoFavoritesCell to row 1. A selection
    * with no theater, or whose name matches nothing in the list its type names, gives -1.
    */
   public int positionOf(TheaterSelection theaterSelection) {
      int position = 0;
      Theater theater = theaterSelection.getTheater();
      TheaterListType type = theaterSelection.getType();
      if(type != TheaterListType.PlayingNearbyCell) {
         if(type == TheaterListType.NoFavoritesCell) {
            position = 1;
         } else if(theater == null) {
            position = -1;
         } else {
            String name = theater.getName();
            // A favorite at index i sits on row i+1. If no favorite matches, the code falls
            // through to -1, because the nearby search below runs only for NearbyList.
            if(type == TheaterListType.FavoritesList) {
               int index = 0;
               for(Object favorite : this.favoriteTheaters) {
                  if(name.equals(((Theater)favorite).getName())) {
                     return index + 1;
                  }

                  ++index;
               }
            }

            int favoriteCount = this.favoriteTheaters.size();
            int favoriteRows = favoriteCount > 0 ? favoriteCount : 1;
            if(type == TheaterListType.NearbyList) {
               for(Object nearby : this.nearbyTheaters) {
                  // The theater name must be non-null, since equals is called on it. With 3
                  // favorites, a match at nearby index 2 returns 2+3+1 = 6, and getEntry(6) gives
                  // index 5, which is that same theater.
                  if(name.equals(((Theater)nearby).getName())) {
                     return position + favoriteRows + 1;
                  }

                  ++position;
               }
            }

            position = -1;
         }
      }

      return position;
   }

   /**
    * Favorites are searched first, so a theater on both lists comes back typed FavoritesList. A
    * null theater or a name with no match returns null.
    */
   public TheaterSelection entryFor(Theater theater) {
      if(theater != null) {
         String name = theater.getName();
         Iterator favoritesIterator = this.favoriteTheaters.iterator();

         while(favoritesIterator.hasNext()) {
            if(name.equals(((Theater)favoritesIterator.next()).getName())) {
               return new TheaterSelection(TheaterListType.FavoritesList, theater);
            }
         }

         Iterator nearbyIterator = this.nearbyTheaters.iterator();

         while(nearbyIterator.hasNext()) {
            if(name.equals(((Theater)nearbyIterator.next()).getName())) {
               return new TheaterSelection(TheaterListType.NearbyList, theater);
            }
         }

         return null;
      }

      return null;
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View view, ViewGroup parent) {
      TheaterGalleryViewHolder viewholder = null;
      if(view == null) {
         view = this.inflater.inflate(2130903078, (ViewGroup)null);
         viewholder = new TheaterGalleryViewHolder();
         viewholder.nameText = (TextView)view.findViewById(2131099874);
         viewholder.headerText = (TextView)view.findViewById(2131099869);
         viewholder.badge = (ImageView)view.findViewById(2131099871);
         view.setTag(viewholder);
      } else {
         viewholder = (TheaterGalleryViewHolder)view.getTag();
      }

      if(viewholder != null) {
         Theater theater = null;
         // The header and badge are hidden on every bind, because a recycled row may still show
         // them from its previous position.
         viewholder.headerText.setVisibility(8);
         viewholder.badge.setVisibility(8);
         String theaterName;
         if(position == 0) {
            theaterName = "Playing Nearby";
         } else if(position == 1 && this.favoriteTheaters.size() == 0) {
            theaterName = "No Favorites Yet";
            viewholder.headerText.setVisibility(0);
            viewholder.headerText.setText("Favorites");
            viewholder.headerText.setBackgroundColor(Color.parseColor("#9e9d9d"));
         } else if(position == 1 && this.favoriteTheaters.size() > 0) {
            theater = (Theater)this.favoriteTheaters.get(position - 1);
            theaterName = theater.getName();
            viewholder.headerText.setVisibility(0);
            viewholder.headerText.setText("Favorites");
            viewholder.headerText.setBackgroundColor(Color.parseColor("#9e9d9d"));
         } else if(position - 1 < this.favoriteTheaters.size()) {
            viewholder.headerText.setText("Favorites");
            theater = (Theater)this.favoriteTheaters.get(position - 1);
            theaterName = theater.getName();
         } else {
            int favorites = this.favoriteTheaters.size();
            int offset;
            if(favorites > 0) {
               // Matches getEntry's layout: with 2 favorites, row 3 is nearby index 0; with none,
               // row 2 is nearby index 0.
               offset = favorites + 1;
            } else {
               offset = 2;
            }

            int nearbyIndex = position - offset;
            theater = (Theater)this.nearbyTheaters.get(nearbyIndex);
            theaterName = theater.getName();
            // Distances are floored to whole miles: 0.4 shows "Less than 1 mile", 1.7 shows "1
            // Mile" and 3.2 shows "3 Miles". A header appears on the first nearby row and wherever
            // the whole-mile value changes.
            int distance = (int)Math.floor(theater.getDistance());
            if(nearbyIndex == 0 || this.isNewDistanceGroup(nearbyIndex)) {
               String labelString;
               viewholder.headerText.setVisibility(0);
               if(distance < 1) {
                  viewholder.headerText.setText("Less than 1 mile");
                  viewholder.headerText.setBackgroundColor(Color.parseColor("#9e9d9d"));
               } else {
                  if(distance == 1) {
                     labelString = "1 Mile";
                  } else {
                     labelString = distance + " Miles";
                  }

                  viewholder.headerText.setText(labelString);
                  viewholder.headerText.setBackgroundColor(Color.parseColor("#9e9d9d"));
               }
            }
         }

         // The badge is shown only for featured theaters. The placeholder rows and "Playing
         // Nearby" have no theater, so they never show it.
         if(theater != null && theater.isFeatured()) {
            viewholder.badge.setVisibility(0);
         }

         viewholder.nameText.setText(theaterName);
      }

      return view;
   }

   /**
    * Compares the floored distance with the previous nearby theater: 2.9 followed by 2.1 is the
    * same group. Index 0 and indexes out of range return false.
    */
   private boolean isNewDistanceGroup(int position) {
      return this.nearbyTheaters != null && position < this.nearbyTheaters.size() && position - 1 >= 0?(int)Math.floor(((Theater)this.nearbyTheaters.get(position)).getDistance()) != (int)Math.floor(((Theater)this.nearbyTheaters.get(position - 1)).getDistance()):false;
   }

}
