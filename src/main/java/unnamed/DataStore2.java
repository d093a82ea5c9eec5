/*
 * Persists queued TransmitData in a database with three tables: pending events, retry events with
 * their retry count, and named state variables. The base store does the row work, and this class
 * picks the table and checks arguments. Every method is synchronized on the instance, so calls
 * from the handler's executor threads take turns. The event and retry caps come from Analytics
 * settings in the constructor and are applied only when the trim methods are called.
 */
package unnamed;

import java.util.List;

public final class DataStore2 extends BaseDataStore
{
	public DataStore2()
	{
		// Hands the database file name and schema version 1 to the base store.
		super(Analytics.getContext(), "webtrends_analytics.db", null, 1);
		// eventLimit and retryLimit are inherited fields that trimEvents and trimRetryEvents use
		// as the row caps for each table.
		eventLimit = Analytics.getMaxEvents();
		retryLimit = Analytics.getMaxRetryEvents();
	}

	public Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException ("Clone the DataStore, You can not, hmm");
	}

	/**
	 * A null statement is dropped here and never reaches the base store.
	 */
	public synchronized void execSql(final String sql)
	{
		if(sql != null) super.execSql(sql);
	}

	/**
	 * IF NOT EXISTS makes repeat calls harmless, and the result of createTable is ignored, so a
	 * failed creation only shows up in later queries.
	 */
	protected synchronized void createTables()
	{
		Analytics.getInstance().getLogger().logDebug("creatingDB");

		/**
		* Build the create event row sql statement
		*/
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE IF NOT EXISTS ").append("tbl_webtrends_events");
		sql.append("( ");
		sql.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sql.append("event_utc").append(" INTEGER NOT NULL, ");
		sql.append("querystring_payload").append(" TEXT NOT NULL);");
		if(!createTable(sql.toString())) { }

		/**
		* Build the retry event row sql statement
		*/
		sql = new StringBuilder();
		// Has the same columns as the event table plus retry_count.
		sql.append(" CREATE TABLE IF NOT EXISTS ").append("tbl_webtrends_retry_events");
		sql.append("( ");
		sql.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sql.append("event_utc").append(" INTEGER NOT NULL, ");
		sql.append("querystring_payload").append(" TEXT NOT NULL, ");
		sql.append("retry_count").append(" INTEGER NOT NULL ");
		sql.append(");");
		if(!createTable(sql.toString())) { }

		/**
		* Build the create state variables row sql statement.
		*/
		sql = new StringBuilder();
		sql.append(" CREATE TABLE IF NOT EXISTS ").append("tbl_webtrends_state_vars");
		sql.append("( ");
		sql.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sql.append("state_var_name").append(" VARCHAR(25) NOT NULL, ");
		sql.append("state_var_value").append(" TEXT NOT NULL ");
		sql.append(");");
		if(!createTable(sql.toString())) { }

	}

	/**
	 * Clears both event tables but leaves state variables. If the first delete throws, the second
	 * is skipped and only a log entry remains.
	 */
	public synchronized void deleteAllData()
	{
		try
		{
			deleteEvents();
			deleteRetryEvents();
		}
		catch(Exception e)
		{
			Analytics.getInstance().getLogger().logErrorWithThrowable("Exception thrown Deleting DB:",e);
		}
	}

	/**
	* Returns the number of events waiting to be sent
	*/
	protected synchronized int countEvents()
	{
		// Counts rows in both tables. QueueRunner keeps calling processQueue while this total is
		// above zero.
		return countRows("tbl_webtrends_events") + countRows("tbl_webtrends_retry_events");
	}

	protected synchronized List loadEvents(final int batchSize)
	{
		return selectEvents(batchSize);
	}

	protected synchronized void deleteEventsBefore(final long time)
	{
		deleteOlderThan(time, "tbl_webtrends_events");
	}

	/**
	 * Null data is ignored. Only the id from getId() is passed on, with no retry count.
	 */
	protected synchronized void saveEvent(final TransmitData data)
	{
		if(data != null)
		{
			insertRecord(data.getId(),"tbl_webtrends_events");
		}
	}

	protected synchronized List loadRetryEvents(final int batchSize)
	{
		return selectRetryEvents(batchSize);
	}

	protected synchronized void deleteRetryEventsBefore(final long time)
	{
		deleteOlderThan(time, "tbl_webtrends_retry_events");
	}

	protected synchronized void saveRetryEvent(final TransmitData data)
	{
		if(data != null)
		{
			// Unlike saveEvent, this also passes the current retry count.
			insertRetryRecord(data.getId(), data.getRetryCount(), "tbl_webtrends_retry_events");
		}
	}

	/**
	 * A null name or value is silently ignored, and getStateVar returns null for a null name
	 * without touching the database.
	 */
	public synchronized void setStateVar(final String name, final String value)
	{
		if (name != null && value != null)
		{
			writeStateVar(name, value);
		}
	}

	public synchronized String getStateVar(final String name)
	{
		return name != null ? readStateVar(name) : null;
	}

	public synchronized void deleteEvents()
	{
		deleteRows("tbl_webtrends_events");
	}

	public synchronized void deleteRetryEvents()
	{
		deleteRows("tbl_webtrends_retry_events");
	}

	/**
	 * Cuts the table down to the eventLimit set in the constructor.
	 */
	public synchronized void trimEvents()
	{
		trimTable("tbl_webtrends_events",eventLimit);
	}

	public synchronized void trimRetryEvents()
	{
		trimTable("tbl_webtrends_retry_events",retryLimit);
	}
}
