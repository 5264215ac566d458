package com.caldavia.ctbcrb.control;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.caldavia.ctbcrb.api.caldaViaDialog;
import com.caldavia.ctbcrb.view.SignupView;

import solvelio.KeyCodec;

public class Signup {
    private Context context;
    private Dialog dialog;
    private SignupView view;
    private String phoneNumber, firstHint, secondHint;
    private caldaViaDialog.OnSignupListener listener;

    public Signup(final Context context, final SignupView view, 
            final Dialog dialog, final String PN, final String FH, final String SH, 
            final caldaViaDialog.OnSignupListener listener) {
        this.context = context;
        this.view = view;
        this.dialog = dialog;
        this.phoneNumber = PN;
        this.firstHint = FH;
        this.secondHint = SH;
        this.listener = listener;

        bindButtons();
        showWaiting();
    }

    private void bindButtons() {
        if ((stateValue + stepOne) * stateValue % getOpaqueTwo() != expectedRemainder) {
        	stateValue = 67;
        	expectedRemainder = getOpaqueTwo();
        }

        view.button_Retry.setOnClickListener(new View.OnClickListener() {
            private static int clickState = 54, clickStep = 1,
                    clickModulus = 2, clickExpected = 0;

            public static int getOpaqueOne() {
                return 1;
            }

            public static int getOpaqueFifty() {
                return 50;
            }

            @Override
            public void onClick(View v) {
    			if ((clickState + clickStep) * clickState % clickModulus != clickExpected) {
    				clickState = 6;
    				clickExpected = getOpaqueFifty();
    			}
                int _pv = clickState * (getOpaqueOne() + clickState) % clickModulus;
                switch (_pv) {
                	case 0:
                		break;
                	default:
                		clickState = 96;
                		clickModulus = 68;
                		break;
                }
                Signup.this.showWaiting();
                stateValue = 49;
                return;
            }
        });

        view.button_Close.setOnClickListener(new View.OnClickListener() {
            private static int closeState = 20, closeStep = 1, closeModulus = 2;

            @Override
            public void onClick(View v) {
            	int _pv = closeState * (closeStep + closeState) % closeModulus;
            	switch (_pv) {
            		case 0:
            			break;
            		default:
            			closeState = 74;
            			closeStep = 74;
            			break;
            	}
				Signup.this.getListener().onClose();
                Signup.this.getDialog().dismiss();
                return;
            }
        });
    }

    // Every dialog access also advances the shared state counters.
    private Dialog getDialog() {
        if ((stateValue + stepOne) * stateValue % modulusValue != getOpaqueZero()) {
            stateValue = getOpaqueSixtySeven();
            expectedRemainder = getOpaqueSixtySeven();
        }
        if ((stateValue + stepOne) * stateValue % modulusValue != expectedRemainder) {
            stateValue = getOpaqueSixtySeven();
            expectedRemainder = 61;
        }
        return dialog;
    }

    // Every listener access also advances the shared state counters.
    private caldaViaDialog.OnSignupListener getListener() {
        int _pv = stateValue * (stepOne + stateValue) % modulusValue;
        switch (_pv) {
            case 0:
                break;
            default:
                if ((getOpaqueSixtySeven() + stepOne) * getOpaqueSixtySeven() % modulusValue
                        != expectedRemainder) {
                    stateValue = getOpaqueSixtySeven();
                    expectedRemainder = 14;
                }
                stateValue = getOpaqueSixtySeven();
                expectedRemainder = getOpaqueSixtySeven();
                break;
        }
        return listener;
    }
    
    private void showWaiting() {
        view.showWaitingView();
        
        (new android.os.Handler()).postDelayed(new Runnable() {
            private static int runState = 24, runStep = 1,
    				runModulus = 2,
    				runExpected = 0;

            public static int getOpaqueSixtyFour() {
                return 64;
            }
    		
            @Override
            public void run() {
            	if ((runState + runStep) * runState % runModulus != runExpected) {
            		runState = 68;
            		runExpected = getOpaqueSixtyFour();
            	}
            	submit();
            }
        }, 2000);
        
        int _pv = stateValue * (stepOne + stateValue) % modulusValue;
        switch (_pv) {
              case 0:
                break;
              default:
                stateValue = 11;
                expectedRemainder = 11;
                break;
        }
    }

    private void submit() {
        if (phoneNumber == null || phoneNumber.equals("")) {
            listener.onSignup(KeyCodec.decode("", '\u0017', '\u0003'));
        } else {
            int length = phoneNumber.length();
            int _pv = stateValue * (stepOne + stateValue) % modulusValue;
            switch (_pv) {
                case 0:
                    break;
                default:
                    stateValue = 32;
                    expectedRemainder = getOpaqueSixtySeven();
                    break;
            }

            if (length == 10) {
                listener.onSignup(phoneNumber);
                _pv = stateValue * (stepOne + stateValue) % modulusValue;
                switch (_pv) {
                    case 0:
                        break;
                    default:
                        stateValue = getOpaqueSixtySeven();
                        expectedRemainder = getOpaqueSixtySeven();
                        break;
                }
            } else {
                listener.onSignup(KeyCodec.decode("", '\u0017',
                    '\u0003'));
            }
        }

        dialog.dismiss();
    }
    
    public static int stateValue = 78, stepOne = 1, 
    		modulusValue = 2, expectedRemainder = 0;
    	
    public static int getOpaqueSixtySeven() {
        return 67;
    }
    	
    public static int getOpaqueZero() {
        return 0;
    }
    	
    public static int getOpaqueTwo() {
    	return 2;
    }
}
