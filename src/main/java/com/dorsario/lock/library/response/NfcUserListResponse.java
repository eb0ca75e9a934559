/*
 * Collects NFC card entries from a list reply, from either a text frame or a
 * TSLNFCPairListResponse protobuf message. The text path splits on ":::" and cuts fixed-width
 * fields from each 42-character record. The protobuf path copies the index, name and card number
 * of each paired model.
 */
package com.dorsario.lock.library.response;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dorsario.lock.TSLKeySetResponse;
import com.dorsario.lock.library.Response;
import com.dorsario.lock.library.domain.NFCUser;
import com.dorsario.lock.library.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NfcUserListResponse extends Response {

    /**
     * Both parse paths append here and nothing in this class clears it, so parsing a second reply
     * adds to the entries already held.
     */
    private ArrayList<NFCUser> nfcUsers = new ArrayList<>();

    @Override
    protected int doParse(String data) {
        // The check is > 0, so a frame that starts with "SUCC" is rejected. A frame with no
        // 42-character record still returns 0 with nothing added.
        if (data.indexOf("SUCC") > 0) {
            String[] datas = data.split(":::");
            if (datas.length > 0) {
                for (int i = 0; i < datas.length; i++) {
                    String d = datas[i];
                    // Offsets within a 42-character record: type 2-3, number 8-23 (16 characters),
                    // enable flag 25, index 26-27, name 28-37. All other characters are not read.
                    if (d.length() == 42) {
                        NFCUser u = new NFCUser();
                        u.index = d.substring(26, 28);
                        u.type = d.substring(2, 4);
                        u.number = d.substring(8, 24);
                        u.enbale = d.substring(25, 26);
                        u.name = d.substring(28, 38);
                        nfcUsers.add(u);
                    }
                }
            }
            return 0;
        }
        return ERROR_DATA_FORMAT;
    }

    @Override
    protected int doParseProtobuf(byte[] data) {

        TSLKeySetResponse.TSLNFCPairListResponse response;
        try {
            response = TSLKeySetResponse.TSLNFCPairListResponse.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return ERROR_PARSING_FAILURE;
        }

        if (response != null) {
            LogUtils.i("BluetoothGatt", "doParseProtobuf: " + response.toString());

            List<TSLKeySetResponse.TSLNFCPairedModel> nfcs = response.getNfcPairedsList();
            for (TSLKeySetResponse.TSLNFCPairedModel nfc : nfcs) {
                NFCUser u = new NFCUser();
                // The index becomes a decimal string, e.g. 5 gives "5", instead of the
                // two-character text field. Type and enable are left unset on this path.
                u.index = nfc.getIndex() + "";
                u.name = nfc.getName();
                u.number = nfc.getCardNo();
                nfcUsers.add(u);
            }
        }

        return response.getResponseCode();
    }

    @Override
    protected boolean doIsEnd(String data) {
        return data.contains("SUCC") || data.toUpperCase().contains("FAIL");
    }

    protected NfcUserListResponse() {
        super(null);
    }

}
