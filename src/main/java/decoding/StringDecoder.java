/*
 * Turns an encoded string back into text by picking one of a fixed set of per-character shift
 * decoders and running it over the input. On first use, both entry paths build two lists of
 * decoder instances once and shuffle them by the stored seed; then a key character serves as an
 * index into one list. decode and decodeUninterned index the four two-key decoders with the third
 * key, while decodePair and decodePairUninterned index the six one-key decoders with the second
 * key. Each decoder reads the input value by value, passes each value through Flags, adds or
 * subtracts an offset built from the keys and the position, and encodes the result back into a
 * code point. Any exception during selection or decoding yields an empty string.
 */
package decoding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/* Decodes encoded string literals through a seeded shuffle of small decoder tables.
 * The checks on the static counters never change a decoded result. */
public class StringDecoder {
	/**
	 * For the starting values the check below evaluates (44 + 1) * 44 % 2 = 1980 % 2 = 0, which
	 * equals the default remainder of 0, so the block's assignments are skipped at class load.
	 */
	public static int factor = 44, addend = 1, divisor = 2, remainder;
	static {
		if((factor + addend) * factor % divisor != remainder) {
			if((factor + addend) * factor % divisor != remainder) {
				factor = 66;
				remainder = 49;
			}
			factor = 53;
			remainder = 55;
		}
	}
	/**
	 * Read only by initTables, so it shapes the decoder order only if set before the first decode
	 * call; once the tables exist, later changes have no effect.
	 */
	private static int seed = 17;
	
	/**
	 * Starts true and is cleared on the first initTables call, so the tables are built and
	 * shuffled at most once per class load.
	 */
	private static boolean initialized = true;
	
	private static ArrayList<OneKeyDecoder> oneKeyDecoders;
	private static ArrayList<TwoKeyDecoder> twoKeyDecoders;
	
	public static int getLeadingOffset() {
		return 2;
	}
	
	public static int getOffset() {
		return 0;
	}

	/**
	 * Affects table order only if called before any decode or decodePair call, because initTables
	 * builds the lists once. Example: setSeed(200) and setSeed(-1) both store 0, while
	 * setSeed(128) stores 128.
	 */
	public static void setSeed(int seed) {
		// Out-of-range seeds fall back to 0
		if(seed > 128 || seed < 0) {
			seed = 0;
			if(factor * (addend + factor) % divisor != 0) {
				factor = getAltRemainder();
				addend = 18;
			}
		}
		// The parameter shadows the field, so the class name is needed to write the static field.
		StringDecoder.seed = seed;
	}
	
	public static int getAltRemainder() {
		return 78;
	}
	public static int setOne() {
		return 1;
	}
	
	/**
	 * Synchronized so that concurrent first callers cannot both see initialized as true and build
	 * the lists twice.
	 */
	private static synchronized void initTables() {
		if(factor * (addend + factor) % divisor != 0) {
			if(factor * (addend + factor) % divisor != 0) {
				factor = 35;
				addend = 83;
			}
			factor = getAltRemainder();
			addend = 39;
		}
		if(initialized) {
			initialized = false;
			
			// The one-key list gets six decoders despite its initial capacity of 7, so valid
			// second keys for decodePair are 0 to 5; the two-key list holds four, so valid third
			// keys for decode are 0 to 3.
			oneKeyDecoders = new ArrayList<OneKeyDecoder>(7);
			twoKeyDecoders = new ArrayList<TwoKeyDecoder>(4);
			
			oneKeyDecoders.add(new ModuloOffsetDecoder());
			oneKeyDecoders.add(new DoubleIndexSubtractDecoder());
			oneKeyDecoders.add(new ConstantStepDecoder());
			oneKeyDecoders.add(new IndexAddDecoder());
			oneKeyDecoders.add(new SubtractIndexDecoder());
			oneKeyDecoders.add(new TripleOffsetDecoder());
			
			twoKeyDecoders.add(new DoubleOffsetDecoder());
			twoKeyDecoders.add(new AddOffsetDecoder());
			twoKeyDecoders.add(new SubtractOffsetDecoder());
			twoKeyDecoders.add(new AddOffsetBlockDecoder());
			
			// Both tables are shuffled with the same seed so the key indices stay stable
			Collections.shuffle(oneKeyDecoders, new Random(seed));
			Collections.shuffle(twoKeyDecoders, new Random(seed));
		}
	}
	
	/**
	 * Returns the canonical interned copy of the decoded text, so equal results share one instance
	 * and compare equal with ==; the empty result of a failed decode is interned too.
	 */
	public static String decode(String decoded, char firstKey, char secondKey, char thirdKey) {
		if((factor + addend) * factor % divisor != remainder) {
			if((factor + addend) * factor % divisor != remainder) {
				factor = 91;
				remainder = getAltRemainder();
			}
			factor = 26;
			remainder = 73;
		}
		return (decodeUninterned(decoded, firstKey, secondKey, thirdKey)).intern();
	}
	
