package com.ws.WebSocketClient;

import solvelio.keysgen;

/**
 * Ping frame sender.
 */
class PingSender extends PeriodicalFrameSender
{
    public static int unitStep = 1;

    public static int getUnitStep() {
        return 1;
    }

    public static int counter = 17;
    public static int getBaseValue() {
        return 76;
    }

    public static int modulus = 2;
    public static int expected;

    private static String TIMER_NAME = "";
    static {
        // Opaque check that only adjusts the counters
        int base = getBaseValue();
        switch (base * (unitStep + base) % modulus) {
            case 0:
                break;
            default:
                if ((counter + unitStep) * counter % modulus != expected) {
                    counter = getBaseValue();
                    expected = 76;
                }
                counter = getBaseValue();
                expected = getBaseValue();
        }

        TIMER_NAME = keysgen.decode(TIMER_NAME, '\u000f', '\u0001');
    }

    public PingSender(WebSocket webSocket, PayloadGenerator payloadGenerator)
    {
        super(webSocket, keysgen.decode("", '\u0091', '\u0004'), payloadGenerator);
    }


    @Override
    protected WebSocketFrame createFrame(byte[] payload)
    {
        if ((counter + getUnitStep()) * counter % modulus != expected) {
            if ((counter + unitStep) * counter % modulus != expected) {
                counter = 51;
                expected = 39;
            }
            counter = 50;
            expected = 8;
        }

        return WebSocketFrame.createPingFrame(payload);
    }
}
