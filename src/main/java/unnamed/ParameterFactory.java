/*
 * Builds maps of URL-encoded query parameters for events. addParam and addStandardParam check each
 * pair against EventKeys rules and the key and value length limits, then store the encoded value.
 * addParam and computeParamsLength also estimate the query length. buildEventParams copies the
 * caller's parameters into a sorted TreeMap, then adds standard visitor and device values without
 * overwriting keys the caller already set.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public abstract class ParameterFactory
{
	/** Maximum length of a parameter value. */
	protected static final int MAX_VALUE_LENGTH = 512;

	/** Maximum length of a parameter key. */
	protected static final int MAX_KEY_LENGTH = 64;

	protected static final int MAX_QUERY_LENGTH = 4096;

	protected static String USER_AGENT = "WebtrendsClientLibrary/1.0.0+(App_Android)";

	/**
	 * Maps each EventKeys constant's string form to the constant, so addParam can look up
	 * validation rules by key. If filling it throws, the exception is swallowed and the map may be
	 * partial.
	 */
	private static final Map knownParams = new TreeMap();
	static
	{
		try
		{
			EventKeys[] keys = EventKeys.values();
			for(EventKeys key : keys)
			{
				knownParams.put(key.toString(), key);
			}
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Counts key length plus value length plus 2 for each pair, for example {"a":"bc"} gives 1+2+2
	 * = 5. Values are cast to String, and a null value would throw.
	 */
	public static int computeParamsLength(Map params)
	{
		if(params == null || params.size() == 0) return 0;

		int estimatedLength = 0;

		Iterator itr = params.keySet().iterator();
		while(itr.hasNext())
		{
			String key = (String)itr.next();
			estimatedLength += key.length();

			String val = (String)params.get(key);
			estimatedLength += val.length();
			estimatedLength += 2;
		}

		return estimatedLength;
	}

	/**
	 * Verifies the key / value are correct.
	 * Then adds them to the map and returns the estimated length the query parameters.
	 *
	 * @param parameterList
	 * @param key
	 * @param value
	 *
	 * @throws
	 *  	EventException If key or value has some intrinsic issue will not be able to execute the Event.
	 */
	public static int addParam(Map parameterList, String key, String value) throws EventException
	{
		int length = 0;

		// A null or empty key or value leaves the map unchanged and returns 0.
		if(key == null || value == null || key.length() <= 0 || value.length() <= 0)
		{
			return length;
		}

		//KEY VALIDATION
		if(knownParams.containsKey(key))
		{
			/*
			 * throws an EventException which will stop the event from occurring.
			 */
			EventKeys.validate((EventKeys)knownParams.get(key), value);
		}
		else if(key.length() > ParameterFactory.MAX_KEY_LENGTH)
		{
			throw new EventException("parameter key is too long. key:" + key + ",value:" + value);
		}
			
		// For a key already present, only the change in length is returned: the new raw length
		// minus the decoded old length. For example, replacing "ab" with "abcd" returns 2, and the
		// result can be negative.
		if(parameterList.containsKey(key))
		{
			String oldVal = (String)parameterList.get(key);

			if(value.length() > ParameterFactory.MAX_VALUE_LENGTH)
			{
				throw new EventException("parameter value is too long. key:" + key + ",value:" + value);
			}

			length += value.length();
			String encoded = encodeValue(value);
			parameterList.put(key, encoded);
			if(oldVal != null)
			{
				try
				{
					// Stored values are encoded, so the old value is decoded before it is
					// measured. If decoding fails, nothing is subtracted.
					int len = URLDecoder.decode(oldVal,"UTF-8").length();
					length -= len;
				}
				catch(UnsupportedEncodingException uee)
				{
				}
			}
		}
		else
		{
			if(value.length() > ParameterFactory.MAX_VALUE_LENGTH)
			{
				throw new EventException("parameter value is too long. key:" + key + ",value:" + value);
			}

			// A new key adds key length plus value length plus 2, the same per-pair formula as
			// computeParamsLength, but it uses the raw value rather than the encoded one.
			length += key.length();
			length += value.length();
			length += 2;
			
			String encoded = encodeValue(value);
			parameterList.put(key, encoded);
		}

		return length;
	}


	/**
	 * Url encoding.
	 */
	public static String encodeValue(String value)
	{
		try
		{
			// URLEncoder turns spaces into '+', and the replace turns them back into spaces, while
			// a literal '+' stays encoded. For example, "a b+c" becomes "a b%2Bc".
			final String encoded = URLEncoder.encode(value, "UTF-8").replaceAll("\\+", " ");
			return encoded;
		}
		catch (UnsupportedEncodingException e)
		{
			Analytics.getInstance().getLogger().logWarnWithThrowable("Error encoding parameter",e);
		}

		// The raw value is stored when UTF-8 encoding is unsupported.
		return value;
	}


	/**
	 * A static synchronized method holds the class lock, so event builds from different threads
	 * take turns. The input map is copied, so the caller's map is never changed.
	 */
	public static synchronized Map buildEventParams(final Analytics analytics, EventType eventType, Map params)
	{
		Map parameters = null; 

		try
		{
			/*
			* Prepare the event's map of parameters by adding default values below.
			*/
			if (params == null)
			{
				parameters = new TreeMap();
			}
			else
			{
				parameters = new TreeMap(params);
			}

			// addStandardParam skips keys already present, so values supplied by the caller win.
			// WT_CO_F and WT_VTID both receive the visitor id.
			addStandardParam(parameters, EventKeys.WT_CO_F, analytics.getVisitorId());
			addStandardParam(parameters, EventKeys.WT_VTID, analytics.getVisitorId());
			addStandardParam(parameters, EventKeys.WT_VTVS, String.valueOf(analytics.getVisitCount()));
			// Joins the stored visitor id and visit count with a dot, for example "abc" and "3"
			// give "abc.3".
			addStandardParam(parameters, EventKeys.WT_VT_SID, (String)parameters.get(EventKeys.WT_VTID.toString()) + "." + (String)parameters.get(EventKeys.WT_VTVS.toString()));
			addStandardParam(parameters, EventKeys.WT_CO, "yes");
			addStandardParam(parameters, EventKeys.WT_DM, DeviceInfo.getDeviceModel(Analytics.getContext()));
			addStandardParam(parameters, EventKeys.WT_OS, DeviceInfo.getOperatingSystem(Analytics.getContext()));
			addStandardParam(parameters, EventKeys.WT_CT, DeviceInfo.getCarrier(Analytics.getContext()));
			addStandardParam(parameters, EventKeys.WT_AV, DeviceInfo.getAppVersion(Analytics.getContext()));

			//The geocode is only added when geolocation is enabled.
			if (Analytics.isGeoEnabled())
			{
				addStandardParam(parameters, EventKeys.WT_GC, DeviceInfo.getGeoCode(Analytics.getContext()));
			}
			addStandardParam(parameters, EventKeys.WT_DC, DeviceInfo.getDeviceClass(Analytics.getContext()));

		}
		catch(Exception e)
		{
			// Any exception, including a validation EventException, discards the whole map and
			// returns null. EventTask then adds no event.
			Analytics.getInstance().getLogger().logErrorWithThrowable("Exception thrown populating parameter values.", e);
			parameters = null;
		}

		return parameters;
	}

	public static void addStandardParam(Map parameters, EventKeys key, String value) throws EventException
	{
		// Validation runs before the presence check, so an invalid value throws even when the key
		// is already set.
		if(key != null && value != null&& value.length() > 0)
		{
			EventKeys.validate(key, value);

			if(!parameters.containsKey(key.toString()))
			{
				if(value.length() > ParameterFactory.MAX_VALUE_LENGTH)
				{
					throw new EventException("parameter value is too long. key:" + key + ",value:" + value);
				}

				String encoded = encodeValue(value);
				
				parameters.put(key.toString(), encoded);
			}
		}
	}
	public Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException ("Clone the ParameterFactory, You can not, hmm");
	}
}
