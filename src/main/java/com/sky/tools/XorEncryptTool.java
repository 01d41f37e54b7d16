package com.sky.tools;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * XOR of the UTF-8 bytes with the key's UTF-8 bytes repeated, wrapped in standard Base64.
 * encrypt gives base64(xor(plain)); decrypt gives utf8(xor(base64decode(encoded))), so
 * decrypt(encrypt(s, k), k) equals s.
 */
public class XorEncryptTool {

    private XorEncryptTool() {}

    public static String encrypt(String plain, String key) {
        byte[] data = xor(plain.getBytes(StandardCharsets.UTF_8), key);
        return Base64.getEncoder().encodeToString(data);
    }

    public static String decrypt(String encoded, String key) {
        byte[] data = Base64.getDecoder().decode(encoded);
        return new String(xor(data, key), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] data, String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return out;
    }
}
