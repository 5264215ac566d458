/*
 * Part of the websocket client stand-in (see WebSocket): a com.neovisionaries:nv-websocket-client
 * listener that passes each callback on to the WebSocketListener method of the same name, with
 * this package's socket, frames, errors, states and thread types in place of the library's.
 */
package com.ws.WebSocketClient;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

final class ListenerAdapter implements InvocationHandler {

    private static final String LIBRARY = "com.neovisionaries.ws.client.";

    private final WebSocket socket;
    private final WebSocketListener listener;

    private ListenerAdapter(WebSocket socket, WebSocketListener listener) {
        this.socket = socket;
        this.listener = listener;
    }

    static com.neovisionaries.ws.client.WebSocketListener of(WebSocket socket, WebSocketListener listener) {
        return (com.neovisionaries.ws.client.WebSocketListener) Proxy.newProxyInstance(ListenerAdapter.class.getClassLoader(),
                new Class<?>[] { com.neovisionaries.ws.client.WebSocketListener.class }, new ListenerAdapter(socket, listener));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            if (types[i].getName().startsWith(LIBRARY)) {
                types[i] = Class.forName(WebSocketListener.class.getPackage().getName() + "." + types[i].getSimpleName());
            }
            values[i] = convert(args[i]);
        }
        Method target;
        try {
            target = WebSocketListener.class.getMethod(method.getName(), types);
        } catch (NoSuchMethodException e) {
            return null; // onTextMessage(WebSocket, byte[]): the library's raw-text form has no counterpart
        }
        try {
            return target.invoke(listener, values);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private Object convert(Object value) {
        if (value instanceof com.neovisionaries.ws.client.WebSocket) {
            return socket;
        } else if (value instanceof com.neovisionaries.ws.client.WebSocketFrame) {
            return new WebSocketFrame((com.neovisionaries.ws.client.WebSocketFrame) value);
        } else if (value instanceof com.neovisionaries.ws.client.WebSocketException) {
            return new WebSocketException((com.neovisionaries.ws.client.WebSocketException) value);
        } else if (value instanceof com.neovisionaries.ws.client.WebSocketState) {
            return WebSocketState.valueOf(((Enum) value).name());
        } else if (value instanceof com.neovisionaries.ws.client.ThreadType) {
            return ThreadType.valueOf(((Enum) value).name());
        } else if (value instanceof List && !(((List) value).isEmpty()) && ((List) value).get(0) instanceof com.neovisionaries.ws.client.WebSocketFrame) {
            List<Object> frames = new ArrayList<>();
            for (Object frame : (List) value) {
                frames.add(convert(frame));
            }
            return frames;
        }
        return value;
    }
}
