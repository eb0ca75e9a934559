/*
 * Fetches a firmware package and unpacks it into the app's files directory, with one folder per
 * firmware type. download asks the server through TslHttpUtils for the current package, reads its
 * URL and MD5 from the Data object, and downloads the package to a temporary file. It then checks
 * the MD5 computed by calculateMd5, and only after that does getFwDir empty the type's folder and
 * unzip extract into it. The temp file is removed whether or not these steps succeed, and I/O or
 * JSON errors are rethrown as plain Exceptions carrying a user-facing message.
 */
package com.dorsario.lock.library.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothFwDownloader {
    /**
     * These fwType values select the ApplicationType request parameter and the target folder in
     * getFwDir.
     */
    public static final int FW_CLASSIC = 1;
    public static final int FW_BLE = 2;

    public static final String FW_CLASSIC_FILE_DIR = "upgrade/fw/classic/";
    public static final String FW_BLE_FILE_DIR = "upgrade/fw/ble/";

    public static void download(Context context, int fwType) throws Exception {
        try {
            Map<String, String> params = new HashMap<>();
            // Only BLE requests send ApplicationType; classic requests send UpgradeType alone.
            if (fwType == FW_BLE) {
                params.put("ApplicationType", "9");
            }
            params.put("UpgradeType", "1");
            TslHttpUtils utils = new TslHttpUtils("/AppVer/CheckVer");
            String rsp = utils.post(context, params);
            JSONObject jb = new JSONObject(rsp);
            // Any nonzero ErrorCode aborts with an Exception. Only IOException and JSONException
            // are caught below, so this exception and the MD5 mismatch exception reach the caller
            // unchanged.
            if (jb.getInt("ErrorCode") != 0) {
                throw new Exception("当前客户端已是最新版本");
            }
            JSONObject data = jb.getJSONObject("Data");
            // Da is preferred, and Ha is used only when Da is missing or empty.
            String url = data.optString("Da");
            if (TextUtils.isEmpty(url)) {
                url = data.optString("Ha");
            }
            if (TextUtils.isEmpty(url)) {
                return; // 新版文件链接为空
            }
            String md5 = data.optString("M");
            if (!isNewFwFile(md5)) {
                return;
            }
            File temp = File.createTempFile("fw_", ".zip");
            try {
                HttpUtils.download(URI.create(url), temp);
                String calcMd5 = calculateMd5(temp);
                // calculateMd5 returns lowercase hex, so the comparison ignores case in order to
                // accept an uppercase server value.
                if (!md5.equalsIgnoreCase(calcMd5)) {
                    throw new Exception("文件MD5值检查失败，请重新下载");
                }
                // getFwDir is evaluated only after the check passes, so the old firmware folder is
                // deleted only for a verified package; if extraction then fails, the old files are
                // already gone.
                unzip(temp, getFwDir(context, fwType));
            } finally {
                temp.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new Exception("文件下载失败, 请检查网络状态");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new Exception("文件下载失败,数据格式错误");
        }
    }

    private static void unzip(File src, File targetDir) throws IOException {
        ZipFile zipFile = new ZipFile(src);
        try {
            // The trailing separator keeps a sibling such as ble2 from passing the prefix test for
            // ble: an entry "../ble2/x" resolves to .../fw/ble2/x, which does not start with
            // .../fw/ble/.
            String targetPath = targetDir.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(targetDir, entry.getName());
                // reject entries that would be written outside the target directory
                if (!target.getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parent folders are created for file entries because an archive may list a
                    // file before, or without, its directory entry.
                    target.getParentFile().mkdirs();
                    OutputStream output = new BufferedOutputStream(new FileOutputStream(target));
                    try {
                        // copyInputStream already closes both streams; the close in finally covers
                        // an exception thrown during the copy.
                        copyInputStream(zipFile.getInputStream(entry), output);
                    } finally {
                        output.close();
                    }
                }
            }
        } finally {
            zipFile.close();
        }
    }

    private static void copyInputStream(InputStream input, OutputStream output) throws IOException {
        int length;
        final byte[] buffer = new byte[1024];
        // read returns -1 at end of stream, and a 0-byte read just writes nothing and loops again.
        while ((length = input.read(buffer)) >= 0) {
            output.write(buffer, 0, length);
        }
        input.close();
        output.close();
    }

    private static String calculateMd5(File file) throws IOException {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        InputStream is = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int read = 0;
            // read starts at 0, so the loop body runs at least once, and only positive counts are
            // fed to the digest.
            while (read != -1) {
                read = is.read(buffer);
                if (read > 0) {
                    digest.update(buffer, 0, read);
                }
            }
        } finally {
            is.close();
        }
        byte[] bytes = digest.digest();
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns negative bytes into 0..255 (byte -1 gives ff), and single
            // hex digits get a leading zero (10 gives 0a), so the 16-byte digest always yields 32
            // hex characters.
            String tmp = Integer.toHexString(b & 0XFF);
            if (tmp.length() == 1) {
                sb.append('0');
            }
            sb.append(tmp);
        }
        return sb.toString();
    }

    private static File getFwDir(Context context, int fwType) {
        File fwDir = null;
        switch (fwType) {
            case FW_CLASSIC:
                fwDir = new File(context.getFilesDir(), FW_CLASSIC_FILE_DIR);
                break;
            case FW_BLE:
                fwDir = new File(context.getFilesDir(), FW_BLE_FILE_DIR);
                break;
        }
        // Existing contents are removed so that files from an older package do not remain beside
        // the new ones.
        if (fwDir.exists()) {
            deleteDir(fwDir);
        }
        fwDir.mkdirs();
        return fwDir;
    }

    /**
     * Deletes depth first, since a directory can be removed only once it is empty, and stops
     * returning false at the first child that cannot be deleted.
     */
    private static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    private static boolean isNewFwFile(String md5) {
        // todo: check md5
        return true;
    }
}
