package gt.fido.uafv1.core.metadata;

import solvelio.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayPNGCharacteristicsDescriptor{
	private long width;
	private long height;
	private byte bitDepth;
	private byte colorType;
	private byte compression;
	private byte filter;
	private byte interlace;
	private RGBPaletteEntry[] plte;

	// state shared by the obfuscator's opaque predicates
	public static int opaqueState;
	public static int opaqueModulus = 2;
	public static int opaqueB = 1;
	public static int opaqueA = 32;

	private final String JK_width = StringDecoder.decodeWithThreeKeys("", '\u00e8', 'Y', '\u0002');
	private final String JK_height = StringDecoder.decodeWithThreeKeys("", '.', '\u0011', '\u0003');
	private final String JK_bitDepth = StringDecoder.decodeWithTwoKeys("", '\u00df', '\u0001');
	private final String JK_colorType = StringDecoder.decodeWithThreeKeys("", '\u00c0', '_', '\u0003');
	private final String JK_compression = StringDecoder.decodeWithTwoKeys("", '\u0018', '\u0002');
	private final String JK_filter = StringDecoder.decodeWithThreeKeys("", '5', 'U', '\0');
	private final String JK_interlace = StringDecoder.decodeWithTwoKeys("", '\u0015', '\0');
	private final String JK_plte = StringDecoder.decodeWithTwoKeys("", '\u00ca', '\u0005');

	public static int one() {
		return 1;
	}

	public static int ninetyThree() {
		return 93;
	}

	public static int zero() {
		return 0;
	}

	/**
	 * @return the bitDepth
	 */
	public byte getBitDepth() {
		if ((opaqueA + opaqueB)*opaqueA%opaqueModulus != opaqueState) {
			opaqueA = ninetyThree();
			opaqueState = ninetyThree();
		}

		if (ninetyThree()*(opaqueB + ninetyThree())%opaqueModulus == 0) {
		} else {
			opaqueA = 56;
			opaqueState = ninetyThree();
		}
		return this.bitDepth;
	}

	/**
	 * @return the colorType
	 */
	public byte getColorType() {
		if (opaqueA*(opaqueB + opaqueA)%opaqueModulus == 0) {
		} else {
			opaqueA = ninetyThree();
			opaqueState = 83;
		}
		while (true) {
			if (opaqueA*(opaqueB + opaqueA)%opaqueModulus == 0) {
				return this.colorType;
			} else {
				opaqueA = 60;
				opaqueState = 63;
				return this.colorType;
			}
		}
	}

	/**
	 * @return the compression
	 */
	public byte getCompression() {
		int savedA = opaqueA;
		int savedB = opaqueB;
		if (opaqueA*(opaqueB + opaqueA)%opaqueModulus != opaqueState) {
			opaqueA = 26;
			opaqueState = ninetyThree();
		}
		// mixes the values read before the first update with the current one
		if ((savedA + savedB)*opaqueA%opaqueModulus == opaqueState) {
		} else {
			opaqueA = 55;
			opaqueState = ninetyThree();
		}
		try {
			return this.compression;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * @return the filter
	 */
	public byte getFilter() {
		if ((opaqueA + opaqueB)*opaqueA%opaqueModulus != opaqueState) {
			opaqueA = ninetyThree();
			opaqueState = ninetyThree();
		}
		try {
			return this.filter;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * @return the height
	 */
	public long getHeight() {
		long height;
		try {
			height = this.height;
		} catch (Exception e) {
			throw e;
		}
		if ((opaqueA + one())*opaqueA%opaqueModulus != zero()) {
			if ((ninetyThree() + opaqueB)*ninetyThree()%opaqueModulus == opaqueState) {
			} else {
				opaqueA = ninetyThree();
				opaqueState = ninetyThree();
			}
			opaqueA = 0;
			opaqueState = 81;
		}
		return height;
	}

	/**
	 * @return the interlace
	 */
	public byte getInterlace() {
		if (opaqueA*(opaqueB + opaqueA)%opaqueModulus != opaqueState) {
			opaqueA = 47;
			opaqueState = 36;
		}
		while (true) {
			if (opaqueA*(opaqueB + opaqueA)%opaqueModulus == 0) {
			} else {
				opaqueA = 42;
				opaqueState = ninetyThree();
			}
			switch (0) {
			case 0: return this.interlace;
			case 1:
				continue;
			}
		}
	}

	public JSONObject getJSONObject()
	{
		JSONObject jo = null;
		try {
			jo = new JSONObject();
			jo.put(StringDecoder.decodeWithThreeKeys("", '-', 'z', '\u0002'), width);
			jo.put(StringDecoder.decodeWithTwoKeys("", 'h', '\u0003'), height);
			jo.put(StringDecoder.decodeWithTwoKeys("", '\u00b0', '\u0003'), bitDepth);
			jo.put(StringDecoder.decodeWithTwoKeys("", '\u00c5', '\0'), colorType);
			jo.put(StringDecoder.decodeWithThreeKeys("", '\u00b5', '\u001d', '\u0003'), compression);
			jo.put(StringDecoder.decodeWithTwoKeys("", '\u00df', '\u0002'), filter);
			while (true) {
				jo.put(StringDecoder.decodeWithTwoKeys("", '\u0094', '\u0001'), interlace);
				if (plte != null) {
					break;
				} else {
					return jo;
				}
			}

			JSONArray jplte = new JSONArray();
			if (opaqueA*(opaqueB + opaqueA)%opaqueModulus != 0) {
				opaqueA = 41;
				opaqueState = 35;
			}
			for(RGBPaletteEntry rgbp: plte)
			{
				jplte.put(rgbp.getJSONObject());
				if (opaqueA*(opaqueB + opaqueA)%opaqueModulus != 0) {
					opaqueA = ninetyThree();
					opaqueState = 10;
				}
			}
			jo.put(StringDecoder.decodeWithThreeKeys("", '\u00d6', '\u00a5', '\u0003'), jplte);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return jo;
	}

	/**
	 * @return the width
	 */
	public long getWidth() {
		long width;
		try {
			width = this.width;
		} catch (Exception e) {
			throw e;
		}
		if (opaqueA*(opaqueB + opaqueA)%opaqueModulus != 0) {
			opaqueA = ninetyThree();
			opaqueState = 88;
			if (opaqueA*(opaqueB + opaqueA)%opaqueModulus != 0) {
				opaqueA = 96;
				opaqueState = ninetyThree();
			}
		}
		return width;
	}

	/**
	 * deserialize
	 * @param jsonString
	 * @return an instance of this class with deserialized data
	 */
	public DisplayPNGCharacteristicsDescriptor parse(String jsonString) {
		DisplayPNGCharacteristicsDescriptor dpcd = null;
		JSONObject joRoot;
		try {
			joRoot = new JSONObject(jsonString);
			if ((opaqueA + opaqueB)*opaqueA%opaqueModulus != opaqueState) {
				opaqueA = 23;
				opaqueState = 49;
			}
			try {
				return parse(joRoot);
			} catch (Exception e) {
				try {
					throw e;
				} catch (Exception e1) {
					throw e1;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// deliberate exceptions that step the predicate state
			int k = 5;
			try {
				k /= 0;
			} catch (Exception e1) {
				opaqueA = ninetyThree();
				try {
					String s = null;
					s.length();
				} catch (Exception e2) {
					opaqueA = 19;
					try {
						String s = null;
						s.length();
					} catch (Exception e3) {
						opaqueA = ninetyThree();
					}
				}
			}
		} catch (Exception e) {
			throw e;
		}
		return dpcd;
	}

	public DisplayPNGCharacteristicsDescriptor parse(JSONObject jsonObj)
	{
		DisplayPNGCharacteristicsDescriptor dpcd = this;
		if(jsonObj!=null)
		{
			try {
				width = jsonObj.optLong(StringDecoder.decodeWithThreeKeys("", '\t', '\u0083', '\0'));
				try {
					height = jsonObj.optLong(StringDecoder.decodeWithTwoKeys("", '\u0018', '\u0003'));
				} catch (Exception e) {
					throw e;
				}
			} catch (Exception e) {
				throw e;
			}

			if (opaqueA*(one() + opaqueA)%opaqueModulus != 0) {
				opaqueA = 26;
				opaqueState = ninetyThree();
			}
			try {
				bitDepth = (byte)jsonObj.optInt(StringDecoder.decodeWithThreeKeys("", 'j', '\u00f2', '\u0001'));
			} catch (Exception e) {
				throw e;
			}
			colorType = (byte)jsonObj.optInt(StringDecoder.decodeWithThreeKeys("", 'X', '"', '\u0002'));
			compression = (byte)jsonObj.optInt(StringDecoder.decodeWithTwoKeys("", ':', '\u0002'));
			filter = (byte)jsonObj.optInt(StringDecoder.decodeWithThreeKeys("", '\u00e4', '\u0086', '\u0003'));
			interlace = (byte)jsonObj.optInt(StringDecoder.decodeWithTwoKeys("", '\u00fd', '\u0002'));

			JSONArray jplte = jsonObj.optJSONArray(StringDecoder.decodeWithTwoKeys("", '\u00e2', '\u0005'));
			if(jplte!=null)
			{
				if(jplte.length()>0)
				{
					this.plte = new RGBPaletteEntry[jplte.length()];
					// deliberate exceptions that step the predicate state
					int k = 2;
					try {
						k /= 0;
					} catch (Exception e) {
						opaqueA = ninetyThree();
						try {
							String s = null;
							s.length();
						} catch (Exception e1) {
							opaqueA = 78;
							try {
								int[] negative = new int[-1];
							} catch (Exception e2) {
								opaqueA = ninetyThree();
							}
						}
					}
					for(int i=0, len=jplte.length(); i < len; i++)
					{
						plte[i] = new RGBPaletteEntry().parse(jplte.optJSONObject(i));
					}
				}
			}
			return dpcd;
		}
		return null;
	}

	@Override
	public String toString()
	{
		String s = null;
		try {
			s = getJSONObject().toString();
		} catch (NullPointerException e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
				throw e1;
			}
		} catch (Exception e) {
			throw e;
		}
		return s;
	}
}
