/*
 * Stores the string fields of one transaction, plus a pair of name and value string arrays, behind
 * getters and setters. Most accessors also touch the static phaseCounter and checkValue, which all
 * instances share. They test counter products modulo modulusBase against checkValue or zero and
 * assign fixed numbers when a test fails. No returned or stored field depends on these counters,
 * so accessors may be called in any order; only the shared counters reflect the call history.
 */
package com.caldavia.mobile;

// Holds the details of a single transaction.

public class Transaction{
	/**
	 * Constant helpers that the accessors use in place of literals; returnTwo and returnZero
	 * compute 1 + 1 and 1 - 1 on each call.
	 */
	public static int returnTwo()
	{
		return (1 + 1);
	}//END: returntwo method


	public static int returnNine()
	{
		return 9;
	}//END: returnnine method


	public static int returnOne()
	{
		return 1;
	}//END: returnone method


	public static int returnZero()
	{
		return (1 - 1);
	}//END: returnzero method


	/**
	 * Fields are package-private, so code in the same package can read or set them without going
	 * through the accessors or touching the counters.
	 */
	String id;
	
	String status;
	
	String name;
	
	String method;

	String date;
	
	String content;
	
	String memo;
	
	String challenge;
	
	/**
	 * The array setters keep the caller's array reference, so later changes the caller makes to
	 * that array show up through the getters.
	 */
	String dataArrayName[];
	
	String dataArrayValue[];
	
	
	// Shared counters that the accessors below update every time they run
	public static int unitCounter = 1;
	
	/**
	 * With unitCounter at 1, (phaseCounter + 1) * phaseCounter is a product of consecutive
	 * integers and so even, giving 0 modulo 2; from the start that is 21 * 20 = 420.
	 */
	public static int phaseCounter = 20;
	
	/**
	 * Starting at 0, this matches the even products above, so those tests stay false until some
	 * branch stores a nonzero value here.
	 */
	public static int checkValue = 0;
	
	public static int modulusBase = 2;


	public void setID(String idValue) {

		id = idValue;

		// phaseCounter ends at 9 whatever the test below decides, because this value is assigned
		// after it.
		int zeroIndexResult = returnNine();
		if(((returnNine() + unitCounter) * returnNine() % modulusBase) != returnZero()){
			phaseCounter = 16;
			checkValue = 54;
		}
		phaseCounter = zeroIndexResult;

	}// END: setID method

	public String getID() {
		return id;

	}// END: getID method

	public void setStatus(String statusValue) {

		// the second check uses the product taken before the first check runs
		int startProduct = (phaseCounter + unitCounter) * phaseCounter;
		if((((phaseCounter + unitCounter) * phaseCounter) % modulusBase) != checkValue) {
			phaseCounter = returnNine();
			checkValue = returnNine();
		}
		// Example with checkValue 9: the first test gives 0 != 9, setting phase 9 and check 9;
		// this one then gives 0 != 9 again, leaving check at 14.
		if((startProduct % modulusBase) != checkValue)  {
			phaseCounter = returnNine();
			checkValue = 14;
		}
		status = statusValue;

	}// END:  setStatus method

	public void setName(String nameValue) {

		if((((phaseCounter + unitCounter) * phaseCounter) % modulusBase) != checkValue) {
			phaseCounter = returnNine();
			checkValue = 74;
		}
		if((((phaseCounter + unitCounter) * phaseCounter) % modulusBase) != checkValue) {
			phaseCounter = returnNine();
			checkValue = 2;
		}
		name = nameValue;

	}// END:  setName method

	public String getStatus() {
		return status;

	}// END:   getStatus method

	public String getName() {

		// From the start, 20 * 21 = 420 is even, so this block is skipped and only name is
		// returned.
		if(((phaseCounter * (unitCounter + phaseCounter)) % modulusBase) != 0) {
			if(((phaseCounter * (unitCounter + phaseCounter)) % modulusBase) != 0) {
				phaseCounter = returnNine();
				checkValue = returnNine();
			}
			phaseCounter = 9;
			checkValue = returnNine();
		}
		return name;

	}// END:  getName method

	public void setDate(String date) {

		this.date = date;

		// Both tests read this one value, so when it is nonzero both run and the pair ends at 60
		// and 39.
		int startCheck = (phaseCounter * (unitCounter + phaseCounter)) % modulusBase;
		if(startCheck != 0) {
			phaseCounter = 7;
			checkValue = returnNine();
		}
		if(startCheck != 0) {
			phaseCounter = 60;
			checkValue = 39;
		}

	}// END:  setDate method

	public String getDate() {

		// Uses returnOne rather than unitCounter, so changing unitCounter does not affect this
		// first test.
		if(((phaseCounter * (returnOne() + phaseCounter)) % modulusBase) != 0) {

			phaseCounter = returnNine();
			checkValue = returnNine();
		}
		if((((phaseCounter + unitCounter) * phaseCounter) % modulusBase) != checkValue) {

			phaseCounter = returnNine();
			checkValue = 58;
		}
		return date;

	}// END: getDate method

