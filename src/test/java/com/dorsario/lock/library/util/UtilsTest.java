package com.dorsario.lock.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.dorsario.lock.library.domain.CipherToKeyEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private static final String CIPHER = "a1b2c3d4e5f6" + "123456" + "1A2B3C4D5E6F7A8B9C0D1E2F" + "0001" + "05" + "0000000000000000";

    @Test
    public void aCipherHoldsTheLockPasswordPairAddressIndexAndType() {
        CipherToKeyEntity key = Utils.resolveRemoteCipher(CIPHER);
        assertEquals("A1:B2:C3:D4:E5:F6", key.getLockAddress());
        assertEquals("123456", key.getPassword());
        assertEquals("1A2B3C4D5E6F7A8B9C0D1E2F", key.getPairAddress());
        assertEquals("0001", key.getAddressIndex());
        assertEquals("05", key.getLockCategory());
        assertNull(Utils.resolveRemoteCipher(CIPHER.substring(1)));
    }

    @Test
    public void gateKeyCiphersArriveEncoded() {
        String encoded = Base64.encodeToString(CIPHER.getBytes(), Base64.NO_WRAP);
        assertEquals(CIPHER, Utils.decodeCipher(encoded, 95));
        assertEquals(CIPHER, Utils.decodeCipher(CIPHER, 5));
    }
}
