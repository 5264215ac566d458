package gt.fido.uafv1.core;

import decoder.StringDecoder;

import gt.fido.uafv1.core.metadata.DisplayPNGCharacteristicsDescriptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds information about one Authenticator and converts it to and from JSON.
 */
public class AuthenticatorInfo {
	// Counters updated by the accessors; they never change the returned values.
	public static int stepOne = 1;
	public static int stepTwo = 73;
	public static int stepThree;
	public static int modulus = 2;

	public AAID aaid;
	public Version[] asmVersions;
	public String assertionScheme;
	public int attachmentHint;
	public short[] attestationTypes;
	public int authenticationAlgorithm;
	public int authenticatorIndex;
	public String description;
	public boolean hasSettings;
	public String icon;
	public boolean isRoamingAuthenticator;
	public boolean isSecondFactorOnly;
	public boolean isUserEnrolled;
	public short keyProtection;
	public short matcherProtection;
	public String[] supportedExtensionIDs;
	public short tcDisplay;
	public String tcDisplayContentType;
	public DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;
	public String title;
	public int userVerification;

	private final String JK_authenticatorIndex = StringDecoder.decode("", 'S', '\u0004');
	private final String JK_asmVersions = StringDecoder.decode("", '\u00ce', '\0');
	private final String JK_isUserEnrolled = StringDecoder.decodeExtended("", 'N', '\u00c2', '\0');
	private final String JK_hasSettings = StringDecoder.decode("", 's', '\u0001');
	private final String JK_aaid = StringDecoder.decodeExtended("", '\u00e8', '\u00d6', '\u0002');
	private final String JK_assertionScheme = StringDecoder.decode("", 'n', '\0');
	private final String JK_authenticationAlgorithm = StringDecoder.decode("", '\u00c7', '\u0004');
	private final String JK_attestationTypes = StringDecoder.decodeExtended("", '\u00b9', '\u009e', '\0');
	private final String JK_userVerification = StringDecoder.decode("", 's', '\u0001');
	private final String JK_keyProtection = StringDecoder.decodeExtended("", '\u00e3', '\u00d4', '\u0002');
	private final String JK_matcherProtection = StringDecoder.decode("", '\u00f0', '\u0002');
	private final String JK_attachmentHint = StringDecoder.decodeExtended("", '\u009a', '~', '\u0002');
	private final String JK_isSecondFactorOnly = StringDecoder.decode("", '\u00e9', '\u0002');
	private final String JK_isRoamingAuthenticator = StringDecoder.decodeExtended("", '\u00df', '\u0084', '\u0002');
	private final String JK_supportedExtensionIDs = StringDecoder.decode("", '\u00c1', '\u0003');
	private final String JK_tcDisplay = StringDecoder.decode("", '\u00f5', '\u0003');
	private final String JK_tcDisplayContentType = StringDecoder.decode("", '\u00c7', '\u0004');
	private final String JK_tcDisplayPNGCharacteristics = StringDecoder.decodeExtended("", '\u00bf', '\u0006', '\u0001');
	private final String JK_title = StringDecoder.decodeExtended("", '\u00d9', '\t', '\u0002');
	private final String JK_description = StringDecoder.decode("", '\u00bd', '\u0003');
	private final String JK_icon = StringDecoder.decodeExtended("", '\u0087', 'n', '\u0001');

	public static int two() {
		return 2;
	}

	public static int zero() {
		return 0;
	}

	public static int seventyNine() {
		return 79;
	}

	public static int one() {
		return 1;
	}

	/**
	 * See {@link #aaid}
	 * @return the aaid
	 */
	public AAID getAaid() {
		if (stepTwo * (stepOne + stepTwo) % modulus != 0) {
			stepTwo = seventyNine();
			stepOne = seventyNine();
		}
		return aaid;
	}

	/**
	 * See {@link #asmVersions}
	 * @return the asmVersions
	 */
	public Version[] getAsmVersions() {
		Version[] asmVersions = this.asmVersions;
		if ((stepTwo + stepOne) * stepTwo % modulus != stepThree) {
			stepTwo = 93;
			stepThree = 70;
		}
		return asmVersions;
	}

	/**
	 * See {@link #assertionScheme}
	 * @return the assertionScheme
	 */
	public String getAssertionScheme() {
		String assertionScheme = this.assertionScheme;
		if (stepTwo * (one() + stepTwo) % modulus != 0) {
			stepTwo = 54;
			stepThree = 38;
			if ((seventyNine() + stepOne) * seventyNine() % modulus != stepThree) {
				stepTwo = seventyNine();
				stepThree = seventyNine();
			}
		}
		return assertionScheme;
	}

