package com.dorsario.lock.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsario.lock.TSLLocalResponse;
import com.dorsario.lock.TSLPublic;
import com.dorsario.lock.library.crypto.AesCrypto;
import com.dorsario.lock.library.crypto.Crc16Util;
import com.dorsario.lock.library.response.OpenLockBasicResponse;
import com.dorsario.lock.library.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    private static final byte[] LOCK_KEY = "B2C3D4E5F6123456".getBytes();

    private static OpenLockBasicResponse reply() {
        OpenLockBasicResponse response = new OpenLockBasicResponse("A1:B2:C3:D4:E5:F6");
        response.setPassword("123456");
        response.setProtocolBuffer(true);
        return response;
    }

    @Test
    public void aFrameIsHeadLengthCommandBodyAndModbusCrc() {
        assertEquals(0x4B37, Crc16Util.getCrc16("123456789".getBytes(), 9));
        assertArrayEquals(new byte[]{0x43, 0x59, 2, 0x16, 1, 2, (byte) 0xC8, 0x72}, Utils.genFrameData(new byte[]{1, 2}, "16"));
    }

    @Test
    public void aReplyEndsWhenItsCrcMatchesAndIsReadWithTheLockKey() {
        byte[] body = TSLLocalResponse.TSLOpenKeyResponse.newBuilder().setResponseCode(1001).build().toByteArray();
        byte[] frame = Utils.genFrameData(AesCrypto.encrypt(body, LOCK_KEY), "16");
        OpenLockBasicResponse response = reply();
        response.put(Arrays.copyOf(frame, 20));
        assertFalse(response.isEnd());
        response.put(Arrays.copyOfRange(frame, 20, frame.length));
        assertTrue(response.isEnd());
        response.parse();
        assertTrue(response.isSuccess());

        OpenLockBasicResponse damaged = reply();
        frame[frame.length - 1] ^= 1;
        damaged.put(frame);
        assertFalse(damaged.isEnd());
    }

    @Test
    public void aPlainCommonReplyCarriesTheLocksRefusal() {
        OpenLockBasicResponse response = reply();
        response.put(Utils.genFrameData(TSLPublic.TSLCommonResponse.newBuilder().setResponseCode(4001).build().toByteArray(), "16"));
        assertTrue(response.isEnd());
        response.parse();
        assertFalse(response.isSuccess());
        assertEquals(4001, response.getErrCode());
    }
}
