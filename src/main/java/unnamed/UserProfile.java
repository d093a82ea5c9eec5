/*
 * A serializable user profile: identity and links, a surrogate id with its source, photos and a
 * profile Photo, a date range, phone, postal code, and lists of reviews, ratings, comments and
 * favorites. The members store and return exactly what they are given. List getters return the
 * held list itself, so a caller that adds to it changes this profile. toString covers only the
 * identity fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class UserProfile implements Serializable {
	
	/** Serial version UID. */
	private static final long serialVersionUID = -8592632582436751546L;
	protected String id;
	protected String name;
	protected String profileUrl;
	protected String profileImageUrl;
	protected String surrogateUserId;
	protected String surrogateUserSource;
	/**
	 * photos starts null, unlike the four lists below, so getPhotos returns null until setPhotos
	 * is called.
	 */
	protected ArrayList photos;
	
	protected Date startDate;
	protected Date endDate;
	protected String phone;
	
	/**
	 * These four start as empty lists, so their getters return non-null values until a setter is
	 * given null.
	 */
	protected ArrayList reviews = new ArrayList();
	protected ArrayList ratings = new ArrayList();
	protected ArrayList comments = new ArrayList();
	protected ArrayList favorites = new ArrayList();

	protected String postalCode;
	/**
	 * Kept apart from profileImageUrl; neither setter updates the other.
	 */
	private Photo profileImage;

	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getProfileUrl() {
		return profileUrl;
	}
	
	public void setProfileUrl(String profileUrl) {
		this.profileUrl = profileUrl;
	}
	
	public String getProfileImageUrl() {
		return profileImageUrl;
	}
	
	public void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}
	
	public String getSurrogateUserId() {
		return surrogateUserId;
	}
	
	public void setSurrogateUserId(String surrogateUserId) {
		this.surrogateUserId = surrogateUserId;
	}
	
	public String getSurrogateUserSource() {
		return surrogateUserSource;
	}
	
	public void setSurrogateUserSource(String surrogateUserSource) {
		this.surrogateUserSource = surrogateUserSource;
	}

	public ArrayList getPhotos() {
		return photos;
	}
	
	public void setPhotos(ArrayList photos) {
		this.photos = photos;
	}
	
	public void setProfileImage(Photo profileImage) {
		this.profileImage = profileImage;
	}
	
	public Photo getProfileImage() {
		return profileImage;
	}
	
	public String getPostalCode() {
		return postalCode;
	}
	
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	
	public Date getStartDate() {
		return startDate;
	}
	
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	
	public Date getEndDate() {
		return endDate;
	}
	
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public ArrayList getFavorites() {
		return favorites;
	}
	
	public void setFavorites(ArrayList favorites) {
		this.favorites = favorites;
	}

	public void setReviews(ArrayList reviews) {
		this.reviews = reviews;
	}
	
	public ArrayList getReviews() {
		return reviews;
	}
	
	public void setRatings(ArrayList ratings) {
		this.ratings = ratings;
	}
	
	public ArrayList getRatings() {
		return ratings;
	}
	
	public void setComments(ArrayList comments) {
		this.comments = comments;
	}
	
	public ArrayList getComments() {
		return comments;
	}

	@Override
	public String toString() {
		// Prints id, name, both URLs and the surrogate fields only. Photos, dates, phone, postal
		// code and the lists are left out, and unset fields print as "null".
		StringBuilder buf = new StringBuilder();
		buf.append("{Id}").append(this.id);
		buf.append("{Name}").append(this.name);
		buf.append("{Profile Url}").append(this.profileUrl);
		buf.append("{Profile Image Url}").append(this.profileImageUrl);
		buf.append("{Surrogate User Id}").append(this.surrogateUserId);
		buf.append("{Surrogate User Source}").append(this.surrogateUserSource);
		return buf.toString();
	}

}