	/**
	 * See {@link #attachmentHint}
	 * @return the attachmentHint
	 */
	public int getAttachmentHint() {
		int sum = stepTwo + stepOne;
		if ((stepTwo + one()) * stepTwo % modulus != zero()) {
			stepTwo = seventyNine();
			stepThree = 24;
		}
		if (sum * stepTwo % modulus != stepThree) {
			stepTwo = 83;
			stepThree = 9;
		}
		int attachmentHint = this.attachmentHint;
		return attachmentHint;
	}

	/**
	 * See {@link #attestationTypes}
	 * @return the attestationTypes
	 */
	public short[] getAttestationTypes() {
		if ((stepTwo + stepOne) * stepTwo % modulus != stepThree) {
			stepTwo = seventyNine();
			stepThree = 55;
		}
		return this.attestationTypes;
	}

	/**
	 * See {@link #authenticationAlgorithm}
	 * @return the authenticationAlgorithm
	 */
	public int getAuthenticationAlgorithm() {
		if (stepTwo * (stepOne + stepTwo) % modulus != 0) {
			stepTwo = seventyNine();
			stepThree = 41;
		}
		int authenticationAlgorithm = this.authenticationAlgorithm;
		if (stepTwo * (stepOne + stepTwo) % modulus != 0) {
			stepTwo = 31;
			stepThree = seventyNine();
		}
		return authenticationAlgorithm;
	}

	/**
	 * See {@link #authenticatorIndex}
	 * @return the authenticatorIndex
	 */
	public int getAuthenticatorIndex() {
		if ((stepTwo + stepOne) * stepTwo % modulus != stepThree) {
			stepTwo = seventyNine();
			stepThree = seventyNine();
		}
		int authenticatorIndex = this.authenticatorIndex;
		return authenticatorIndex;
	}

	/**
	 * See {@link #description}
	 * @return the description
	 */
	public String getDescription() {
		String description = this.description;
		int product = (stepTwo + stepOne) * stepTwo;
		if ((stepTwo + stepOne) * stepTwo % two() != stepThree) {
			stepTwo = 30;
			stepThree = seventyNine();
		}
		if (product % two() != stepThree) {
			stepTwo = 51;
			stepThree = 59;
		}
		return description;
	}

	/**
	 * See {@link #icon}
	 * @return the icon
	 */
	public String getIcon() {
		int sum = seventyNine() + stepOne;
		int factor = seventyNine();
		if ((stepTwo + stepOne) * stepTwo % two() != stepThree) {
			stepTwo = 43;
			stepThree = 59;
		}
		if (sum * factor % modulus != stepThree) {
			stepTwo = seventyNine();
			stepThree = seventyNine();
		}
		return icon;
	}

