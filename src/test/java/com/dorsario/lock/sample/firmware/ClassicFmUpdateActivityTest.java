/*
 * Robolectric tests of ClassicFmUpdateActivity talking to the SppLock shadow named in @Config,
 * whose static fields record the lines it receives, count refusals and carry a deaf flag. Each
 * upload test first downloads the classic firmware, saves a paired lock under MAC and enables the
 * shadow adapter, because the activity must find both the image and the lock when it is set up. It
 * then clicks submit and waits on the button text or on SppLock.received. The last test checks the
 * BLE download instead.
 */
package com.dorsario.lock.sample.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.library.R;
import com.dorsario.lock.library.manager.DeviceManager;
import com.dorsario.lock.library.response.PairLockResponse;
import com.dorsario.lock.library.util.BluetoothFwDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import lock.SppLock;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SppLock.class)
public class ClassicFmUpdateActivityTest {
    private static final String MAC = "C0:FF:EE:00:00:01";
    private Application app;

    @Before
    public void setUp() {
        // The SppLock fields are static and outlive each test, so they are reset here or one
        // test's records, refusals or deaf flag would leak into the next.
        app = LockTests.freshSdk();
        SppLock.received.clear();
        SppLock.refusals = 0;
        SppLock.deaf = false;
    }

    @Test
    public void theDownloadedFirmwareIsUploadedToThePairedLock() throws Exception {
        BluetoothFwDownloader.download(app, BluetoothFwDownloader.FW_CLASSIC);
        assertTrue(new File(app.getFilesDir(), "upgrade/fw/classic/classic_code_V2.3.hex").isFile());

        PairLockResponse lock = new PairLockResponse(MAC);
        DeviceManager.getInstance(app).savePairLock("门锁0001", lock);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        // The lock address travels in "extra.key"; setup() takes the activity through create,
        // start and resume so its views exist before the click.
        ClassicFmUpdateActivity activity = Robolectric.buildActivity(ClassicFmUpdateActivity.class,
                new Intent(app, ClassicFmUpdateActivity.class).putExtra("extra.key", MAC)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.firmware_update_tv_specification).getVisibility());
        Button submit = activity.findViewById(R.id.firmware_update_btn_submit);
        submit.performClick();

        String done = app.getString(R.string.firmware_btn_update_success);
        // The upload finishes asynchronously, so await polls until the button shows the success
        // text.
        assertTrue(LockTests.await(() -> done.contentEquals(submit.getText())));
        // The lock gets the version string first and then each record of the image in file order,
        // three records here.
        assertEquals(Arrays.asList("V2.3", ":0400000001020304F2", ":0400040005060708DE", ":020000001122CB"), SppLock.received);
    }

    @Test
    public void aRetryAfterARefusedFirstTrySendsTheWholeImage() throws Exception {
        BluetoothFwDownloader.download(app, BluetoothFwDownloader.FW_CLASSIC);
        DeviceManager.getInstance(app).savePairLock("门锁0001", new PairLockResponse(MAC));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // One refusal makes the first attempt stop after sending its version.
        SppLock.refusals = 1;

        ClassicFmUpdateActivity activity = Robolectric.buildActivity(ClassicFmUpdateActivity.class,
                new Intent(app, ClassicFmUpdateActivity.class).putExtra("extra.key", MAC)).setup().get();
        activity.<Button>findViewById(R.id.firmware_update_btn_submit).performClick();

        // The refused first try sends only its version; the retry then sends every record.
        LockTests.await(() -> SppLock.received.size() >= 5
                && SppLock.received.get(SppLock.received.size() - 1).equals(":020000001122CB"));
        // The version appears once per attempt; the records appear once, all from the retry.
        assertEquals(Arrays.asList("V2.3", "V2.3", ":0400000001020304F2", ":0400040005060708DE", ":020000001122CB"),
                SppLock.received);
    }

    @Test
    public void aPacketTheLinkCannotTakeEndsTheUploadWithARetry() throws Exception {
        BluetoothFwDownloader.download(app, BluetoothFwDownloader.FW_CLASSIC);
        DeviceManager.getInstance(app).savePairLock("门锁0001", new PairLockResponse(MAC));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // With deaf set the upload cannot complete, and the button is expected to end on the retry
        // label instead of success.
        SppLock.deaf = true;

        ClassicFmUpdateActivity activity = Robolectric.buildActivity(ClassicFmUpdateActivity.class,
                new Intent(app, ClassicFmUpdateActivity.class).putExtra("extra.key", MAC)).setup().get();
        Button submit = activity.findViewById(R.id.firmware_update_btn_submit);
        submit.performClick();

        String retry = app.getString(R.string.firmware_btn_retry);
        assertTrue(LockTests.await(() -> retry.contentEquals(submit.getText())));
    }

    @Test
    public void noBleFirmwareMeansTheAppIsUpToDate() {
        // There is no BLE image to fetch, so download throws with the message that the client is
        // already up to date.
        Exception e = assertThrows(Exception.class, () -> BluetoothFwDownloader.download(app, BluetoothFwDownloader.FW_BLE));
        assertEquals("当前客户端已是最新版本", e.getMessage());
    }
}
