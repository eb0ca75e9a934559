package com.dorsario.lock.sdk.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.library.domain.DBKeyLogBean;
import com.dorsario.lock.library.report.ReportService;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.database.KeyDatabase;
import com.dorsario.lock.sdk.nfc.apdu.ApduHandler;
import com.dorsario.lock.sdk.nfc.apdu.CommandApdu;
import com.dorsario.lock.sdk.nfc.helper.OpenState;
import com.dorsario.lock.sdk.nfc.helper.impl.KeyBeanOpenData;
import com.dorsario.lock.sdk.nfc.protocol.NfcFrame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import lock.NfcReader;

@RunWith(RobolectricTestRunner.class)
public class CardEmulationServiceTest {
    private static final String MAC = "A1:B2:C3:D4:E5:F6";
    private static final String PAIR = "1A2B3C4D5E6F7A8B9C0D1E2F";

    /**
     * NfcKeyManager's answer from behind its licence check, each command resolved as it comes.
     */
    private static final NfcReader.Card UNCHECKED = apdu -> {
        if (NfcFrame.isCommandFrame(apdu)) {
            return NfcFrame.FRAME_TEMPLATE;
        }
        try {
            Method resolve = NfcKeyManager.class.getDeclaredMethod("resolveResponse", ApduHandler.class);
            resolve.setAccessible(true);
            return ((ApduHandler) resolve.invoke(NfcKeyManager.getInstance(), new CommandApdu(apdu))).toBytes();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    };

    private Application app;

    @Before
    public void setUp() {
        app = LockTests.freshSdk();
    }

    @Test
    public void unlicensedTheServiceLeavesTheReaderUnanswered() {
        TerminusSDK.getInstance(app).init(false, false);
        CardEmulationService service = Robolectric.setupService(CardEmulationService.class);
        assertFalse(new NfcReader(MAC, "123456", PAIR, 5).present(apdu -> service.processCommandApdu(apdu, null)));
    }

    @Test
    public void behindTheLicenceTheKeyOpensTheDoorAndTheOpenIsReported() throws Exception {
        LockTests.fetchKeys(app, "13800000000");
        NfcKeyManager.getInstance().init(app, false, KeyDatabase.getInstance(app), new KeyBeanOpenData());

        assertTrue(new NfcReader(MAC, "123456", PAIR, 5).present(UNCHECKED));
        NfcKeyManager.getInstance().onDeactivated(app, 0);

        Intent[] started = new Intent[1];
        assertTrue(LockTests.await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null));
        assertEquals(ReportService.class.getName(), started[0].getComponent().getClassName());
        DBKeyLogBean log = started[0].getParcelableExtra(ReportService.EXTRA_DATA);
        assertEquals(2003, log.result);
        assertTrue(log.data, log.data.contains("\"Protocol\":\"NFC\""));
    }

    @Test
    public void aWrongKeyOrAnUnknownLockIsRefused() throws Exception {
        LockTests.fetchKeys(app, "13800000000");
        NfcKeyManager nfc = NfcKeyManager.getInstance();
        nfc.init(app, false, KeyDatabase.getInstance(app), new KeyBeanOpenData());

        assertFalse(new NfcReader(MAC, "654321", PAIR, 5).present(UNCHECKED));
        assertEquals(OpenState.State.keyError, nfc.getOpenState().state);
        nfc.onDeactivated(app, 0);

        assertFalse(new NfcReader("00:11:22:33:44:55", "123456", PAIR, 5).present(UNCHECKED));
        assertEquals(OpenState.State.noKey, nfc.getOpenState().state);
        nfc.onDeactivated(app, 0);
    }
}
