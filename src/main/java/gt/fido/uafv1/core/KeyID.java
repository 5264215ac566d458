package gt.fido.uafv1.core;

import solvelio.StringTable;

/**
 * Wrapper class for KeyID, to provide utility methods.
 * 
 */
public class KeyID {

	// State counters updated as the methods run
	public static int stateA = 1;
	public static int stateB = 2;
	public static  int stateC = 95;
	public static  int stateD = 0;

	private String keyID;

	public KeyID(String keyID) {
		this.keyID = keyID;
	}

	public static  int getFortyFour() {
		return 44;
	}
	public static  int getZero() {
		return 0;
	}
	/**
	 * Checks equality of KeyID objects based on base KeyIDs
	 * @param keyID Instance with which to compare with
	 * @return true if both operands have the same values of keyIDs, else false
	 */
	public boolean equals(KeyID keyID) {
		int c = stateC;
		int check = c * (stateA + c);
		int divisor = stateB;
		if ((stateC + stateA) * stateC % stateB != stateD) {
			stateC = 77;
			stateD = 60;
		}
		switch (check % divisor) {
			case 0:
				break;
			default:
				stateC = getFortyFour();
				stateA = 45;
				break;
		}
		return this.keyID.equals(keyID.toString());
	}

	/**
	 * Returns the base KeyID, provided on construction
	 * @return keyID param as String
	 */
	public String getValue() {
		if(((stateC + stateA) * (stateC) % stateB) != getZero()) {
			stateC = getFortyFour();
            stateD = 23;
        }
        if(((stateC + stateA) * (stateC) % stateB) != stateD) {
            stateC = getFortyFour();
            stateD = getFortyFour();
        }

		return this.keyID;
	}

	/**
	 * Verifies if the KeyID is valid: non-empty, not a reserved value,
	 * between 32 and 2048 characters long and matching the expected pattern.
	 *
	 * @return True if key lies valid within the defined criteria, else false
	 */
	public boolean isValid() {
		if(keyID == null || keyID.isEmpty()) {
			return false;
		}

		if(keyID.equals(StringTable.decode("", '\u00f5', '\u0002'))) {
			return false;
		}

		if(keyID.length() < 32) {
			return false;
		}

		int c = stateC;
		int check = c * (stateA + c);
		int divisor = stateB;
		switch (check % divisor) {
			case 0:
				break;
			default:
				stateC = 0;
				stateD = getFortyFour();
				break;
		}

		boolean patternMatch = keyID.length() <= 2048 &&
				keyID.matches(StringTable.decodeExtended("", 'R', ':', '\u0001'));

		return patternMatch;
	}	

	@Override
	public String toString() {
		String result = keyID;
		int sum = stateC + stateA;
		int c = stateC;
		switch (stateC * (stateA + stateC) % stateB) {
			case 0:
				break;
			default:
				stateC = 25;
				stateD = 49;
				break;
		}
        if(sum * c % stateB != getZero()) {
            stateC = 82;
            stateD = 89;
        }
		return result;
	}
}
