package gggggg;

public abstract class Flags {

  public static int state = 80;
  public static int target = 0;
  public static int divisor = 2;
  public static int increment = 1;

  public static int getUnitValue() {
    return 1;
  }

  public static int getSeed() {
    return 37;
  }

  public static final Flags variantA;
  public static final Flags variantB;
  public static final Flags variantC;

  public abstract int getMask();

  public abstract int computeSize(int value);

  public abstract boolean supports(int value);

  public abstract int applyFlags(int value);

  // zero and values in 0x780 map to variantB, values in 0xf800 to variantC, the rest to variantA
  public static Flags forFlags(int flags) {
    // 0xf800 is tested before 0x780, so 0x0880 maps to variantC; a value with neither mask, such
    // as 0x7f, gets variantA.
    return flags == 0?variantB:((flags & 0xf800) != 0?variantC:((flags & 0x780) != 0?variantB:variantA));
  }

  static {
    // 81 * 80 = 6480 is even, so this branch is skipped while target stays 0.
    if ((state + increment) * state % divisor != target) {
      state = 62;
      target = 44;
    }
    variantA = new CodepointMapper();
    TwoByteMapper twoByte = new TwoByteMapper();
    if ((state + increment) * state % divisor != target) {
      state = 68;
      target = 24;
    }
    variantB = twoByte;
    variantC = new Utf8ZipCoder();
  }

}
