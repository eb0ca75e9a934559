/*
 * Uploads firmware to a lock over classic Bluetooth. onCreate finds the lock by the MAC address
 * passed in the intent, connects a BluetoothFirmwareUploader to mHandler and picks the code and
 * data file paths from the app's upgrade folder. A button tap runs parseFirmware on a background
 * thread, which posts 8001 or 8002 to mHandler. On 8001 the handler stores the packet lists, sets
 * the progress total and starts TransferTask on another thread. Progress and outcomes come back as
 * message codes to mHandler, which updates the button and toasts and clears the updating flag that
 * controls both message handling and back navigation.
 */
package com.dorsario.lock.sample.firmware;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.R;
import com.dorsario.lock.library.manager.DeviceManager;
import com.dorsario.lock.library.firmware.BluetoothFirmwareUploader;
import com.dorsario.lock.library.firmware.FirmwareData;
import com.dorsario.lock.library.firmware.FirmwareLoader;
import com.dorsario.lock.library.response.PairLockResponse;
import com.dorsario.lock.library.util.LogUtils;

import java.io.File;
import java.util.List;

public class ClassicFmUpdateActivity extends Activity implements View.OnClickListener {
    private Button submitButton;
    private TextView progressText, updateLogText, versionNameText;

    private BluetoothDevice bluetoothDevice;
    private BluetoothFirmwareUploader firmwareUpdater;

    private String codeFilePath, dataFilePath;