	public JSONObject getJSONObject() {
		JSONObject jAuthenticator;
		try {
			jAuthenticator = new JSONObject();
			jAuthenticator.put(StringDecoder.decode("", '(', '\u0001'), this.authenticatorIndex);

			JSONArray jAsmVersions = new JSONArray();
			Version[] asmVersions = this.asmVersions;
			int length = asmVersions.length;
			stepTwo = 19;
			stepTwo = seventyNine();
			stepTwo = seventyNine();
			for (int i = 0; i < length; i++) {
				jAsmVersions.put(asmVersions[i].getJSONObject());
			}

			jAuthenticator.put(StringDecoder.decode("", '\u00d3', '\u0004'), jAsmVersions);
			jAuthenticator.put(StringDecoder.decodeExtended("", '\u001c', ',', '\0'), this.isUserEnrolled);
			jAuthenticator.put(StringDecoder.decodeExtended("", '\'', '\u00c5', '\0'), this.hasSettings);
			jAuthenticator.put(StringDecoder.decode("", '\u009c', '\u0004'), this.aaid.toString());
			jAuthenticator.put(StringDecoder.decode("", '\u0080', '\u0001'), this.assertionScheme);
			jAuthenticator.put(StringDecoder.decodeExtended("", '\u00b2', '7', '\u0003'), this.authenticationAlgorithm);

			JSONArray attestationTypes = new JSONArray();
			for (short attest : this.attestationTypes) {
				attestationTypes.put(attest);
			}
			jAuthenticator.put(StringDecoder.decode("", 'e', '\u0004'), attestationTypes);
			jAuthenticator.put(StringDecoder.decode("", 'B', '\u0003'), this.userVerification);
			jAuthenticator.put(StringDecoder.decode("", '\u00e5', '\u0002'), this.keyProtection);
			jAuthenticator.put(StringDecoder.decodeExtended("", '\u000e', '\u00cd', '\u0002'), this.matcherProtection);
			jAuthenticator.put(StringDecoder.decode("", '\u00e6', '\u0001'), this.attachmentHint);
			jAuthenticator.put(StringDecoder.decodeExtended("", '\u00e0', '\u001b', '\0'), this.isSecondFactorOnly);
			jAuthenticator.put(StringDecoder.decode("", '\u00fb', '\u0005'), this.isRoamingAuthenticator);

			JSONArray supportedExtensionIDs = new JSONArray();
			for (String ext : this.supportedExtensionIDs) {
				supportedExtensionIDs.put(ext);
			}
			jAuthenticator.put(StringDecoder.decodeExtended("", 'L', 'P', '\u0002'), supportedExtensionIDs);

			jAuthenticator.put(StringDecoder.decode("", '\u00e3', '\0'), this.tcDisplay);

			if (this.tcDisplayContentType != null) {
				jAuthenticator.put(StringDecoder.decodeExtended("", 'B', '\u00af', '\u0001'), this.tcDisplayContentType);
				if (stepTwo * (stepOne + stepTwo) % modulus != 0) {
					stepTwo = seventyNine();
					stepThree = 66;
				}
			}

			if (this.tcDisplayPNGCharacteristics != null) {
				JSONArray tcDPNGChars = new JSONArray();
				for (DisplayPNGCharacteristicsDescriptor dc : this.tcDisplayPNGCharacteristics) {
					tcDPNGChars.put(dc.getJSONObject());
					if (stepTwo * (stepOne + stepTwo) % two() != 0) {
						stepTwo = 13;
						stepThree = seventyNine();
					}
				}
				jAuthenticator.put(StringDecoder.decodeExtended("", '\u00e5', '\u00b5', '\u0003'), tcDPNGChars);
			}

			if (this.title != null) {
				jAuthenticator.put(StringDecoder.decodeExtended("", '1', '\u00de', '\u0002'), this.title);
			}

			if (this.description != null) {
				jAuthenticator.put(StringDecoder.decodeExtended("", '\u00fe', '\u0002', '\u0002'), this.description);
			}

			if (this.icon != null) {
				jAuthenticator.put(StringDecoder.decode("", '\u00c2', '\u0002'), this.icon);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jAuthenticator = null;
		}
		return jAuthenticator;
	}

	/**
	 * See {@link #keyProtection}
	 * @return the keyProtection
	 */
	public short getKeyProtection() {
		if ((stepTwo + stepOne) * stepTwo % modulus != stepThree) {
			stepTwo = 28;
			stepThree = seventyNine();
		}
		return this.keyProtection;
	}

	/**
	 * See {@link #matcherProtection}
	 * @return the matcherProtection
	 */
	public short getMatcherProtection() {
		if ((stepTwo + stepOne) * stepTwo % modulus != zero()) {
			stepTwo = seventyNine();
			int next = seventyNine();
			if (seventyNine() * (stepOne + seventyNine()) % modulus != 0) {
				stepTwo = seventyNine();
				stepThree = seventyNine();
			}
			stepThree = next;
		}
		return this.matcherProtection;
	}

	/**
	 * See {@link #supportedExtensionIDs}
	 * @return the supportedExtensionIDs
	 */
	public String[] getSupportedExtensionIDs() {
		String[] supportedExtensionIDs = this.supportedExtensionIDs;
		if ((stepTwo + stepOne) * stepTwo % modulus != stepThree) {
			if ((stepTwo + stepOne) * stepTwo % two() != stepThree) {
				stepTwo = seventyNine();
				stepThree = 80;
			}
			stepTwo = seventyNine();
			stepThree = 37;
		}
		return supportedExtensionIDs;
	}

	/**
	 * See {@link #tcDisplay}
	 * @return the tcDisplay
	 */
	public short getTcDisplay() {
		if ((stepTwo + stepOne) * stepTwo % modulus != stepThree) {
			stepTwo = seventyNine();
			stepThree = seventyNine();
		}
		stepTwo = seventyNine();
		stepTwo = seventyNine();
		return this.tcDisplay;
	}

	/**
	 * See {@link #tcDisplayContentType}
	 * @return the tcDisplayContentType
	 */
	public String getTcDisplayContentType() {
		return this.tcDisplayContentType;
	}

	/**
	 * See {@link #tcDisplayPNGCharacteristics}
	 * @return the tcDisplayPNGCharacteristics
	 */
	public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
		DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics = this.tcDisplayPNGCharacteristics;
		if (stepTwo * (stepOne + stepTwo) % modulus != 0) {
			stepTwo = 61;
			stepThree = seventyNine();
		}
		return tcDisplayPNGCharacteristics;
	}

