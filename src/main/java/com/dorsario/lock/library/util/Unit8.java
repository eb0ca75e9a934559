package com.dorsario.lock.library.util;

/**
 * The text protocol's field cipher: each hex digit of the data is shifted by the matching key
 * character (the key repeats), modulo 16. Other characters pass unchanged.
 */
public class Unit8 {

    public static String EncryStrHex(String data, String key) {
        StringBuilder sb = new StringBuilder(data.length());
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            int digit = Character.digit(c, 16);
            if (digit < 0) {
                sb.append(c);
                continue;
            }
            int shift = key.charAt(i % key.length()) & 0xF;
            sb.append(Character.toUpperCase(Character.forDigit((digit + shift) & 0xF, 16)));
        }
        return sb.toString();
    }
}