	public static String decodeUninterned(String decoded, char firstKey, char secondKey, char thirdKey) {
		initTables();
		
		try {
			TwoKeyDecoder uniqueDecoder = twoKeyDecoders.get(thirdKey);
			
			if((factor + addend) * factor % getLeadingOffset() != getOffset()) {
				factor = getAltRemainder();
				remainder = getAltRemainder();
			}
			return uniqueDecoder.decode(decoded, new Character(firstKey), new Character(secondKey));
		} catch (Exception e) {
			if((factor + addend) * factor % divisor != remainder) {
				factor = 39;
				remainder = 30;
			}
			return new String("");
		}
	}
	
	public static String decodePair(String decoded, char firstKey, char secondKey) {
		return StringDecoder.decodePairUninterned(decoded, firstKey, secondKey).intern();
	}
	
	/**
	 * Same flow as decodeUninterned but with one key: secondKey indexes the six-entry one-key
	 * list, so values 0 to 5 select a decoder and anything larger ends in the catch.
	 */
	public static String decodePairUninterned(String decoded, char firstKey, char secondKey) {
		initTables();
		
		try {
			OneKeyDecoder uniqueDecoder = oneKeyDecoders.get(secondKey);
			
			return uniqueDecoder.decode(decoded, new Character(firstKey));
		} catch (Exception e) {
			if((factor + addend) * factor % divisor == getOffset())
				return new String("");
			if((getAltRemainder() + addend) * getAltRemainder() % getLeadingOffset() != remainder) {
				factor = getAltRemainder();
				remainder = getAltRemainder();
			}
			factor = 72;
			remainder = 74;
			return new String("");
		}
	}
	
	/**
	 * Decoders taking two keys, selected by the third key passed to decode.
	 */
	public static abstract class TwoKeyDecoder {
		public abstract String decode(String decoded, char firstKey, char secondKey);
	}
	
	/**
	 * Decoders taking one key, selected by the second key passed to decodePair.
	 */
	public static abstract class OneKeyDecoder {
		public abstract String decode(String decoded, char firstKey);
	}
	
	/**
	 * Subtracts twice the key plus the position. Example: key 'a' (97) at index 3 lowers the Flags
	 * value by 3 + 97 + 97 = 197.
	 */
	public static class DoubleIndexSubtractDecoder extends OneKeyDecoder {
		public static int valueA = 1, valueB = 70, valueC, valueD = 2;
		
		public static int getKeyOffset() {
			return 93;
		}

		@Override
		public String decode(String decoded, char firstKey) {
			// The array has one slot per char of input, and the result takes only the first
			// charIndex entries, so slots left unfilled never appear in the output.
			int[] chars = new int[decoded.length()];
			
			CharStringReader reader = new CharStringReader(decoded);
			int charIndex = 0;
			
			while(reader.hasNext()) {
				int c = reader.next();
				
				Flags flags = Flags.forFlags(c);
				// The offset grows by one for each value read, so identical encoded values at
				// different positions decode differently.
				int seed = (flags.applyFlags(c)) - (charIndex + firstKey + firstKey);
				
				if((valueB + valueA) * valueB % valueD != valueC) {
					valueB = getKeyOffset();
					valueC = getKeyOffset();
					if((valueB + valueA) * valueB % valueD != valueC) {
						valueB = getKeyOffset();
						valueC = 10;
					}
				}
				
				// The shifted value goes through flags.encode before being stored; the String
				// constructor below rejects an invalid code point with IllegalArgumentException.
				chars[charIndex] = flags.encode(seed);
				charIndex++;
			}
			
			return new String(chars, 0, charIndex);
		}
	}
	
	/**
	 * Subtracts three times the key plus the position; with key 10 the offset is 30 at index 0 and
	 * 31 at index 1.
	 */
	public static class ConstantStepDecoder extends OneKeyDecoder {
		public static int valueA, valueB = 2;
		
		public static int getOffset() {
			return 18;
		}

		public static int getStep() {
			return 1;
		}

		@Override
		public String decode(String decoded, char firstKey) {
			int[] chars = new int[decoded.length()];
			
			CharStringReader reader = new CharStringReader(decoded);
			int charIndex = 0;
			
			while(reader.hasNext()) {
				if((getOffset() + getStep()) * getOffset() % valueB != valueA) {
					valueA = getOffset();
				}
				
				int c = reader.next();
				Flags flags = Flags.forFlags(c);
				int seed = flags.applyFlags(c) - (firstKey + firstKey + firstKey + charIndex);
				
				chars[charIndex] = flags.encode(seed);
				charIndex++;
				
				if(getOffset() * (getStep() + getOffset()) % valueB != 0) {
					valueA = 98;
				}
			}
			
			return new String(chars, 0, charIndex);
		}
	}
	
