/*
 * Wraps the CaldaViaMgr singleton's FIDO operations behind one shared FidoMgr instance. Each
 * public method does the same three things: it fetches CaldaViaMgr.getInstance(), forwards its
 * arguments unchanged, and passes an anonymous CaldaViaMgr.ResultListener that hands the received
 * Bundle to the caller's ResultListener. Results therefore reach the caller through that listener,
 * whenever CaldaViaMgr calls back, rather than as return values. The static fields state, offset,
 * modulus and stateCheck are shared by all methods. The guard expressions built on them reduce to
 * n*(n+1) mod 2, which is 0 for every int n while offset is 1 and modulus is 2, so their
 * reassignment branches stay idle and never change what is forwarded.
 */
package com.caldavia.sdk;

import android.content.Context;
import android.os.Bundle;

import com.caldavia.sdk.CaldaViaMgr.CaldaViaMgr;
import com.caldavia.sdk.Listener.ResultListener;

import solvelio.KeyDecoder;

/**
 * Callers get the single instance through getInstance() and call the FIDO methods on it. Each
 * method returns as soon as the request is handed to CaldaViaMgr, and the outcome arrives later
 * through the supplied listener.
 */
public class FidoMgr {

    /**
     * Set once by the static initializer below; getInstance() only reads it.
     */
    private static FidoMgr mgr;
    /**
     * Starts at 61. checkFacialAvailFIDO reassigns it to 64 and then 61, and getDeviceDataFIDO
     * reassigns it to 89. The guards compute state*(state+offset) mod modulus, which is 0 whatever
     * state holds while offset and modulus keep their start values.
     */
    public static int state = 61;
    /**
     * With modulus 2, every guard reduces to a parity test; for example 89*(89+1) = 8010 and 8010
     * % 2 = 0.
     */
    public static int modulus = 2;
    /**
     * Adding 1 turns each guard product into two consecutive integers, one of which is even, so
     * the product is even.
     */
    public static int offset = 1;
    /**
     * Has no initializer, so it starts at 0. The "!= stateCheck" guards compare 0 with 0 and skip
     * their branches. Every assignment to it in FidoMgr's own code sits inside such a skipped
     * branch or after an early return.
     */
    public static int stateCheck;

    /**
     * Returns the instance stored by the static initializer. The try/catch rethrows unchanged, so
     * the call is a plain read of mgr.
     */
    public static FidoMgr getInstance() {

        try {
            return mgr;
        } catch (Exception ex2) {
            throw ex2;
        }
    }

    static {
        // Created after the static fields above have their initial values, because static
        // initializers run in textual order. Constructing it also evaluates the two
        // KeyDecoder.decode calls for its final fields.
        FidoMgr singleton = new FidoMgr();

        // With state 61, offset 1 and modulus 2, the left side is 62*61 % 2 = 0. That equals the
        // default stateCheck of 0, so the reassignment is skipped and state stays 61.
        if ((state + offset) * state % modulus != stateCheck) {
            state = 25;
            stateCheck = getSeedValue();
        }

        // Stored only after the check, so getInstance() returns this instance once class
        // initialisation has finished.
        mgr = singleton;
    }

    /**
     * Computed per instance by KeyDecoder.decode from the literal and char arguments given here.
     * The value depends entirely on that decoder, and the field is final once the instance exists.
     */
    public final String IGM_RETURNCODE_KEY = KeyDecoder.decode("susGtjl",(char)64,(char)0);
    /**
     * Built the same way, but with three char arguments instead of two.
     */
    public final String IGM_RETURNCODE_SUCCESS = KeyDecoder.decode("]^_`",(char)25,(char)234,(char)2);

