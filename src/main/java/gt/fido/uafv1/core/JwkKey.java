package gt.fido.uafv1.core;

import solvelio.StringTable;

public class JwkKey {
	private String kty = StringTable.decodeExtended("", '\u00f2', '\u0081', '\0'); 
	private String crv = StringTable.decode("", '\u00ee', '\u0004');
	private String x;
	private String y;
}