    /**
     * Name of the intent extra that carries the lock MAC address read in onCreate.
     */
    public static String extraKey = "extra.key";
    private PairLockResponse lockInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware_update);

        String lockMac = getIntent().getStringExtra(extraKey);
        // The lock record found here supplies both the Bluetooth address used for the upload and
        // the extra flag that chooses which hint and timeout toast are shown.
        lockInfo = DeviceManager.getInstance(this).findByLockAddress(lockMac);
        bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(lockInfo.getLockMacAddress());

        progressText = (TextView) findViewById(R.id.firmware_update_tv_progress);
        versionNameText = (TextView) findViewById(R.id.firmware_update_tv_version_name);
        updateLogText = (TextView) findViewById(R.id.firmware_update_tv_update_log);
        submitButton = (Button) findViewById(R.id.firmware_update_btn_submit);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(true);

        // The same extra flag is checked again in the 2001 branch of mHandler to choose between
        // the not-found and timeout toasts.
        if (lockInfo.getExtraFlag() == 0)
            findViewById(R.id.firmware_update_tv_specification).setVisibility(View.VISIBLE);

        firmwareUpdater = new BluetoothFirmwareUploader();
        // The handler is attached before any upload starts, so messages from the uploader are
        // handled by mHandler on the main thread.
        firmwareUpdater.setHandler(mHandler);

        loadFirmwareFiles();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While an upload runs, the back key goes to onBackPressed so the confirmation dialog
        // appears instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && updating) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // OK finishes the activity, and onDestroy then closes the uploader and ends the transfer
        // loop. Cancel only dismisses the dialog and the upload keeps running.
        if (updating) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true)
                    .setTitle(getString(R.string.firmware_hint_update_success_title));
            builder.setMessage(getString(R.string.the_upgrade_aborted_after_exiting));
            builder.setPositiveButton(getString(R.string.update_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            }).setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            submitButton.setText(R.string.firmware_btn_getting);
            submitButton.setEnabled(false);
            showStatus(getString(R.string.firmware_hint_getting));

            // File parsing runs off the main thread, and its result reaches the UI only through
            // the 8001 or 8002 message.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    parseFirmware();
                }
            }).start();

            // Although this is set after the thread starts, parseFirmware's message is handled on
            // the main thread only after onClick returns, so handleMessage already sees updating
            // as true.
            updating = true;
        } else {
            showToast(getString(R.string.please_open_bluetooth));
        }
    }

    private void showStatus(String statusMessage) {
    }

    /**
     * Filled from firmwareData when 8001 is handled. On its first attempt TransferTask removes the
     * last element of each non-empty list.
     */
    private List<String> firstPackets = null, secondPackets = null;
    private FirmwareData firmwareData = null;
    /**
     * Denominator of the progress percentage: total packets minus 2, set in the 8001 and 2001
     * branches.
     */
    private float maxProgress = 0;
    private float curProgress = 0;
    private final int stateError = 2;
    private final int stateIdle = 0;
    private final int stateDone = 1;

    /**
     * TransferTask keeps looping only while this is stateIdle (0). stateDone or the -1 written by
     * onDestroy and the 2001 branch ends the loop.
     */
    private int transferState = stateIdle;

    /**
     * Counts failed startUpload calls. A value of 0 also marks the first attempt, which is the
     * only one that trims the packet lists.
     */
    private int retryCount = 0;
    private String fileVersion = "";

    /**
     * handleMessage ignores every message while this is false, and back handling asks for
     * confirmation only while it is true.
     */
    private boolean updating = false;

    class TransferTask implements Runnable {
        @Override
        public void run() {
            // Each pass makes one upload attempt and then either ends the loop or leaves the state
            // idle for another try.
            while (transferState == stateIdle) {
                // this is the retry loop, if fail can keep retry.
                BluetoothFirmwareUploader uploader = firmwareUpdater;
                Handler handler = mHandler;
                // onDestroy nulls both fields, so a loop still running after the activity is
                // destroyed stops at its next pass.
                if (uploader == null || handler == null)
                    break;
                List<String> blPackets = secondPackets;
                List<String> flPackets = firstPackets;
                // Trimming happens only while retryCount is 0, so retries send the already
                // shortened lists. With both lists non-empty, for example 100 and 50 packets, 148
                // are sent, which equals the maxProgress set in the 8001 branch.
                if (retryCount == 0 && flPackets != null && flPackets.size() > 0)
                    flPackets.remove(flPackets.size() - 1);
                if (retryCount == 0 && blPackets != null && blPackets.size() > 0)
                    blPackets.remove(blPackets.size() - 1);
                // A return value of 1 counts as success, and any other value counts as a failure.
                boolean updateRet = (uploader.startUpload(fileVersion, bluetoothDevice, flPackets, blPackets) == 1);
                if (updateRet) {
                    retryCount = 0;
                    transferState = stateDone;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Trace: the first and second failures leave retryCount at 1 and 2, so the
                    // loop retries after a 10 ms pause. The third failure makes it 3, which resets
                    // it, ends the loop and posts 255. That gives at most three upload attempts
                    // per run.
                    retryCount++;
                    if (retryCount < 250) {
                        if (retryCount > 2) {
                            retryCount = 0;
                            transferState = stateDone;
                            Message errorMsg = new Message();
                            errorMsg.what = 255;
                            handler.sendMessage(errorMsg);
                        }
                    } else {
                        retryCount = 0;
                        transferState = stateDone;
                    }
                }
            }
        }
    }

    private void updateProgress(float current) {
        this.curProgress = current;
        // The percentage is truncated when shown. For example, current 74 with maxProgress 148
        // displays 50.
        float p = (current / maxProgress) * 100;
        if (AppConfig.DEBUG_LOG())
            LogUtils.w(getClass().getName(), "curProgress: " + curProgress + " / maxProgress :" + maxProgress + "   -- " + p);
        progressText.setText("" + (int) p);
    }

    private void loadFirmwareFiles() {
        // With exactly two files, the existing one whose name contains "code" or "CODE" becomes
        // the code file and the other becomes the data file. In every other case only dataFilePath
        // is set, to the first file.
        List<String> files = FirmwareLoader.listFirmwareFiles(new File(getFilesDir(), "upgrade/fw/classic/"));
        if (files != null && files.size() > 0) {

            if (files.size() == 2) {
                File f0 = new File(files.get(0));
                File f1 = new File(files.get(1));
                if (f0.exists() && (f0.getName().contains("code") || f0.getName().contains("CODE"))) {
                    codeFilePath = files.get(0);
                    dataFilePath = files.get(1);
                } else if (f1.exists() && (f1.getName().contains("code") || f1.getName().contains("CODE"))) {
                    codeFilePath = files.get(1);
                    dataFilePath = files.get(0);
                } else {
                    dataFilePath = files.get(0);
                }
            } else {
                dataFilePath = files.get(0);
            }

        } else {
            // Both paths stay null, so a later button tap makes parseFirmware post 8002.
            showToast(getString(R.string.file_exception));
        }
    }

    private void parseFirmware() {
        // Loading goes ahead when at least one of the two paths is non-empty.
        if (!TextUtils.isEmpty(dataFilePath) || !TextUtils.isEmpty(codeFilePath)) {
            // Resetting here lets TransferTask's loop run again after an earlier attempt left the
            // state at stateDone or -1.
            retryCount = 0;
            transferState = stateIdle;
            firmwareData = FirmwareLoader.loadFirmware(lockInfo.getLockMacAddress(), ClassicFmUpdateActivity.this, dataFilePath, codeFilePath);
            // A loaded result without a non-empty version is treated the same as having no file
            // and posts 8002.
            if (firmwareData != null && !TextUtils.isEmpty(firmwareData.getVersion())) {
                mHandler.sendEmptyMessage(8001);
            } else {
                mHandler.sendEmptyMessage(8002);
            }
        } else {
            mHandler.sendEmptyMessage(8002);
        }
    }

    /**
     * Created on the main thread with no looper argument, so messages posted from the parse thread
     * and the transfer thread run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This drops late messages, for example those arriving after a failure branch or after
            // onDestroy has cleared the flag.
            if(!updating) return;
            if (AppConfig.DEBUG_LOG()) LogUtils.d("dev", "msg.what:" + msg.what);
            switch (msg.what) {
                case 9001:      // progress within the first packet list
                    int i = Integer.valueOf(msg.obj.toString());
                    updateProgress(i);
                    int firstsize = 0;
                    if (firstPackets != null) {
                        firstsize = firstPackets.size();
                    }
                    break;
                case 9002:      // progress within the second packet list
                    // The second list's index is offset by the first list's size so progress keeps
                    // rising. For example, index 10 with 99 first packets reports 109.
                    i = Integer.valueOf(msg.obj.toString());
                    updateProgress(i + firstPackets.size());
                    firstsize = 0;
                    if (firstPackets != null) {
                        firstsize = firstPackets.size();
                    }
                    int secondsize = 0;
                    if (secondPackets != null) {
                        secondsize = secondPackets.size();
                    }
                    int lastIndex = (firstsize + secondsize) - 1;
                    break;
                case 1:         // sent by the transfer task after a successful upload call
                    submitButton.setEnabled(false);
                    break;
                case 2001:
                    // -1 stops the transfer loop
                    transferState = -1;
                    hideProgress();
                    submitButton.setEnabled(true);
                    submitButton.setText(R.string.firmware_btn_retry);
                    firmwareUpdater.close();
                    updating = false;

                    int x = firstPackets != null ? firstPackets.size() : 0;
                    x = secondPackets != null ? x + secondPackets.size() : x;
                    x = x - 2;
                    maxProgress = x;
                    if (lockInfo.getExtraFlag() == 0) {
                        showToastById(R.string.firmware_device_not_found);
                    } else {
                        showToastById(R.string.firmware_hint_connect_out_time_title);
                    }
                    break;
                case 8006:
                    hideProgress();
                    submitButton.setText(R.string.firmware_btn_retry);
                    submitButton.setEnabled(true);
                    showToastById(R.string.firmware_device_not_found);
                    updating = false;
                    break;
                case 255:       // connection error, also sent after too many retries
                    firmwareUpdater.close();
                    hideProgress();
                    submitButton.setEnabled(true);
                    submitButton.setText(R.string.firmware_btn_retry);
                    showToastById(R.string.firmware_hint_error_connect);
                    updating = false;
                    break;
                // This is the only branch that labels the button as a success. Its dialog's OK
                // button finishes the activity.
                case 1001:      // update finished
                    firmwareUpdater.close();
                    hideProgress();
                    submitButton.setEnabled(true);
                    submitButton.setText(R.string.firmware_btn_update_success);
                    updating = false;

                    AlertDialog.Builder builder = new AlertDialog.Builder(ClassicFmUpdateActivity.this);
                    builder.setMessage(R.string.firmware_lock_update_success_specification);
                    builder.setPositiveButton(getString(R.string.update_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
                    builder.create().show();
                    break;
                case 2002:
                    firmwareUpdater.close();
                    hideProgress();
                    submitButton.setEnabled(true);
                    submitButton.setText(R.string.firmware_btn_retry);
                    showToastById(R.string.firmware_hint_failed_eeprom);
                    updating = false;
                    break;
                case 2003:
                    firmwareUpdater.close();
                    hideProgress();
                    submitButton.setEnabled(true);
                    submitButton.setText(R.string.firmware_btn_retry);
                    showToastById(R.string.firmware_hint_failed_code);
                    updating = false;
                    break;
                case 8001:
                    hideProgress();

                    // Failures in this branch reset the button and the updating flag so another
                    // tap can retry.
                    if (firmwareData == null) {
                        showToastById(R.string.firmware_hint_error_data);
                        submitButton.setEnabled(true);
                        submitButton.setText(R.string.firmware_btn_retry);
                        updating = false;
                        return;
                    }

                    fileVersion = firmwareData.getVersion();

                    firstPackets = firmwareData.getFirstPackets();
                    secondPackets = firmwareData.getSecondPackets();

                    int tmp = 0;
                    if (firstPackets != null) {
                        tmp += firstPackets.size();
                    }

                    if (secondPackets != null) {
                        tmp += secondPackets.size();
                    }

                    // Subtracts the two last packets that TransferTask removes on its first
                    // attempt.
                    tmp = tmp - 2;

                    // Two or fewer packets in total leave nothing to send. For example, 1 + 1
                    // gives 0 and is reported as invalid data.
                    if (tmp <= 0) {
                        showToastById(R.string.firmware_hint_error_data);
                        submitButton.setEnabled(true);
                        submitButton.setText(R.string.firmware_btn_retry);
                        updating = false;
                        return;
                    }

                    maxProgress = tmp;

                    submitButton.setText(R.string.firmware_btn_updating);
                    showStatus(getString(R.string.firmware_hint_validate_data));
                    submitButton.setEnabled(false);
                    // Set to idle just before the thread starts, because TransferTask would exit
                    // at once for any other value.
                    transferState = stateIdle;
                    Thread thread = new Thread(new TransferTask());
                    thread.start();

                    break;
                case 8002:      //no zip
                    submitButton.setText(R.string.firmware_btn_retry);
                    submitButton.setEnabled(true);
                    hideProgress();
                    showToastById(R.string.firmware_hint_error_no_zip);
                    updating = false;
                    break;
                case 253:// invalid data
                    hideProgress();
                    submitButton.setEnabled(true);
                    submitButton.setText(R.string.firmware_btn_retry);
                    showToastById(R.string.firmware_hint_error_data);
                    updating = false;
                    break;
                // Unlike the other outcomes, this branch leaves updating and the button unchanged.
                case 251:
                    hideProgress();
                    break;
            }
        }
    };

    private void showToastById(int id) {
        Toast.makeText(ClassicFmUpdateActivity.this, getString(id), Toast.LENGTH_SHORT).show();
    }

    private void showToast(String message) {
        Toast.makeText(ClassicFmUpdateActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag first makes handleMessage ignore any message still queued. Nulling
        // mHandler below also makes TransferTask break at its next pass.
        updating = false;
        mHandler.removeMessages(8001);
        mHandler.removeMessages(8002);

        mHandler = null;

        // The uploader is closed and reset before its field is nulled. The loop thread keeps its
        // own local reference to it only until its current pass ends.
        firmwareUpdater.close();
        firmwareUpdater.reset();
        firmwareUpdater = null;
        // -1 stops the transfer loop
        transferState = -1;
    }

    private void hideProgress() {

    }
}
