/*
 * Persists a few app records as encrypted files under one data folder, one file per numeric-string
 * key. A save turns the object into Gson JSON, encrypts it with AES/CBC, and writes the cipher
 * bytes as hex text through writeUTF into a freshly recreated file. A read reverses each step and
 * parses the JSON back. Files are read or written only while external storage is mounted. I/O and
 * crypto failures are printed and become null or empty results instead of exceptions.
 */
package com.zenrilin.android.house.base.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.talralor.znlock.library.constant.LibraryConstants;
import com.talralor.znlock.library.utils.Util;
import com.zenrilin.android.house.community.CommunityDTO;
import com.zenrilin.android.house.community.RelateIdDTO;
import com.zenrilin.android.house.login.UserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BufferUtil {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static BufferUtil mInstance;
    /**
     * Keys are appended directly to this path with no separator, so each record's file name is
     * rootPath followed by "1" to "4".
     */
    private String rootPath = LibraryConstants.SAVE_DATA_FOLDER;

    private static final String ENCODING = "UTF-8";
    /**
     * AES-128 needs a 16-byte key, and KEY is read as 16 ASCII bytes.
     */
    private static final String KEY = "YOUR_AES_KEY_16B";
    /**
     * Used as the CBC IV in both directions. A file decrypts only with the same IV that encrypted
     * it.
     */
    private static final String OFFSET = "6d8s6w23ju4e9gq9";
    private static final String ALGORITHM = "AES";
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";//算法/模式/补码方式

    public static BufferUtil getInstance() {
        if (mInstance == null) {
            mInstance = new BufferUtil();
        }
        return mInstance;
    }

    //数据区分，使用文件名作为key

    public String getToken() {
        // Keys "1" to "4" select token, user info, related ids and community, and each getter must
        // use the same key as its matching save method.
        return parserFromJson(getStr("1"), String.class);
    }

    public UserInfo getUserInfo() {
        return parserFromJson(getStr("2"), UserInfo.class);
    }

    public RelateIdDTO getRelated() {
        return parserFromJson(getStr("3"), RelateIdDTO.class);
    }

    public CommunityDTO getCommunity() {
        return parserFromJson(getStr("4"), CommunityDTO.class);
    }

    public void saveToken(String dto) {
        // The token is stored as a JSON string, so Gson quotes it, and abc is saved as "abc" and
        // read back through parserFromJson with String.
        saveFile("1", parserToJson(dto, String.class));
    }

    public void saveUserInfo(UserInfo dto) {
        saveFile("2", parserToJson(dto, UserInfo.class));
    }

    public void saveRelated(RelateIdDTO dto) {
        saveFile("3", parserToJson(dto, RelateIdDTO.class));
    }

    public void saveCommunity(CommunityDTO dto) {
        saveFile("4", parserToJson(dto, CommunityDTO.class));
    }

    //获取存入的临时数据
    public String getStr(String key) {
        String fileContent = ""; // 读取的数据结果
        String fileName = this.rootPath + key;
        FileInputStream inputStream = null;

        try {
            // If storage is not mounted or the file is absent, fileContent stays empty and the
            // method returns null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File saveFile = new File(fileName);
                if (saveFile.exists()) {
                    inputStream = new FileInputStream(saveFile);
                    InputStreamReader inputreader = new InputStreamReader(inputStream, ENCODING);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";

                    // Lines are joined with their line breaks removed.
                    while ((line = buffreader.readLine()) != null) {
                        fileContent = fileContent + line;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //关闭流
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Because this return is inside finally, the result is produced here after the stream
            // is closed, even when reading threw.
            if (TextUtils.isEmpty(fileContent)) {
                return null;
            }
            // 跳过 writeUTF 写入的两字节长度前缀
            fileContent = Base64.encodeToString(Util.hex2byte(fileContent.substring(2)), Base64.DEFAULT);
            fileContent = AESdecrypt(fileContent);

            return fileContent;
        }
    }

    private void saveFile(String key, String fileContent) {
        String fileName = this.rootPath + key;
        RandomAccessFile rf = null;

        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(this.rootPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File saveFile = new File(fileName);
                if (!saveFile.exists()) {
                    saveFile.createNewFile();
                } else {
                    // An existing file is deleted and recreated, so each save replaces the old
                    // record instead of appending to it, and the following seek lands at offset 0.
                    saveFile.delete();
                    saveFile.createNewFile();
                }
                rf = new RandomAccessFile(saveFile, "rwd");
                rf.seek(saveFile.length());
                fileContent = AESencrypt(fileContent);
                // AESencrypt returns Base64 text, and decoding and hex-encoding it doubles the
                // byte count. writeUTF accepts at most 65535 encoded bytes, so ciphertext above
                // about 32 KB throws, and that is only printed.
                fileContent = Util.byte2hex(Base64.decode(fileContent, Base64.DEFAULT));
                rf.writeUTF(fileContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //关闭流
            if (rf != null) {
                try {
                    rf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Returns null for null or empty input and for JSON that Gson cannot parse into classOfT.
     */
    public static <T> T parserFromJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                t = gson.fromJson(json, classOfT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Returns an empty string for a null object or a failed serialization. An empty record still
     * encrypts to one padded block.
     */
    public static <T> String parserToJson(T t , Class<T> classOfT) {
        String json = "";
        try {
            if (t != null) {
                Gson gson = new Gson();
                json = gson.toJson(t, classOfT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    //删除所有缓存
    public void clear() {
        delAllFile(rootPath);
    }

    //在文件夹下删除所有的文件
    private void delAllFile(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            if (!file.isDirectory()) {
                return;
            }
            String tempList[] = file.list();
            File temp = null;
            for (int i = 0; i < tempList.length; i++) {
                if (path.endsWith(File.separator)) {
                    temp = new File(path + tempList[i]);
                } else {
                    temp = new File(path + File.separator + tempList[i]);
                }
                // Files are deleted and subdirectories are emptied recursively, but the
                // directories themselves are kept.
                if (temp.isFile()) {
                    temp.delete();
                }
                if (temp.isDirectory()) {
                    delAllFile(path + "/" + tempList[i]);
                }
            }
        } catch (Exception e) {
            // The exception is swallowed, so a failure partway through leaves the remaining files
            // in place.
            e.toString();
        }
    }

    //加密
    private String AESencrypt(String sSrc) {
        try {
            //alg表示加密算法，mode表示工作模式，padding表示补码方式
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            //key要16个字节
            SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes("ASCII"), ALGORITHM);
            IvParameterSpec iv = new IvParameterSpec(OFFSET.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);

            // Plaintext is encoded as UTF-8 and PKCS5 pads it to a multiple of 16 bytes, so an
            // empty string still yields one 16-byte block.
            byte[] encrypted = cipher.doFinal(sSrc.getBytes(ENCODING));

            // Returns Base64 text, or null on any failure.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //解密
    private static String AESdecrypt(String sSrc) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes("ASCII"), ALGORITHM);
            IvParameterSpec iv = new IvParameterSpec(OFFSET.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            byte[] encrypted = Base64.decode(sSrc, Base64.DEFAULT);

            byte[] original = cipher.doFinal(encrypted);
            // Decrypted bytes are read as UTF-8, the same encoding AESencrypt used. A wrong key,
            // wrong IV or corrupt data makes the method return null.
            return new String(original, ENCODING);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
