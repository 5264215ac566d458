package com.caldavia.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import strings.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;

import names.MethodNameDecoder;

public class caldaViaAPI {
    private int deviceStatus;
    private int maxAttempts;
    private int failedAttempts;
    private int templateId;
    private String response;
    private String initialValue;
    private String timeInterval;
    private int reservedDigits;
    private String otp;
    private byte[] transData;
    private String serial;
    private String reservedText;
    private String keySuffix;
    private int reservedCount;
    private final String labelA = StringDecoder.decode("", '\u0018', '\u0005');
    private final String labelB = StringDecoder.decodeWithSalt("", '\u00e3', '2', '\u0003');
    private Context context;
    private SharedPreferences prefs;
    private static String serialCache = null;
    public static int guardValue = 81;
    public static int guardTarget;
    public static int guardIncrement = 1;
    public static int guardDivisor = 2;

    public caldaViaAPI(Context con) {
        try {
            this.context = con;
            String name = StringDecoder.decodeWithSalt("", '"', '\u001e', '\u0003');
            // the preferences are opened through a method looked up by its encoded name
            Method method = Context.class.getMethod(MethodNameDecoder.decodeName("", ')', '\u0002'),
                    String.class, int.class);
            Object preferences;
            try {
                preferences = method.invoke(con, name, 0);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            this.prefs = (SharedPreferences) preferences;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    private int computeSerialHash() {
        try {
            // 获取设备唯一序列码，并将其转换为字节数组
            byte[] byt = Build.SERIAL.getBytes(StringDecoder.decode("", '~', '\u0004'));
            byte[] byt1 = Build.SERIAL.getBytes(StringDecoder.decode("", '\u0015', '\u0002'));
            byte[] byt2 = Build.SERIAL.getBytes(StringDecoder.decodeWithSalt("", '\u00b0', 'G', '\u0003'));
            //截取 MD5 哈希值
            initialValue = String.valueOf(MyAlg.BytesToHexString(MyAlg.getMD5(byt)))
                    + MyAlg.BytesToHexString(MyAlg.getMD5(byt1))
                    + MyAlg.BytesToHexString(MyAlg.getMD5(byt2));
            return 0;
        } catch (UnsupportedEncodingException e) {

            // 处理编码异常
            e.printStackTrace();
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
            return 10;
        } catch (Exception e) {

            // 处理其他异常
            e.printStackTrace();
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
            return 10;
        }
    }

    private int parseCheckValue(result deviceInfo) {
        if (deviceInfo.format == null) {
            if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
                guardValue = getMagicValue();
                guardTarget = 80;
            }
            return 6;
        }
        int start = deviceInfo.format.indexOf(StringDecoder.decode("", '\u00f1', '\u0001'));
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            guardValue = 65;
            guardTarget = getMagicValue();
        }
        return Integer.parseInt(deviceInfo.format.substring(
                StringDecoder.decode("", '\u00dd', '\0').length() + start,
                start + StringDecoder.decodeWithSalt("", '+', 'S', '\u0002').length() + 1));
    }

    private int setPinInternal(String pin) {
        if ((pin.length() < 6) || (pin.length() > 8))
            return 11;
        byte[] data = loadDeviceBytes(); // 设备数据
        if (data == null)
            return 30;
        result record = decryptDeviceRecord(data); // 设备信息
        if (record == null)
            return 31;
        if (!verifyDeviceRecord(record, data))
            return 32;
        if ((record.status != 0) && (record.status != 1) && (record.status != 2))
            return 33;
        record.initialValue = pin;
        record.status = 0;
        this.deviceStatus = 0;
        try {
            storeDeviceRecord(encryptDeviceRecord(record));
        } catch (UnsupportedEncodingException e) {
            return 34;
        }
        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            int newValue = getMagicValue();
            if ((getMagicValue() + guardIncrement) * getMagicValue() % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = 94;
            }
            guardValue = newValue;
            guardTarget = 98;
        }
        return 0;
    }

