/*
 * Stores lock keys, villages with their houses, and per-user open-door authorisations in one
 * SQLite database, opened once through a process-wide singleton. Server beans are flattened into
 * ContentValues for the key_list, office_info and open_key_list tables. Private cursor readers
 * rebuild KeyBean, HouseBean, VillageBean and TerminusOpenAuthBean objects from those rows. Saving
 * villages first wipes source-3 keys and all office_info rows, then walks village, houses and key
 * auths in that order, using replace writes. Open-door AuthIds are AES-encrypted with the
 * TslConfig app key on write and decrypted on read. Most methods catch SQL errors, print them, and
 * return 0, null or an empty list.
 */
package com.dorsario.lock.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsario.lock.library.util.AESAlgorithm;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.TslConfig;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.HouseBean;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.LockAuth;
import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 钥匙存储数据库
 */

public class KeyDatabase {
    /**
     * Application context, used by the BLE device check in readKeyBean and by the app-key lookup
     * for AuthId encryption.
     */
    private final Context mContext;
    /**
     * Writable handle opened once in the constructor and shared by every method; nothing in this
     * class closes it.
     */
    private SQLiteDatabase db;
    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile KeyDatabase mKeysDB;

    private KeyDatabase(Context context) {
        mContext = context.getApplicationContext();
        // Opens terminus.db at schema version 4 through the helper, which may create or upgrade it
        // on the thread that first calls getInstance.
        db = new OpenLockDbHelper(mContext, "terminus.db", 4).getWritableDatabase();
    }

    /**
     * Lazily creates the single instance with double-checked locking; calls after the first ignore
     * the context they pass and return the first instance.
     */
    public static KeyDatabase getInstance(Context context) {
        if (mKeysDB == null) {
            synchronized (KeyDatabase.class) {
                if (mKeysDB == null) {
                    mKeysDB = new KeyDatabase(context.getApplicationContext());
                }
            }
        }
        return mKeysDB;
    }

    /**
     * 插入钥匙
     *
     */
    public int insertKeyAuth(LockAuth lockAuth, String houseId) {
        // Writes one key auth into key_list, filed under houseId as key_group. Returns the new row
        // id cast to int, or 0 when lockAuth is null or the write throws. replaceOrThrow replaces
        // any row that clashes on a unique constraint.
        int id = 0;
        if (lockAuth != null) {
            ContentValues values = new ContentValues();
            values.put("id", lockAuth.id);
            values.put("name", lockAuth.alias);
            values.put("type", lockAuth.type);
            // Source 3 marks keys saved from house key lists. deleteGroupKey and clearKeys remove
            // only source-3 rows; clear also removes source 2.
            values.put("source", 3);
            String cipher = lockAuth.cipher;
            // Only types above 90 are passed through Utils.decodeCipher; other types store the
            // cipher unchanged. key_mac is then derived from whichever cipher is stored.
            if(lockAuth.type > 90) {
                cipher = Utils.decodeCipher(lockAuth.cipher, lockAuth.type);
            }
            values.put("cipher", cipher);
            values.put("key_mac", Utils.resolveRemoteCipher(cipher).getLockAddress());
            values.put("is_shareable", lockAuth.isShareable);
            values.put("key_group", houseId);
            values.put("key_enalbe", 1);  //默认启用
            values.put("auth_type", lockAuth.authType);
            values.put("start_time", lockAuth.startTime);
            values.put("end_time", lockAuth.endTime);
            values.put("user_from", lockAuth.userFromMobile);
            values.put("user_from_name",lockAuth.userFromName);
            values.put("sort", lockAuth.sort);
            values.put("state", lockAuth.state);
            values.put("lock_code", lockAuth.lockCode);
            values.put("create_time", lockAuth.createTime);
            values.put("is_show", lockAuth.isShow);
            values.put("group_id", lockAuth.groupId);
            values.put("group_name", lockAuth.groupName);
            values.put("IsLimitOpen",lockAuth.IsLimitOpen);
            // The check-in requirement is folded into bit 0 of flag. For example, functionBits 6
            // with isNeedCheckIn gives 6 | 1 = 7, and readKeyBean sets isNeedCheckIn from flag &
            // 1.
            int inCheckin = lockAuth.isNeedCheckIn ? 1 : 0;
            values.put("flag",lockAuth.functionBits | inCheckin);

            try{
                // Every Throwable from the write is swallowed, so a failed insert simply returns
                // 0.
                id = (int) db.replaceOrThrow("key_list", null, values);
            }catch(Throwable e){}
        }
        return id;
    }

