/*
 * Resolves an identity string for an IdentityType by trying its ordered sources until one gives a
 * value longer than two characters. Device-based sources read from DeviceInfo, random sources
 * build an id from the current time, and one source issues an HTTP POST to an address built from
 * the account, client version and platform. The request sends an empty body and returns the
 * response text, or null on failure.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public final class IdentityService
{
	private Analytics analytics;

	/**
	 * Instantiates a new Identity Service.
	 */
	public IdentityService(final Analytics instance)
	{
		analytics = instance;
	}

	/**
	 * Returns an empty string without any request when the network is unavailable. Otherwise it
	 * returns whatever postRequest returns, which may be null.
	 */
	private String buildSystemIdentity()
	{
		String identity = "";
		
		if(analytics.isNetworkAvailable())
		{
			// 1. Get all of the parameters
			String account = Analytics.getAccountId();
			String version = Analytics.getClientVersion();
			String platform = Analytics.getPlatform();
	
			StringBuilder sid = new StringBuilder();
			// Joins the values with slashes, for example account "a1", version "2.0" and platform
			// "p" give "a1/2.0/p", and uses that string as the full URL.
			sid.append(account).append("/").append(version).append("/").append(platform);
			identity = postRequest(sid.toString());
		}

		return identity;
	}

	private String getIdentityValue(IdentityValue identity)
	{
		String keyValue = "";

		// A null source yields an empty string, which getIdentity treats as unusable and moves on.
		if(identity == null)
		{
			keyValue = "";
		}
		else
		{
			switch(identity)
			{
				case SIM_SERIAL_NUMBER:
				{
					keyValue = DeviceInfo.getSimSerialNumber(Analytics.getContext());
					break;
				}
				case SUBSCRIBER_ID:
				{
					keyValue = DeviceInfo.getSubscriberId(Analytics.getContext());
					break;
				}
				case DEVICE_ID:
				{
					keyValue = DeviceInfo.getDeviceId(Analytics.getContext());
					break;
				}
				case ANDROID_ID:
				{
					keyValue = DeviceInfo.getAndroidId(Analytics.getContext());
					break;
				}
				case WEBTRENDS_ID:
				{
					keyValue = buildSystemIdentity();
					break;
				}
				case RANDOM_ID:
				{
					/**
					* Generates a random id from the current date and time.
					*/
					keyValue = DeviceInfo.generateRandomId(new Date(), System.currentTimeMillis());
					break;
				}
				default:
				{
					/**
					* Use a last ditch effort to create a unique value so we don't lose the identity.
					*/
					keyValue = DeviceInfo.generateRandomId(new Date(), System.currentTimeMillis());
					break;
				}
			}
		}

		return keyValue;
	}

	public String getIdentity(IdentityType type)
	{
		String keyValue = "";
		IdentityValue identity = null;
		

		// A type whose source list is null returns null. If no source gives more than two
		// characters, the value from the last source tried is returned unchanged.
		if(type.getSources() != null)
		{

			IdentityValue[] idList = type.getSources();
			for (int i = 0; i < idList.length; i++)
			{
				identity = idList[i];
				keyValue = getIdentityValue(identity);
				// The length test rejects null, empty and very short values such as "" or "0".
				if(keyValue != null && keyValue.length() > 2)
				{
					break;
				}
			}
		}
		else
		{
			return null;
		}

		return keyValue;
	}

	/**
	 * Sends a POST with an empty body and joins the response lines without separators. A read
	 * error leaves the response empty, any other exception returns null, and the connection is
	 * always disconnected.
	 */
	public static String postRequest(String completeURL)
	{
		HttpURLConnection urlConnect = null;
		String response = "";

		try
		{
			// Create the URL connection
		    //
			URL url = new URL(completeURL);
			urlConnect = (HttpURLConnection) url.openConnection();
			urlConnect.setUseCaches(false);
			// On an HTTP connection, enabling output makes HttpURLConnection send the request as a
			// POST.
			urlConnect.setDoOutput(true);

			// Write the data
			//
			OutputStreamWriter writer = new OutputStreamWriter(urlConnect.getOutputStream());
			String data = "";
			writer.write(data);
			writer.flush();

			// Read the response
			//
			try
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnect.getInputStream()));

				String line;
				while ((line = reader.readLine()) != null)
				{
					response += line;
				}

				reader.close();
			}
			catch (IOException ioe)
			{
				if(urlConnect != null)
				{
					// Error stream for non-fatal errors (HTTP 400 level responses)
					BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnect.getErrorStream()));
					// The error body is read and thrown away, so the response keeps whatever was
					// read before the failure, normally "".
					while ( reader.readLine() != null) {}

					reader.close();
				}
			}

		}
		catch(Exception e)
		{
			// Null lets callers tell a failed request from an empty response body.
			response = null;
		}
		finally
		{
			if(urlConnect != null) { urlConnect.disconnect(); } // end if connection
		} // end finally

		return response;

	}

	public Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException ("Clone the IdentityService, You can not, hmm");
	}
}