    /**
     * Asks CaldaViaMgr whether facial FIDO is available and relays the Bundle it reports to
     * resultListener. The method itself returns right after the request is registered.
     */
    public void checkFacialAvailFIDO(final ResultListener resultListener) {

        try {
            // Operand of the division below; dividing by zero raises ArithmeticException before i
            // changes.
            int i = 2;
            l1:
            while (true) {
                int current = state;
                // With n = state, the product n*(n+1) is even, so with modulus 2 this selects case
                // 0 and state and stateCheck keep their values.
                switch (current * (offset + current) % modulus) {
                    case 0:
                        break;
                    default:
                        state = getSeedValue();
                        stateCheck = getSeedValue();
                        break;
                }
                l3:
                switch (1) {
                    case 0:
                        continue;
                    case 1:
                        break;
                    default:
                        while (true) {
                            switch (0) {
                                case 0:
                                    break l3;
                                case 1:
                                    continue l1;
                                default:
                                    continue;
                            }
                        }
                }
                try {
                    // always throws, so the work is done in the handler
                    while (true) {
                        i /= 0;
                    }
                } catch (Exception ex) {
                    // state is set to 64 and restored to 61 a few lines later. Any read of state
                    // after this call therefore sees 61, whatever it held before (for example 89
                    // after getDeviceDataFIDO).
                    state = 64;
                    try {
                        while (true) {
                            // new int[-1] throws NegativeArraySizeException on the first
                            // iteration. The empty catch below absorbs it, so the loop ends and
                            // execution continues.
                            int[] array = new int[-1];
                        }
                    } catch (Exception ignored) {
                    }
                    state = 61;
                    // The request is sent from inside the handler, so this is the only point where
                    // the facial check goes to CaldaViaMgr.
                    CaldaViaMgr igm = CaldaViaMgr.getInstance();
                    igm.checkFacialAvailFIDO(new CaldaViaMgr.ResultListener() {
                        // These static fields belong to the anonymous listener class, not to
                        // FidoMgr, and shadow FidoMgr's fields of the same names inside result().
                        // Every call of checkFacialAvailFIDO shares one copy of them.
                        public static int offset = 1;
                        public static int modulus = 2;
                        public static int seed = 44;

                        // Returns 45, the value the skipped guard branches below would assign to
                        // seed and offset.
                        public static int getFortyFive() {
                            return 45;
                        }

                        @Override
                        public void result(Bundle bundle) {
                            // resultListener is not null-checked. A null listener throws
                            // NullPointerException only when CaldaViaMgr delivers the result, from
                            // inside result().
                            ResultListener listener = resultListener;
                            l1:
                            while (true) {
                                l2:
                                switch (1) {
                                    case 0:
                                        continue;
                                    case 1:
                                        break;
                                    default:
                                        while (true) {
                                            switch (0) {
                                                case 0:
                                                    break l2;
                                                case 1:
                                                    continue l1;
                                                default:
                                                    continue;
                                            }
                                        }
                                }
                                // Local copies of the listener's seed and offset, 44 and 1. This
                                // gives 44*45 = 1980, and 1980 % 2 = 0, so the switch below takes
                                // case 0.
                                int seedValue = seed;
                                int offsetValue = offset;
                                l4:
                                while (true) {
                                    l5:
                                    switch (1) {
                                        case 0:
                                            continue;
                                        case 1:
                                            break;
                                        default:
                                            while (true) {
                                                switch (0) {
                                                    case 0:
                                                        break l5;
                                                    case 1:
                                                        continue l4;
                                                    default:
                                                        continue;
                                                }
                                            }
                                    }
                                    switch (seedValue * (offsetValue + seedValue) % modulus) {
                                        case 0:
                                            break;
                                        default:
                                            seed = getFortyFive();
                                            offset = getFortyFive();
                                            break;
                                    }
                                    // The Bundle from CaldaViaMgr is passed on as received;
                                    // nothing in this wrapper reads or changes it.
                                    listener.result(bundle);
                                    // Read after forwarding: seed is still 44, so the second guard
                                    // also gives 0 and the return follows with no field changed.
                                    int current = seed;
                                    switch (current * (offset + current) % modulus) {
                                        case 0:
                                            break;
                                        default:
                                            seed = 19;
                                            offset = getFortyFive();
                                            break;
                                    }
                                    return;
                                }
                            }
                        }
                    });
                    // Returning from the handler ends the outer while (true) on its first pass, so
                    // CaldaViaMgr is asked exactly once per call.
                    return;
                }
            }
        } catch (Exception ex2) {
            // Rethrows unchanged any exception from CaldaViaMgr.getInstance() or the request call.
            // The ArithmeticException and NegativeArraySizeException are already caught inside.
            throw ex2;
        }
    }