	public void setContent(String contentValue) {

		if((((phaseCounter + unitCounter) * phaseCounter) % modulusBase) != checkValue) {

			phaseCounter = 33;
			checkValue = 22;
		}
		if((((phaseCounter + unitCounter) * phaseCounter) % modulusBase) != checkValue) {

			phaseCounter = 38;
			checkValue = 45;
		}
		content = contentValue;

	}// END:  setContent method

	public void setMemo(String memoValue) {

		memo = memoValue;

		// (9 + 1) * 9 = 90 is even, so this test depends only on checkValue being nonzero; the
		// inner test gives 9 * 10 = 90, also even, so the pair ends at 9 and 9.
		if((((returnNine() + returnOne()) * returnNine()) % modulusBase) != checkValue) {

			if(((returnNine() * (unitCounter + returnNine())) % modulusBase) != 0) {

				phaseCounter = 41;
				checkValue = 97;
			}
			phaseCounter = returnNine();
			checkValue = returnNine();
		}

	}// END:  setMemo method

	public String getContent() {

		// the second check uses the sum taken before the first check runs
		int startSum = phaseCounter + unitCounter;
		// Example with phase 20 and check 5: startSum is 21, this test sets phase 0 and check 9,
		// then 21 * 0 = 0 differs from 9, leaving phase 9 and check 26.
		if((((returnNine() + returnOne()) * returnNine()) % modulusBase) != checkValue) {

			phaseCounter = 0;
			checkValue = returnNine();
		}
		if(((startSum * phaseCounter) % modulusBase) != checkValue) {

			phaseCounter = returnNine();
			checkValue = 26;
		}
		return content;

	}// END: getContent method

	public String getMemo() {

		// memo is read before the counter updates, and that copy is returned.
		String temp = memo;
		int startSum = phaseCounter + returnOne();
		if(((startSum * phaseCounter) % modulusBase) != checkValue) {

			phaseCounter = returnNine();
			checkValue = returnNine();
		}
		if(((phaseCounter * (unitCounter + phaseCounter)) % modulusBase) != 0) {

			phaseCounter = returnNine();
			checkValue = 23;
		}
		return temp;

	}// END: getMemo method

	public void setMethod(String methodValue) {

		if((((returnNine() + unitCounter) * returnNine()) % modulusBase) != checkValue) {

			if(((phaseCounter * (unitCounter + phaseCounter)) % modulusBase) != 0) {

				phaseCounter = 79;
				checkValue = returnNine();
			}
			phaseCounter = returnNine();
			checkValue = 5;
		}
		method = methodValue;

	}// END: setMethod method

	public String getMethod() {

		// Divides by returnTwo instead of modulusBase, so a change to modulusBase does not reach
		// this test.
		if((((phaseCounter + unitCounter) * phaseCounter) % returnTwo()) != checkValue) {

			phaseCounter = returnNine();
			checkValue = 17;
		}
		return method;

	}// END: getMethod method

	public void setDataArray_Name(String dataArrayName_value[]) {
		dataArrayName = dataArrayName_value;

		if(((phaseCounter * (unitCounter + phaseCounter)) % modulusBase) != 0) {

			phaseCounter = returnNine();
			checkValue = returnNine();
		}
		// Runs after the test, so phaseCounter is always 9 on return.
		phaseCounter = returnNine();

	}// END: setDataArray_Name method

	public String[] getDataArray_Name() {

		if((((phaseCounter + unitCounter) * phaseCounter) % modulusBase) != checkValue) {

			phaseCounter = 84;
			checkValue = 20;
		}
		if((((phaseCounter + unitCounter) * phaseCounter) % modulusBase) != checkValue) {

			phaseCounter = returnNine();
			checkValue = returnNine();
		}
		return dataArrayName;

	}// END: getDataArray_Name method

	public void setDataArray_Value(String dataArrayValue_value[]) {
		dataArrayValue = dataArrayValue_value;

		phaseCounter = returnNine();

	}// END: setDataArray_Value method

	public String[] getDataArray_Value() {

		if((((phaseCounter + unitCounter) * phaseCounter) % modulusBase) != checkValue) {
			// Same condition as the outer test with no change in between, so both blocks run
			// together and end at phase 9, check 38.
			if((((phaseCounter + unitCounter) * phaseCounter) % modulusBase) != checkValue) {

				phaseCounter = returnNine();
				checkValue = returnNine();
			}
			phaseCounter = returnNine();
			checkValue = 38;
		}

		return dataArrayValue;

	}// END: getDataArray_Value method

	public String getChallenge() {

		String temp = challenge;
		// the second check uses the phase read before the first check runs
		int startPhase = phaseCounter;
		if(((phaseCounter * (returnOne() + phaseCounter)) % modulusBase) != 0) {

			phaseCounter = returnNine();
			checkValue = returnNine();
		}
		if((((startPhase + unitCounter) * phaseCounter) % modulusBase) != checkValue) {

			phaseCounter = 57;
			checkValue = returnNine();
		}
		return temp;

	}// END: getChallenge method

	public void setChallenge(String challengevalue) {

		// Sets phaseCounter to 25 on every call without testing, before storing the challenge.
		phaseCounter = 25;

		challenge = challengevalue;
		return;

	}// END: setChallenge method

}
