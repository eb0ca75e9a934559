/*
 * Checks how TslRssiHelper reads its stored signal-limit file and how it seeds that file from the
 * bundled asset. The file is a yyyy-MM-dd date followed directly by JSON. The first test writes
 * today's date so the helper uses the content as given.
 */
package com.dorsario.lock.tslui.pass.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.utils.TslPathManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TslRssiHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File stored;

    @Before
    public void setUp() {
        TslUiConfigs.init(app);
        // The app folder may not exist yet in the test sandbox, so it is created before the file
        // is written.
        new File(TslPathManager.APP_PATH).mkdirs();
        stored = new File(TslPathManager.APP_PATH, TslRssiHelper.FILE_NAME);
    }

    /** Writes the stored file as dated today, so no update is asked of the server. */
    private void storeToday(String json) throws Exception {
        FileWriter writer = new FileWriter(stored);
        writer.write(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + json);
        writer.close();
    }

    @Test
    public void signalLimitComesFromTheLockThenItsTypeThenTheDefault() throws Exception {
        // Stores a per-MAC limit of -60, a type-10 limit of -70 and a default of -88; each pair of
        // checks below puts one value on each side of one of these limits.
        storeToday("{\"default\":{\"error\":5,\"BlueAvg\":-88},"
                + "\"list\":[{\"mac\":\"AABBCCDDEEFF\",\"rssi\":-60}],"
                + "\"suggest\":[{\"LockType\":10,\"BlueAvg\":-70}]}");
        TslRssiHelper helper = new TslRssiHelper(app);
        // The MAC is given in lower case with colons, yet it matches the stored plain upper-case
        // form.
        assertTrue(helper.rssiavailable("aa:bb:cc:dd:ee:ff", 10, -59));
        assertFalse(helper.rssiavailable("aa:bb:cc:dd:ee:ff", 10, -61));
        // A lock not in the list but of type 10 falls back to the type limit.
        assertTrue(helper.rssiavailable("11:22:33:44:55:66", 10, -69));
        assertFalse(helper.rssiavailable("11:22:33:44:55:66", 10, -71));
        // Type 0 has no suggestion, so the default of -88 applies.
        assertTrue(helper.rssiavailable("11:22:33:44:55:66", 0, -87));
        assertFalse(helper.rssiavailable("11:22:33:44:55:66", 0, -89));
        // The error value comes from the same default entry, read through a static getter.
        assertEquals(5, TslRssiHelper.getError());
    }

    @Test
    public void bundledAssetIsCopiedWithAnOldDate() throws Exception {
        TslRssiHelper.rcopyAssert(app, true);
        String copied = new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8);
        // The copy is stamped 1970-01-01 rather than today's date as storeToday does, and is
        // followed by the bundled JSON.
        assertTrue(copied.startsWith("1970-01-01{\"default\":{\"error\":10,"));
    }
}
