/*
 * Receives the ResponseStatus of an amenity when it is clicked.
 */
package unnamed;

public interface AmenityClickCallback {
	public void onClick( ResponseStatus amenity );
}
