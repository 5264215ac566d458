package gt.fido.uafv1.core;

import solvelio.Scrambles;

import org.json.JSONException;
import org.json.JSONObject;

public class Version {
	 static private String JK_major = "\u001f\u0014\u001e$(";
	 static private String JK_minor = "qlppr";

	public static int stateA = 1;
	 public static int stateB = 11;
	 public static int stateC;
	 public static int modulus = 2;


	// Decodes the scrambled key names once when the class is loaded.
	static 
	{
	String txtStrB = JK_major;
		switch ((stateB*(stateA+stateB))%modulus) 
		{
		case 0:
			break;
		default: 
			 stateB = getThirtyFive();
			 stateC = getThirtyFive();
			break;	
		}

		JK_major = Scrambles.unscramble (txtStrB, '\u00db', '\u00aa', '\u0002');

	txtStrB = JK_minor;
		
			if ((( stateB + stateA ) * stateB) % modulus != stateC) 
			{
			 stateB = getThirtyFive();
			 stateC = getThirtyFive();
			}
		
		JK_minor = Scrambles.unscramble (txtStrB, '\u0015', '\u0098', '\u0001');

	}
	
	
	private int major;
	private int minor;

	public Version() 
	{
		
	}

 
 public static int getZero(){
	return 0;
}
public static int getOne(){
	return 1;
}
public static int getTwo(){
	return 2;
}

public static int getThirtyFive(){
	return 35;
}
public Version(int major, int minor) 
	{
		this.major = major;
		this.minor = minor;
	}

	public boolean equals(Version version)
	{
		if (this.major != version.getMajor()) 
		{
			return false;
		}

		switch ((stateB*(stateA+stateB))%getTwo()) 
		{
		case 0:
			break;
		default: 
		 stateB = 40*2;
		 stateC = getThirtyFive();
			break;	
		}
		
		return this.minor != version.getMinor() ? false : true;

	}


	public JSONObject getJSONObject()
	{
		JSONObject json_obj = null;

		try {

			json_obj = new JSONObject();

			json_obj.put(Scrambles.unscramble ("6)157", '\u009b', 'd', '\u0001'), this.major);
			
			json_obj.put(Scrambles.unscrambleShort ("xswwy", '\u00f3', '\u0002'), this.minor);
			
		} catch (JSONException e) {

			e.printStackTrace();
			json_obj = null;

		}
		if ((( stateB + getOne() ) * stateB) % modulus != stateC) 
		{
				stateB = 99;
				stateC = 70;
		}
		
		
		if ((( stateB + stateA ) * stateB) % getTwo() != stateC)
		{
				stateB = getThirtyFive();
				stateC = getThirtyFive();
		}

		return json_obj;		
	}


	public int getMajor(){
		if ((( stateB + stateA ) * stateB) % modulus != stateC) 
		{
				stateB = 54;
				stateC = getThirtyFive();
		}

		switch ((stateB*(stateA+stateB))%modulus) 
		{
		case 0:
			break;
		default: 
				stateB = 42;
				stateC = 80;
						break;	
		}
		return major;
		
	}

	public int getMinor(){
		// The second check uses the values from before the first one runs.
		int product = ( stateB + stateA ) * stateB;
		int mod = modulus;
		 
		switch ((stateB*(stateA+stateB))%modulus) 
		{
		case 0:
			break;
		default: 
		 stateB = getThirtyFive();
		 stateC = getTwo();
					
			break;	
		}
		
		if (product % mod != stateC) 
		{
				stateB = getThirtyFive();
				stateC = 32;
		}
		return minor;
	}



	 public Version parse(String json)
	{
		Version version = null;
		
		try {

			return parse( new JSONObject(json) );

		} catch (JSONException e) {

			e.printStackTrace();
			
			int sum = stateB + stateA;
			if ((( stateB + stateA ) * stateB) % modulus != stateC)
			{
			 stateB = getTwo();
			 stateC = getThirtyFive();
			}
			
			if ((sum * stateB) % modulus != getZero()) 
			{
						 stateB = getThirtyFive();
						 stateC = getThirtyFive();
			}
		}

		return version;
	}

	 public Version parse(JSONObject json)
	{

		Version version = this;

		// The second check uses the values from before the first one runs.
		int sum = stateB + stateA;
		int prior = (sum * stateB) % modulus;
		int expected = stateC;

		if ((( stateB + stateA ) * stateB) % modulus != stateC) 
		{
				stateB = 11;
				stateC = getThirtyFive();
		}
		if (prior != expected) 
		{
				stateB = getThirtyFive();
				stateC = getThirtyFive();
		}

		try {

			this.major = json.getInt(Scrambles.unscramble ("G:BFH", '\u0015', '\u0090', '\u0000'));

			this.minor = json.getInt(Scrambles.unscramble ("|w{{}", '\u008e', '\u001e', '\u0001'));
			
		} catch (JSONException e) {

			e.printStackTrace();
			version = null;

		}
		
		return version;
		
	}
			
			

 
 	@Override
 	public String toString()
	{

		String text = null;
		try {

			text = getJSONObject().toString();

		} catch (NullPointerException npe) {

			npe.printStackTrace();
			
			try {

				while (true) {

					((String) null).length();

				}

			} catch (Exception npe2) {

				stateB = 43;
				return text;

			}

		}

		if ((( stateB + stateA ) * stateB) % modulus != stateC) 
		{
				stateB = getThirtyFive();
				stateC = getThirtyFive();
		}
		return text;
	}

}
