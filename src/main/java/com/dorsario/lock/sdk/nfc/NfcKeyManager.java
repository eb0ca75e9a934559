/*
 * Runs the phone side of an NFC door-opening exchange. processApdu answers command frames directly
 * and hands other frames to CommandApdu, which looks up the key and builds the reply. A first
 * frame (status 1) is resolved on a background thread while the reader gets a wait template, and a
 * later frame collects the queued reply. currentKey and openState hold the session's key and
 * progress; the APDU classes write them through getInstance. onDeactivated turns them into a user
 * message and an optional report, then resets them. init must run before any APDU arrives, because
 * processing reads the context, database and provider it sets.
 */
package com.dorsario.lock.sdk.nfc;

import android.content.Context;
import android.text.TextUtils;

import com.dorsario.lock.sdk.R;
import com.dorsario.lock.sdk.check.SdkCheckManager;
import com.dorsario.lock.sdk.database.KeyDatabase;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.net.Logger;
import com.dorsario.lock.sdk.nfc.apdu.ApduHandler;
import com.dorsario.lock.sdk.nfc.apdu.CommandApdu;
import com.dorsario.lock.sdk.nfc.apdu.ResponseApdu;
import com.dorsario.lock.sdk.nfc.protocol.NfcFrame;
import com.dorsario.lock.sdk.nfc.helper.NfcLogReporter;
import com.dorsario.lock.sdk.nfc.helper.OpenDataProvider;
import com.dorsario.lock.sdk.nfc.helper.OpenState;

