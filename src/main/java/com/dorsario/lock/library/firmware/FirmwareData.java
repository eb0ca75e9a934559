package com.dorsario.lock.library.firmware;

import java.util.List;

/**
 * A loaded firmware: the version (sent as the update command) and the EEPROM (data) and code
 * records, one Intel HEX line each, the end-of-file record last.
 */
public class FirmwareData {
    private final String version;
    private final List<String> firstPackets;
    private final List<String> secondPackets;

    public FirmwareData(String version, List<String> firstPackets, List<String> secondPackets) {
        this.version = version;
        this.firstPackets = firstPackets;
        this.secondPackets = secondPackets;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getFirstPackets() {
        return firstPackets;
    }

    public List<String> getSecondPackets() {
        return secondPackets;
    }
}
