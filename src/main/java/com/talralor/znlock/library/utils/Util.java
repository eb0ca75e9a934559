/*
 * Hex encoding and decoding, MD5 and SHA-1 digests as hex text, and decoding of Base64 images.
 */
package com.talralor.znlock.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {

    /**
     * Bytes as upper-case hex, two digits each.
     */
    public static String byte2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns a negative byte into 0 to 255, so -1 prints as FF and is not
            // sign-extended.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] hex2byte(String hex) {
        // Two hex digits make one byte. An odd-length string drops its last digit, and a non-hex
        // pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Lower-case hex MD5 of the text's UTF-8 bytes.
     */
    public static String encodeMD5(String text) {
        return digest("MD5", text);
    }

    /**
     * Lower-case hex SHA-1 of the text's UTF-8 bytes.
     */
    public static String encryptToSHA(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            // byte2hex gives upper case, so the digest is lower-cased here.
            return byte2hex(hash).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and SHA-1 are algorithms every Java platform must provide.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decodes a Base64 image, with or without a "data:image/...;base64," prefix.
     */
    public static Bitmap Base64ToBitmap(String base64) {
        // Without a comma indexOf returns -1, so substring(0) keeps the whole text; with a prefix
        // the text starts after the comma.
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