    /**
     * Asks CaldaViaMgr whether fingerprint FIDO is available and relays its Bundle. The state
     * check runs only after the request is registered, so it cannot block the request.
     */
    public void checkFingerAvailFIDO(final ResultListener resultListener) {

        try {
                CaldaViaMgr igm = CaldaViaMgr.getInstance();
                igm.checkFingerAvailFIDO(new CaldaViaMgr.ResultListener() {
                    public static int offset = 1;
                    public static int modulus = 2;
                    // seed 94 with offset 1 gives 94*95 = 8930, which is even, so after forwarding
                    // result() takes case 0 and skips the reassignment loop.
                    public static int seed = 94;
                    // Defaults to 0; it is this listener's own field, separate from
                    // FidoMgr.stateCheck.
                    public static int stateCheck;

                    public static int getSeventyNine() {
                        return 79;
                    }

                    // Inside result(), getTwo() resolves to this listener's own static method, not
                    // FidoMgr.getTwo(); both return 2.
                    public static int getTwo() {
                        return 2;
                    }

                    @Override
                    public void result(Bundle bundle) {
                        try {
                            // Forwarding comes first, so the caller's listener receives the Bundle
                            // before the seed bookkeeping below runs. If that listener throws, the
                            // exception leaves result() and the bookkeeping is skipped.
                            resultListener.result(bundle);
                        } catch (Exception ex2) {
                            throw ex2;
                        }
                        int current = seed;
                        switch (current * (offset + current) % getTwo()) {
                            case 0:
                                break;
                            default:
                                l2:
                                while (true) {
                                    l3:
                                    switch (1) {
                                        case 0:
                                            continue;
                                        case 1:
                                            break;
                                        default:
                                            while (true) {
                                                switch (0) {
                                                    case 0:
                                                        break l3;
                                                    case 1:
                                                        continue l2;
                                                    default:
                                                        continue;
                                                }
                                            }
                                    }
                                    seed = getSeventyNine();
                                    offset = getSeventyNine();
                                    if ((seed + offset) * seed % modulus != stateCheck) {
                                        seed = getSeventyNine();
                                        stateCheck = getSeventyNine();
                                    }
                                    return;
                                }
                        }
                    }});
                int current = state;
                // For any int state, (state+1)*state is even, so the remainder is 0 and equals
                // stateCheck 0. With 89, for example, (89+1)*89 = 8010, so the method returns
                // here.
                if ((current + offset) * state % modulus == stateCheck) {
                    return;
                }
                // Reached only when the comparison above does not hold, that is when stateCheck is
                // non-zero or offset or modulus has been changed. state and stateCheck are then
                // reset from getSeedValue().
                int seedValue = getSeedValue();
                state = seedValue;
                stateCheck = getSeedValue();
                // getTwo() and getZero() here are FidoMgr's static helpers, so this is the same
                // parity test with 2 and 0 written as calls.
                if ((state + offset) * state % getTwo() != getZero()) {
                    state = 6;
                    stateCheck = 18;
                }
        } catch (Exception ex2) {
            throw ex2;
        }
    }

    /**
     * Requests the fingerprint hash check from CaldaViaMgr. The listener is built before the state
     * check and handed over only at the end, so the check cannot stop the request.
     */
    public void checkFingerPrintHashFIDO(final ResultListener resultListener) {
        l1:
        while (true) {
            // switch (0) takes case 0 and breaks, so the first pass continues straight on and the
            // outer loop does not repeat.
            l2:
            switch (0) {
            case 0:
                break;
            case 1:
                continue;
            default:
                while (true) {
                    switch (0) {
                        case 0:
                            break l2;
                        case 1:
                            continue l1;
                        default:
                            continue;
                    }
                }
            }
            CaldaViaMgr igm = CaldaViaMgr.getInstance();
            // Held in a local so it can be created before the guard below and passed afterwards.
            // It captures resultListener but invokes it only when CaldaViaMgr responds.
            CaldaViaMgr.ResultListener callback = new CaldaViaMgr.ResultListener() {
                public static int modulus = 2;
                public static int stateCheck;
                public static int offset = 1;
                public static int seed = 98;

                public static int getThirtyThree() {
                    return 33;
                }

                @Override
                public void result(Bundle bundle) {
                    ResultListener listener;
                    try {
                        // Only copies the captured reference. A null resultListener is not
                        // detected here and surfaces as NullPointerException at listener.result
                        // below.
                        listener = resultListener;
                    } catch (Exception ex3) {
                        throw ex3;
                    }
                    l1:
                    while (true) {
                        l2:
                        switch (0) {
                        case 0:
                            break;
                        case 1:
                            continue;
                        default:
                            while (true) {
                                switch (0) {
                                    case 0:
                                        break l2;
                                    case 1:
                                        continue l1;
                                    default:
                                        continue;
                                }
                            }
                        }
                        // (33+1)*33 = 1122 and 1122 % 2 = 0, which matches this listener's default
                        // stateCheck of 0. The block is skipped, so seed and stateCheck keep 98
                        // and 0.
                        if ((getThirtyThree() + offset) * getThirtyThree() % modulus != stateCheck) {
                            int current = seed;
                            switch (current * (offset + current) % modulus) {
                                case 0:
                                    break;
                                default:
                                    seed = getThirtyThree();
                                    stateCheck = 84;
                                    break;
                            }
                            stateCheck = getThirtyThree();
                        }
                        try {
                            // Returning right after forwarding ends the while (true) on its first
                            // pass, so resultListener is called once per callback from
                            // CaldaViaMgr.
                            listener.result(bundle);
                            return;
                        } catch (Exception ex3) {
                            throw ex3;
                        }
                    }
                }};
            // Uses FidoMgr's statics because this code is outside the anonymous class. The parity
            // argument makes the left side 0, so state is left untouched before the request.
            if ((state + offset) * state % modulus != stateCheck) {
                state = 95;
                stateCheck = getSeedValue();
                int current = state;
                switch (current * (offset + current) % modulus) {
                    case 0:
                        break;
                    default:
                        state = getSeedValue();
                        stateCheck = 31;
                        break;
                }
            }
            // The only place the request is sent; the return after it ends the outer loop on its
            // first pass.
            igm.checkFingerPrintHashFIDO(callback);
            return;
        }
    }

