package unnamed;

import java.io.Serializable;
import java.util.Date;

/**
 * Two instances are equal when source id, provider id, caption and stored URL match, ignoring
 * case. Runtime, type, stamp, thumbnail and the resolved flag are not compared.
 */
public class VideoContent implements Serializable {

	private static final long SERIAL_VERSION_UID = -1361094731415390790L;

	protected String sourceId;

	protected String providerId;

	protected int runtimeSeconds;

	protected String caption;

	protected ClipKind contentType;

	protected Date contentUrlStamp;

	protected String contentUrl;

	private Photo extra;

	private boolean resolved = false;

	/**
	 * Gets the Id from the source system
	 * @return
	 */
	public String getSourceId() {
		return sourceId;
	}

	/**
	 * Sets the sourceId
	 * @param sourceId
	 */
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	/**
	 * Gets the provider Id
	 * @return provider Id
	 */
	public String getProviderId() {
		return providerId;
	}

	/**
	 * Sets the provider Id
	 * @param providerId
	 */
	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}


	/**
	 * Gets the runtime of the video in seconds
	 * @return
	 */
	public int getRuntimeSeconds() {
		return runtimeSeconds;
	}

	/**
	 * Sets the runtime of the video in seconds
	 * @param runtimeSeconds
	 */
	public void setRuntimeSeconds(int runtimeSeconds) {
		this.runtimeSeconds = runtimeSeconds;
	}

	/**
	 * Gets the caption of the video
	 * @return
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * Sets the caption of the video
	 * @param caption
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}


	/**
	 * Get the content type
	 * @return
	 */
	public ClipKind getContentType() {
		return contentType;
	}

	/**
	 * Sets the content type
	 * @param _contentType
	 */
	public void setContentType(ClipKind _contentType) {
		contentType = _contentType;

	}

	/**
	 * Gets the url of the related content.
	 *
	 * If older than AppConfig.getVideoUrlTimeoutMins() minutes, returns empty string
	 */
	public String getContentUrl() {

		//Flush url if timed out.
		if( DateUtil.minutesUntil(contentUrlStamp) >= Double.valueOf(AppConfig.getVideoUrlTimeoutMins()).doubleValue()){
			// This overwrites the field itself once DateUtil.minutesUntil of the stamp reaches the
			// configured timeout. The URL then stays empty until setContentUrl stores a new one.
			contentUrl = "";
		}

		return contentUrl;
	}

	/**
	 * Sets the url of the video
	 * @param contentUri
	 */
	public void setContentUrl(String contentUri) {
		this.contentUrl = contentUri;
		// Each new URL restarts the expiry clock from now.
		this.contentUrlStamp = new Date();
	}

	/**
	 * @return Returns the contentUrlStamp.
	 */
	public Date getContentUrlStamp()
	{
		return contentUrlStamp;
	}

	/**
	 * @param contentUrlStamp The contentUrlStamp to set.
	 */
	public void setContentUrlStamp(Date contentUrlStamp)
	{
		// Moves the expiry clock without touching the URL.
		this.contentUrlStamp = contentUrlStamp;
	}

	/**
	 * Sets the video Thumbnail
	 * @param videoThumbnail
	 */
	public void setExtra(Photo videoThumbnail) {
		this.extra = videoThumbnail;
	}

	/**
	 * @return Returns the extra.
	 */
	public Photo getExtra()
	{
		return extra;
	}

    /**
     * indicates if we had tried for details/url of the video previously
     */
	public boolean isResolved()
    {
        return resolved;
    }

    /**
     * Sets the resolved indicator
     * @param resolved
     */
    public void setResolved(boolean resolved)
    {
        this.resolved = resolved;
    }

    @Override
    public boolean equals(Object obj) {

        boolean result = false;

        if (obj instanceof VideoContent) {

            VideoContent vc = (VideoContent)obj;

            // Reads the field rather than getContentUrl, so an expired URL that has not yet been
            // flushed still takes part in the comparison.
            if (GeneralUtils.equalsIgnoreCase(this.sourceId, vc.sourceId) &&
                    GeneralUtils.equalsIgnoreCase(this.providerId, vc.providerId) &&
                    GeneralUtils.equalsIgnoreCase(this.caption, vc.caption) &&
                    GeneralUtils.equalsIgnoreCase(this.contentUrl, vc.contentUrl)) {

                result = true;
            }
        }

        return result;
    }

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		sb.append("{Source Id}");
		sb.append(sourceId);
		sb.append("{Provider Id}");
		sb.append(providerId);
		sb.append("{Runtime seconds}");
		sb.append(runtimeSeconds);
		sb.append("{Caption}");
		sb.append(caption);
		sb.append("{Video Content Type}");
		sb.append(contentType);
		sb.append("{Content URL stamp}");
		sb.append(contentUrlStamp);
		sb.append("{Content URL}");
		// Uses the raw field, so printing never triggers the expiry flush.
		sb.append(contentUrl);

		return sb.toString();
	}
}
