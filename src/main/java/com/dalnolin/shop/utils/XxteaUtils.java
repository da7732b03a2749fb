/*
 * Thin pass-through to the XXTEA library that encrypts and decrypts byte arrays with a byte key.
 */
package com.dalnolin.shop.utils;

import org.xxtea.XXTEA;

public class XxteaUtils {

    public static byte[] encrypt(byte[] data, byte[] key) {
        return XXTEA.encrypt(data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return XXTEA.decrypt(data, key);
    }
}
