/*
 * Full-screen photo gallery for a movie, with a row of indicator dots. newInstance packs the
 * movie, the photo list and the start position into arguments; onActivityCreated reads them,
 * builds the dots, gives the gallery its adapter and selection listener, and selects the start
 * position. While the fragment is started, the action bar is hidden and the system UI is low
 * profile; pausing or destroying the view restores visible UI. Each resume passes the movie and
 * the selected photo, or null, to the image loader.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brabelio.common.controls.BrabelioGallery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoPlayerFragment extends Fragment {

    private static final String TAG = "PhotoPlayer";
    private static final String MOVIE_KEY = "extra.movie";
    public static final String PHOTOS_KEY = "PHOTOS";
    public static final String POSITION_KEY = "POSITION";
    /**
     * Cap on dots; longer photo lists share dots through mapPosition.
     */
    private static final int MAX_THUMBNAILS = 35;
    private ViewGroup.LayoutParams thumbLayoutParams;

    private ServiceLocator managers;
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;

    private Movie2 movie;
    private List<Photo> photos;
    private int position;

    private ViewGroup thumbContainer;
    BrabelioGallery gallery;
    /**
     * Photo count from the last createThumbnails call; mapPosition compares it with thumbCount to
     * decide whether to scale.
     */
    private int totalCount;



    public static PhotoPlayerFragment newInstance(Movie2 aMovie,
                                                  ArrayList<Photo> aList, int aPosition) {

        PhotoPlayerFragment fragment = new PhotoPlayerFragment();
        Bundle params = new Bundle();
        // Wrapped in SerializableMovieSummary for the Bundle; onActivityCreated reads it back
        // through args.get as a Movie2.
        params.putSerializable(MOVIE_KEY, new SerializableMovieSummary(
                aMovie));
        // ArrayList is Serializable, which is why the factory takes that type rather than List.
        params.putSerializable(PHOTOS_KEY, aList);
        params.putInt(POSITION_KEY, aPosition);
        fragment.setArguments(params);
        return fragment;
    }

    public PhotoPlayerFragment() {
    }

    /**
     * Number of dots actually created, the smaller of totalCount and MAX_THUMBNAILS.
     */
    private int thumbCount;

    AdapterView.OnItemSelectedListener itemSelectedListener = new CarouselSelectionListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photoplayer, null);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();

        movie = (Movie2) args.get(MOVIE_KEY);
        photos = (List<Photo>) args.get(PHOTOS_KEY);
        position = args.getInt(POSITION_KEY);

        // Fall back to an empty photos list if none was passed,
        // so a missing list doesn't crash here.
        if (photos == null) {
            photos = Collections.emptyList();
        }

        gallery = (BrabelioGallery) getView().findViewById(R.id.theater_image_gallery);
        thumbContainer = (ViewGroup) getView().findViewById(R.id.thumb_container);

        // With zero photos createThumbnails returns before removeAllViews, so the container keeps
        // its existing children.
        createThumbnails(photos.size());

        PhotoPlayerAdapter photosAdapter = new PhotoPlayerAdapter(getActivity(), photos);
        gallery.setOnItemSelectedListener(itemSelectedListener);
        gallery.setAdapter(photosAdapter);
        gallery.setSelection(position);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            ServiceLocatorProvider provider = (ServiceLocatorProvider) activity;
            managers = provider.getServiceLocator();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ManagerFactoryProvider");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the low-profile flag that onStart sets.
        getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().getActionBar().hide();
        getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes onStart's action bar hide.
        getActivity().getActionBar().show();
        getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // photo stays null when nothing valid is selected; selectMoviePoster is called in either
        // case.
        Photo photo = null;
        if (photos != null && gallery != null) {
            int selected = gallery.getSelectedItemPosition();
            // nothing is selected while the photo list is empty
            if (selected >= 0 && selected < photos.size()) {
                photo = photos.get(selected);
            }
        }
        managers.getImageLoader().selectMoviePoster(movie, photo);
    }

    /**
     * Replaces the container's children with one dot per photo, up to the cap; zero photos return
     * before any field is set.
     */
    private void createThumbnails(int count) {

        if (count == 0) {
            return;
        }

        totalCount = count;

        thumbCount = totalCount;

        // Example: 50 photos give 35 dots; 20 photos give 20 dots.
        if (thumbCount >= MAX_THUMBNAILS) {
            thumbCount = MAX_THUMBNAILS;
        }

        thumbLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        selectedDrawable = getResources().getDrawable(
                R.drawable.slideshow_indicator_on);
        unselectedDrawable = getResources().getDrawable(
                R.drawable.slideshow_indicator_off);

        thumbContainer.removeAllViews();
        for (int i = 0; i < thumbCount; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(thumbLayoutParams);
            // Every dot starts with the same drawable; setThumbSelected later swaps single dots
            // between the two drawables loaded above.
            imageView.setImageDrawable(selectedDrawable);
            thumbContainer.addView(imageView);
        }
    }

    /**
     * Maps a gallery position to a dot and sets its drawable: isSelected true gives
     * unselectedDrawable, false gives selectedDrawable.
     */
    final void setThumbSelected(int position, boolean isSelected) {
        position = mapPosition(position);
        ImageView imageView = (ImageView) thumbContainer.getChildAt(position);
        Drawable d = isSelected ? unselectedDrawable : selectedDrawable;
        imageView.setImageDrawable(d);
        imageView.invalidate();
    }

    /**
     * Scales a photo index onto the dots only when photos outnumber dots, rounding to the nearest
     * dot and clamping to the last one. Example: 70 photos and 35 dots give ratio 0.5; photo 41
     * maps to (int)(20.5 + 0.5) = 21, and photo 69 gives 35, clamped to 34.
     */
    private int mapPosition(int position) {
        if (totalCount > thumbCount) {
			/* 0 to 1  */
            float ratio = (float) thumbCount / totalCount;
            position = (int) ((ratio * position) + 0.5f);
            if (position >= thumbCount) {
                position = thumbCount - 1;
            }
        }
        return position;
    }

}
