/*
 * Checks that an OpenLockBasicResponse treats an AES-encrypted protobuf frame as ended only when
 * its CRC matches. It feeds the same frame once intact and once with one bit flipped.
 */
package com.dorsario.lock.library;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsario.lock.TSLLocalResponse;
import com.dorsario.lock.library.crypto.AesCrypto;
import com.dorsario.lock.library.response.OpenLockBasicResponse;
import com.dorsario.lock.library.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    private static OpenLockBasicResponse reply(byte[] frame) {
        OpenLockBasicResponse response = new OpenLockBasicResponse("A1:B2:C3:D4:E5:F6");
        response.setPassword("123456");
        response.setProtocolBuffer(true);
        response.put(frame);
        return response;
    }

    @Test
    public void aReplyEndsOnlyWhenItsCrcMatches() {
        byte[] body = TSLLocalResponse.TSLOpenKeyResponse.newBuilder().setResponseCode(1001).build().toByteArray();
        byte[] frame = Utils.genFrameData(AesCrypto.encrypt(body, "B2C3D4E5F6123456".getBytes()), "16");
        // The clone keeps the first reply separate from the array that the next line changes.
        assertTrue(reply(frame.clone()).isEnd());
        // This one-bit change to the last byte must leave the reply unended.
        frame[frame.length - 1] ^= 1;
        assertFalse(reply(frame).isEnd());
    }
}