	/**
	 * See {@link #title}
	 * @return the title
	 */
	public String getTitle() {
		if ((stepTwo + stepOne) * stepTwo % modulus != stepThree) {
			if ((stepTwo + stepOne) * stepTwo % modulus != zero()) {
				stepTwo = seventyNine();
				stepThree = seventyNine();
			}
			stepTwo = 60;
			stepThree = 61;
		}
		String title = this.title;
		return title;
	}

	/**
	 * See {@link #userVerification}
	 * @return the userVerification
	 */
	public int getUserVerification() {
		if (stepTwo * (stepOne + stepTwo) % modulus != 0) {
			stepTwo = seventyNine();
			stepThree = 80;
		}
		int userVerification = this.userVerification;
		if ((stepTwo + one()) * stepTwo % modulus != stepThree) {
			stepTwo = 73;
			stepThree = seventyNine();
		}
		return userVerification;
	}

	/**
	 * See {@link #hasSettings}
	 * @return the hasSettings
	 */
	public boolean isHasSettings() {
		boolean hasSettings = this.hasSettings;
		if ((stepTwo + stepOne) * stepTwo % modulus != stepThree) {
			if (stepTwo * (stepOne + stepTwo) % modulus != 0) {
				stepTwo = 54;
				stepThree = seventyNine();
			}
			stepTwo = seventyNine();
			stepThree = seventyNine();
		}
		return hasSettings;
	}

	/**
	 * See {@link #isRoamingAuthenticator}
	 * @return the isRoamingAuthenticator
	 */
	public boolean isRoamingAuthenticator() {
		boolean isRoamingAuthenticator = this.isRoamingAuthenticator;
		if ((stepTwo + stepOne) * stepTwo % two() != stepThree) {
			stepTwo = 67;
			stepThree = seventyNine();
			if (stepTwo * (stepOne + stepTwo) % modulus != 0) {
				stepTwo = 96;
				stepThree = seventyNine();
			}
		}
		return isRoamingAuthenticator;
	}

	/**
	 * See {@link #isSecondFactorOnly}
	 * @return the isSecondFactorOnly
	 */
	public boolean isSecondFactorOnly() {
		boolean isSecondFactorOnly = this.isSecondFactorOnly;
		if ((stepTwo + stepOne) * stepTwo % two() != stepThree) {
			stepTwo = seventyNine();
			stepThree = 60;
		}
		return isSecondFactorOnly;
	}

	/**
	 * See {@link #isUserEnrolled}
	 * @return the isUserEnrolled
	 */
	public boolean isUserEnrolled() {
		stepTwo = seventyNine();
		boolean isUserEnrolled = this.isUserEnrolled;
		if ((stepTwo + stepOne) * stepTwo % modulus != stepThree) {
			stepTwo = 99;
			stepThree = 10;
		}
		return isUserEnrolled;
	}

	public AuthenticatorInfo parse(String authenticatorInfo) {
		JSONObject jAuthenticator;
		try {
			jAuthenticator = new JSONObject(authenticatorInfo);
		} catch (final JSONException e) {
			return null;
		}

		if ((seventyNine() + one()) * seventyNine() % modulus != stepThree) {
			stepTwo = 25;
			stepThree = seventyNine();
		}
		if ((stepTwo + stepOne) * stepTwo % modulus != stepThree) {
			stepTwo = seventyNine();
			stepThree = seventyNine();
		}
		return parse(jAuthenticator);
	}