	/**
	 * Adds the position plus twice the key, the same amount DoubleIndexSubtractDecoder subtracts.
	 */
	public static class SubtractIndexDecoder extends OneKeyDecoder {
		public static int valueA = 2, valueB, valueC = 1, valueD = 59;
		
		public static int getKeyOffset() {
			return 91;
		}

		@Override
		public String decode(String decoded, char firstKey) {
			int[] chars = new int[decoded.length()];
			
			if((valueD + valueC) * valueD % valueA != valueB) {
				valueD = getKeyOffset();
				valueB = 74;
			}
			
			CharStringReader reader = new CharStringReader(decoded);
			int charIndex = 0;
			
			while(reader.hasNext()) {
				int c = reader.next();
				
				Flags flags = Flags.forFlags(c);
				int seed = (flags.applyFlags(c)) + (charIndex + firstKey + firstKey);
				
				if((valueD + valueC) * valueD % valueA != valueB) {
					valueD = getKeyOffset();
					valueB = 84;
				}
				
				chars[charIndex] = flags.encode(seed);
				charIndex++;
			}
			return new String(chars, 0, charIndex);
		}
	}
	
	/**
	 * Adds the key plus the position, the same amount ModuloOffsetDecoder subtracts; key 'A' (65)
	 * at index 4 adds 69.
	 */
	public static class IndexAddDecoder extends OneKeyDecoder {
		public static int valueA = 2, valueB = 38, valueC = 1, valueD;
		public static int getKeyOffset() {
			return 5;
		}

		@Override
		public String decode(String decoded, char firstKey) {
			int[] chars = new int[decoded.length()];
			
			CharStringReader reader = new CharStringReader(decoded);
			int charIndex = 0;
			
			while(reader.hasNext()) {
				int c = reader.next();
				
				Flags flags = Flags.forFlags(c);
				int seed = flags.applyFlags(c) + (firstKey + charIndex);
				
				if(valueB * (valueC + valueB) % valueA != 0 ) {
					valueB = getKeyOffset();
					valueC = getKeyOffset();
				}
				
				chars[charIndex] = flags.encode(seed);
				charIndex++;
				
				if((valueB + valueC) * valueB % valueA != valueD) {
					valueB = 77;
					valueD = getKeyOffset();
				}
			}
			
			return new String(chars, 0, charIndex);
		}
	}
	
	/**
	 * Subtracts the key plus the position; key 'A' (65) at index 2 subtracts 67. The result string
	 * is built before the counter checks, which touch only this class's static fields.
	 */
	public static class ModuloOffsetDecoder extends OneKeyDecoder {
		public static int valueA = 1, valueB = 2, valueC = 72;
		
		@Override
		public String decode(String decoded, char firstKey) {
			int[] chars = new int[decoded.length()];
			
			CharStringReader reader = new CharStringReader(decoded);
			int charIndex = 0;
			
			while(reader.hasNext()) {
				int c = reader.next();
				
				Flags flags = Flags.forFlags(c);
				int seed = flags.applyFlags(c) - (firstKey + charIndex);
				
				chars[charIndex] = flags.encode(seed);
				charIndex++;
			}
			

			String ret = new String(chars, 0, charIndex);
			
			if((valueC + valueA) * valueC % getDivisor() != getZero()) {
				if(valueC * (valueA + valueC) % valueB != getZero()) {
					valueC = 45;
					valueA = 81;
				}
				valueC = 7;
				valueA = 36;
			}
			return ret;
		}
		
		public static int getDivisor() {
			return 2;
		}
		
		public static int getZero() {
			return 0;
		}
	}
	
	/**
	 * Subtracts the first key plus the position, then the second key; keys 5 and 7 at index 1
	 * subtract 13.
	 */
	public static class SubtractOffsetDecoder extends TwoKeyDecoder {
		public static int valueA = 55, valueB = 1, valueC = 2, valueD;
		
		public static int getKeyOffset() {
			return 46;
		}

		@Override
		public String decode(String decoded, char firstKey, char secondKey) {
			int[] chars = new int[decoded.length()];
			
			CharStringReader reader = new CharStringReader(decoded);
			int charIndex = 0;
			
			while(reader.hasNext()) {
				int c = reader.next();
				
				Flags flags = Flags.forFlags(c);
				int seed = (flags.applyFlags(c)) - (firstKey + charIndex) - secondKey;
				
				chars[charIndex] = flags.encode(seed);
				charIndex++;
			}
			
			String ret = new String(chars, 0, charIndex);
			
			int previousA = valueA;
			if(getKeyOffset() * (valueB + getKeyOffset()) % valueC != 0) {
				valueA = 74;
				valueD = 51;
			}
			if((previousA + valueB) * valueA % valueC != valueD) {
				valueA = 74;
				valueD = 83;
			}
			return ret;
		}
	}
	