import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NfcKeyManager {

    private static final byte[] okResponse = NfcFrame.FRAME_TEMPLATE;

    private Context mContext;
    private KeyDatabase mKeysDB;
    private OpenDataProvider nfcHelper;

    /**
     * volatile because the executor thread and the service callback thread both read and write it.
     */
    private volatile KeyBean currentKey = KeyBean.EMPTY;
    private volatile OpenState openState = new OpenState();

    /**
     * Holds replies computed in the background for first frames. Its monitor also guards
     * pendingToken.
     */
    private final ConcurrentLinkedQueue<ApduHandler> pendingResponses = new ConcurrentLinkedQueue<>();
    /**
     * Identifies the latest first frame. A background result is queued only while this still
     * matches, so results from an older frame or an ended session are dropped.
     */
    private Object pendingToken;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private NfcKeyManager() {

    }

    /**
     * Keeps the application context rather than the one passed in, and sets global debug logging.
     */
    public void init(Context context, boolean isDebugLog, KeyDatabase keysDB, OpenDataProvider helper) {
        this.mContext = context.getApplicationContext();
        Logger.DEBUG_LOG = isDebugLog;
        this.mKeysDB = keysDB;
        this.nfcHelper = helper;
    }

    public static NfcKeyManager getInstance() {


        return InstanceHolder.INSTANCE;
    }

    /**
     * Builds the key for a lock MAC and sets flag bits in nfcState: 2 when startTime is still
     * ahead, 4 when endTime has passed, and 1 for authType 0. Times are compared in seconds. The
     * time check runs for authType 2 with a type above 90, or for type 13 with any authType,
     * because && binds tighter than ||. Example: a key that is not yet valid and also already past
     * its end gets 2 | 4 = 6.
     */
    public KeyBean prepareKey(String mac) {
        KeyBean key = KeyBean.createFromNfcBean(nfcHelper.createOpenData(mContext, mKeysDB, mac), mac);
        if (key != null) {
            if (key.authType == 2 && key.type > 90 || key.type == 13) {
                long timeStamp = System.currentTimeMillis() / 1000;
                if (key.startTime > timeStamp) {
                    key.mNfcState.nfcState |= 2;
                }
                if (key.endTime < timeStamp) {
                    key.mNfcState.nfcState |= 4;
                }
            } else if (key.authType == 0) {
                key.mNfcState.nfcState |= 1;
            }
        }
        return key;
    }

    public void notifyResult(KeyBean key, boolean success) {
        NfcLogReporter.report(mContext, key, success);
    }

    public void setCurrentKey(KeyBean currentKey) {
        this.currentKey = currentKey;
    }

    public KeyBean getCurrentKey() {
        return currentKey;
    }

    public OpenState getOpenState() {
        return this.openState;
    }

    /**
     * Returns null, so no reply is sent, while the SDK check reports NFC disabled. A command frame
     * records the session start time that onDeactivated later copies into the key.
     */
    public byte[] processApdu(byte[] data) {
        if (!SdkCheckManager.getInstance(mContext).isNfcEnabled()) {
            return null;
        }

        if (NfcFrame.isCommandFrame(data)) {
            openState.startTimestamp = System.currentTimeMillis();
            return okResponse;
        } else {
            return handleApdu(data);
        }
    }

    /**
     * For a first frame, the token is set before the task is submitted, so the task's check sees
     * this frame's token. The method then returns the wait template so the reader sends another
     * frame. A later frame takes the queued reply, or resolves itself synchronously when none is
     * ready yet.
     */
    private byte[] handleApdu(byte[] data) {
        final CommandApdu apdu = new CommandApdu(data);
        if (apdu.isFirstFrame()) {
            final Object token = new Object();
            synchronized (pendingResponses) {
                pendingToken = token;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    ApduHandler response = resolveResponse(apdu);
                    synchronized (pendingResponses) {
                        if (pendingToken == token) {
                            pendingResponses.offer(response);
                        }
                    }
                }
            });

            return ResponseApdu.getWaitTemplate();
        } else {
            ApduHandler pendingResponse = pendingResponses.poll();
            if (pendingResponse == null) {
                return resolveResponse(apdu).toBytes();
            } else {
                return pendingResponse.toBytes();
            }
        }
    }

    /**
     * Gets the command's reply for its status byte and wraps it in a ResponseApdu. Three replies
     * get a new status: fail becomes 127, key error becomes 6, and retry becomes 126. For retry,
     * the stored openState.mac payload is resent instead. setStatus then turns the status into the
     * header byte.
     */
    private ApduHandler resolveResponse(ApduHandler command) {
        byte status = command.getStatus();
        byte[] response = command.responseFor(status);
        ApduHandler result = new ResponseApdu(response);

        if (Arrays.equals(response, ApduHandler.failResponse)) {
            status = 127;
        } else if (Arrays.equals(response, ApduHandler.keyErrorResponse)) {
            status = 6;
        } else if (Arrays.equals(response, ApduHandler.retryResponse)) {
            status = 126;
            result = new ResponseApdu(NfcKeyManager.getInstance().getOpenState().mac);
        }

        result.setStatus(status);
        return result;
    }

    /**
     * Invalidates the token and drops queued replies before anything else, so a task still running
     * cannot leave a stale reply for the next tap.
     */
    public void onDeactivated(Context context, int reason) {
        //clear pending responses
        synchronized (pendingResponses) {
            pendingToken = null;
            pendingResponses.clear();
        }

        openState.endTimestamp = System.currentTimeMillis();
        boolean shouldSaveLog = false;
        // Only success and failure ask for a report. The listed states clear the message, and
        // states without a case, such as disable, leave it as it was. For failure, the text comes
        // from openState.message; an unmatched or null message gets the no-key text.
        switch (openState.state) {
            case original:
                //ignore
                currentKey.mNfcState.errorMessage = "";
                break;
            case receiveMac:
                //ignore
                currentKey.mNfcState.errorMessage = "";
                break;
            case searchKey:
                //ignore
                currentKey.mNfcState.errorMessage = "";
                break;
            case waiting:
                currentKey.mNfcState.errorMessage = "";
                break;
            case success:
                currentKey.mNfcState.openDoorSuccess = true;
                currentKey.mNfcState.errorMessage = context.getString(R.string.open_suss_welcome_back);
                shouldSaveLog = true;
                break;
            case failure:
                if ("password_error".equals(openState.message)) {
                    currentKey.mNfcState.errorMessage = context.getString(R.string.open_fair_password_wrong);
                } else if ("password_overdue".equals(openState.message)) {
                    currentKey.mNfcState.errorMessage = context.getString(R.string.open_fair_key_out_time);
                } else if ("password_expire".equals(openState.message)) {
                    currentKey.mNfcState.errorMessage = context.getString(R.string.open_fair_key_date);
                } else if ("password_hidden".equals(openState.message)) {
                    currentKey.mNfcState.errorMessage = context.getString(R.string.open_fair_key_invisible);
                } else if ("password_disable".equals(openState.message)) {
                    currentKey.mNfcState.errorMessage = context.getString(R.string.open_fair_key_disable);
                } else {
                    currentKey.mNfcState.errorMessage = context.getString(R.string.open_fair_not_key);
                }
                currentKey.mNfcState.openDoorSuccess = false;
                shouldSaveLog = true;
                break;
            case keyError:
                //ignore
                currentKey.mNfcState.errorMessage = "";
                break;
            case overdue:
                //ignore
                currentKey.mNfcState.errorMessage = "";
                break;
            case expire:
                //ignore
                currentKey.mNfcState.errorMessage = "";
                break;
            case hidden:
                //ignore
                currentKey.mNfcState.errorMessage = "";
                break;
            case noKey:
                currentKey.mNfcState.errorMessage = "";
                break;
            default:
                break;
        }

        // Copies the session times into the key first, so the report carries them. A report is
        // sent only when the key has a non-empty cipher.
        if (shouldSaveLog || !TextUtils.isEmpty(currentKey.mNfcState.errorMessage)) {
            currentKey.mNfcState.openDoorStartTime = openState.startTimestamp;
            currentKey.mNfcState.openDoorEndTime = openState.endTimestamp;
            if (!TextUtils.isEmpty(currentKey.cipher)) {
                notifyResult(currentKey, shouldSaveLog);
            }
        }

        currentKey = KeyBean.EMPTY;
        openState.reset();
        currentKey.release();
    }

    /**
     * Holder idiom: class initialization creates the instance on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final NfcKeyManager INSTANCE = new NfcKeyManager();
    }
}
