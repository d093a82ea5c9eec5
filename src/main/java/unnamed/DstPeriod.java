package unnamed;

import java.io.Serializable;
import java.util.Date;

/**
 * A year's daylight-saving window as built by TheaterTimeZone.getDstPeriod. Both ends are
 * exclusive when tested there, and offsetHours is always 1 for those periods.
 */
public class DstPeriod implements Serializable
{
	/** Serialization version identifier. */
	private static final long SERIAL_VERSION_UID = -4155988817277894726L;

	private Date begin;

	private Date end;

	private int offsetHours;

	/**
	 * @return Returns the begin.
	 */
	public Date getBegin() {
		return begin;
	}

	/**
	 * @param begin The begin to set.
	 */
	public void setBegin(Date begin) {
		this.begin = begin;
	}

	/**
	 * @return Returns the end.
	 */
	public Date getEnd() {
		return end;
	}

	/**
	 * @param end The end to set.
	 */
	public void setEnd(Date end) {
		this.end = end;
	}

	/**
	 * @return Returns the offsetHours.
	 */
	public int getOffsetHours() {
		return offsetHours;
	}

	/**
	 * @param offsetHours The offsetHours to set.
	 */
	public void setOffsetHours(int offsetHours) {
		this.offsetHours = offsetHours;
	}

}