    /**
     * h is handed to CaldaViaMgr unchanged and is not checked here.
     */
    public void decryptDataFIDO(String h, final ResultListener resultListener) {
        int current = state;
        // The product of consecutive integers is even, so case 0 is taken and the assignments of
        // 89 and 94 are skipped.
        switch (current * (offset + current) % modulus) {
            case 0:
                break;
            default:
                state = getSeedValue();
                stateCheck = 94;
                break;
        }
        // Fetched once before the loop and used for the single request inside it.
        CaldaViaMgr igm = CaldaViaMgr.getInstance();
        l2:
        while (true) {
            // Same parity test through FidoMgr.getTwo(). The result 0 equals the untouched
            // stateCheck, so 52 and 82 are not assigned.
            if ((state + offset) * state % getTwo() != stateCheck) {
                state = 52;
                stateCheck = 82;
            }
            l3:
            switch (1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true) {
                        switch (1) {
                            case 0:
                                continue l2;
                            case 1:
                                break l3;
                            default:
                                continue;
                        }
                    }
            }
            // h and the wrapping listener are passed on. The return after this call means the
            // enclosing while (true) runs one pass.
            igm.decryptDataFIDO(h, new CaldaViaMgr.ResultListener() {
                public static int modulus = 2;
                public static int stateCheck;
                public static int seed = 31;
                public static int offset = 1;

                public static int getTwo() {
                    return 2;
                }

                public static int getSeventySeven() {
                    return 77;
                }

                @Override
                public void result(Bundle bundle) {
                    // (31+1)*31 = 992, which is even, so the test gives 0 against this listener's
                    // stateCheck of 0. Since seed and stateCheck change only inside this skipped
                    // block, the reassignments are skipped on every callback.
                    if ((seed + offset) * seed % getTwo() != stateCheck) {
                        int next = getSeventySeven();
                        switch (next * (offset + next) % modulus) {
                            case 0:
                                break;
                            default:
                                seed = 74;
                                stateCheck = getSeventySeven();
                                break;
                        }
                        seed = getSeventySeven();
                        stateCheck = 48;
                    }
                    ResultListener listener = resultListener;
                    l2:
                    while (true) {
                        // switch (1) breaks at case 1, so the nested loop under default is not
                        // entered and the Bundle is forwarded by the call after the switch.
                        switch (1) {
                            case 0:
                                continue;
                            case 1:
                                break;
                            default:
                                l4:
                                while (true) {
                                    l5:
                                    switch (0) {
                                        case 0:
                                            break;
                                        case 1:
                                            continue;
                                        default:
                                            while (true) {
                                                switch (0) {
                                                    case 0:
                                                        break l5;
                                                    case 1:
                                                        continue l4;
                                                    default:
                                                        continue;
                                                }
                                            }
                                    }
                                    switch (0) {
                                        case 0:
                                            listener.result(bundle);
                                            return;
                                        case 1:
                                            continue l2;
                                        default:
                                            continue;
                                    }
                                }
                        }
                        // The forwarding call reached on the path described above. The return
                        // keeps the loop to one pass, so resultListener gets each Bundle once.
                        listener.result(bundle);
                        return;
                    }
                }});
            return;
        }
    }

    /**
     * Forwards a face deletion request with h unchanged. The two guards before the call test
     * parity and do not alter what is sent.
     */
    public void deleteFaceFIDO(String h, final ResultListener resultListener) {
        CaldaViaMgr igm = CaldaViaMgr.getInstance();
        // getSeedValue() returns 89, and 89*90 = 8010 is even, so the second switch below takes
        // case 0.
        int seedValue = getSeedValue();
        int current = state;
        // getOne() stands in for offset here, giving the same consecutive-integer product as
        // elsewhere.
        switch (current * (getOne() + current) % modulus) {
            case 0:
                break;
            default:
                state = getSeedValue();
                stateCheck = 53;
                break;
        }
        switch (seedValue * (offset + seedValue) % getTwo()) {
            case 0:
                break;
            default:
                state = 37;
                stateCheck = 97;
                break;
        }
        try {
            igm.deleteFaceFIDO(h, new CaldaViaMgr.ResultListener() {
                public static int modulus = 2;
                public static int stateCheck;
                public static int offset = 1;
                public static int seed = 83;

                public static int getThirtySeven() {
                    return 37;
                }

                @Override
                public void result(Bundle bundle) {
                    l1:
                    while (true) {
                        l2:
                        switch (0) {
                            case 0:
                                break;
                            case 1:
                                continue;
                            default:
                                while (true) {
                                    switch (0) {
                                        case 0:
                                            break l2;
                                        case 1:
                                            continue l1;
                                        default:
                                            continue;
                                    }
                                }
                        }
                        // previous and current both hold seed, 83. 83*84 = 6972 is even, so the
                        // switch skips. Then (83+1)*83 % 2 = 0 matches stateCheck 0, so the if is
                        // skipped as well.
                        int previous = seed;
                        int current = seed;
                        switch (current * (offset + current) % modulus) {
                            case 0:
                                break;
                            default:
                                seed = getThirtySeven();
                                stateCheck = getThirtySeven();
                                break;
                        }
                        if ((previous + offset) * seed % modulus != stateCheck) {
                            seed = 37;
                            stateCheck = 97;
                        }
                        // Invokes the caller's listener directly through the captured reference. A
                        // null listener raises NullPointerException here when CaldaViaMgr delivers
                        // the result.
                        resultListener.result(bundle);
                        return;
                    }
                }});
        } catch (Exception ex2) {
            // Rethrows unchanged anything thrown inside this try. That includes exceptions from
            // result() if CaldaViaMgr invokes it before its own call returns.
            throw ex2;
        }
    }

    /**
     * Forwards h, ba and z unchanged to CaldaViaMgr.genDeviceFIDO and relays the resulting Bundle;
     * nothing here inspects them.
     */
    public void genDeviceFIDO(String h, String ba, boolean z, final ResultListener resultListener) {
        try {
            CaldaViaMgr igm = CaldaViaMgr.getInstance();
            igm.genDeviceFIDO(h, ba,z, new CaldaViaMgr.ResultListener() {
                public static int offset = 1;
                // 36*37 = 1332 is even, so result() does not reach the branch that sets seed to 36
                // and offset to 74.
                public static int seed = 36;
                public static int modulus = 2;

                public static int getThirtySix() {
                    return 36;
                }

                @Override
                public void result(Bundle bundle) {
                    try {
                        ResultListener listener = resultListener;
                        int current = seed;
                        switch (current * (offset + current) % modulus) {
                            case 0:
                                break;
                            default:
                                seed = getThirtySix();
                                offset = 74;
                                break;
                        }
                        // Forwarding happens after the guard, which leaves the Bundle untouched
                        // whichever branch runs.
                        listener.result(bundle);
                    } catch (Exception ex2) {
                        throw ex2;
                    }
                }});
        } catch (Exception ex2) {
            throw ex2;
        }
    }

    public void getCustSeqFIDO(final ResultListener resultListener) {

        CaldaViaMgr igm = CaldaViaMgr.getInstance();
        // Built first and handed to CaldaViaMgr by the loop below. It has no offset field, so its
        // guard uses getOneValue() in that role.
        CaldaViaMgr.ResultListener callback = new CaldaViaMgr.ResultListener(){
            public static int modulus = 2;
            public static int stateCheck;
            public static int seed = 47;

            public static int getEighteen() {
                return 18;
            }

            public static int getOneValue() {
                return 1;
            }

            @Override
            public void result(Bundle bundle) {
                l1:
                while (true) {
                    // Both constant switches break out on their matching case (0, then 1), so the
                    // body reaches the listener call in one pass.
                    l2:
                    switch (0) {
                        case 0:
                            break;
                        case 1:
                            continue;
                        default:
                            while (true) {
                                switch (1) {
                                    case 0:
                                        continue l1;
                                    case 1:
                                        break l2;
                                    default:
                                        continue;
                                }
                            }
                    }
                    l4:
                    switch (1) {
                        case 0:
                            continue;
                        case 1:
                            break;
                        default:
                            while (true) {
                                switch (1) {
                                    case 0:
                                        continue l1;
                                    case 1:
                                        break l4;
                                    default:
                                        continue;
                                }
                            }
                    }
                    ResultListener listener = resultListener;
                    // 18*19 = 342, which is even, so case 0 is taken and modulus is not set to 40.
                    // Because modulus is a static of this listener class, such a change would
                    // carry over to every later callback.
                    int eighteen = getEighteen();
                    switch (eighteen * (getOneValue() + eighteen) % modulus) {
                        case 0:
                            break;
                        default:
                            modulus = 40;
                            if ((seed + getOneValue()) * seed % modulus != stateCheck) {
                                seed = 70;
                                stateCheck = 78;
                            }
                            break;
                    }
                    listener.result(bundle);
                    return;
                }
            }};
        l1:
        while (true) {
            // switch (1) breaks at case 1, so the call after the switch sends the request, once.
            switch (1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true) {
                        switch (0) {
                            case 0:
                                igm.getCustSeqFIDO(callback);
                                return;
                            case 1:
                                continue l1;
                            default:
                                continue;
                        }
                    }
            }
            igm.getCustSeqFIDO(callback);
            return;
        }
    }

    public void getDeviceDataFIDO(final ResultListener resultListener) {

        try {
            // i /= 0 on the first pass raises ArithmeticException. The catch body then runs and
            // returns, so the state check after the try is not reached.
            int i = 5;
            while (true) {
                try {
                    // always throws, so the work is done in the handler
                    i /= 0;
                } catch (Exception ex) {
                    // Sets state to 89. The parity guards elsewhere still give 0 because 89*90 =
                    // 8010 is even.
                    state = getSeedValue();
                    CaldaViaMgr igm = CaldaViaMgr.getInstance();
                    igm.getDeviceDataFIDO(new CaldaViaMgr.ResultListener() {
                        public static int offset = 1;
                        // seed 6 and offset 1 give 6*7 = 42, and 42 % 2 = 0. result() therefore
                        // leaves block l1 at once and skips the reassignments to 10 and 99.
                        public static int seed = 6;
                        public static int modulus = 2;

                        public static int getTen() {
                            return 10;
                        }

                        @Override
                        public void result(Bundle bundle) {
                            try {
                                l1:
                                {
                                    int current = seed;
                                    switch (current * (offset + current) % modulus) {
                                        case 0:
                                            break l1;
                                        default:
                                            break;
                                    }
                                    int updated = seed;
                                    switch (updated * (offset + updated) % modulus) {
                                        case 0:
                                            break;
                                        default:
                                            seed = getTen();
                                            offset = getTen();
                                            break;
                                    }
                                    seed = getTen();
                                    offset = 99;
                                }
                                // Runs after block l1 whichever way that block exits, so the
                                // caller's listener receives the Bundle on every callback that
                                // reaches this point.
                                resultListener.result(bundle);
                            } catch (Exception ex2) {
                                throw ex2;
                            }
                        }});
                    // Returning from inside the handler ends the while (true) after exactly one
                    // request.
                    return;
                }
                if ((state + offset) * state % modulus != stateCheck) {
                    state = getSeedValue();
                    stateCheck = getSeedValue();
                }
            }
        } catch (Exception ex2) {
            throw ex2;
        }
    }

    /**
     * Forwards val, h1, h2, val1 and context unchanged to CaldaViaMgr.getLoginSignatureFIDO and
     * relays the resulting Bundle to resultListener.
     */
    public void getLoginSignatureFIDO(int val, String h1, String h2, int val1, Context context, final ResultListener resultListener) {

        try {
            CaldaViaMgr igm;
            try {
                igm = CaldaViaMgr.getInstance();
                int current = state;
                // state times state+1 is even, so case 0 is taken and state and stateCheck remain
                // as they were.
                switch (current * (offset + current) % modulus) {
                    case 0:
                        break;
                    default:
                        state = 58;
                        int updated = state;
                        switch (updated * (offset + updated) % modulus) {
                            case 0:
                                break;
                            default:
                                state = getSeedValue();
                                stateCheck = getSeedValue();
                                break;
                        }
                        stateCheck = 59;
                        break;
                }
            } catch (Exception ex2) {
                throw ex2;
            }
            // The inner try wraps only the lookup and the guard. This call is covered by the outer
            // try, whose catch also rethrows unchanged.
            igm.getLoginSignatureFIDO(val,h1,  h2, val1, context, new CaldaViaMgr.ResultListener(){
                public static int offset = 1;
                public static int modulus = 2;
                public static int stateCheck;
                public static int seed = 19;

                public static int getSeventyFive() {
                    return 75;
                }

                @Override
                public void result(Bundle bundle) {
                    l1:
                    while (true) {
                        l2:
                        switch (0) {
                            case 0:
                                break;
                            case 1:
                                continue;
                            default:
                                while (true) {
                                    switch (0) {
                                        case 0:
                                            break l2;
                                        case 1:
                                            continue l1;
                                        default:
                                            continue;
                                    }
                                }
                        }
                        ResultListener listener = resultListener;
                        // 19*20 = 380 is even, so the nested guard that assigns 75 and 19 is not
                        // reached.
                        int current = seed;
                        switch (current * (offset + current) % modulus) {
                            case 0:
                                break;
                            default:
                                seed = getSeventyFive();
                                offset = getSeventyFive();
                                if ((getSeventyFive() + offset) * getSeventyFive() % modulus != stateCheck) {
                                    seed = 19;
                                    stateCheck = getSeventyFive();
                                }
                                break;
                        }
                        // Forwarding happens before the trailing loop. That loop's switch (0)
                        // breaks at case 0, and the return after it ends result().
                        listener.result(bundle);
                        l5:
                        while (true) {
                            switch (0) {
                                case 0:
                                    break;
                                case 1:
                                    continue;
                                default:
                                    while (true) {
                                        switch (1) {
                                            case 0:
                                                continue l5;
                                            case 1:
                                                return;
                                            default:
                                                continue;
                                        }
                                    }
                            }
                            return;
                        }
                    }
                }});
        } catch (Exception ex2) {
            throw ex2;
        }
    }

    /**
     * Forwards val, h1, h2, val1, dbl and context unchanged and relays the Bundle. The state check
     * follows the request, so it cannot block it.
     */
    public void getTrxSignatureFIDO(int val, String h1, String h2, int val1, double dbl, Context context, final ResultListener resultListener) {
        CaldaViaMgr igm = CaldaViaMgr.getInstance();
        l1:
        while (true) {
            l2:
            switch (1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true) {
                        switch (0) {
                            case 0:
                                break l2;
                            case 1:
                                continue l1;
                            default:
                                continue;
                        }
                    }
            }
            // The request is made on the first pass, and the guard and return after it end the
            // loop, so CaldaViaMgr receives one call.
            igm.getTrxSignatureFIDO(val,h1, h2,val1, dbl,context, new CaldaViaMgr.ResultListener() {
                public static int modulus = 2;
                public static int offset = 1;
                public static int seed = 43;

                public static int getTwoValue() {
                    return 2;
                }

                public static int getEightyOne() {
                    return 81;
                }

                @Override
                public void result(Bundle bundle) {
                    // 43*44 = 1892 is even, so seed and offset keep 43 and 1 before the Bundle is
                    // forwarded.
                    int current = seed;
                    switch (current * (offset + current) % modulus) {
                        case 0:
                            break;
                        default:
                            seed = 64;
                            offset = getEightyOne();
                            break;
                    }
                    try {
                        resultListener.result(bundle);
                    } catch (Exception ex3) {
                        throw ex3;
                    }
                    // Evaluated after forwarding: 81*82 = 6642 is even, so offset is not set to
                    // 81. If resultListener throws, the exception leaves result() before this
                    // point.
                    int eightyOne = getEightyOne();
                    switch (eightyOne * (offset + eightyOne) % getTwoValue()) {
                        case 0:
                            break;
                        default:
                            offset = getEightyOne();
                            break;
                    }
                }});
            // Uses FidoMgr's statics. The left side is 0 and matches stateCheck 0, so no
            // reassignment occurs.
            if ((state + offset) * state % modulus != stateCheck) {
                state = getSeedValue();
                stateCheck = getSeedValue();
                int current = state;
                switch (current * (offset + current) % modulus) {
                    case 0:
                        break;
                    default:
                        state = getSeedValue();
                        stateCheck = getSeedValue();
                        break;
                }
            }
            return;
        }
    }

    /**
     * Passes context on to CaldaViaMgr.initSDK without checking it.
     */
    public void initSDK(Context context) {
        int current = state;
        // 61 * 62 = 3782 is even, so only the forward to CaldaViaMgr has an effect.
        switch (current * (offset + current) % modulus) {
            case 0:
                break;
            default:
                state = 67;
                stateCheck = getSeedValue();
                if ((state + offset) * state % modulus != stateCheck) {
                    state = 1;
                    stateCheck = getSeedValue();
                }
                break;
        }
        // This is the only forwarding call in the class that passes no listener, so nothing is
        // reported back to the caller.
        CaldaViaMgr igm = CaldaViaMgr.getInstance();
        igm.initSDK(context);
    }

    public void setCustSeqFIDO(String h, final ResultListener resultListener) {

        // 89*90 = 8010 is even, so state and stateCheck are left alone before the request.
        int seedValue = getSeedValue();
        switch (seedValue * (offset + seedValue) % modulus) {
            case 0:
                break;
            default:
                state = 41;
                stateCheck = getSeedValue();
                break;
        }
        try {
            CaldaViaMgr igm = CaldaViaMgr.getInstance();
            // Forwards h unchanged. The listener's result() only relays the Bundle; its static
            // fields are not read.
            igm.setCustSeqFIDO(h, new CaldaViaMgr.ResultListener() {
                public static int offset = 1;
                public static int stateCheck;
                public static int seed = 76;
                public static int modulus = 2;

                public static int getFive() {
                    return 5;
                }

                @Override
                public void result(Bundle bundle) {
                    try {
                        resultListener.result(bundle);
                    } catch (Exception ex2) {
                        throw ex2;
                    }
                }});
        } catch (Exception ex2) {
            throw ex2;
        }
        int current = state;
        // Computed once from state after the request is registered. The loop below tests it
        // against modulus; because the product is even, state is left unchanged.
        int product = current * (offset + current);
        l2:
        while (true) {
            l3:
            switch (1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true) {
                        switch (1) {
                            case 0:
                                continue l2;
                            case 1:
                                break l3;
                            default:
                                continue;
                        }
                    }
            }
            switch (product % modulus) {
                case 0:
                    break;
                default:
                    state = getSeedValue();
                    stateCheck = getSeedValue();
                    break;
            }
            // The return ends the loop on its first pass, after the request has already been sent
            // above.
            return;
        }
    }

    /**
     * Forwards val, h and context with a relaying listener. The guards before the request compare
     * parity results with stateCheck and leave state as it was.
     */
    public void setFeatureFIDO(int val, String h, Context context, final ResultListener resultListener) {
        try {
            int current = state;
            // Uses getOne() in place of offset. (n+1)*n is even for any int state, so the test is
            // false while stateCheck is 0.
            if ((current + getOne()) * state % modulus != stateCheck) {
                state = 27;
                stateCheck = 89;
            }
            CaldaViaMgr igm = CaldaViaMgr.getInstance();
            int updated = state;
            switch (updated * (offset + updated) % modulus) {
                case 0:
                    break;
                default:
                    state = getSeedValue();
                    stateCheck = getSeedValue();
                    break;
            }
            // Created before the loop and passed to CaldaViaMgr.setFeatureFIDO inside it.
            CaldaViaMgr.ResultListener callback = new CaldaViaMgr.ResultListener() {
                public static int seed = 69;
                public static int offset = 1;
                public static int modulus = 2;
                public static int stateCheck;

                public static int getSixtyFive() {
                    return 65;
                }

                @Override
                public void result(Bundle bundle) {
                    // (69+1)*69 = 4830 is even, which matches stateCheck 0, so seed stays 69.
                    if ((seed + offset) * seed % modulus != stateCheck) {
                        seed = getSixtyFive();
                        stateCheck = 47;
                    }
                    ResultListener resultListener1 = resultListener;
                    l1:
                    while (true) {
                        // switch (0) breaks at case 0, so control goes to the forwarding call
                        // after the switch and then returns.
                        switch (0) {
                            case 0:
                                break;
                            case 1:
                                continue;
                            default:
                                while (true) {
                                    switch (0) {
                                        case 0:
                                            resultListener1.result(bundle);
                                            return;
                                        case 1:
                                            continue l1;
                                        default:
                                            continue;
                                    }
                                }
                        }
                        resultListener1.result(bundle);
                        return;
                    }
                }
            };
            l3:
            while (true) {
                // switch (1) breaks at case 1, so the request is sent once, by the call after the
                // switch.
                switch (1) {
                    case 0:
                        continue;
                    case 1:
                        break;
                    default:
                        while (true) {
                            switch (1) {
                                case 0:
                                    continue l3;
                                case 1:
                                    igm.setFeatureFIDO(val, h,context, callback);
                                    return;
                                default:
                                    continue;
                            }
                        }
                }
                igm.setFeatureFIDO(val, h,context, callback);
                return;
            }
        } catch (Exception ex2) {
            throw ex2;
        }
    }

    /**
     * Forwards the float f to CaldaViaMgr.setFeatureParamFIDO with a listener that relays the
     * resulting Bundle unchanged.
     */
    public void setFeatureParamFIDO(float f, final ResultListener resultListener) {
        try {
            CaldaViaMgr igm = CaldaViaMgr.getInstance();
            CaldaViaMgr.ResultListener callback = new CaldaViaMgr.ResultListener() {
                public static int modulus = 2;
                public static int stateCheck;
                public static int seed = 27;
                public static int offset = 1;

                public static int getOneValue() {
                    return 1;
                }

                public static int getEightyFour() {
                    return 84;
                }

                @Override
                public void result(Bundle bundle) {
                    // 27*28 = 756 is even, so seed and stateCheck keep 27 and 0.
                    int current = seed;
                    switch (current * (getOneValue() + current) % modulus) {
                        case 0:
                            break;
                        default:
                            seed = 87;
                            stateCheck = 25;
                            break;
                    }
                    l2:
                    while (true) {
                        // switch (1) breaks at case 1. The Bundle is then forwarded by the call
                        // after the switch, and result() returns.
                        switch (1) {
                            case 0:
                                continue;
                            case 1:
                                break;
                            default:
                                while (true) {
                                    switch (0) {
                                        case 0:
                                            resultListener.result(bundle);
                                            return;
                                        case 1:
                                            continue l2;
                                        default:
                                            continue;
                                    }
                                }
                        }
                        resultListener.result(bundle);
                        return;
                    }
                }};
            // Compares with getZero() rather than stateCheck. The even product gives 0, so states
            // 9 and 18 are not assigned.
            if ((state + offset) * state % modulus != getZero()) {
                state = 9;
                stateCheck = 37;
                int current = state;
                switch (current * (offset + current) % modulus) {
                    case 0:
                        break;
                    default:
                        state = 18;
                        stateCheck = 24;
                        break;
                }
            }
            // The request is the last statement in the try; unlike several other methods, no loop
            // or return follows it.
            igm.setFeatureParamFIDO(f, callback);
        } catch (Exception ex2) {
            throw ex2;
        }
    }

    /**
     * Returns 1; used in place of offset by deleteFaceFIDO and setFeatureFIDO.
     */
    public static int getOne() {
        return 1;
    }

    /**
     * Returns 0; used as the comparison value in checkFingerAvailFIDO and setFeatureParamFIDO.
     */
    public static int getZero() {
        return 0;
    }

    /**
     * Returns 2; used as the modulus in decryptDataFIDO, in deleteFaceFIDO, and in
     * checkFingerAvailFIDO outside its listener.
     */
    public static int getTwo() {
        return 2;
    }

    /**
     * Returns 89, which is odd; 89*(89+1) = 8010 is even, so assigning it to state keeps the
     * parity guards at 0. getDeviceDataFIDO uses it as the new state, and deleteFaceFIDO and
     * setCustSeqFIDO use it as a local seed.
     */
    public static int getSeedValue() {
        return 89;
    }
}
