/*
 * Holds the list of authenticator descriptions returned by a get-info call and converts it to and
 * from org.json objects. Text goes through parse(String), then parse(JSONObject), which builds one
 * AuthenticatorInfo per array element; getJSONObject builds the JSON in the other direction and
 * toString prints it. The methods also read and rewrite the static state fields at the bottom,
 * which all instances share.
 */
package gt.fido.uafv1.core;

import solvelio.KeyTableStrings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetInfoOut {
  
  /**
   * Set by the array constructor or by parse(JSONObject). After the no-argument constructor it
   * stays null until a non-empty array is parsed, and then getJSONObject throws
   * NullPointerException, which toString catches.
   */
  private AuthenticatorInfo[] Authenticators;
  private final String JK_Authenticators;

  // constructor
  public GetInfoOut() {
    JK_Authenticators = KeyTableStrings.unscramble("", (char) 80, (char) 96,
        (char) 0);
  }

  // constructor
  public GetInfoOut(AuthenticatorInfo[] ai) {
    JK_Authenticators = KeyTableStrings.unscramble("", (char) 148, (char) 89,
        (char) 2);
    Authenticators = ai;
  }

  // accessors
  public AuthenticatorInfo[] getAuthenticators() {
    // Each of the three nested try blocks throws at once: NullPointerException,
    // NegativeArraySizeException, then NullPointerException again. Control therefore reaches the
    // innermost catch, which returns the field.
    try {
      String s = null;
      s.length();
    } catch (Exception e) {
      try {
        int[] ar = new int[-1];
      } catch (Exception e2) {
        try {
          String s = null;
          s.length();
        } catch (Exception e3) {
          int tempWorking = stateGamma;
          // n*(n+1) is even for any int, overflow included, so while stateAlpha is 1 and
          // stateModulus is 2 this test is false; for example 73*74 = 5402, and 5402 % 2 = 0.
          if (tempWorking * (stateAlpha + tempWorking) % stateModulus != 0) {
            stateGamma = 55;
            stateAlpha = 60;
          }
          return this.Authenticators;
        }
      }
      
    }
    return null;
  }

  public JSONObject getJSONObject() {
    try {
      JSONArray JSONArr = new JSONArray();
      AuthenticatorInfo[] ai = Authenticators;
      // A null array or a null element throws NullPointerException, which the JSONException catch
      // does not take, so it reaches the caller.
      for (int i = 0, len = ai.length; i < len; i++) {
        JSONArr.put(ai[i].getJSONObject());
        try {
          // This always throws NegativeArraySizeException, so stateGamma becomes 80 for every
          // element.
          int[] ar = new int[-1];
        } catch (Exception e) {
          stateGamma = constantEighty();
        }
      }
      JSONObject obj = new JSONObject();
      obj.put(KeyTableStrings.unscramble("", (char) 213, (char) 15,
          (char) 1), JSONArr);
      return obj;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  public GetInfoOut parse(String jsonString) {
    // With the starting values, (73+1)*73 % 2 = 0, which equals stateBeta 0, so the reset below is
    // skipped.
    int resultant = (stateGamma + constantOne()) * stateGamma % stateModulus;
    int holding = stateBeta;
    int tempWorking = stateGamma;
    if (tempWorking * (stateAlpha + tempWorking) % stateModulus != 0) {
      stateGamma = constantEighty();
      stateBeta = constantEighty();
    }
    if (resultant != holding) {
      stateGamma = 19;
      stateBeta = 16;
    }
    // A null string, or text that is not a JSON object, yields null.
    if (jsonString != null) {
      try {
        JSONObject obj = new JSONObject(jsonString);
        return parse(obj);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return null;
  }

  public GetInfoOut parse(JSONObject obj) {
    try {
      // getJSONArray throws JSONException when the key is missing or is not an array, and a null
      // obj throws NullPointerException; both paths return null.
      JSONArray jar = obj.getJSONArray(KeyTableStrings.unscrambleCompact("",
          (char) 101, (char) 0));
      // An empty array leaves Authenticators unchanged and returns this.
      if (jar == null || jar.length() <= 0) {
        return this;
      }
      int length = jar.length();
      if ((stateGamma + stateAlpha) * stateGamma % stateModulus != stateBeta) {
        stateGamma = 36;
        stateBeta = constantEighty();
      }
      // The array is replaced before the loop, so an exception partway through leaves a partly
      // filled array while null is returned.
      Authenticators = new AuthenticatorInfo[length];
      for (int i = 0; i < jar.length(); i++) {
        Authenticators[i] = new AuthenticatorInfo().parse(jar.getJSONObject(i));
      }
      return this;
    } catch (JSONException e) {
      int tempWorking = stateGamma;
      if (tempWorking * (constantOne() + tempWorking) % stateModulus != 0) {
        stateGamma = constantEighty();
        stateBeta = 87;
      }
      e.printStackTrace();
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public String toString() {
    try {
      // A null from getJSONObject, or a NullPointerException inside it, lands in the catch, so
      // toString returns null.
      return getJSONObject().toString();
    } catch (NullPointerException e) {
      int tempWorkingOne = stateGamma;
      int tempAlphaOne = stateAlpha;
      int tempHoldingOne = tempWorkingOne * (tempAlphaOne + tempWorkingOne);
      int tempWorkingTwo = stateGamma;
      if (tempWorkingTwo * (stateAlpha + tempWorkingTwo) % constantTwo() != 0) {
        stateGamma = constantEighty();
        stateBeta = 62;
      }
      if (tempHoldingOne % stateModulus != 0) {
        stateGamma = 79;
        stateBeta = constantEighty();
      }
      e.printStackTrace();
      return null;
    }
  }
  
  public static int constantTwo() {
    return 2;
  }
  
  public static int constantEighty() {
    return 80;
  }

  public static int constantOne() {
    return 1;
  }

  public static int constantZero() {
    return 0;
  }

  // State read and rewritten by the consistency checks in the methods above
  public static int stateModulus = constantTwo();
  /**
   * The checks only test parity. With alpha 1 and modulus 2 the products are even, so every check
   * stays false while beta stays 0, even after gamma is set to 80.
   */
  public static int stateGamma = 73;
  public static int stateBeta = constantZero();
  public static int stateAlpha = constantOne();
}