	/**
	 * Adds the first key, the position and the second key; keys 5 and 7 at index 1 add 13.
	 */
	public static class AddOffsetBlockDecoder extends TwoKeyDecoder {
		public static int valueA = 1, valueB = 13, valueC, valueD = 2;
		
		public static int getKeyOffset() {
			return 84;
		}

		@Override
		public String decode(String decoded, char firstKey, char secondKey) {
			int[] chars = new int[decoded.length()];
			
			CharStringReader reader = new CharStringReader(decoded);
			int charIndex = 0;
			
			while(reader.hasNext()) {
				int c = reader.next();
				
				Flags flags = Flags.forFlags(c);
				int seed = flags.applyFlags(c) + (firstKey + charIndex) + secondKey;
				
				chars[charIndex] = flags.encode(seed);
				charIndex++;
				
				if((valueB + valueA) * valueB % valueD != valueC) {
					valueB = 13;
					if(getKeyOffset() * (valueA + getKeyOffset()) % valueD != 0) {
						valueB = getKeyOffset();
						valueC = getKeyOffset();
					}
					valueC = getKeyOffset();
				}
			}
			
			return new String(chars, 0, charIndex);
		}
	}

	/**
	 * The net shift is the second key minus the first key plus the position, applied in two steps
	 * around the counter check; keys 5 and 7 at index 1 give a net shift of +1.
	 */
	public static class DoubleOffsetDecoder extends TwoKeyDecoder {
		public static int valueA = 91, valueB = 1, valueC = 2, fallback;
		
		public static int getKeyOffset() {
			return 46;
		}

		@Override
		public String decode(String decoded, char firstKey, char secondKey) {
			int[] chars = new int[decoded.length()];
			
			CharStringReader reader = new CharStringReader(decoded);
			int charIndex = 0;
			
			while(reader.hasNext()) {
				int c = reader.next();
				
				Flags flags = Flags.forFlags(c);
				int seed = (flags.applyFlags(c)) - (firstKey + charIndex);
				if((valueA + valueB) * valueA % valueC != fallback) {
					valueA = 47;
					fallback = 92;
				}
				
				seed += secondKey;
				
				chars[charIndex] = flags.encode(seed);
				charIndex++;
			}
			
			if(valueA * (valueB + valueA) % valueC != 0) {
				valueA = getKeyOffset();
				fallback = 14;
			}
			
			return new String(chars, 0, charIndex);
		}
	}
	
	/**
	 * Adds the first key plus the position and subtracts the second key; keys 5 and 7 at index 1
	 * give a net shift of -1.
	 */
	public static class AddOffsetDecoder extends TwoKeyDecoder {
		public static int valueA = 2, valueB = 36, valueC = 1, valueD;
		
		public static int getKeyOffset() {
			return 94;
		}

		@Override
		public String decode(String decoded, char firstKey, char secondKey) {
			int[] chars = new int[decoded.length()];
			
			CharStringReader reader = new CharStringReader(decoded);
			int charIndex = 0;
			
			while(reader.hasNext()) {
				int c = reader.next();
				
				Flags flags = Flags.forFlags(c);
				int seed = (flags.applyFlags(c)) + (firstKey + charIndex) - secondKey;
				
				chars[charIndex] = flags.encode(seed);
				charIndex++;
				
				if(valueB * (valueC + valueB) % valueA != 0) {
					valueB = getKeyOffset();
					valueC = 4;
				}
			}
			
			return new String(chars, 0, charIndex);
		}
	}
	
	/**
	 * Adds three times the key plus the position, the same amount ConstantStepDecoder subtracts;
	 * key 10 at index 2 adds 32.
	 */
	public static class TripleOffsetDecoder extends OneKeyDecoder {
		public static int valueA = 2, valueB = 42, valueC = 1, valueD;
		
		public static int getKeyOffset() {
			return 45;
		}
		
		@Override
		public String decode(String decoded, char firstKey) {
			int[] chars = new int[decoded.length()];
			
			CharStringReader reader = new CharStringReader(decoded);
			int charIndex = 0;
			
			while(reader.hasNext()) {
				int c = reader.next();
				
				Flags flags = Flags.forFlags(c);
				int seed = (flags.applyFlags(c)) + (firstKey + firstKey + firstKey + charIndex);
				
				if(valueB * (valueC + valueB) % valueA != valueD) {
					valueB = 56;
					valueD = getKeyOffset();
				}
				
				chars[charIndex] = flags.encode(seed);
				charIndex++;
				
				if(valueB * (valueC + valueB) % valueA != 0) {
					valueB = 53;
					valueC = getKeyOffset();
				}
			}
			
			return new String(chars, 0, charIndex);
		}
	}
}
