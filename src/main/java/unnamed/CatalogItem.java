/*
 * Mutable bean for a catalog entry with a position, two text fields reached through the summary
 * and code accessors, and a title, rating and genre.
 */
package unnamed;

public class CatalogItem {
	
	/**
	 * Starts at -1, so an item whose position was never set reads as -1 rather than 0.
	 */
	protected int position = -1;
	
	protected String summary;
	
	public CatalogItem() {
		
	}
	
	/**
	 * Reads the code field rather than summary, and setSummary likewise writes code.
	 */
	public String getSummary() {
		return this.code;
	}
	
	public void setSummary(String summary) {
		this.code = summary;
	}
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	protected String code;
	protected String title;
	protected String rating;
	protected String genre;
	
	/**
	 * These read and write the summary field, so the code and summary accessor pairs each work on
	 * the other's field.
	 */
	public String getCode() { return summary; }
	public void setCode(String code) { this.summary = code; }
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) { 
		this.title = title;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}
}
