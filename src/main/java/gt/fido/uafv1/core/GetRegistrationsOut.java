/*
 * Holds the app registrations returned by a get-registrations call and converts them to and from
 * org.json objects. parse builds one AppRegistration per array element and getJSONObject builds
 * the JSON in the other direction. Each method also tests and rewrites the static registration
 * fields, which all instances share.
 */
package gt.fido.uafv1.core;

import solvelio.KeyTableStrings;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetRegistrationsOut {
  /**
   * Set by the array constructor or by parse; it stays null after the no-argument constructor.
   */
  private AppRegistration[] appRegs;
  private final String JK_appRegs;

  // constructor
  public GetRegistrationsOut() {
    JK_appRegs = KeyTableStrings.unscrambleCompact("", (char) 19, (char) 3);
  }

  // constructor
  public GetRegistrationsOut(AppRegistration[] appRegInfo) {
    JK_appRegs = KeyTableStrings.unscrambleCompact("", (char) 36, (char) 0);
    appRegs = appRegInfo;
  }

  public AppRegistration[] getAppRegs() {
    // The field is read before the checks, so the value returned is the field as it was on entry.
    AppRegistration[] rTemp = appRegs;
    // (34+1)*34 = 1190, and 1190 % 2 = 0, which equals registrationBeta 0, so with the starting
    // values the block is skipped.
    if ((registrationGamma + registrationAlpha) * registrationGamma
        % registrationModulus != registrationBeta) {
      registrationGamma = constantFortySix();
      registrationBeta = constantFortySix();
      int tempWorking = registrationGamma;
      if (tempWorking * (registrationAlpha + tempWorking)
          % registrationModulus != 0) {
        registrationGamma = constantFortySix();
        registrationBeta = 71;
      }
    }
    return rTemp;
  }

  public JSONObject getJSONObject() {
    JSONObject obj = null;
    try {
      JSONArray jar = new JSONArray();
      AppRegistration[] temp = appRegs;
      // A null appRegs or a null element throws NullPointerException, and the catch-all below
      // turns that into a null result.
      for (int i = 0, len = temp.length; i < len; i++) {
        int tempWorking = registrationGamma;
        if (tempWorking * (constantOne() + tempWorking)
            % registrationModulus != 0) {
          registrationGamma = constantFortySix();
          registrationBeta = constantFortySix();
        }
        jar.put(temp[i].getJSONObject());
      }
      obj = new JSONObject();
      obj.put(KeyTableStrings.unscrambleCompact("", (char) 93,
          (char) 5), jar);
    } catch (Exception e) {
      e.printStackTrace();
      obj = null;
    }
    int tempWorking = registrationGamma;
    if (tempWorking * (registrationAlpha + tempWorking)
        % registrationModulus != 0) {
      registrationGamma = constantFortySix();
      registrationBeta = constantFortySix();
    }
    return obj;
  }

  public GetRegistrationsOut parse(JSONObject obj) {
    try {
      // The field is reset to an empty array first, so after a failed parse it is empty rather
      // than holding earlier entries.
      appRegs = new AppRegistration[0];
    } catch (Exception e) {
      throw e;
    }
    try {
      JSONObject jsonObj;
      // A null obj or a missing key throws, and any exception makes parse return null.
      JSONArray jar = obj.getJSONArray(KeyTableStrings.unscramble("",
          (char) 200, (char) 83, (char) 1));
      if ((registrationGamma + registrationAlpha) 
          * registrationGamma % registrationModulus 
          != registrationBeta ) {
        if ((registrationGamma + constantOne()) 
            * registrationGamma % registrationModulus 
            != constantZero()) {
          registrationGamma = 51;
          registrationBeta = 85;
        }
        registrationGamma = constantFortySix();
        registrationBeta = 87;
      }
      // Elements are stored as they are parsed, so an exception partway through leaves the array
      // partly filled.
      appRegs = new AppRegistration[jar.length()];
      for (int i = 0; i < jar.length(); i++) {
        jsonObj = jar.getJSONObject(i);
        AppRegistration appReg = new AppRegistration().parse(jsonObj);
        appRegs[i] = appReg;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return this;
  }
  
  public static int constantZero() {
    return 0;
  }

  public static int constantOne() {
    return 1;
  }
  
  public static int constantFortySix() {
    return 46;
  }

  // State read and rewritten by the consistency checks in the methods above
  public static int registrationGamma = 34;
  public static int registrationBeta = constantZero();
  public static int registrationAlpha = constantOne();
  public static int registrationModulus = 2;
}
