/*
 * Finds firmware files in a directory and turns a data Intel HEX file and a code Intel HEX file
 * into one FirmwareData. Each non-blank line, trimmed, becomes one record. The version is the text
 * between the file name's last '_' and its last '.'.
 */
package com.dorsario.lock.library.firmware;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the unpacked firmware: Intel HEX files whose names end in "_<version>.hex", e.g.
 * "classic_data_V2.3.hex".
 */
public class FirmwareLoader {

    public static List<String> listFirmwareFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            // listFiles gives null when dir is not a readable directory, and that null is passed
            // on instead of an empty list.
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        String[] sorted = paths.toArray(new String[0]);
        // Paths sort in plain string order, and the returned list is fixed-size.
        Arrays.sort(sorted);
        return Arrays.asList(sorted);
    }

    /**
     * Returns null when a file cannot be read; the version comes from the data file's name, else
     * the code file's.
     */
    public static FirmwareData loadFirmware(String mac, Context context, String dataPath, String codePath) {
        try {
            List<String> data = readRecords(dataPath);
            List<String> code = readRecords(codePath);
            String name = new File(TextUtils.isEmpty(dataPath) ? codePath : dataPath).getName();
            int start = name.lastIndexOf('_');
            int end = name.lastIndexOf('.');
            // For example, "classic_data_V2.3.hex" gives "V2.3"; a name with no '_', or no '.'
            // after the last '_', gives an empty version.
            String version = start >= 0 && end > start ? name.substring(start + 1, end) : "";
            return new FirmwareData(version, data, code);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static List<String> readRecords(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            // An empty path yields a null part, so FirmwareData may hold null for its data or its
            // code.
            return null;
        }
        List<String> records = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new FileReader(path));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    records.add(line.trim());
                }
            }
        } finally {
            reader.close();
        }
        return records;
    }
}
