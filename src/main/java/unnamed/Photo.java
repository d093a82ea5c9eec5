package unnamed;

import java.io.Serializable;

public class Photo implements Serializable {

	private static final long serialVersionUID = 1L;
	protected String imageUrl;
	protected String copyright;
	protected String caption;
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getCopyright() {
		return GeneralUtils.nullToEmpty(copyright);
	}
	
	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}
	
	public String getCaption() {
		return GeneralUtils.nullToEmpty(caption);
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	@Override
	public String toString() {
		// Fields are joined only by the brace labels, and an unset field prints as "null".
		StringBuilder buf = new StringBuilder();
		buf.append("{Image Url}").append(this.imageUrl);
		buf.append("{Copyright}").append(this.copyright);
		buf.append("{Caption}").append(this.caption);
		return buf.toString();
	}

}
