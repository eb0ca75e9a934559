/*
 * Encrypts and decrypts with AES in CBC mode with PKCS7 padding, using the IV constant on every
 * call and a key that validateKey extends to a multiple of 16 bytes. The public byte-array methods
 * build the key and hand off to the private cipher helpers, which log any checked JCE exception
 * and return null. The String overloads add UTF-8 encoding and Base64 on top, so text from
 * encrypt(String, ...) decrypts with the matching decrypt(String, ...) under the same key.
 * generateRandomBytes supplies bytes from SecureRandom.
 */
package com.dorsario.lock.library.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESAlgorithm {

    /**
     * The AES block size in bytes; keys are zero-extended to a multiple of it.
     */
    public static final int AES_KEY_LENGTH = 16;
    private static final byte[] iv = {0x0A, 0x01, 0x0B, 0x05, 0x04, 0x0F, 0x07, 0x09, 0x17, 0x03, 0x01, 0x06, 0x08, 0x0C, 0x0D, 0x5B};
    private static final IvParameterSpec IV = new IvParameterSpec(iv);
    private static final String TAG = "AESAlgorithm";
    private static final String CIPHERMODEPADDING = "AES/CBC/PKCS7Padding";

    /**
     * A key whose length is a multiple of 16 passes through unchanged; any other key is copied
     * into the next larger multiple, with trailing zero bytes. Example: a 20-byte key gives (20 /
     * 16 + 1) * 16 = 32 bytes, with bytes 20 to 31 zero, and a 24-byte key also becomes 32 bytes.
     * AES accepts only 16, 24 or 32 bytes, so a 40-byte key extended to 48 makes init fail, and
     * the caller gets null.
     */
    private static byte[] validateKey(byte[] key) {
        if (key.length % AES_KEY_LENGTH != 0) {
            byte[] newKey = new byte[(key.length / AES_KEY_LENGTH + 1) * AES_KEY_LENGTH];
            Arrays.fill(newKey, (byte) 0x0);
            System.arraycopy(key, 0, newKey, 0, key.length);
            key = newKey;
        }
        return key;
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        SecretKey secretKey = new SecretKeySpec(validateKey(key), "AES");
        // PKCS7 always adds padding, so the ciphertext is the plaintext length rounded up to the
        // next multiple of 16: 5 bytes give 16, and 16 bytes give 32.
        return encrypt(CIPHERMODEPADDING, secretKey, IV, data);
    }

    public static String encrypt(String srcTxt, String key) {
        try {
            byte[] raw = key.getBytes("utf-8");
            byte[] cipherText = encrypt(srcTxt.getBytes("utf-8"), raw);
            // Base64.DEFAULT wraps lines and ends with a newline; decoding with DEFAULT in
            // decrypt(String, ...) accepts that form.
            return Base64.encodeToString(cipherText, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Reached only if the platform lacks UTF-8.
            return null;
        }
    }

    public static String encrypt(String srcTxt, byte[] key) {
        try {
            byte[] cipherText = encrypt(srcTxt.getBytes("utf-8"), key);
            return Base64.encodeToString(cipherText, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decrypt(byte[] encryptedData, int offset, int len, byte[] key) {
        SecretKey secretKey = new SecretKeySpec(validateKey(key), "AES");
        // Only len bytes starting at offset are decrypted; len must be a multiple of 16, or
        // doFinal fails and null is returned.
        return decrypt(CIPHERMODEPADDING, secretKey, IV, encryptedData, offset, len);
    }

    public static byte[] decrypt(byte[] encryptedData, byte[] key) {
        return decrypt(encryptedData, 0, encryptedData.length, key);
    }

    public static String decrypt(String encrypted, String key) {
        try {
            byte[] encrypted1 = Base64.decode(encrypted, Base64.DEFAULT);
            byte[] raw = key.getBytes("utf-8");
            byte[] plain = decrypt(encrypted1, raw);
            // A null plain means decryption failed, for example a padding error from a wrong key,
            // and is passed on as null instead of being decoded.
            return plain == null ? null : new String(plain, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String encrypted, byte[] key) {
        try {
            byte[] encrypted1 = Base64.decode(encrypted, Base64.DEFAULT);
            byte[] plain = decrypt(encrypted1, key);
            return plain == null ? null : new String(plain, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new Cipher is created on every call, so concurrent callers share no cipher state. Each
     * checked exception is logged by type and turned into a null return, while unchecked ones
     * propagate to the caller.
     */
    private static byte[] encrypt(String cipherMode, SecretKey secretKey, IvParameterSpec p, byte[] raw) {
        try {
            Cipher cipher = Cipher.getInstance(cipherMode);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, p);
            return cipher.doFinal(raw);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e(TAG, "no cipher getinstance support for " + cipherMode);
        } catch (NoSuchPaddingException e) {
            LogUtils.e(TAG, "no cipher getinstance support for padding " + cipherMode);
        } catch (InvalidKeyException e) {
            LogUtils.e(TAG, "invalid key exception");
        } catch (InvalidAlgorithmParameterException e) {
            LogUtils.e(TAG, "invalid algorithm parameter exception");
        } catch (IllegalBlockSizeException e) {
            LogUtils.e(TAG, "illegal block size exception");
        } catch (BadPaddingException e) {
            LogUtils.e(TAG, "bad padding exception");
        }
        return null;
    }

    private static byte[] decrypt(String cipherMode, SecretKey secretKey, IvParameterSpec p,
                                  byte[] encrypted, int offset, int len) {
        try {
            Cipher cipher = Cipher.getInstance(cipherMode);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, p);
            return cipher.doFinal(encrypted, offset, len);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e(TAG, "no cipher getinstance support for " + cipherMode);
        } catch (NoSuchPaddingException e) {
            LogUtils.e(TAG, "no cipher getinstance support for padding " + cipherMode);
        } catch (InvalidKeyException e) {
            LogUtils.e(TAG, "invalid key exception");
        } catch (InvalidAlgorithmParameterException e) {
            LogUtils.e(TAG, "invalid algorithm parameter exception");
        } catch (IllegalBlockSizeException e) {
            LogUtils.e(TAG, "illegal block size exception");
        } catch (BadPaddingException e) {
            LogUtils.e(TAG, "bad padding exception");
        }
        return null;
    }

    public static byte[] generateRandomBytes(int length) {
        byte[] randomBytes = new byte[length];
        // A negative length fails when the array is allocated; a length of zero gives an empty
        // array.
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(randomBytes);
        return randomBytes;
    }
}
