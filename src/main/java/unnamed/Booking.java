/*
 * Declares a contract with several entry points that take an Android Context and an
 * AppStorageManager plus differing listeners, factories or callbacks. It also declares a refresh
 * action, a cancellation query, a SharingService accessor and getter/setter pairs for display
 * text, an image URL, a code and a label.
 */
package unnamed;

import android.content.Context;

public interface Booking {

	void openWithCallback(Context context, AppStorageManager manager, MovieListener listener);

	void openWithListener(Context context, AppStorageManager manager, Customer customer);

	void openWithRequest(Context context, AppStorageManager manager, RequestFactory factory, ResultCallback3 callback);

	void open(Context context, AppStorageManager manager);

	/**
	 * Unlike the open variants, the two process methods take no Context.
	 */
	void process(AppStorageManager manager, BaseManager factory, MovieListener listener);

	void processWithCallback(AppStorageManager manager, MovieListener listener);

	void openWithCallbacks(Context context, AppStorageManager manager, BaseManager factory, MovieListener listener);

	void openWithOptions(Context context, AppStorageManager manager, CustomerManager sc, BaseManager fact, MovieListener sv);

	void refresh();

	boolean isCancelled();

	SharingService getDetails();

	String getTitle();

	void setTitle(String title);

	String getSubtitle();

	void setSubtitle(String subtitle);

	String getDescription();

	void setDescription(String description);

	String getImageUrl();

	void setImageUrl(String imageUrl);

	/**
	 * Status can only be written here; isActive is the only status-like query declared.
	 */
	void setStatus(String status);

	boolean isActive();

	String getCode();

	void setCode(String code);

	String getLabel();

	void setLabel(String value);

	/**
	 * The key is read-only through this contract, since no setter is declared.
	 */
	String getKey();
}