    /**
     * 删除钥匙
     */
    public int deleteKey(String id) {
        int flag = 0;
        try {
            // Deletes every key_list row with this id, whatever its key_group or source, and
            // returns the count removed. String.valueOf turns a null id into the text "null"
            // before escaping.
            flag = db.delete("key_list", "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(id)), null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 获取全部钥匙
     */
    public ArrayList<KeyBean> getAllKeys() {
        // Excludes types 95 and up. group by id collapses rows that share an id across houses into
        // one, newest last_time first.
        return queryKeys("select * from key_list where type < 95  group by id order by last_time desc");
    }

    public ArrayList<KeyBean> getShowKeys() {
        // Filters only on is_show, so unlike getAllKeys it keeps types of 95 and above.
        return queryKeys("select * from key_list where is_show = 1 group by id order by last_time desc");
    }

    /**
     * Shared runner for the key queries. The list is created only after rawQuery succeeds, so a
     * failing query returns null rather than an empty list. An error during iteration returns the
     * rows read so far.
     */
    private ArrayList<KeyBean> queryKeys(String sql){
        Cursor cursor = null;
        ArrayList<KeyBean> list = null;
        try {
            cursor = db.rawQuery(sql, null);
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(readKeyBean(cursor));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Maps the current row. Source 1 marks a terminus key, and only non-terminus rows with
     * authType >= 0 load the time, sender, sort, group, flag and house fields; other rows leave
     * them at their defaults.
     */
    private KeyBean readKeyBean(Cursor cursor) {

        KeyBean keyBean = new KeyBean();
        keyBean.id = cursor.getString(cursor.getColumnIndex("id"));
        keyBean.name = cursor.getString(cursor.getColumnIndex("name"));
        keyBean.type = cursor.getInt(cursor.getColumnIndex("type"));
        keyBean.cipher = cursor.getString(cursor.getColumnIndex("cipher"));
        if (cursor.getInt(cursor.getColumnIndex("is_shareable")) > 0) {
            keyBean.isShareable = true;
        }
        keyBean.mac = cursor.getString(cursor.getColumnIndex("key_mac"));

        int source = cursor.getInt(cursor.getColumnIndex("source"));
        if (source == 1) {
            keyBean.isTerminusKey = true;
        }
        // key_flag is a separate column from flag and is read for every row.
        keyBean.keyFlag = cursor.getInt(cursor.getColumnIndex("key_flag"));
        keyBean.authType = cursor.getInt(cursor.getColumnIndex("auth_type"));
        if (!keyBean.isTerminusKey && keyBean.authType >= 0) {
            keyBean.startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
            keyBean.endTime = cursor.getLong(cursor.getColumnIndex("end_time"));
            keyBean.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
            keyBean.userFrom = cursor.getString(cursor.getColumnIndex("user_from"));
            keyBean.userFromName = cursor.getString(cursor.getColumnIndex("user_from_name"));
            keyBean.remoteSort = cursor.getInt(cursor.getColumnIndex("sort"));
            keyBean.remoteState = cursor.getInt(cursor.getColumnIndex("state"));
            keyBean.remoteChipId = cursor.getString(cursor.getColumnIndex("lock_code"));
            keyBean.groupId = cursor.getInt(cursor.getColumnIndex("group_id"));
            keyBean.groupName = cursor.getString(cursor.getColumnIndex("group_name"));
            keyBean.IsLimitOpen = cursor.getInt(cursor.getColumnIndex("IsLimitOpen"));
            int flag = cursor.getInt(cursor.getColumnIndex("flag"));
            keyBean.flag = flag;
            if ((flag & 1) != 0) {
                keyBean.isNeedCheckIn = true;
            }

            keyBean.houseId = cursor.getString(cursor.getColumnIndex("key_group"));
        }

        if (cursor.getInt(cursor.getColumnIndex("is_show")) > 0) {
            keyBean.isShow = true;
        }

        // The BLE check runs once per row, so its cost grows with the size of each query.
        keyBean.isBLEDevice = Utils.isBLEDevice(mContext,keyBean.mac);

        return keyBean;
    }

    /**
     * 保存社区
     *
     */
    public synchronized int saveVillages(List<VillageBean> villages) {
        // Clears source-3 keys and all office_info rows first, even when the list is null or
        // empty. Each village is then saved in order. Returns the last saveVillage result, or -1
        // when there was nothing to save.
        int count = -1;
        clearKeys();
        if (villages != null && villages.size() != 0) {
            for (int i = 0; i < villages.size(); i++) {
                count = saveVillage(villages.get(i));
            }
        }
        return count;
    }

    /**
     * Saves the village's houses and its own office_info row in one transaction. Any exception
     * rolls all of it back and returns whatever flag last held: 0, or the last house row id. A
     * null houses list throws inside saveHouses and is caught the same way.
     */
    public synchronized int saveVillage(VillageBean village) {
        int flag = 0;
        ContentValues values = new ContentValues();
        values.put("id", village.id);
        values.put("name", village.name);
        values.put("type", village.type);
        values.put("v_lat", village.latitude);
        values.put("v_log", village.longitude);
        values.put("b_name", village.provinceName);
        values.put("f_name", village.cityName);
        values.put("v_address", village.address);
        values.put("v_phone", village.contactNumber);
        try {
            db.beginTransaction();
            List<HouseBean> housebeans = village.houses;

            flag = saveHouses(housebeans, village.id);
            // Villages and houses share office_info and its id column. This removes any earlier
            // row with the village's id before the village row is written. getVillageByKey finds
            // the village later through a house's parent_id.
            deleteHouse(village.id);

            // On success the result is the village row id.
            flag = (int) db.replaceOrThrow("office_info", null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return flag;
    }

    /**
     * houses must be non-null. Returns the last house's row id, or 0 for an empty list.
     */
    public synchronized int saveHouses(List<HouseBean> houses, String vid) {
        int flag = 0;
        for (int i = 0; i < houses.size(); i++) {
            flag = saveHouse(houses.get(i), vid);
        }
        return flag;
    }

    /**
     * Builds a house row whose parent_id links it to the village vid. replaceOrThrow failures are
     * not caught here; they reach saveVillage's catch and roll back the whole village.
     */
    public synchronized int saveHouse(HouseBean house, String vid) {
        ContentValues values = new ContentValues();
        values.put("id", house.id);
        values.put("name", house.name);
        values.put("key_count", house.keyCount);
        values.put("b_id", house.buildingId);
        values.put("b_name", house.buildingName);
        values.put("f_id", house.floorId);
        values.put("f_name", house.floorName);
        values.put("house_auth_type", house.HouseAuthType);
        values.put("check_in_time", house.CheckInTime);
        values.put("check_out_time", house.CheckOutTime);
        values.put("apply_inviteday_limit", house.ApplyInviteDayLimit);
        if (house.isAdmin) {
            values.put("is_admin", 1);
        } else {
            values.put("is_admin", 0);
        }
        if (house.isInviting) {
            values.put("is_inviting", 1);
        } else {
            values.put("is_inviting", 0);
        }
        values.put("v_address", house.address);
        values.put("parent_id", vid);
        // house.keys must be non-null. temp1 holds the key ids quoted and comma-joined, with inner
        // quotes doubled. Ids 12 and a"b become "12","a""b", which splitKeyIds reverses. With no
        // keys, temp1 is left unset.
        if (house.keys.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (LockAuth key : house.keys) {
                sb.append('\"');
                sb.append(String.valueOf(key.id).replace("\"", "\"\""));
                sb.append('\"');
                sb.append(",");
            }
            // The substring drops the trailing comma added after the last id.
            values.put("temp1", sb.substring(0, sb.length() - 1));
        }

        // The old house row goes first, then the house's key auths are replaced under house.id as
        // their key_group, and the house row is written last.
        deleteHouse(house.id);
        replaceKeyAuths(house.keys, house.id);
        return (int) db.replaceOrThrow("office_info", null, values);
    }

    /**
     * Replace existing key auth info
     */
    public int replaceKeyAuths(List<LockAuth> keyAuths,String groupId) {
        // For each auth, removes the earlier source-3 row with the same id in this group, then
        // inserts the new one. Returns the row id of the last insert, or 0 for an empty list.
        int result = 0;
        for (int i = 0;  i < keyAuths.size(); i++) {
            LockAuth lockAuth = keyAuths.get(i);
            deleteGroupKey(groupId, lockAuth.id);
            result = insertKeyAuth(lockAuth,groupId);
        }
        return result;
    }

    /**
     * Matches the auth group_id column, not key_group. Only shown keys are returned, one per id.
     */
    public ArrayList<KeyBean> getKeysByGroup(int groupId) {
        ArrayList<KeyBean> list = new ArrayList<KeyBean>();
        Cursor cursor = null;
        try {
            String sql = "select * from key_list"
                    + " where group_id=" + groupId + " and is_show = 1 " + " group by id";
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                KeyBean keyBean = readKeyBean(cursor);
                list.add(keyBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * keyIds receives the raw quoted temp1 string, in the form getKeysByIds expects.
     */
    private HouseBean readHouse(Cursor cursor) {
        HouseBean house = new HouseBean();
        house.id = cursor.getString(cursor.getColumnIndex("id"));
        house.name = cursor.getString(cursor.getColumnIndex("name"));
        house.keyCount = cursor.getInt(cursor.getColumnIndex("key_count"));
        house.buildingId = cursor.getString(cursor.getColumnIndex("b_id"));
        house.buildingName = cursor.getString(cursor.getColumnIndex("b_name"));
        house.floorId = cursor.getString(cursor.getColumnIndex("f_id"));
        house.floorName = cursor.getString(cursor.getColumnIndex("f_name"));
        if (cursor.getInt(cursor.getColumnIndex("is_admin")) > 0) {
            house.isAdmin = true;
        }
        if (cursor.getInt(cursor.getColumnIndex("is_inviting")) > 0) {
            house.isInviting = true;
        }
        house.address = cursor.getString(cursor.getColumnIndex("v_address"));
        house.keyIds = cursor.getString(cursor.getColumnIndex("temp1"));

        house.HouseAuthType = cursor.getString(cursor.getColumnIndex("house_auth_type"));
        house.CheckInTime = cursor.getLong(cursor.getColumnIndex("check_in_time"));
        house.CheckOutTime = cursor.getLong(cursor.getColumnIndex("check_out_time"));
        house.ApplyInviteDayLimit = cursor.getInt(cursor.getColumnIndex("apply_inviteday_limit"));
        return house;
    }

    private int deleteHouse(String id) {
        int flag = 0;
        try {
            // Removes office_info rows with this id, whether they are house or village rows.
            flag = db.delete("office_info", "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(id)), null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Deletes only source-3 rows for this key in the given group, so the same key id under another
     * group survives.
     */
    public void deleteGroupKey(String group, String keyId) {
        String sql = "delete from key_list where id = " + DatabaseUtils.sqlEscapeString(String.valueOf(keyId))
                + " and key_group = " + DatabaseUtils.sqlEscapeString(String.valueOf(group))
                + " and source = '3'";
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * keysSorted is a temp1-style list. Each id is bound to its own ? placeholder; two ids give
     * "id IN (?,? )". Rows come back in database order, not list order, and without group by, so a
     * key stored under several houses appears once per row.
     */
    public ArrayList<KeyBean> getKeysByIds(String keysSorted, boolean ifOnlyQueryShowKey) {
        ArrayList<KeyBean> list = new ArrayList<KeyBean>();
        String[] ids = splitKeyIds(keysSorted);
        // Returning early avoids building an empty "IN ( )", which SQLite rejects.
        if (ids.length == 0) {
            return list;
        }
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                placeholders.append(',');
            }
            placeholders.append('?');
        }
        Cursor cursor = null;
        try {
            String sql = "select * from key_list where id IN (" + placeholders + " )";
            if(ifOnlyQueryShowKey) {
                sql = "select * from key_list where id IN (" + placeholders + " ) and is_show = 1";
            }
            cursor = db.rawQuery(sql, ids);
            while (cursor.moveToNext()) {
                list.add(readKeyBean(cursor));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Splits on commas and trims each piece. Pieces wrapped in matching double or single quotes
     * lose the quotes and have doubled quotes undone, so "a""b" becomes a"b. Empty pieces are
     * skipped, and null input gives an empty array.
     */
    private static String[] splitKeyIds(String keysSorted) {
        List<String> ids = new ArrayList<>();
        if (keysSorted != null) {
            for (String part : keysSorted.split(",")) {
                String item = part.trim();
                if (item.length() >= 2) {
                    char quote = item.charAt(0);
                    if ((quote == '"' || quote == '\'') && item.charAt(item.length() - 1) == quote) {
                        String q = String.valueOf(quote);
                        item = item.substring(1, item.length() - 1).replace(q + q, q);
                    }
                }
                if (!item.isEmpty()) {
                    ids.add(item);
                }
            }
        }
        return ids.toArray(new String[0]);
    }

    public void clear() {
        try {
            db.beginTransaction();
            // Removes source 3 and 2 keys plus every office_info row in one transaction. Source-1
            // keys and open_key_list are left in place.
            db.execSQL("delete from key_list where source in(3,2)");
            db.execSQL("delete from office_info");
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    private void clearKeys() {
        try {
            db.beginTransaction();
            // Used by saveVillages, which removes only source-3 keys before rebuilding
            // office_info.
            db.execSQL("delete from key_list where source = 3");
            db.execSQL("delete from office_info");
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The subquery finds the house row for key.houseId and takes its parent_id, then loads the row
     * with that id as the village. Returns null when either lookup misses or the query fails; key
     * must be non-null.
     */
    public VillageBean getVillageByKey(KeyBean key) {
        Cursor cursor = null;
        VillageBean village = null;
        try {
            String sql = "select * from office_info where id =(select parent_id from office_info where id = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(key.houseId)) + ")";
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                village = readVillage(cursor);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return village;
    }

    /**
     * Village rows reuse the house columns b_name and f_name for province and city names, matching
     * saveVillage.
     */
    private VillageBean readVillage(Cursor cursor) {
        VillageBean village = new VillageBean();
        village.id = cursor.getString(cursor.getColumnIndex("id"));
        village.name = cursor.getString(cursor.getColumnIndex("name"));
        village.type = cursor.getInt(cursor.getColumnIndex("type"));
        village.address = cursor.getString(cursor.getColumnIndex("v_address"));
        village.latitude = cursor.getFloat(cursor.getColumnIndex("v_lat"));
        village.longitude = cursor.getFloat(cursor.getColumnIndex("v_log"));
        village.provinceName = cursor.getString(cursor.getColumnIndex("b_name"));
        village.cityName = cursor.getString(cursor.getColumnIndex("f_name"));
        village.contactNumber = cursor.getString(cursor.getColumnIndex("v_phone"));
        return village;
    }

    /**
     * Returns the first key with this MAC in unspecified order. Returns null when none match or
     * the query fails.
     */
    public KeyBean getKeyByMac(String mac) {
        ArrayList<KeyBean> list = queryKeys("select * from key_list where key_mac = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(mac)));
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Joins the type ints into an IN list, so (1, 5, 7) gives "1,5,7". Returns null when no types
     * are given.
     */
    public ArrayList<KeyBean> getKeysByTypes(int... keyType) {
        if (keyType == null || keyType.length == 0) {
            return null;
        }

        String typeStr = keyType[0] + "";
        if (keyType.length > 1) {
            for (int i = 1; i < keyType.length; i++) {
                typeStr += "," + keyType[i];
            }
        }

        return queryKeys(
                "select * from key_list where type in(" + typeStr + ") " + " and is_show = 1 "
                        + " group by id order by last_time desc ");
    }

    /**
     * 根据id查询公寓
     */
    public HouseBean getHouseById(String id) {
        // Returns a blank HouseBean rather than null when no row matches, and the last row read if
        // several match. It stays null only when rawQuery throws.
        Cursor cursor = null;
        HouseBean house = null;
        try {
            String sql = "select * from office_info where id = " + DatabaseUtils.sqlEscapeString(String.valueOf(id));
            cursor = db.rawQuery(sql, null);
            house = new HouseBean();
            while (cursor.moveToNext()) {
                house = readHouse(cursor);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return house;
    }

    /**
     * 替换保存所有的用户开门数据
     */
    public int replaceOpenKeys(List<TerminusOpenAuthBean> list) {
        // Deletes every stored open key, then inserts the new list. count adds up each
        // insertOpenKey return value, which is a row id, -1 from a failed insert, or 0 after an
        // SQLException.
        int count = 0;
        clearOpenKeys();
        if(list != null) {
            for (int i = 0 ; i < list.size(); i ++) {
                count += insertOpenKey(list.get(i)) ;
            }
        }

        return count;
    }

    /**
     * 存储用户开门数据
     *
     */
    public int insertOpenKey(TerminusOpenAuthBean bean) {
        // OpenId is DeviceId concatenated with the plaintext AuthId, so "D1" and "A9" give "D1A9",
        // the same value deleteOpenKey matches. bean.mDeviceInfo and bean.mAuthInfo must both be
        // non-null.
        int id = 0;
        ContentValues values = new ContentValues();
        values.put("OpenId", bean.mDeviceInfo.DeviceId + bean.mAuthInfo.AuthId);
        values.put("DeviceId", bean.mDeviceInfo.DeviceId);
        values.put("Name", bean.mDeviceInfo.Name);
        values.put("Mac", bean.mDeviceInfo.Mac);
        values.put("Secret", bean.mDeviceInfo.Secret);
        values.put("FunctionBits", bean.mDeviceInfo.FunctionBits);
        values.put("Location", bean.mDeviceInfo.Location);
        values.put("Type", bean.mDeviceInfo.Type);
        // Every open key's cipher is decoded by type before storage, unlike insertKeyAuth, which
        // decodes only types above 90.
        String cipher = Utils.decodeCipher(bean.mDeviceInfo.Cipher, bean.mDeviceInfo.Type);
        values.put("Cipher", cipher);
        // 加密AuthId存放
        values.put("AuthId", encryptAuthId(bean.mAuthInfo.AuthId));
        // The Time list is stored as JSON. When it is null the column is left unset, and
        // readOpenKey then skips parsing.
        if(bean.mAuthInfo.Time != null) {
            values.put("Time", new Gson().toJson(bean.mAuthInfo.Time));
        }
        values.put("Times", bean.mAuthInfo.Times);
        values.put("UseTimes", bean.mAuthInfo.UseTimes);
        values.put("NumberLimit", bean.mAuthInfo.NumberLimit);
        values.put("TimeLimit", bean.mAuthInfo.TimeLimit);
        values.put("IsSecond", bean.mAuthInfo.IsSecond);
        // Stored as 1 or 0; readOpenKey treats only 1 as true.
        values.put("Invalid", bean.mAuthInfo.Invalid? 1 : 0);
        try {
            // Uses a plain insert rather than replace, so a constraint clash returns -1 instead of
            // throwing.
            id = (int)db.insert("open_key_list", null, values);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 获取全部用户开门数据
     */
    public ArrayList<TerminusOpenAuthBean> getAllOpenKeys() {
        // Returns null if rawQuery throws. An empty AuthId column makes decryptAuthId throw a
        // RuntimeException that is not an SQLException, so it leaves this method uncaught.
        Cursor cursor = null;
        ArrayList<TerminusOpenAuthBean> list = null;
        try {
            cursor = db.rawQuery("select * from open_key_list", null);
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(readOpenKey(cursor));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 清除用户开门数据
     */
    public void clearOpenKeys() {
        try {
            db.beginTransaction();
            // Empties open_key_list inside its own transaction. replaceOpenKeys relies on this
            // before reinserting.
            db.execSQL("delete from open_key_list");
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 删除用户开门数据
     */
    public int deleteOpenKey(TerminusOpenAuthBean bean) {
        int flag = 0;
        try {
            // Rebuilds the same DeviceId plus plaintext AuthId key used by insertOpenKey, and
            // returns the number of rows removed.
            flag = db.delete("open_key_list", "OpenId="
                    + DatabaseUtils.sqlEscapeString(bean.mDeviceInfo.DeviceId + bean.mAuthInfo.AuthId), null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Reverses insertOpenKey. Cipher comes back in its decoded stored form, and AuthId is
     * decrypted back to plaintext.
     */
    private TerminusOpenAuthBean readOpenKey(Cursor cursor) {

        TerminusOpenAuthBean bean = new TerminusOpenAuthBean();
        TerminusOpenAuthBean.DeviceInfo deviceInfo = new TerminusOpenAuthBean.DeviceInfo();
        deviceInfo.DeviceId = cursor.getString(cursor.getColumnIndex("DeviceId"));
        deviceInfo.Name = cursor.getString(cursor.getColumnIndex("Name"));
        deviceInfo.Mac = cursor.getString(cursor.getColumnIndex("Mac"));
        deviceInfo.Secret = cursor.getString(cursor.getColumnIndex("Secret"));
        deviceInfo.FunctionBits = cursor.getInt(cursor.getColumnIndex("FunctionBits"));
        deviceInfo.Location = cursor.getString(cursor.getColumnIndex("Location"));
        deviceInfo.Cipher = cursor.getString(cursor.getColumnIndex("Cipher"));
        deviceInfo.Type = cursor.getInt(cursor.getColumnIndex("Type"));

        TerminusOpenAuthBean.AuthInfo authInfo = new TerminusOpenAuthBean.AuthInfo();
        // 加密AuthId存放 读取时解密
        authInfo.AuthId = decryptAuthId(cursor.getString(cursor.getColumnIndex("AuthId")));
        String time = cursor.getString(cursor.getColumnIndex("Time"));
        if(!TextUtils.isEmpty(time)) {
            // The anonymous TypeToken keeps the generic List type so Gson builds AuthTime elements
            // rather than plain maps.
            authInfo.Time = new Gson().fromJson(time,
                    new TypeToken<List<TerminusOpenAuthBean.AuthTime>>() {
                    }.getType());
        }
        authInfo.Times = cursor.getInt(cursor.getColumnIndex("Times"));
        authInfo.UseTimes = cursor.getInt(cursor.getColumnIndex("UseTimes"));
        authInfo.NumberLimit = cursor.getInt(cursor.getColumnIndex("NumberLimit"));
        authInfo.TimeLimit = cursor.getInt(cursor.getColumnIndex("TimeLimit"));
        authInfo.IsSecond = cursor.getInt(cursor.getColumnIndex("IsSecond"));
        authInfo.Invalid = cursor.getInt(cursor.getColumnIndex("Invalid")) == 1;

        bean.mAuthInfo = authInfo;
        bean.mDeviceInfo = deviceInfo;
        return bean;
    }

    /**
     * 加密AuthId存放
     */
    private String encryptAuthId(String value) {
        // Null or empty input throws a RuntimeException. A TerminusCheckException during
        // encryption is printed and null is returned, so the row is then stored with a null
        // AuthId. The app key is fetched from TslConfig on every call.
        if (TextUtils.isEmpty(value)) {
            throw new RuntimeException("加密的字符串不能为空： " + value);
        } else {
            try {
                return AESAlgorithm.encrypt(value, TslConfig.getInstance(mContext).getAppKey());
            } catch (TerminusCheckException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 解密AuthId存放
     */
    private String decryptAuthId(String value) {
        // Mirrors encryptAuthId: empty input throws, and a TerminusCheckException yields a null
        // AuthId on the returned bean.
        if (TextUtils.isEmpty(value)) {
            throw new RuntimeException("加密的字符串不能为空格： " + value);
        } else {
            try {
                return AESAlgorithm.decrypt(value, TslConfig.getInstance(mContext).getAppKey());
            } catch (TerminusCheckException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 查询mac对应的钥匙
     *
     */
    public TerminusOpenAuthBean getOpenKeyByMac(String mac) {
        // Reads every open key with this MAC, escaped as a literal, and returns the first. Returns
        // null when none match or the query fails.
        TerminusOpenAuthBean bean = null;
        ArrayList<TerminusOpenAuthBean> list = null;
        Cursor cursor = null;
        try {
            String sql = "select * from open_key_list where Mac = " + DatabaseUtils.sqlEscapeString(String.valueOf(mac));
            cursor = db.rawQuery(sql, null);
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(readOpenKey(cursor));
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if(list != null && !list.isEmpty()){
            return list.get(0);
        }

        return  bean;
    }
}
