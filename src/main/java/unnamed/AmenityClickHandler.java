/*
 * Reacts to an amenity tap in a poster row by showing that amenity's message in the outer
 * adapter's context, then opening the amenity code, as text, through the host's image loader.
 */
package unnamed;

import com.brabelio.common.views.MultipleAmenityView;

class AmenityClickHandler implements AmenityClickCallback {

  final TheaterPosterAdapter outer;

  AmenityClickHandler(TheaterPosterAdapter theaterposteradapter) {
    super();
    outer = theaterposteradapter;
  }

  @Override
  public void onClick(ResponseStatus amenity) {
    MultipleAmenityView.showMessage(outer.context, amenity);
    outer.host.getImageLoader().openUrl(String.valueOf(amenity.getCode()));
  }
}