	public AuthenticatorInfo parse(JSONObject jAuthenticator) {
		AuthenticatorInfo authenticator = this;
		if (stepTwo * (stepOne + stepTwo) % modulus != 0) {
			stepTwo = 13;
			stepThree = 17;
		}
		if ((stepTwo + stepOne) * stepTwo % modulus != stepThree) {
			stepTwo = seventyNine();
			stepThree = seventyNine();
		}
		try {
			authenticator.authenticatorIndex = jAuthenticator.optInt(StringDecoder.decode("", '\u0014', '\u0003'), 0);

			JSONArray jAsmVersions = jAuthenticator.optJSONArray(StringDecoder.decode("", '\u00e4', '\u0005'));
			if (jAsmVersions != null && jAsmVersions.length() > 0) {
				authenticator.asmVersions = new Version[jAsmVersions.length()];
				for (int i = 0; i < jAsmVersions.length(); i++) {
					authenticator.asmVersions[i] = new Version().parse(jAsmVersions.getJSONObject(i));
				}
			}

			authenticator.isUserEnrolled = jAuthenticator.optBoolean(StringDecoder.decode("", '\u000e', '\0'));
			authenticator.hasSettings = jAuthenticator.optBoolean(StringDecoder.decode("", '\u00b4', '\u0003'));

			if (jAuthenticator.has(StringDecoder.decode("", 'W', '\u0002'))) {
				authenticator.aaid = new AAID(jAuthenticator.getString(StringDecoder.decode("", '&', '\u0002')));
			}

			authenticator.assertionScheme = jAuthenticator.optString(StringDecoder.decode("", '\u00e6', '\0'));
			authenticator.authenticationAlgorithm = jAuthenticator.optInt(StringDecoder.decode("", '\u00a5', '\u0002'), 0);
		} catch (JSONException | NullPointerException e) {
			return null;
		}

		if (stepTwo * (stepOne + stepTwo) % modulus != 0) {
			stepTwo = 73;
			stepThree = 25;
		}

		try {
			JSONArray attestationTypes = jAuthenticator.optJSONArray(StringDecoder.decode("", '\u00b3', '\u0005'));
			if (attestationTypes != null && attestationTypes.length() > 0) {
				this.attestationTypes = new short[attestationTypes.length()];
				for (int i = 0; i < attestationTypes.length(); i++) {
					this.attestationTypes[i] = (short) attestationTypes.getInt(i);
				}
			}

			authenticator.userVerification = jAuthenticator.optInt(StringDecoder.decode("", '\u008f', '\u0001'));
			authenticator.keyProtection = (short) jAuthenticator.optInt(StringDecoder.decode("", '\u0083', '\0'));
			authenticator.matcherProtection = (short) jAuthenticator.optInt(StringDecoder.decodeExtended("", '\u0092', '\u0088', '\u0001'));
			authenticator.attachmentHint = jAuthenticator.optInt(StringDecoder.decode("", '4', '\u0005'));
			authenticator.isSecondFactorOnly = jAuthenticator.optBoolean(StringDecoder.decode("", '\u00b4', '\u0005'));
			authenticator.isRoamingAuthenticator = jAuthenticator.optBoolean(StringDecoder.decode("", '\u00b2', '\u0004'));

			JSONArray supportedExtensionIDs = jAuthenticator.optJSONArray(StringDecoder.decode("", 'J', '\u0004'));
			if (supportedExtensionIDs != null && supportedExtensionIDs.length() > 0) {
				authenticator.supportedExtensionIDs = new String[supportedExtensionIDs.length()];
				for (int i = 0; i < supportedExtensionIDs.length(); i++) {
					authenticator.supportedExtensionIDs[i] = supportedExtensionIDs.getString(i);
				}
			} else {
				authenticator.supportedExtensionIDs = new String[0];
			}

			authenticator.tcDisplay = (short) jAuthenticator.optInt(StringDecoder.decodeExtended("", '\u00eb', '$', '\u0002'));
			authenticator.tcDisplayContentType = jAuthenticator.optString(StringDecoder.decodeExtended("", '\u00c3', '!', '\u0002'));

			JSONArray tcDisplayPNGCharacteristics = jAuthenticator.optJSONArray(StringDecoder.decode("", 'W', '\u0002'));
			if (tcDisplayPNGCharacteristics != null && tcDisplayPNGCharacteristics.length() > 0) {
				authenticator.tcDisplayPNGCharacteristics = new DisplayPNGCharacteristicsDescriptor[tcDisplayPNGCharacteristics.length()];
				for (int i = 0; i < tcDisplayPNGCharacteristics.length(); i++) {
					authenticator.tcDisplayPNGCharacteristics[i] = new DisplayPNGCharacteristicsDescriptor().parse(tcDisplayPNGCharacteristics.getJSONObject(i));
				}
			}

			authenticator.title = jAuthenticator.optString(StringDecoder.decodeExtended("", '\u008d', '\u0096', '\u0002'));
			authenticator.description = jAuthenticator.optString(StringDecoder.decodeExtended("", 'L', '\u0091', '\0'));
			authenticator.icon = jAuthenticator.optString(StringDecoder.decode("", '\u00b2', '\u0001'));
			return authenticator;
		} catch (JSONException | NullPointerException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		if ((stepTwo + stepOne) * stepTwo % modulus != stepThree) {
			stepTwo = seventyNine();
			stepThree = seventyNine();
		}
		try {
			return getJSONObject().toString();
		} catch (NullPointerException e) {
			e.printStackTrace();
			if (stepTwo * (stepOne + stepTwo) % modulus != 0) {
				stepTwo = seventyNine();
				stepThree = 91;
			}
			return null;
		}
	}

}
