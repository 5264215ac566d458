package com.caldavia.mobile;

// The fields of the customer record that caldaViaAPI decrypts and stores.
class request {
    String label;
    String text;
    String country;
    String name;
    String address;
    int kind;
    int length;
    byte[] payload;
}
