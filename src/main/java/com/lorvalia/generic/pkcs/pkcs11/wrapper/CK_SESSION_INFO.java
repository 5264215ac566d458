/*
 * Builds this package's CK_SESSION_INFO from either of two other CK_SESSION_INFO types by copying
 * slotID, state, flags and ulDeviceError into a new instance, and renders an instance as
 * newline-separated text. Both clone overloads return null for null input. Both clone overloads
 * and toString read and may overwrite the public static ints, so every instance shares that state
 * and call order affects it.
 */
package com.lorvalia.generic.pkcs.pkcs11.wrapper;

import solvelio.StringTable;

public class CK_SESSION_INFO {
   // Counters updated as a side effect of clone() and toString()
   public static int factorA = 47;
   public static int factorB = 1;
   public static int modulus = 2;
   public static int expectedRemainder;

    /**
     * The four fields are copied unchanged by both clone overloads; none are validated.
     */
    public long slotID;
    public long state;
    public long flags;
  public long ulDeviceError;
  

   public static  int unitValue()  {
       return 1;
   }

   public static  int seedValue()  {
       return 92;
   }
   
   public static  CK_SESSION_INFO clone(
           com.lorvalia.encrypter.pkcs.pkcs11.wrapper.CK_SESSION_INFO ckSessionInfo) {
	   if (ckSessionInfo != null) {
		   CK_SESSION_INFO ckSessionInfoClone = new CK_SESSION_INFO();
		   ckSessionInfoClone.slotID = ckSessionInfo.slotID;
		   ckSessionInfoClone.state = ckSessionInfo.state;
		   // With the starting values the expression is 92 * (1 + 92) % 2 = 8556 % 2 = 0, so case
		   // 0 is taken and factorB stays 1.
		   switch( seedValue() * (factorB + seedValue()) % modulus ) {
			   case 0:
				   break;
			   default:
				   factorB = 2;
				   break;
		   }
		   ckSessionInfoClone.flags = ckSessionInfo.flags;
		   ckSessionInfoClone.ulDeviceError = ckSessionInfo.ulDeviceError;
		   // With the starting values (47 + 1) * 47 % 2 = 2256 % 2 = 0, which equals the default
		   // expectedRemainder of 0, so nothing is reset.
		   if ((factorA + unitValue()) * factorA % modulus != expectedRemainder) {
			   factorA = seedValue();
			   expectedRemainder = seedValue();
		   }
		   return ckSessionInfoClone;
       }

       return null;
   }

   public static  CK_SESSION_INFO clone(
           com.lorvalia.vse.pkcs.pkcs11.wrapper.CK_SESSION_INFO ckSessionInfo) {
	   if (ckSessionInfo != null) {
       		CK_SESSION_INFO ckSessionInfoClone = new CK_SESSION_INFO();
       		// (47 + 1) * 47 % 2 = 0 matches expectedRemainder 0, giving 1; there is no case 1, so
       		// no field changes.
       		switch(( factorA + factorB) * factorA % modulus  == expectedRemainder ? 1 : 0) {
       		   	case 0:
       		   		factorA = seedValue();
       		   		expectedRemainder = seedValue();
       		}
       		ckSessionInfoClone.slotID = ckSessionInfo.slotID;
       		// 47 * (1 + 47) % 2 = 0, so case 0 breaks and factorA keeps 47.
       		switch( factorA * ( factorB + factorA) % modulus ) {
       			case 0:
       				break;
       			default:
       				factorA = 81;
       				expectedRemainder = seedValue();
       				break;
       		}
			ckSessionInfoClone.state = ckSessionInfo.state;
  			ckSessionInfoClone.flags = ckSessionInfo.flags;
			ckSessionInfoClone.ulDeviceError = ckSessionInfo.ulDeviceError;
			return ckSessionInfoClone;
       }

       return null;
   }

   @Override
   public String toString() {
	   StringBuffer buffer = new StringBuffer();
	   buffer.append( StringTable.fetch( "" , (char) 208, (char) 2 ) );
	   // With the starting values this is 0 and matches expectedRemainder, so no reset happens.
	   if ((factorA + factorB) * factorA % modulus != expectedRemainder) {
		   factorA = 11;
		   expectedRemainder = seedValue();
	   }
	   buffer.append( StringTable.fetch( "" , (char) 214, (char) 3 ) )
	           .append( String.valueOf( slotID ) )
	           .append(Constants.NEWLINE)
	           .append( StringTable.fetchWide( "" , (char) 173, (char) 157, (char) 1 ) )
	           .append( StringTable.fetchWide( "" , (char) 132, (char) 76, (char) 1 ) )
	           .append( Functions.sessionStateToString( state ) );
	   // (92 + 1) * 92 % 2 = 0, so factorA and expectedRemainder change only if an earlier reset
	   // made expectedRemainder nonzero.
	   if ((seedValue() + factorB) * seedValue() % modulus != expectedRemainder) {
		   factorA = 81;
		   expectedRemainder = 39;
	   }
	   // Flags are rendered through Functions.sessionInfoFlagsToString and ulDeviceError through
	   // Functions.toHexString, each after StringTable text.
	   return buffer
	           .append( Constants.NEWLINE )
	           .append( StringTable.fetch( "" , (char) 107, (char) 2 ) )
	           .append( StringTable.fetch( "" , (char) 52, (char) 3 ) )
	           .append( Functions.sessionInfoFlagsToString( flags ) )
	           .append( Constants.NEWLINE )
	           .append( StringTable.fetch( "" , (char) 126, (char) 1 ) )
	           .append( StringTable.fetch( "" , (char) 97, (char) 5 ) )
	           .append( Functions.toHexString( ulDeviceError ) )
	           .toString();
   }
}
