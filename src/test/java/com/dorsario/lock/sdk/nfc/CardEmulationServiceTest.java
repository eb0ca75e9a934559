/*
 * Robolectric tests of CardEmulationService answering a door's NFC reader. present builds an
 * NfcReader for a MAC, password and pairing value and feeds each of its APDUs to
 * processCommandApdu, reporting whether the exchange succeeded. Without a licence the reader gets
 * no answer. With a licence and fetched keys the right password opens the door and onDeactivated
 * leads to a ReportService start. A wrong password leaves NfcKeyManager in keyError.
 */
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
import com.dorsario.lock.sdk.nfc.helper.OpenState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lock.NfcReader;

@RunWith(RobolectricTestRunner.class)
public class CardEmulationServiceTest {
    private static final String MAC = "A1:B2:C3:D4:E5:F6";
    private static final String PAIR = "1A2B3C4D5E6F7A8B9C0D1E2F";

    private Application app;
    private CardEmulationService service;

    @Before
    public void setUp() {
        app = LockTests.startSdk();
        service = Robolectric.setupService(CardEmulationService.class);
    }

    /** The granted answer and the fetched keys live in the SDK's singletons: later tests start fresh. */
    @After
    public void tearDown() {
        LockTests.freshSdk();
    }

    /**
     * A door's reader presents itself; its APDUs reach the service as Android hands them over.
     */
    private boolean present(String mac, String password) {
        // The null is the extras Bundle of HostApduService.processCommandApdu.
        return new NfcReader(mac, password, PAIR, 5).present(apdu -> service.processCommandApdu(apdu, null));
    }

    @Test
    public void unlicensedTheServiceLeavesTheReaderUnanswered() {
        assertFalse(present(MAC, "123456"));
    }

    @Test
    public void behindTheLicenceTheKeyOpensTheDoorAndTheOpenIsReportedWithItsDuration() throws Exception {
        LockTests.grantLicence(app);
        LockTests.fetchKeys(app, "13800000000");
        // The time taken before presenting the card gives the upper bound for the reported
        // SpendTime.
        long before = System.currentTimeMillis();

        assertTrue(present(MAC, "123456"));
        service.onDeactivated(0);

        Intent[] started = new Intent[1];
        // The report starts asynchronously after onDeactivated, so await polls; the array carries
        // the intent out of the lambda.
        assertTrue(LockTests.await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null));
        assertEquals(ReportService.class.getName(), started[0].getComponent().getClassName());
        DBKeyLogBean log = started[0].getParcelableExtra(ReportService.EXTRA_DATA);
        // The test expects result code 2003 in the log.
        assertEquals(2003, log.result);
        JSONObject report = new JSONObject(log.data);
        assertEquals("NFC", report.getString("Protocol"));
        long spent = report.getLong("SpendTime");
        // SpendTime must lie between zero and the time since before; on failure the message shows
        // the raw log data.
        assertTrue(log.data, spent >= 0 && spent <= System.currentTimeMillis() - before);
    }

    @Test
    public void aWrongKeyIsRefused() throws Exception {
        LockTests.grantLicence(app);
        LockTests.fetchKeys(app, "13800000000");

        // The reader's password differs from the stored key, so the exchange fails.
        assertFalse(present(MAC, "654321"));
        assertEquals(OpenState.State.keyError, NfcKeyManager.getInstance().getOpenState().state);
        service.onDeactivated(0);
    }
}
