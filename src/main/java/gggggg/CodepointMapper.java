/*
 * Maps any int codepoint into the range 1 to 127 and reports which codepoints already lie in that
 * range. supports accepts 1 through 127, getMask returns 127, applyFlags folds any int into
 * 1..127, and computeSize subtracts one from a mask. The public static fields are shared by every
 * instance, and the overriding methods read and reassign them.
 */
package gggggg;

public final class CodepointMapper extends Flags {

  //Static Variable declaration
  public static int baseOffset;
  public static int divisor2;
  public static int stateB;
  public static int stateA = 0x0000003F;

  //Constants
  private static final int minOffset = 1;
  private static final int asciiLimit  = 128;
  private static final int expandRange = 127;

  /**
   * Set once in the second static initializer; while assertions are enabled for this class,
   * applyFlags asserts that its result is positive.
   */
  private static final boolean assertionsOff;

  static {
    baseOffset = oneValue() ;
    divisor2 = twoValue();
    if ((((eightyEightValue() * (baseOffset + eightyEightValue())) % divisor2) != 0)){
      stateA = 0x0000004E;
      stateB = eightyEightValue();
    }
  }

  static {
    assertionsOff = !CodepointMapper.class.desiredAssertionStatus();
    if(assertionsOff) {
      if(((((stateA + baseOffset) * stateA) % divisor2) != stateB)) {
        stateA = eightyEightValue();
        stateB = eightyEightValue();
      }
    }
  }

  public static int zeroValue(){
    return 0;
  }

  public static int twoValue(){
    return 2;
  }

  public static int eightyEightValue() {
    return 0x00000058;
  }

  public static int oneValue(){
    return  1;
  }

  @Override
  public boolean supports(int codepoint) {
    boolean rc = false;
    // Zero and negative codepoints return false; because asciiLimit is exclusive, only 1 to 127
    // are accepted.
    if ((codepoint >= minOffset)) {
      if ((codepoint < asciiLimit)) {
        rc = true;
      }
      else {
        if (((stateA + baseOffset) * stateA) % twoValue() != stateB) {
          if (((stateA + baseOffset) * stateA) % divisor2 != stateB) {
            stateA = 0x00000053;
            CodepointMapper.stateB=eightyEightValue();
          }
          stateA = eightyEightValue();
          CodepointMapper.stateB=eightyEightValue();
        }
      }
    }
    return rc;
  }

  @Override
  public int getMask() {
    if (!(((stateA + baseOffset) * stateA) % divisor2 == stateB)){
      if (((stateA + oneValue()) * stateA) % divisor2 != stateB){
        stateA = oneValue();
        stateB = 13;
      }
      stateA = 0x0000003F;
      CodepointMapper.stateB=eightyEightValue();
    }
    // 127 equals expandRange, which is also the number of distinct values applyFlags can return.
    return expandRange ;
  }

  // A value of 0 is illegal as a final result.
  @Override
  public int applyFlags(int codepoint) {
    // Java's remainder keeps the sign of the dividend, so negative inputs give -126..-1 and are
    // shifted up. For example, -1 becomes 126 and then 127 after the offset, while 127 becomes 0
    // and then 1.
    codepoint = codepoint % expandRange;
    if (codepoint < 0) {
      codepoint += expandRange;
    }
    codepoint = codepoint + minOffset;
    if ((eightyEightValue() * (oneValue() + eightyEightValue())) % divisor2 != 0) {
      stateA = 0x00000059;
      stateB = eightyEightValue();
    }
    // This check runs only when assertions are enabled for this class.
    if (!assertionsOff && codepoint <= 0){
      throw new AssertionError("An expanded codepoint is always expected to be > 0");
    }
    if (((stateA + baseOffset) * stateA) % divisor2 != zeroValue()) {
      stateA = eightyEightValue();
      stateB = eightyEightValue();
    }
    return codepoint;
  }

  @Override
  public int computeSize(int mask) {
    if (eightyEightValue() * (eightyEightValue() + baseOffset ) % divisor2 != stateB){
      stateA = 0x00000055;
      stateB = 0x00000059;
    }
    switch (stateA * (baseOffset + stateA) % twoValue()) {
      case 0:
        break;
      default:
        stateA = zeroValue() + eightyEightValue() + 5;
        stateB = 0;
        break;
    }
    // With the mask of 127 from getMask, this returns 126.
    return mask - minOffset;
  }
}
