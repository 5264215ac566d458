/*
 * Stand-in for the OTP server that com.caldavia.ctbcrb.webservice.WebService calls, which can't be had.
 * It listens on 127.0.0.1 only. Each operation is a POST to /<operation> with a JSON object; each reply
 * is a JSON object whose "code" is "0000" on success. It signs devices up (a customer id and the
 * 3DES-encrypted device record built from the request), checks a user's device, keeps push tokens and
 * hands out the transactions queued for a customer, AES-encrypted under SHA-256 of the device ESN.
 * `OtpServer PORT` starts it and prints the URL to give caldaVia or caldaViaDialog.
 */
package otpserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpServer {
    public static final String OK = "0000";
    public static final String BAD_REQUEST = "E100";
    public static final String NOT_PAIRED = "E200";
    public static final String NO_CUSTOMER = "E300";
    public static final String NO_TRANSACTION = "E400";
    // The OCRA suite of the devices it issues: 6 digits, a 128-hex-digit challenge, 1-minute steps.
    static final String SUITE = "OCRA-1:HOTP-SHA1-6:QH128-T1M";

    static class Device {
        String initialValue, esn, token, mobileOS;
        byte[] hmacKey;
        ArrayDeque<String> transactions = new ArrayDeque<>();
    }

    private final HttpServer server;
    private final Map<String, Device> devices = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int customers, transactions;

    public OtpServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // Queues a transaction for the customer's device to sign, as the bank would.
    public synchronized void addTransaction(String customerId, String text) {
        devices.get(customerId).transactions.add(text);
    }

    public synchronized String pushToken(String customerId) {
        return devices.get(customerId).token;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String operation = exchange.getRequestURI().getPath().substring(1);
        String reply;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                JSONObject served = serve(operation, request);
                reply = served == null ? null : served.toString();
            }
        } catch (JSONException | GeneralSecurityException e) {
            reply = "{\"code\":\"" + BAD_REQUEST + "\"}";
        }
        byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject serve(String operation, JSONObject request) throws JSONException, GeneralSecurityException {
        JSONObject reply = new JSONObject();
        Device device = devices.get(request.optString(operation.equals("Check_Device") ? "userId" : "customerId"));
        switch (operation) {
            case "Check_Device":
                boolean paired = device != null && device.initialValue.equals(request.optString("initialValue"));
                return reply.put("code", paired ? OK : NOT_PAIRED);
            case "Signup_Perso":
                return signup(request, reply);
            case "Register_Device":
                if (device == null || request.optString("deviceToken").isEmpty())
                    return reply.put("code", device == null ? NO_CUSTOMER : BAD_REQUEST);
                device.token = request.getString("deviceToken");
                device.mobileOS = request.optString("mobileOS");
                return reply.put("code", OK);
            case "Get_Trans_Data":
                if (device == null || device.transactions.isEmpty())
                    return reply.put("code", device == null ? NO_CUSTOMER : NO_TRANSACTION);
                return reply.put("code", OK).put("data", transaction(device, device.transactions.poll()));
            default:
                return null;
        }
    }

    private JSONObject signup(JSONObject request, JSONObject reply) throws JSONException, GeneralSecurityException {
        String initialValue = request.optString("initialValue");
        String esn = request.optString("deviceESN");
        if (request.optString("birthday").isEmpty() || esn.isEmpty() || !initialValue.matches("[0-9a-fA-F]{96}"))
            return reply.put("code", BAD_REQUEST);
        Device device = new Device();
        device.initialValue = initialValue;
        // the record's ESN field holds 16 characters, zero-padded
        device.esn = new String(pad(esn.getBytes(StandardCharsets.ISO_8859_1), 16), StandardCharsets.ISO_8859_1);
        device.hmacKey = new byte[20];
        random.nextBytes(device.hmacKey);
        String customerId = String.format("%010d", ++customers);
        devices.put(customerId, device);

        // the only key the server can share with the device: SHA-1 of the three MD5s of its serial
        byte[] key = pad(MessageDigest.getInstance("SHA-1").digest(HexFormat.of().parseHex(initialValue)), 24);
        byte[] secret = new byte[24];
        random.nextBytes(secret);
        System.arraycopy(device.hmacKey, 0, secret, 0, 20);
        ByteBuffer record = ByteBuffer.allocate(96);
        record.put("OTP".getBytes(StandardCharsets.US_ASCII));
        record.put(des(key, secret));
        record.put(SUITE.getBytes(StandardCharsets.US_ASCII));
        record.put(device.esn.getBytes(StandardCharsets.ISO_8859_1));
        record.put((byte) 1);                                                // status: the PIN is still to be set
        record.put(pad("60".getBytes(StandardCharsets.US_ASCII), 8));      // time step in seconds
        record.put(new byte[8]);                                             // no PIN yet
        record.put(new byte[] {5, 0, 0, 0});                                 // attempts, height, failures, id
        CRC32 crc = new CRC32();
        crc.update(record.array(), 0, 92);
        record.putInt((int) crc.getValue());
        return reply.put("code", OK).put("customerID", customerId)
                .put("deviceData", HexFormat.of().formatHex(des(key, record.array())));
    }

    private String transaction(Device device, String text) throws JSONException, GeneralSecurityException {
        String seq = String.valueOf(++transactions);
        byte[] seed = new byte[8];
        random.nextBytes(seed);
        String passcode = String.format("%06d", random.nextInt(1000000));
        JSONObject payload = new JSONObject()
                .put("transDetail", new JSONObject().put("messageText", text).put("passcode", passcode)
                        .put("responseSeed", HexFormat.of().formatHex(seed)).put("transSeq", seq).put("transKey", text))
                .put("signedPayload", new JSONObject().put("transactionId", seq).put("referenceNo", "R" + seq)
                        .put("serialNo", HexFormat.of().formatHex(seed)).put("token", seq).put("transactionText", text));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] key = MessageDigest.getInstance("SHA-256").digest(device.esn.getBytes(StandardCharsets.UTF_8));
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(aes.doFinal(payload.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] des(byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
        return cipher.doFinal(data);
    }

    private static byte[] pad(byte[] data, int length) {
        byte[] padded = new byte[length];
        System.arraycopy(data, 0, padded, 0, Math.min(data.length, length));
        return padded;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new OtpServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }
}
