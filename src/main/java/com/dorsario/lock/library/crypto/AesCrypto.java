/*
 * Encrypts and decrypts byte arrays with AES in CBC mode and PKCS7 padding, and every call uses
 * one static initialization vector. The public methods pad the caller's key with zero bytes to a
 * multiple of 16 bytes and wrap it as an AES key. They then hand it to private workers that build
 * a new Cipher on each call. The worker catch blocks cover the six listed checked crypto
 * exceptions. Each is logged and turns into a null return rather than being thrown, so callers
 * must check for null.
 */
package com.dorsario.lock.library.crypto;

import com.dorsario.lock.library.util.LogUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    /**
     * The array holds 16 bytes, the AES block size, which is the length CBC mode requires of an
     * IV; decryption only succeeds with the same bytes used to encrypt.
     */
    private static final byte[] iv = { 0xa, 0x1, 0xb, 0x5, 0x4, 0xf, 0x7, 0x9, 0x17, 0x3, 0x1, 0x6, 0x8, 0xc, 0xd, 0x5b };
    private static final IvParameterSpec IV = new IvParameterSpec(iv);

    /**
     * A key whose length is already a multiple of 16 is returned unchanged, an empty one included.
     * Any other length is copied into a zero-filled array rounded up to the next multiple of 16.
     * Example: 10 bytes become 16, 20 or 24 bytes become 32. A 48-byte key stays 48, and AES
     * rejects it as an invalid key, so the worker returns null.
     */
    private static byte[] validateKey(byte[] key) {
        // pad the key with zeros to a multiple of 16 bytes
        if (key.length % 16 != 0) {
            byte[] valid = new byte[(key.length / 16 + 1) * 16];
            Arrays.fill(valid, (byte) 0);
            System.arraycopy(key, 0, valid, 0, key.length);
            key = valid;
        }
        return key;
    }

    /**
     * Because of PKCS7 padding, the output is the input rounded up to the next multiple of 16,
     * with a whole extra block when the input is already aligned. For example, 16 bytes in give 32
     * bytes out.
     */
    public static byte[] encrypt(byte[] src, byte[] key) {
        return encrypt("AES/CBC/PKCS7Padding", new SecretKeySpec(validateKey(key), "AES"), IV, src);
    }

    /**
     * Only src[start, start + length) is decrypted. That length must be a nonzero multiple of 16,
     * or IllegalBlockSizeException is logged and null comes back. A wrong key usually surfaces as
     * BadPaddingException, which also yields null.
     */
    public static byte[] decrypt(byte[] src, int start, int length, byte[] key) {
        return decrypt("AES/CBC/PKCS7Padding", new SecretKeySpec(validateKey(key), "AES"), IV, src, start, length);
    }

    public static byte[] decrypt(byte[] src, byte[] key) {
        return decrypt(src, 0, src.length, key);
    }

    /**
     * A fresh Cipher is created per call, so no cipher state is carried between calls. A runtime
     * exception, such as the one SecretKeySpec raises for an empty key, is not among the caught
     * types and still propagates.
     */
    private static byte[] encrypt(String mode, SecretKey secretKey, IvParameterSpec iv, byte[] clear) {
        byte[] encryptedData = null;
        try {
            Cipher cipher = Cipher.getInstance(mode);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            encryptedData = cipher.doFinal(clear);
        } catch (NoSuchAlgorithmException ne) {
            LogUtils.e("AESAlgorithm", "no cipher getinstance support for " + mode);
        } catch (NoSuchPaddingException nse) {
            LogUtils.e("AESAlgorithm", "no cipher getinstance support for padding " + mode);
        } catch (InvalidKeyException ie) {
            LogUtils.e("AESAlgorithm", "invalid key exception");
        } catch (InvalidAlgorithmParameterException iap) {
            LogUtils.e("AESAlgorithm", "invalid algorithm parameter exception");
        } catch (IllegalBlockSizeException ibse) {
            LogUtils.e("AESAlgorithm", "illegal block size exception");
        } catch (BadPaddingException bpe) {
            LogUtils.e("AESAlgorithm", "bad padding exception");
        }
        return encryptedData;
    }

    private static byte[] decrypt(String mode, SecretKey secretKey, IvParameterSpec iv, byte[] encrypted, int start, int length) {
        byte[] decryptedBytes = null;
        try {
            Cipher cipher = Cipher.getInstance(mode);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            decryptedBytes = cipher.doFinal(encrypted, start, length);
        } catch (NoSuchAlgorithmException ne) {
            LogUtils.e("AESAlgorithm", "no cipher getinstance support for " + mode);
        } catch (NoSuchPaddingException nse) {
            LogUtils.e("AESAlgorithm", "no cipher getinstance support for padding " + mode);
        } catch (InvalidKeyException ie) {
            LogUtils.e("AESAlgorithm", "invalid key exception");
        } catch (InvalidAlgorithmParameterException iap) {
            LogUtils.e("AESAlgorithm", "invalid algorithm parameter exception");
        } catch (IllegalBlockSizeException ibse) {
            LogUtils.e("AESAlgorithm", "illegal block size exception");
        } catch (BadPaddingException bpe) {
            LogUtils.e("AESAlgorithm", "bad padding exception");
        }
        return decryptedBytes;
    }


}
