package unnamed;

/** Keeps only amenities whose message text is not empty */
class NamedAmenityFilter implements ItemFilter {
	@Override
	public boolean accept( Object obj ) {
		// Throws ClassCastException for any element that is not a ResponseStatus.
		ResponseStatus amenity = (ResponseStatus) obj;
		return hasDescription( amenity );
	}


	/**
	 * Text that GeneralUtils.isEmpty reports as empty is rejected.
	 */
	public boolean hasDescription( ResponseStatus amenity ) {
		String desc = amenity.getMessageText();
		return !GeneralUtils.isEmpty(desc);
	}
}