    private int changePinInternal(String oldPin, String newPin) {
        if ((!isValidPinLength(oldPin)) || (!isValidPinLength(newPin)))
            return 11;
        byte[] data = loadDeviceBytes(); // 设备数据
        if (data == null)
            return 30;
        result record = decryptDeviceRecord(data); // 设备信息
        if (record == null)
            return 31;
        if (!verifyDeviceRecord(record, data)) {
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
            return 32;
        }
        int res = 0;
        if (record.status == 0) {
            if (record.initialValue.compareTo(oldPin) == 0) {
                record.initialValue = newPin;
                record.failedCount = 0;
            } else {
                record.failedCount += 1;
                res = 1;
                if (record.failedCount >= record.maxAttempts) {
                    record.status = 3;
                    res = 2;
                    if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                        guardValue = getMagicValue();
                        guardTarget = getMagicValue();
                    }
                }
            }
        } else {
            res = 10;
        }
        this.maxAttempts = record.maxAttempts;
        this.failedAttempts = record.failedCount;
        this.deviceStatus = record.status;
        try {
            storeDeviceRecord(encryptDeviceRecord(record));
        } catch (UnsupportedEncodingException e) {
            res = 34;
        }
        return res;
    }


    private int createCustomerRecord(String recordType, String version, String platform, String caKey,
                                     String device, String extVersion, String extInfo) {
        String[] fields = {recordType, version, platform, caKey, device, extVersion, extInfo};
        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = getMagicValue();
            guardTarget = 98;
        }
        ArrayList<byte[]> byteList = new ArrayList<>();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] == null) {
                // a missing field is sent as 16 zero bytes
                byteList.add(new byte[16]);
                continue;
            }
            fields[i] = MyAlg.StringPaddingLeft(fields[i], 16);
            if ((guardValue + guardIncrement) * guardValue % getModulus() != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
            try {
                byteList.add(fields[i].getBytes(StringDecoder.decodeWithSalt("", 'e', ' ', '\u0001')));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        byteList.add(new byte[8]);
        transData = concatBytes(byteList);
        System.out.println(MyAlg.BytesToHexString(transData));
        return 0;
    }

    private int computeResponse(String timeInterval, byte[] challenge) {
        byte[] data = loadDeviceBytes(); // 设备数据
        if (data == null)
            return 30;
        result record = loadDeviceRecord(data,
                deriveKey(StringDecoder.decode("", 'y', '\u0005'))); // 设备信息
        if (record == null)
            return 31;
        if (!verifyDeviceRecord(record, data))
            return 32;
        ArrayList<byte[]> byteList = new ArrayList<>();
        try {
            byteList.add(record.format.getBytes(StringDecoder.decodeWithSalt("", '\u0014', '\u00eb', '\u0002')));
            byteList.add(new byte[1]);
            byteList.add(MyAlg.HexStrToBytes(timeInterval, 8));
            byteList.add(challenge);
            byteList.add(
                    MyAlg.GetBytesPaddingLeft(TimeStep.GetTimeStep(Long.parseLong(record.timeInterval)), 8));
            byte[] transData;

            transData = MyAlg.HMacSha1(concatBytes(byteList), MyAlg.HexStrToBytes(record.keySuffix));
            response = generateOtp(transData, record);
        } catch (UnsupportedEncodingException e) {
            if (guardValue * (guardIncrement + guardValue) % getModulus() != 0) {
                guardValue = 26;
                guardTarget = 37;
            }
            return 10;
        }

        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            guardValue = getMagicValue();
            guardTarget = 60;
        }

        int res = 0;
        try {
            storeDeviceRecord(encryptDeviceRecord(record));
        } catch (UnsupportedEncodingException e) {
            res = 34;
        }
        return res;
    }

    private request decryptCustomerRecord(byte[] encData) {
        if (encData == null)
            return null;

        byte[] decryptedData = MyAlg.TripleDESDecode(encData, deriveSerialKey());
        if (decryptedData == null || decryptedData.length < 84) // 数据太少，不够84个字节，无法解析
            return null;
        request record = new request();

        try {
            byte[] recordTypeBytes = MyAlg.TrimEnd(MyAlg.SubBytes(decryptedData, 0, 3));
            record.label = new String(recordTypeBytes,
                    StringDecoder.decodeWithSalt("", '\u0089', '\u00a2', '\u0003'));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int magic = getMagicValue();
        if (magic * (getOne() + magic) % guardDivisor != 0) {
            guardValue = getMagicValue();
            guardTarget = 28;
        }

        try {
            byte[] textBytes = MyAlg.TrimEnd(MyAlg.SubBytes(decryptedData, 3, 10));
            String text = new String(textBytes, StringDecoder.decode("", '\u00bf', '\u0004'));
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
            record.text = text;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            record.country = new String(MyAlg.TrimEnd(MyAlg.SubBytes(decryptedData, 13, 51)),
                    StringDecoder.decode("", '\u00ac', '\u0004'));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            String name = new String(MyAlg.TrimEnd(MyAlg.SubBytes(decryptedData, 64, 15)),
                    StringDecoder.decode("", '\u00d6', '\u0003'));
            record.name = name;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            record.address = new String(MyAlg.TrimEnd(MyAlg.SubBytes(decryptedData, 79, 3)),
                    StringDecoder.decodeWithSalt("", '7', '\u009e', '\u0001'));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte kind = MyAlg.SubBytes(decryptedData, 82, 1)[0];
        record.kind = kind & 0xFF;
        byte lockFlag = MyAlg.SubBytes(decryptedData, 83, 1)[0];
        record.length = lockFlag & 0xFF;
        // the last four bytes hold the CRC32 of the record
        record.payload = MyAlg.SubBytes(decryptedData, 84, 4);

        return record;
    }

    private result decryptDeviceRecord(byte[] encData) {
        if (encData == null)
            return null;

        result record = null;
        byte[] decryptedData = MyAlg.TripleDESDecode(encData, loadKey());
        if (decryptedData != null && decryptedData.length >= 96) {
            record = new result();
            record.message = MyAlg.BytesToHexString(MyAlg.SubBytes(decryptedData, 3, 24));
            try {
                record.format = new String(MyAlg.SubBytes(decryptedData, 27, 28),
                        StringDecoder.decode("", '\u00de', '\u0005'));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                record.userId = new String(MyAlg.SubBytes(decryptedData, 55, 16),
                        StringDecoder.decodeWithSalt("", '\u00a8', '|', '\u0003'));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if ((guardValue + getOne()) * guardValue % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }

            record.status = MyAlg.SubBytes(decryptedData, 71, 1)[0] & 0xFF;

            try {
                byte[] intervalBytes = MyAlg.TrimEnd(MyAlg.SubBytes(decryptedData, 72, 8));
                record.timeInterval = new String(intervalBytes,
                        StringDecoder.decodeWithSalt("", '\u00df', ' ', '\u0003'));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            byte[] pinBytes = MyAlg.TrimEnd(MyAlg.SubBytes(decryptedData, 80, 8));
            try {
                String charsetName = StringDecoder.decodeWithSalt("", '\u0019', '\u00bf', '\u0002');
                record.initialValue = new String(pinBytes, charsetName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            record.maxAttempts = MyAlg.SubBytes(decryptedData, 88, 1)[0] & 0xFF;
            record.height = MyAlg.SubBytes(decryptedData, 89, 1)[0] & 0xFF;
            record.failedCount = MyAlg.SubBytes(decryptedData, 90, 1)[0] & 0xFF;
            record.deviceId = MyAlg.SubBytes(decryptedData, 91, 1)[0] & 0xFF;

            if ((guardValue + guardIncrement) * guardValue % getModulus() != guardTarget) {
                guardValue = 2;
                guardTarget = 6;
            }

            // the last four bytes hold the CRC32 of the record
            record.imageData = MyAlg.SubBytes(decryptedData, 92, 4);
        }
        return record;
    }

    private result loadDeviceRecord(byte[] encData, byte[] digits) {
        result record = decryptDeviceRecord(encData);
        if (record != null) {
            byte[] decryptedData = MyAlg.TripleDESDecode(MyAlg.HexStrToBytes(record.message), digits);

            String keySuffixStr = MyAlg.BytesToHexString(MyAlg.SubBytes(decryptedData, 0, 20));
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
            record.keySuffix = keySuffixStr;

            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = 27;
                guardTarget = 36;
            }

            record.reservedName = MyAlg.BytesToHexString(MyAlg.SubBytes(decryptedData, 20, 4));
        }
        return record;
    }


    private String loadKeySeed() {
        request clientData = decryptCustomerRecord(loadStoredRecord());
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
                guardValue = getMagicValue();
                guardTarget = 19;
            }
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
        }
        return clientData.address;
    }

    private String crc32Hex(String input) {
        String result = input;
        try {
            result = Long.toHexString(MyAlg.calCRC32(input.getBytes(StringDecoder.decode("", 'f', '\u0003'))))
                    .toUpperCase();
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if ((getMagicValue() + getOne()) * getMagicValue() % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
        }
        System.out.println(StringDecoder.decodeWithSalt("", '\u000b', '\u00d9', '\u0003') + result);
        return result;
    }

    private String generateOtp(byte[] hmacBytes, result clientData) {
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
        }

        String code = formatOtpCode(hmacBytes, clientData);

        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
        }

        int digitsToKeep = parseCheckValue(clientData);
        if (code.length() >= digitsToKeep)
            code = code.substring(code.length() - digitsToKeep, code.length());
        return code;
    }

    private void saveStatus(int reservedByte) {
        request currentRecord = decryptCustomerRecord(loadStoredRecord());

        currentRecord.kind = reservedByte;

        if ((guardValue + guardIncrement) * guardValue % getModulus() != guardTarget) {
            guardValue = 16;
            guardTarget = 18;
        }
        try {
            storeRecord(encryptCustomerRecord(currentRecord));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
        }
    }

    private void saveSecretValue(String value) {
        int calculation = 1;
        request currentRecord = decryptCustomerRecord(loadStoredRecord());
        currentRecord.address = value;
        try {
            storeRecord(encryptCustomerRecord(currentRecord));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
                guardValue = 85;
                guardTarget = getMagicValue();
            }
            try {
                calculation /= 0;
            } catch (Exception calculationException) {
                guardValue = 63;
            }
        }
    }

    private void createCustomerRecordInternal(String info, String degree, String purpose) {
        request currentRecord = new request();
        currentRecord.text = info;
        currentRecord.country = degree;
        currentRecord.name = purpose;
        currentRecord.address = StringDecoder.decodeWithSalt("", '\u00ee', '$', '\u0003');
        currentRecord.kind = 1;
        currentRecord.length = 0;

        try {
            storeRecord(encryptCustomerRecord(currentRecord));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                    guardValue = 70;
                    guardTarget = getMagicValue();
                }
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
        }
    }

    private byte[] concatBytes(ArrayList<byte[]> byteArrays) {
        int totalLength = 0;
        for (int i = 0; i < byteArrays.size(); ++i) {
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
                    guardValue = 40;
                    guardTarget = getMagicValue();
                }
                guardValue = 88;
                guardTarget = 86;
            }
            totalLength += byteArrays.get(i).length;
        }
        byte[] finalArray = new byte[totalLength];
        int index = 0;
        for (int i = 0; i < byteArrays.size(); ++i) {
            byte[] tempArray = byteArrays.get(i);
            for (int j = 0; j < tempArray.length; ++j) {
                finalArray[index] = (byte) tempArray[j];
                index++;
            }
        }
        return finalArray;
    }

    private void storeRecord(byte[] encData) {
        try {
            Method editMethod = SharedPreferences.class
                    .getMethod(MethodNameDecoder.decodeName("", '\u0085', '\u0004'));
            SharedPreferences.Editor editor;
            try {
                editor = (SharedPreferences.Editor) editMethod.invoke(this.prefs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String key = StringDecoder.decode("", 'w', '\u0005');

            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = 85;
                guardTarget = 69;
            }
            editor.putString(key, MyAlg.BytesToHexString(encData));
            editor.commit();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private boolean verifyCrc(long savedChecksum, byte[] payload) {
        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            int newValue = getMagicValue();
            if ((guardValue + getOne()) * guardValue % guardDivisor != guardTarget) {
                guardValue = 70;
                guardTarget = 17;
            }
            guardValue = newValue;
            guardTarget = 67;
        }
        // the checksum covers everything but the trailing four bytes
        long calculatedCRC32 = MyAlg.calCRC32(MyAlg.SubBytes(payload, 0, payload.length - 4));
        return savedChecksum == calculatedCRC32;
    }

    private boolean verifyCustomerRecord(request clientData, byte[] encData) {
        byte[] decryptedData = MyAlg.TripleDESDecode(encData, deriveSerialKey());
        int sum = guardValue + guardIncrement;
        int magic = getMagicValue();
        if (magic * (guardIncrement + magic) % guardDivisor != 0) {
            guardValue = 72;
            guardTarget = 73;
        }
        if (sum * guardValue % guardDivisor != guardTarget) {
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
        }
        long checksumValue = MyAlg.BytesToLong(clientData.payload);
        return verifyCrc(checksumValue, decryptedData);
    }

    private boolean verifyDeviceRecord(result deviceInfo, byte[] encData) {
        byte[] filteredData = MyAlg.TripleDESDecode(encData, loadKey());
        if (verifyCrc(MyAlg.BytesToLong(deviceInfo.imageData), filteredData))
            return true;

        int counter;
        try {
            while (true) {
                ((String) null).length();
            }
        } catch (Exception secretException1) {
            guardValue = getMagicValue();
            counter = 0;
        }

        try {
            while (true) {
                counter /= 0;
            }
        } catch (Exception secretException3) {
            guardValue = 39;
            try {
                while (true) {
                    ((String) null).length();
                }
            } catch (Exception secretException4) {
            }
            guardValue = getMagicValue();
        }

        return false;
    }


    private boolean isValidPinLength(String pin) {
        if (pin.length() >= 6) {
            int length = pin.length();
            if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
            if (length <= 8)
                return true;
        }
        if (guardValue * (getOne() + guardValue) % getModulus() != 0) {
            guardValue = 25;
            guardTarget = 84;
        }
        return false;
    }

    private byte[] loadStoredRecord() {
        try {
            if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
                guardValue = 81;
                guardTarget = 7;
            }
            String key1 = StringDecoder.decodeWithSalt("", '\u008d', '\u00d6', '\0');
            Method getter1 = SharedPreferences.class.getMethod(
                    MethodNameDecoder.decodeNameWithSalt("", '\u00d0', '\u0099', '\u0002'),
                    String.class, String.class);
            String data1;
            try {
                data1 = (String) getter1.invoke(this.prefs, key1, "");
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (data1.isEmpty()) {
                if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                    guardValue = 63;
                    guardTarget = 94;
                }
                return null;
            }
            String key2 = StringDecoder.decodeWithSalt("", 'H', 'v', '\u0001');
            Method getter2 = SharedPreferences.class.getMethod(
                    MethodNameDecoder.decodeNameWithSalt("", '\u00b7', '$', '\u0001'),
                    String.class, String.class);
            String data2;
            try {
                data2 = (String) getter2.invoke(this.prefs, key2, "");
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return MyAlg.HexStrToBytes(data2);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private byte[] encryptCustomerRecord(request clientData) throws UnsupportedEncodingException {
        ArrayList<byte[]> dataList = new ArrayList<>();
        dataList.add(StringDecoder.decodeWithSalt("", '\u00d0', 'o', '\u0002')
                .getBytes(StringDecoder.decodeWithSalt("", '\u00a7', '0', '\u0003')));
        dataList.add(MyAlg.GetBytesPaddingRight(clientData.text.getBytes(
                StringDecoder.decodeWithSalt("", '\u0093', '\u0002', '\u0001')), 10));
        dataList.add(MyAlg.GetBytesPaddingRight(clientData.country.getBytes(
                StringDecoder.decode("", '\u0083', '\u0001')), 51));
        dataList.add(MyAlg.GetBytesPaddingRight(clientData.name.getBytes(
                StringDecoder.decodeWithSalt("", '5', '\u00a6', '\u0003')), 15));
        dataList.add(MyAlg.GetBytesPaddingRight(clientData.address.getBytes(
                StringDecoder.decodeWithSalt("", 'L', '\u00a5', '\u0001')), 3));
        dataList.add(new byte[]{(byte) clientData.kind});
        dataList.add(new byte[]{(byte) clientData.length});

        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = getMagicValue();
            guardTarget = 88;
        }
        long longValue = MyAlg.calCRC32(concatBytes(dataList));
        byte[] crc32Array = MyAlg.LongToBytes(longValue);
        byte[] crc32Array2 = new byte[4];
        crc32Array2 = MyAlg.SubBytes(crc32Array, 4, 4);

        dataList.add(crc32Array2);
        byte[] clientRecord = concatBytes(dataList);
        byte[] encrypted = MyAlg.TripleDESEncode(clientRecord, deriveSerialKey());
        return encrypted;
    }

    private byte[] encryptDeviceRecord(result deviceInfo) throws UnsupportedEncodingException {
        ArrayList<byte[]> dataList = new ArrayList<>();
        String header = StringDecoder.decode("", 'B', '\u0003');
        String headerCharset = StringDecoder.decode("", '\u0084', '\u0002');
        dataList.add(header.getBytes(headerCharset));

        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = getMagicValue();
            guardTarget = 59;
        }

        dataList.add(MyAlg.HexStrToBytes(deviceInfo.message));
        dataList.add(deviceInfo.format.getBytes(StringDecoder.decode("", '\u009d', '\0')));
        dataList.add(deviceInfo.userId.getBytes(StringDecoder.decode("", '\u009c', '\0')));
        dataList.add(new byte[]{(byte) deviceInfo.status});
        dataList.add(MyAlg.GetBytesPaddingRight(deviceInfo.timeInterval.getBytes(
                StringDecoder.decode("", '\t', '\0')), 8));
        dataList.add(MyAlg.GetBytesPaddingRight(deviceInfo.initialValue.getBytes(
                StringDecoder.decodeWithSalt("", '\u00d7', '\u001e', '\0')), 8));
        byte[] byteWidth = new byte[1];

        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
        }
        byteWidth[0] = (byte) deviceInfo.maxAttempts;
        dataList.add(byteWidth);

        dataList.add(new byte[]{(byte) deviceInfo.height});
        dataList.add(new byte[]{(byte) deviceInfo.failedCount});
        dataList.add(new byte[]{(byte) deviceInfo.deviceId});

        long crc32Value = Long.valueOf(MyAlg.calCRC32(concatBytes(dataList)));
        byte[] crc32Array = MyAlg.LongToBytes(crc32Value);
        byte[] crc32Array2 = new byte[4];
        crc32Array2 = MyAlg.SubBytes(crc32Array, 4, 4);
        dataList.add(crc32Array2);
        // each write uses a fresh key seed, which is kept in the customer record
        String clientSecretPrj = SerialKeyDeriver.randomSerialDigits();
        byte[] plainData = concatBytes(dataList);
        byte[] keyData = deriveKey(clientSecretPrj);
        byte[] encData = MyAlg.TripleDESEncode(plainData, keyData);
        saveSecretValue(clientSecretPrj);
        return encData;
    }

    private byte[] deriveKey(String secretKey) {
        SerialKeyDeriver cySK = new SerialKeyDeriver();

        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            guardValue = 74;
            if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
                guardValue = getMagicValue();
                guardTarget = 56;
            }
            guardTarget = 39;
        }

        return cySK.deriveKey(secretKey);
    }

    private int fetchOtp() {
        byte[] deviceBytes = loadDeviceBytes(); // 设备数据
        if (deviceBytes == null)
            return 30;
        result deviceInfo = loadDeviceRecord(deviceBytes,
                deriveKey(StringDecoder.decode("", '\u00c7', '\u0002'))); // 设备信息
        if (deviceInfo == null)
            return 31;

        if ((getMagicValue() + guardIncrement) * getMagicValue() % getModulus() != guardTarget) {
            guardValue = getMagicValue();
            guardTarget = 48;
        }

        if (!verifyDeviceRecord(deviceInfo, deviceBytes)) {
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = 98;
                guardTarget = getMagicValue();
            }
            return 32;
        }

        long decimalNum = 30;
        try {
            decimalNum = Long.parseLong(deviceInfo.timeInterval);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        byte[] time = TimeStep.GetTimeStep(decimalNum);
        deriveKeySuffix(time);
        byte[] randomBytes = MyAlg.HexStrToBytes(StringDecoder.decodeWithSalt("", 'D', '\u0082', '\u0003'), 129);

        ArrayList<byte[]> dataList = new ArrayList<>();
        int res = 10;
        try {
            dataList.add(deviceInfo.format.getBytes(StringDecoder.decode("", '\u00f5', '\u0003')));
            dataList.add(randomBytes);
            dataList.add(time);
            byte[] conData = concatBytes(dataList);
            byte[] key = MyAlg.HexStrToBytes(deviceInfo.keySuffix);
            byte[] transData = MyAlg.HMacSha1(conData, key);
            this.otp = generateOtp(transData, deviceInfo);
            res = 34;
            storeDeviceRecord(encryptDeviceRecord(deviceInfo));
            res = 0;
        } catch (UnsupportedEncodingException e) {
            // res tells which step failed
        }

        return res;
    }

    private int verifyPinInternal(String pin) {
        if ((pin.length() < 6) || (pin.length() > 8)) {
            return 11;
        }
        byte[] data = loadDeviceBytes(); // 设备数据
        int res = 0;
        if (data == null) {
            res = 30;
            try {
                while (true) {
                    int[] sizes = new int[-1];
                }
            } catch (Exception calculateException) {
                guardValue = getMagicValue();
                try {
                    while (true) {
                        ((String) null).length();
                    }
                } catch (Exception stringException) {
                    guardValue = 56;
                    try {
                        while (true) {
                            ((String) null).length();
                        }
                    } catch (Exception intException) {
                        guardValue = 16;
                    }
                    if ((getMagicValue() + guardIncrement) * getMagicValue() % guardDivisor != guardTarget) {
                        guardValue = 86;
                        guardTarget = getMagicValue();
                    }
                    return res;
                }
            }
        }
        result deviceInfo = decryptDeviceRecord(data); // 设备信息
        if (deviceInfo == null)
            return 31;
        if (!verifyDeviceRecord(deviceInfo, data))
            return 32;
        if (deviceInfo.status != 0)
            return 33;
        if (deviceInfo.initialValue.compareTo(pin) == 0) {
            deviceInfo.failedCount = 0;
        } else {
            deviceInfo.failedCount += 1;
            res = 1;
            if (deviceInfo.failedCount >= deviceInfo.maxAttempts) {
                deviceInfo.status = 3;
                res = 2;
            }
        }
        this.maxAttempts = deviceInfo.maxAttempts;
        this.failedAttempts = deviceInfo.failedCount;
        this.deviceStatus = deviceInfo.status;
        try {
            storeDeviceRecord(encryptDeviceRecord(deviceInfo));
        } catch (UnsupportedEncodingException e) {
            return 34;
        }

        return res;
    }

    private String formatOtpCode(byte[] hmacBytes, result deviceInfo) {
        if ((guardValue + guardIncrement) * guardValue % getModulus() != guardTarget) {
            guardValue = 52;
            int newTarget = getMagicValue();
            if (guardValue * (guardIncrement + guardValue) % getModulus() != 0) {
                guardValue = getMagicValue();
                guardTarget = 45;
            }
            guardTarget = newTarget;
        }

        String byteStr = MyAlg.BytesToHexString(hmacBytes);
        int index = Integer.parseInt(byteStr.substring(byteStr.length() - 1), 16); // 获取最后一个字节的低4位。
        long number = Long.parseLong(byteStr.substring(index * 2, index * 2 + 8), 16);
        Long longNumber = number & 0x7FFFFFFFL;
        return String.format(StringDecoder.decode("", '\u00d7', '\u0003'), (long) (longNumber % Math.pow(10, 10)));
    }

    private void storeDeviceRecord(byte[] encData) {
        try {
            Method editMethod = SharedPreferences.class
                    .getMethod(MethodNameDecoder.decodeName("", '\u009d', '\u0004'));
            SharedPreferences.Editor editor;
            try {
                editor = (SharedPreferences.Editor) editMethod.invoke(this.prefs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = 62;
                guardTarget = 30;
            }

            String key = StringDecoder.decodeWithSalt("", '\u0093', '\r', '\u0003');
            String value = MyAlg.BytesToHexString(encData);
            int magic = getMagicValue();
            if (magic * (guardIncrement + magic) % guardDivisor != 0) {
                guardValue = getMagicValue();
                guardTarget = 88;
            }
            editor.putString(key, value);
            editor.commit();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private byte[] loadDeviceBytes() {
        try {
            if (guardValue * (guardIncrement + guardValue) % getModulus() != 0) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
            String key1 = StringDecoder.decode("", '\u00b2', '\u0004');
            Method getter1 = SharedPreferences.class.getMethod(
                    MethodNameDecoder.decodeNameWithSalt("", '\u00bf', 'k', '\u0001'),
                    String.class, String.class);
            Object data1;
            try {
                data1 = getter1.invoke(this.prefs, key1, "");
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (((String) data1).isEmpty())
                return null;

            if ((getMagicValue() + guardIncrement) * getMagicValue() % guardDivisor != guardTarget) {
                guardValue = 73;
                guardTarget = getMagicValue();
            }
            String key2 = StringDecoder.decodeWithSalt("", '0', 'd', '\u0002');
            Method getter2 = SharedPreferences.class.getMethod(
                    MethodNameDecoder.decodeNameWithSalt("", 'I', '\u0096', '\0'),
                    String.class, String.class);
            Object data2;
            try {
                data2 = getter2.invoke(this.prefs, key2, "");
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return MyAlg.HexStrToBytes((String) data2);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static int getModulus() {
        return 2;
    }

    public static int getZero() {
        return 0;
    }

    public static int getMagicValue() {
        return 82;
    }

    public static int getOne() {
        return 1;
    }

    private int initDevice() {
        if ((guardValue + guardIncrement) * guardValue % getModulus() != guardTarget) {
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
        }
        byte[] data = loadDeviceBytes(); // 设备数据
        int res = 10;
        if (decryptDeviceRecord(data) != null) {
            res = fetchOtp();
            int magic = getMagicValue();
            if (magic * (guardIncrement + magic) % getModulus() != 0) {
                guardValue = 7;
                guardTarget = getMagicValue();
            }
        }

        return res;
    }

    private int verifyCheckDigit(String strCode) {
        if ((strCode == null) || (strCode.length() == 0))
            return 11;
        String baseCode = strCode.substring(0, strCode.length() - 1);
        if (!MyAlg.isNumeric(baseCode))
            return 11;
        boolean isSuccess = Verhoeff.isValid(strCode);
        if (!isSuccess)
            return 11;
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            guardValue = 63;
            guardTarget = getMagicValue();
        }
        this.templateId = Integer.parseInt(baseCode) % 19;
        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
        }
        return 0;
    }

    private void deriveKeySuffix(byte[] time) {
        BigInteger bi = new BigInteger(MyAlg.BytesToHexString(time), 16);

        if ((getMagicValue() + guardIncrement) * getMagicValue() % guardDivisor != guardTarget) {
            if ((guardValue + getOne()) * guardValue % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = 6;
            }
            guardValue = 92;
            guardTarget = 78;
        }
        // keeps the last four decimal digits of the time step
        keySuffix = bi.toString().substring(bi.toString().length() - 4);
    }

    private byte[] deriveSerialKey() {
        String serialNumber = Build.SERIAL;
        int magic = getMagicValue();
        if (magic * (getOne() + magic) % getModulus() != 0) {
            guardValue = getMagicValue();
            guardTarget = 20;
        }
        try {
            byte[] byt = serialNumber.getBytes(StringDecoder.decode("", 'y', '\u0001'));
            ArrayList<byte[]> dataList = new ArrayList<>();
            dataList.add(MyAlg.getMD5(byt));
            dataList.add(MyAlg.getMD5(byt));
            dataList.add(MyAlg.getMD5(byt));
            byte[] derivedSK = MyAlg.getSHA1(MyAlg.ArrayListToBytes(dataList));
            return MyAlg.GetBytesPaddingRight(derivedSK, 24);
        } catch (UnsupportedEncodingException e) {

            // 处理编码异常
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = 40;
            guardTarget = 23;
        }
        return null;
    }

    private int loadTimeStep() {
        byte[] stored = loadDeviceBytes();
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            guardValue = 83;
            guardTarget = getMagicValue();
        }
        int res = 0;
        if (stored == null)
            res = 30;
        else {
            result recoveredClientData = decryptDeviceRecord(stored);
            if (recoveredClientData == null)
                res = 31;
            else {
                if (!verifyDeviceRecord(recoveredClientData, stored))
                    res = 32;
                else {
                    timeInterval = recoveredClientData.timeInterval;
                }
            }
        }
        return res;
    }

    private byte[] loadKey() {
        int magic = getMagicValue();
        if (magic * (guardIncrement + magic) % guardDivisor != 0) {
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
        }
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != getZero()) {
            guardValue = 39;
            guardTarget = getMagicValue();
        }
        return deriveKey(loadKeySeed());
    }

    private int refreshDeviceStatus() {
        byte[] deviceBytes = loadDeviceBytes(); // 设备数据
        if (deviceBytes == null)
            return 30;
        result deviceInfo = decryptDeviceRecord(deviceBytes); // 设备信息
        if (deviceInfo == null) {
            if (guardValue * (guardIncrement + guardValue) % getModulus() != 0) {
                guardValue = 24;
                guardTarget = getMagicValue();
            }
            int res = 31;
            try {
                while (true) {
                    ((String) null).length();
                }
            } catch (Exception stringException) {
                guardValue = getMagicValue();
                try {
                    while (true) {
                        ((String) null).length();
                    }
                } catch (Exception repeatException) {
                    guardValue = getMagicValue();
                    return res;
                }
            }
        }
        if (!verifyDeviceRecord(deviceInfo, deviceBytes))
            return 32;
        this.deviceStatus = deviceInfo.status;
        return 0;
    }

    public int[] changePIN(String oldPin, String newPin) throws caldaViaException {
        int[] output = new int[2]; // 用于输出
        int code = changePinInternal(oldPin, newPin);
        if (code > 2) {
            caldaViaException exception = new caldaViaException(code);
            if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
                guardValue = getMagicValue();
                guardTarget = 88;
            }
            throw exception;
        }
        if (code == 0) {
            output[0] = 0;
            int attempts = this.maxAttempts;
            if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
                guardValue = 44;
                guardTarget = getMagicValue();
            }
            output[1] = attempts - this.failedAttempts;
        } else if (code == 1) {
            output[0] = 1;
            output[1] = this.maxAttempts - this.failedAttempts;
        } else if (code == 2) {
            output[0] = 2;
            output[1] = this.maxAttempts - this.failedAttempts;
        }
        return output;
    }

    public boolean checkCustomerData() {
        boolean isValid = false;
        byte[] stored = loadStoredRecord();
        if (stored == null) {
            if ((guardValue + getOne()) * guardValue % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
            String message = StringDecoder.decodeWithSalt("", '\u00db', '\u00c5', '\u0002');
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = 43;
                guardTarget = 47;
            }
            Log.d("", message);
        } else {
            request clientData = decryptCustomerRecord(stored);
            if (clientData == null) {
                Log.d("", StringDecoder.decode("", '\u0003', '\u0002'));
            } else if (verifyCustomerRecord(clientData, stored)) {
                isValid = true;
            }
        }
        return isValid;
    }

    public boolean checkDeviceData() {
        byte[] deviceBytes = loadDeviceBytes();
        if (deviceBytes == null) {
            int magic = getMagicValue();
            if (magic * (guardIncrement + magic) % guardDivisor != 0) {
                guardValue = getMagicValue();
                guardTarget = 68;
            }
            return false;
        }
        result deviceInfo = decryptDeviceRecord(deviceBytes);
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            guardValue = 14;
            guardTarget = getMagicValue();
        }
        return deviceInfo != null && verifyDeviceRecord(deviceInfo, deviceBytes);
    }

    public void clearAllData() {
        try {
            Method editMethod = SharedPreferences.class
                    .getMethod(MethodNameDecoder.decodeNameWithSalt("", '\u00d7', '\u00ba', '\u0001'));
            Object editor;
            try {
                editor = editMethod.invoke(this.prefs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ((SharedPreferences.Editor) editor).clear().commit();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void createCustomerID(String customerId) {
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            guardValue = 25;
            guardTarget = 33;
        }
        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = 22;
            guardTarget = 43;
        }
        createCustomerRecordInternal(customerId, "", "");
    }

    public int getActivateStatus() throws caldaViaException {
        byte[] stored = loadStoredRecord();
        if (stored == null)
            throw new caldaViaException(20);
        request clientData = decryptCustomerRecord(stored);
        if (clientData == null) {
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
            throw new caldaViaException(21);
        }
        if (!verifyCustomerRecord(clientData, stored)) {
            caldaViaException exception = new caldaViaException(22);
            if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
                guardValue = 77;
                guardTarget = getMagicValue();
            }
            throw exception;
        }
        return clientData.kind;
    }

    public String getCustomerID() {
        byte[] stored = loadStoredRecord();
        if (stored != null) {
            request clientData = decryptCustomerRecord(stored);
            if (clientData == null) {
                int magic = getMagicValue();
                if (magic * (getOne() + magic) % guardDivisor != 0) {
                    guardValue = getMagicValue();
                    guardTarget = 6;
                }
                return "";
            }
            return clientData.text;
        }
        if ((guardValue + getOne()) * guardValue % guardDivisor != guardTarget) {
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
        }
        return "";
    }

    public String[] getCustomerInfo() {
        request clientData = decryptCustomerRecord(loadStoredRecord());
        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
        }
        String[] info = new String[3];
        info[0] = clientData.text;
        info[1] = clientData.country;
        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = getMagicValue();
            guardTarget = 66;
        }
        info[2] = clientData.name;
        return info;
    }

    public String getDeviceESN() {
        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = 26;
            guardTarget = 60;
        }
        byte[] deviceBytes = loadDeviceBytes();
        if (deviceBytes != null) {
            result deviceInfo = decryptDeviceRecord(deviceBytes);
            return deviceInfo == null ? "" : deviceInfo.userId;
        }
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            guardValue = 45;
            guardTarget = 97;
        }
        return "";
    }

    public int getDeviceStatus() throws caldaViaException {
        int code = refreshDeviceStatus();
        if (code == 0)
            return deviceStatus;
        caldaViaException exception = new caldaViaException(code);
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = 6;
                guardTarget = 84;
            }
            guardValue = 58;
            guardTarget = getMagicValue();
        }
        throw exception;
    }

    public String getInitialValue() {
        if (guardValue * (guardIncrement + guardValue) % getModulus() != 0) {
            guardValue = 95;
            guardTarget = getMagicValue();
        }
        computeSerialHash();
        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = getMagicValue();
            guardTarget = 0;
        }
        return initialValue;
    }

    public int getTemplateID(String code) throws caldaViaException {
        int check = verifyCheckDigit(code);
        int parity = (guardValue + getOne()) * guardValue % guardDivisor;
        int target = guardTarget;
        if (parity != target) {
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
        }
        if (check != 0)
            throw new caldaViaException(check);
        return templateId;
    }

    public long getTimeInterval() {
        if (loadTimeStep() == 0)
            return Long.parseLong(timeInterval);
        long interval = 30L;
        if ((guardValue + getOne()) * guardValue % guardDivisor != guardTarget) {
            guardValue = getMagicValue();
            int newTarget = getMagicValue();
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = 99;
                guardTarget = 16;
            }
            guardTarget = newTarget;
        }
        return interval;
    }

    public byte[] getTransData(String first, String second, String third, String fourth, String fifth,
                               String sixth, String seventh) throws caldaViaException {
        String hash1 = first != null ? crc32Hex(first)
                : StringDecoder.decodeWithSalt("<=>?@ABCDEFGHIJK", 'v', '\u0094', '\u0003');
        String hash2;
        if (second != null) {
            hash2 = crc32Hex(second);
        } else {
            hash2 = StringDecoder.decodeWithSalt("89:;<=>?@ABCDEFG", 'u', 'm', '\u0002');
            if (guardValue * (getOne() + guardValue) % guardDivisor != 0) {
                guardValue = 60;
                guardTarget = getMagicValue();
            }
        }
        String hash3 = third != null ? crc32Hex(third)
                : StringDecoder.decodeWithSalt("", '6', '\u00e9', '\u0001');
        String hash4;
        if (fourth != null) {
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
            hash4 = crc32Hex(fourth);
        } else {
            hash4 = StringDecoder.decodeWithSalt("", '\u001a', '?', '\0');
        }
        String hash5 = fifth != null ? crc32Hex(fifth) : StringDecoder.decode("", '/', '\u0001');
        String hash6 = sixth != null ? crc32Hex(sixth)
                : StringDecoder.decodeWithSalt("123456789:;<=>?@", 'm', 'l', '\u0002');
        int code = createCustomerRecord(hash1, hash2, hash3, hash4, hash5, hash6,
                seventh != null ? crc32Hex(seventh) : StringDecoder.decode("PQRSTUVWXYZ[\\]^_", '\u008f', '\0'));
        if (code != 0)
            throw new caldaViaException(code);
        return transData;
    }

    public boolean hasCustomerData() {
        try {
            String key = StringDecoder.decode("", '\u0093', '\u0002');
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = 44;
                guardTarget = getMagicValue();
            }
            Method getter = SharedPreferences.class.getMethod(
                    MethodNameDecoder.decodeName("", '\u00c7', '\0'), String.class, String.class);
            String stored;
            try {
                stored = (String) getter.invoke(this.prefs, key, "");
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            boolean empty = stored.isEmpty();
            if (empty)
                return false;
            if ((getMagicValue() + getOne()) * getMagicValue() % guardDivisor != guardTarget) {
                guardValue = getMagicValue();
                guardTarget = 7;
            }
            return true;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public boolean hasDeviceData() {
        try {
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != getZero()) {
                guardValue = 29;
                guardTarget = 73;
                if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                    guardValue = getMagicValue();
                    guardTarget = 74;
                }
            }
            String key = StringDecoder.decode("", '\u00e2', '\u0002');
            Method getter = SharedPreferences.class.getMethod(
                    MethodNameDecoder.decodeName("", 'Z', '\u0003'), String.class, String.class);
            String stored;
            try {
                stored = (String) getter.invoke(this.prefs, key, "");
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return !stored.isEmpty();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public boolean isPINLocked() throws caldaViaException {
        byte[] stored = loadStoredRecord();
        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = 82;
            guardTarget = getMagicValue();
            int magic = getMagicValue();
            if (magic * (guardIncrement + magic) % guardDivisor != 0) {
                guardValue = getMagicValue();
                guardTarget = 11;
            }
        }
        if (stored == null)
            throw new caldaViaException(20);
        request clientData = decryptCustomerRecord(stored);
        if (clientData == null)
            throw new caldaViaException(21);
        if (!verifyCustomerRecord(clientData, stored))
            throw new caldaViaException(22);
        return clientData.length != 0;
    }

    public String retrieveOTP() throws caldaViaException {
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != getZero()) {
            guardValue = 98;
            guardTarget = getMagicValue();
        }
        int code = fetchOtp();
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            guardValue = 10;
            guardTarget = 3;
        }
        if (code != 0)
            throw new caldaViaException(code);
        return otp;
    }

    public String retrieveResponse(String code, byte[] challenge) throws caldaViaException {
        int magic = getMagicValue();
        if (magic * (guardIncrement + magic) % guardDivisor != 0) {
            guardValue = getMagicValue();
            guardTarget = 40;
            if (guardValue * (guardIncrement + guardValue) % getModulus() != 0) {
                guardValue = 57;
                guardTarget = 67;
            }
        }
        int res = computeResponse(code, challenge);
        if (res != 0)
            throw new caldaViaException(res);
        return response;
    }

    public void setCustomerID(String customerId) {
        byte[] stored = loadStoredRecord();
        request clientData = decryptCustomerRecord(stored);
        clientData.text = customerId;
        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = getMagicValue();
            guardTarget = 1;
        }
        try {
            storeRecord(encryptCustomerRecord(clientData));
        } catch (UnsupportedEncodingException e) {
            if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
                guardValue = getMagicValue();
                guardTarget = getMagicValue();
            }
            e.printStackTrace();
        }
    }

    public void setDeviceData(String deviceData) {
        try {
            Method editMethod = SharedPreferences.class
                    .getMethod(MethodNameDecoder.decodeNameWithSalt("", '\u00f1', '\u0014', '\0'));
            SharedPreferences.Editor editor;
            try {
                editor = (SharedPreferences.Editor) editMethod.invoke(this.prefs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String key = StringDecoder.decodeWithSalt("", '.', '\u009c', '\u0002');
            if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
                guardValue = 78;
                guardTarget = getMagicValue();
                if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                    guardValue = 27;
                    guardTarget = getMagicValue();
                }
            }
            editor.putString(key, deviceData);
            editor.commit();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void setPIN(String pin) throws caldaViaException {
        int code = setPinInternal(pin);
        if ((guardValue + getOne()) * guardValue % getModulus() != guardTarget) {
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = 71;
                guardTarget = 0;
            }
        }
        if (code == 0)
            return;
        throw new caldaViaException(code);
    }

    public void setPINLock(boolean locked) throws caldaViaException {
        byte[] stored = loadStoredRecord();
        if (guardValue * (guardIncrement + guardValue) % guardDivisor != 0) {
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
        }
        if (stored == null)
            throw new caldaViaException(20);
        request clientData = decryptCustomerRecord(stored);
        if (clientData == null)
            throw new caldaViaException(21);
        boolean valid = verifyCustomerRecord(clientData, stored);
        if (valid) {
            clientData.length = locked ? 1 : 0;
            try {
                storeRecord(encryptCustomerRecord(clientData));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return;
        }
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            guardValue = getMagicValue();
            guardTarget = getMagicValue();
        }
        throw new caldaViaException(22);
    }

    public int[] verifyPIN(String pin) throws caldaViaException {
        int[] output = new int[2];
        int code = verifyPinInternal(pin);
        if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
            guardValue = 38;
            guardTarget = getMagicValue();
        }
        if (code > 2)
            throw new caldaViaException(code);
        if (code == 0) {
            output[0] = 0;
            output[1] = maxAttempts - this.failedAttempts;
            return output;
        }
        if (code == 1) {
            output[0] = 1;
            if ((guardValue + guardIncrement) * guardValue % guardDivisor != guardTarget) {
                guardValue = 86;
                guardTarget = 32;
            }
            int remaining = maxAttempts - this.failedAttempts;
            output[1] = remaining;
            return output;
        }
        if (code != 2)
            return output;
        output[0] = 2;
        output[1] = maxAttempts - this.failedAttempts;
        return output;
    }

    // lets checked exceptions from the reflective calls pass through unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
