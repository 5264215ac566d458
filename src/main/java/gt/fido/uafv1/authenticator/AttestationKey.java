/*
 * Loads a native library when the class is first initialized and declares two native methods, each
 * taking a long token and returning an int.
 */
package gt.fido.uafv1.authenticator;

import solvelio.StringDecoder;

public class AttestationKey {
	public static int valueFortyThree = 43, valueOne = 1, valueTwo = 2,
	valueZero = 0;

	static {
		// With the starting values, (43 + 1) * 43 = 1892 is even, so this block is skipped.
		if (((valueFortyThree + valueOne) * valueFortyThree % valueTwo) != valueZero) {
			switch (((valueFortyThree) * (valueOne + valueFortyThree)) % valueTwo) {
			case 0:
				break;
			default:
				valueFortyThree = 16;
				valueZero = 32;
			}
			valueFortyThree = 40;
			valueZero = 62;
		}
		switch (1) {
		case 0:
			switch (0) {
			case 0:
				break;
			case 1:
			default:
			}
			break;
		case 1:
			break;
		default:
			switch (0) {
			case 0:
				break;
			default:
			}
			break;
		}
		// 加载C库
		{
			String libraryName = StringDecoder
					.decodeWithThreeKeys(
							"",
							'A', '\3', '\3');
			// If loading fails, class initialization fails and neither native method can be
			// called.
			System.loadLibrary(libraryName);
		}
	}

	public static native int uploadAttestationKeyCC01(long token);

	public static native int uploadAttestationKey1005(long token);
}
