package com.caldavia.mobile;

// The fields of the device record that caldaViaAPI decrypts and stores.
class result {
    String format;
    String message;
    String userId;
    int status;
    String timeInterval;
    String initialValue;
    int maxAttempts;
    int height;
    int failedCount;
    int deviceId;
    byte[] imageData;
    String keySuffix;
    String reservedName;
}
