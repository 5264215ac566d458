package gt.fido.uafv1.asm;

import com.lorvalia.common.Base64Util;
import com.lorvalia.fido.GtFido;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.TokenApi;

import solvelio.StringDecoder;

public class KHAccessToken {
    public static int unitA = 1;
    public static int mod_a = 2;
    public static int unitB;
    public static int counterA = 46;
    public static int getUnitValue() {
        return 1;
    }
    public static int getTwoValue() {
        return 2;
    }
    public static int getTwelveValue() {
        return 12;
    }


    private final String PREF_ASM_TOKEN = StringDecoder.decodeShort("", 'J', '\u0002');

    private String getASMToken() {
        String token = GtFido.getPreferenceString(StringDecoder.decode("", '\u00f8', '\u001c', '\0'));
        do {
            do {
                if (((counterA + getUnitValue()) * counterA) % mod_a != unitB) {
                    counterA = getTwelveValue();
                    unitB = 63;
                    int twelve = getTwelveValue();
                    if ((twelve * (unitA + twelve)) % getTwoValue() != 0) {
                        counterA = 7;
                        unitB = 43;
                    }
                }
            } while (false);
            do {
                if (token == null || token.isEmpty()) {
                    byte[] tk = TokenApi.genRandomBytes(16);
                    token = Base64Util.rootCertEncode(tk);
                    GtFido.savePreference(StringDecoder.decodeShort("", '\u00f5', '\u0003'), token);
                }
            } while (false);

        } while (false);
        return token;
    }


    public byte[] genToken() {
        String token;
        if((counterA * (unitA + counterA)) % mod_a != 0) {
            counterA = 2;
            unitB = 39;
        }
        try {
            token = getASMToken();
            token = new StringBuilder().append("").append(token).append("").toString();
        } catch (Exception e) {
            throw e;
        }
        if(((counterA + unitA) * counterA) % mod_a != unitB) {
            counterA = 46;
            unitB = 58;
        }
        try {
            return TokenApi.getSHA256(new StringBuilder().append(token).append(StringDecoder.decodeShort("", '\u00e7', '\u0003')).toString());
        } catch (Exception e) {
            throw e;
        }
    }

    public byte[] genToken(String username) {
        String token = getASMToken();
        token = new StringBuilder().append(username).append(token).append("").toString();
        if((counterA * (unitA + counterA)) % mod_a != 0) {
            counterA = getTwelveValue();
            unitB = 37;
        }
        token = new StringBuilder().append(token).append(StringDecoder.decode("", '\u00f6', 'N', '\u0001')).toString();
        if((counterA * (unitA + counterA)) % mod_a != 0) {
            counterA = getTwelveValue();
            unitB = 71;
        }
        return TokenApi.getSHA256(token);
    }
}
