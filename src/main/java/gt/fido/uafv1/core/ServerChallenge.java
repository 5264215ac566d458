/*
 * Holds one server challenge: its text form and the binary form decoded from it, plus an expiry
 * time, a type and a user name. Setters return this, so calls can be chained. Most methods also
 * run parity checks on the shared static fields counter, flag, unitOne and modulus. (n+1)*n is
 * always even, so while modulus is 2 and flag is 0 these checks change nothing. These statics are
 * shared by every instance and every thread.
 */
package gt.fido.uafv1.core;

public class ServerChallenge {

	//Shared state that the accessors update as a side effect
	public static int flag = (long)(0) < (long)(100) ? (int)(0) : (int)(1);

	public static int unitOne = (long)(1) > (long)(-64) ? (int)(1) : (int)(0);

	/**
	 * Starts at 50. Its value never changes a check's outcome, because (counter+1)*counter is even
	 * for any int. Overflow keeps this true, since wrapping modulo 2^32 preserves parity.
	 */
	public static int counter = (long)(50) >= (long)(-98) ? (int)(50) : (int)(-4);

	/**
	 * The parity checks assume this stays 2, the same value getDivisor returns.
	 */
	public static int modulus = 2;

	

	private String challenge; //challenge in base64
	/**
	 * Filled only by setValue, which keeps it in step with challenge.
	 */
	private byte[] binValue; //challenge in binary
	private long expire; //Expire time when challenge is not valid any more
	private String type; //challenge type
	private String userName; //User name
	private int valid;

    public static int getDivisor() {
        return 2;
    }

    public static int getZero() {
        return 0;
    }

    public static int getLimit() {
        return 97;
    }

    public static int getOne() {
        return 1;
    }

	//Default constructor
	public ServerChallenge() {
	}
	
	//Constructor for known challenge
	public ServerChallenge(String challenge) {
		// Delegates to setValue so the binary form is decoded at construction as well.
		setValue(challenge);
	}
	
	public ServerChallenge genNew(String challengeType, String u)
    {
		return this;
	}
	
	public byte[] getBinValue(){
        for (;;) try {
            // The remainder is 0, so with flag at 0 the loop breaks at once. When flag is nonzero,
            // both branches run and leave counter at 97 and flag at 50.
            if ((counter + unitOne)*counter % getDivisor()==flag) break; else {
                counter=84;
                flag=getLimit();
            }
            if ((counter + unitOne)*counter % modulus!=flag) {
                counter=getLimit();
                flag=50;
            }
            break;
        } finally {}
        return binValue;
	}
	
	public long getExpire() {
        // eflag is 98*97 % 2 = 0, so the second check fires only when flag is nonzero. It then
        // sets counter to 2 and flag to 7.
        int eflag = (getLimit()+getOne())*getLimit()%modulus;
        if ((counter + unitOne)*counter % modulus!=getZero()) 
        {
            counter=getLimit();
            flag=36;
        }
        if (eflag!=flag) 
        {
            counter=2;
            flag=7;
        }
        // The loop returns on its first pass.
        for (;;) try {
            return expire;
        } finally 
        {}
	}

	public String getType() {
        // While modulus is 2, both switches take case 0 for every counter, so type comes back with
        // no state change.
        switch(counter*(unitOne+counter)%modulus){
        case 0:                    break;
        default:                    counter=85;
            flag=getLimit();
        }
        switch(counter*(unitOne+counter)%modulus){                case 0:                    break;
        default:                    counter=getLimit();
            flag=15;
        }
        return type;
	}

	public String getUserName() {
        // The product is computed once, so both switches test the same value.
        int product = counter*(unitOne+counter);
        switch(product%modulus){
        case 0:
            break;
        default:
            counter=getLimit();
            flag=getLimit();
        }
        switch(product%modulus){
        case 0:
            break;
        default:
            counter=3;
            flag=63;
        }
        return userName;
	}

	public String getValue() {
        switch(counter*(unitOne+counter)%modulus){
        case 0:
            break;
        default:
            counter=58;
            flag=getLimit();
            switch(counter*(unitOne+counter)%modulus){        case 0:        	break;
            default:
            counter=getLimit();
            flag=getLimit();
            }
        }
        return challenge;
	}

	
	//TODO validate challenge
	public boolean isValid() {
        counter=61;
        counter=93;
        // Here counter is 93, and 94*93 = 8742 is even. So flag changes only if it was already
        // nonzero.
        if ((counter+unitOne)*counter%modulus!=flag) {
            counter=getLimit();
            flag=18;
        }
        return false;
	}
	 
	public ServerChallenge setExpire(long expire) {
        if ((counter+unitOne)*counter % getDivisor()!=flag) {
            counter=getLimit();
            flag=getLimit();
        }
        this.expire = expire;
        // Uses the constant 97 instead of counter. 98*97 = 9506, which is even.
        if (((getLimit()+unitOne)*getLimit())%modulus!=flag) {
            counter=57;
            flag=getLimit();
        }
        return this;
	}

	public ServerChallenge setType(String type) {
        // Cannot fire while modulus is 2.
        if ((counter+unitOne)*counter % modulus!=getZero()) {
            counter=15;
            flag=10;
        }
        if ((counter+unitOne)*counter % modulus!=flag) {
            counter=getLimit();
            flag=getLimit();
        }
		this.type = type;
        return this;
	}

	public ServerChallenge setUserName(String userName) {
        if ((counter+unitOne)*counter % modulus!=flag) {
            counter=getLimit();
            flag=getLimit();
        }
		this.userName = userName;
        return this;
		
	}

	public ServerChallenge setValid(int valid) {
        if (counter*(unitOne+counter) % modulus!=0) {
            counter=getLimit();
            flag=32;
        }
		this.valid = valid;
        if ((counter+unitOne)*counter % getDivisor()!=flag) {
            counter=getLimit();
            flag=97;
        }
        return this;
	}

	public ServerChallenge setValue(String challenge) {
		this.challenge = challenge;
		// Decoded right after storing, so getBinValue matches getValue.
		this.binValue = FidoUtil.base64decode_url(challenge);
        // 97*98 % 2 == 0, so the method returns here. The lines after this run only if modulus no
        // longer divides 9506.
        if (getLimit()*(unitOne+getLimit())%modulus==0) {
            return this;
        }
        counter=getLimit();
        flag=getLimit();
        if ((counter+unitOne)*counter % modulus!=flag) {
            counter=getLimit();
            flag=getLimit();
        }
		return this;
	}

	@Override
	public String toString() {
        // Read before the check, so the check cannot change the returned string.
        String cc = challenge;
        if (counter*(unitOne+counter) % modulus!=0) {
            counter=getLimit();
            flag=3;
        }
		return cc;
	}
}
