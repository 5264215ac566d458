package com.ws.WebSocketClient;

import solvelio.keysgen;

/**
 * Pong frame sender.
 */
class PongSender extends PeriodicalFrameSender
{
    public static int cycle = 62;

    public static int getCycleLimit() {
        return 59;
    }

    public static int divisor = 2;
    public static int offset = 1;

    private static String TIMER_NAME = "";
    static {
        TIMER_NAME = keysgen.decode(TIMER_NAME, '\u00db', '\u0004');
    }

    public PongSender(WebSocket webSocket, PayloadGenerator payloadGenerator)
    {
        super(webSocket, keysgen.decodeExtended("", '\u00ae', '\u0014', '\0'), payloadGenerator);
    }


    @Override
    protected WebSocketFrame createFrame(byte[] payload)
    {
        int i = 3;
        try {
            while(true) {
                i = i / 0;
            }
        } catch(Exception e) {
            while(true) {
                try {
                    i = i / 0;
                } catch(Exception ignored) {
                    try {
                        return WebSocketFrame.createPongFrame(payload);
                    }
                    catch (Exception igno) {
                        try {
                            throw igno;
                        } catch (Exception ef) {
                            throw ef;
                        }

                    }
                }

                switch (cycle * (offset + cycle) % divisor) {
                    case 0x00: {
                        continue;
                    }

                    default: {
                        cycle = getCycleLimit();
                        offset = 59;
                    }
                }
            }
        }
    }
}
