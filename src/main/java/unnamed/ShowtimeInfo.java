/*
 * Adds display fields to an authenticated result: title, url, rating, release date, description,
 * and available, featured and hidden flags. All of them are read and written through plain
 * accessors, with no validation or derived values. The flags default to false and the object
 * fields to null until they are set.
 */
package unnamed;

import java.util.Date;

public class ShowtimeInfo extends AuthenticatedResult {

    protected String title;

    protected String url;

    protected String rating;

    protected Date releaseDate;

    protected boolean available;

    protected boolean featured;

    protected String description;

    /**
     * Unlike the other fields, hidden is private, so subclasses reach it only through isHidden and
     * setHidden.
     */
    private boolean hidden;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean value) {
        available = value;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setFeatured(boolean value) {
        featured = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
