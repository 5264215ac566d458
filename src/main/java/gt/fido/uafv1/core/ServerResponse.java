package gt.fido.uafv1.core;

import decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerResponse
{
	// JSON keys are kept encoded and decoded at runtime
	public static String JK_aaid = StringDecoder.decodeWithKey("", '\u0087', 'U', '\u0001');
	public static String JK_keyID = StringDecoder.decode("", '\u00cf', '\u0004');
	public static String JK_result = StringDecoder.decodeWithKey("", 'R', ']', '\0');
	public static String JK_userName = StringDecoder.decode("", '?', '\u0004');
	
	private final String JK_statusCode = StringDecoder.decode("", '\f', '\0');
	private final String JK_description = StringDecoder.decode("", 'Y', '\u0005');
	private final String JK_additionalTokens = StringDecoder.decode("", '.', '\0');
	private final String JK_location = StringDecoder.decode("", '>', '\u0004');
	private final String JK_postData = StringDecoder.decode("", 'o', '\u0002');
	private final String JK_newUAFRequest = StringDecoder.decode("", '\u00b9', '\u0002');
	
	private int statusCode;
	private JSONObject description;
	private Token[] additionalTokens;    
	private String postData;
	private String location;
	private String newUAFRequest;
	
	public ServerResponse parse(String str)
	{
		try 
		{
			JSONObject jsonObject = new JSONObject(str);
			this.statusCode = jsonObject.getInt(StringDecoder.decodeWithKey("", '\u008a', 'k', '\u0002'));
			this.description = jsonObject.optJSONObject(StringDecoder.decode("", '\u00dc', '\u0005'));
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			return null;
		}
		
		return this;
	}
	
	public JSONObject getJSONObject()
	{
		try 
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(StringDecoder.decodeWithKey("", '+', '\u00d2', '\u0001'),this.statusCode);
			if(this.description != null)
				jsonObject.put(StringDecoder.decode("", '2', '\0'),this.description);
			
			return jsonObject;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	@Override
	public String toString() 
	{
		try
		{
			return getJSONObject().toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public JSONObject getDescription() 
	{
		return description;
	}
	
	public void setDescription(JSONObject description) 
	{
		this.description = description;
	}
	
	public int getStatusCode() 
	{
		return statusCode;
	}
	
	public void setStatusCode(int statusCode) 
	{
		this.statusCode = statusCode;
	}
	
	public static class AuthnrInfo
	{
		public String aaid;
		public String keyID;
		public String userName;
		public String resultDesc;
		public int resultCode;
		
		private final String JK_aaid;
		private final String JK_keyID;
		private final String JK_userName;
		private final String JK_resultDesc;
		private final String JK_resultCode;
		
		public AuthnrInfo()
		{
			JK_aaid = StringDecoder.decode("", '9', '\u0002');
			JK_keyID = StringDecoder.decodeWithKey("", '\u00df', '\u00da', '\u0003');
			JK_userName = StringDecoder.decode("", '\u00ab', '\u0003');
			JK_resultDesc = StringDecoder.decode("", '\\', '\u0005');
			JK_resultCode = StringDecoder.decode("", '\u0081', '\u0002');
		}
		
		public AuthnrInfo(String aaid,String keyID,String userName,String resultDesc,int resultCode)
		{
			JK_aaid = StringDecoder.decode("", '@', '\u0003');
			JK_keyID = StringDecoder.decode("", 'N', '\u0002');
			JK_userName = StringDecoder.decode("", ';', '\u0003');
			JK_resultDesc = StringDecoder.decode("", '%', '\0');
			JK_resultCode = StringDecoder.decode("", '\u00e0', '\u0005');
			this.aaid = aaid;
			this.keyID = keyID;
			this.userName = userName;
			this.resultDesc = resultDesc;
			this.resultCode = resultCode;
		}
		
		public JSONObject getJSONObject()
		{
			
			try 
			{
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(StringDecoder.decodeWithKey("", '\u0099', '\u00c7', '\u0002'),aaid.toString());
				jsonObject.put(StringDecoder.decodeWithKey("", '\u0086', '\u0094', '\0'),keyID);
				jsonObject.put(StringDecoder.decode("", '\u00d5', '\u0005'),userName);
				jsonObject.put(StringDecoder.decode("", 'C', '\u0003'),resultDesc);
				jsonObject.put(StringDecoder.decode("", '\u000f', '\0'),resultCode);
				
				return jsonObject;
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			return null;
		}
		
		public AuthnrInfo parse(JSONObject jsonObject)
		{
			if(jsonObject != null)
			{
				try 
				{
					this.aaid = jsonObject.getString(StringDecoder.decodeWithKey("", 'j', '\u00b6', '\u0001'));
					this.keyID = jsonObject.getString(StringDecoder.decode("", '0', '\u0001'));
					this.userName = jsonObject.getString(StringDecoder.decode("", 'H', '\u0001'));
					this.resultDesc = jsonObject.getString(StringDecoder.decode("", '\u00bd', '\u0004'));
					this.resultCode = jsonObject.getInt(StringDecoder.decode("", '\u000f', '\u0004'));
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
					return null;
				}
			}
			else
			{
				return null;
			}
			
			return this;
		}
	}
	
	public ServerResponse setExtraInfo(AuthnrInfo[] authnrInfo)
	{
		try 
		{
			JSONArray jsonArray = new JSONArray();
			for (AuthnrInfo info : authnrInfo) 
			{
				jsonArray.put(info.getJSONObject());
			}
			
			this.description = new JSONObject();
			this.description.put(StringDecoder.decodeWithKey("", '\u00a9', '[', '\u0001'),jsonArray);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return this;
	}
	
	public AuthnrInfo[] getExtraInfo()
	{
		AuthnrInfo[] authnrInfo = null;
		try 
		{
			if(description == null)
				return null;
			
			if(description.has(StringDecoder.decodeWithKey("", '\u00c3', '\u0084', '\u0003')))
			{
				JSONArray jsonArray = description.getJSONArray(StringDecoder.decodeWithKey("", 't', '\u00d1', '\u0002'));
				
				authnrInfo = new AuthnrInfo[jsonArray.length()];
				
				for (int i = 0; i < authnrInfo.length; i++) 
				{
					authnrInfo[i] = new AuthnrInfo().parse(jsonArray.getJSONObject(i));
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return authnrInfo;
	}
}
