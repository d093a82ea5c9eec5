package unnamed;

import java.io.Serializable;

/**
 * Holds listing type and selected theater reference.
 */
public class TheaterSelection implements Serializable {

	/**
	 * The theater is serialized with this object, so Theater must also be Serializable.
	 */
	private static final long serialVersionUID = -1L;

	/** Listing type */
	private TheaterListType type;

	/** Currently selected theater */
	private Theater theater;

	public TheaterSelection(TheaterListType type, Theater theater) {
		this.type = type;
		this.theater = theater;
	}

	public TheaterListType getType() {
		return type;
	}

	public Theater getTheater() {
		return theater;
	}
}
