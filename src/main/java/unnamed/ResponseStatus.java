/*
 * Serializable status of a response: an integer code, a count read and written through the
 * severity accessors, and message, detail and extra text that start empty.
 */
package unnamed;

import java.io.Serializable;

public class ResponseStatus implements Serializable{
	
	private static final long serialVersionUID = 1L;

	public static final int[] VALID_CODES = new int[]{2011,2012,1005,1015,1009,1014,1002,1001,1007,1006,1008,1004,1013,1012,1010,1003,1011,1501,1502};
	
	protected int code = 0;
	protected int count = 0;
	
	protected String message = "";
	protected String detail = ""; 
	
	protected String extra = "";
	
	public int getCode() {
		return code;
	}
	public void setCode(String code) {
		// Parses the text as a decimal int; non-numeric or null text throws NumberFormatException
		// and leaves the code unchanged.
		this.code = new Integer(code);
	}
	public int getSeverity() {
		return count;
	}
	public void setSeverity(int severity) {
        this.count = severity;
	}
	public void setMessage(String text) {
        message = text;
    }
    public String getMessageText() {
        return message;
    }
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getDetail() {
		return detail;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
}
