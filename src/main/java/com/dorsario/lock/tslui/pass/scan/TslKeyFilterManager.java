/*
 * Groups the keys of one section. Keys that share a positive groupId are collected into one list,
 * each ungrouped key forms its own list, and every list is sorted by TslWraperKey's natural
 * ordering. A grouped list is then replaced by at most three keys fetched from the SDK for that
 * groupId, chosen around the first key after sorting. getGroupCateKeysTask wraps the synchronous
 * cateKeyGrouping in an Observable created through TslObservableHelper.
 */
package com.dorsario.lock.tslui.pass.scan;

import android.content.Context;

import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.tslui.pass.domain.TslSectionWrapKeys;
import com.dorsario.lock.tslui.pass.domain.TslWraperKey;
import com.dorsario.lock.tslui.rx.TslObservableHelper;
import com.dorsario.lock.tslui.rx.TslObservableTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class TslKeyFilterManager {

    /**
     * 异步将区段内的钥匙按分组整理
     */
    public static Observable<List<List<TslWraperKey>>> getGroupCateKeysTask(final TslSectionWrapKeys gateSectionWrapKeys, final Context context) {
        // The grouping runs when the Observable invokes call(), and a TerminusCheckException from
        // the SDK is thrown out of call().
        return TslObservableHelper.create(new TslObservableTask<List<List<TslWraperKey>>>() {
            @Override
            public List<List<TslWraperKey>> call() throws Throwable {
                return cateKeyGrouping(gateSectionWrapKeys, context);
            }
        });
    }

    public static List<List<TslWraperKey>> cateKeyGrouping(TslSectionWrapKeys sectionWrapKeys, Context context) throws TerminusCheckException {
        // A missing or empty section gives null, not an empty list.
        if (sectionWrapKeys == null || sectionWrapKeys.getWraperKeys().isEmpty()) {
            return null;
        }
        List<TslWraperKey> wraperKeys = sectionWrapKeys.getWraperKeys();
        Map<Integer, List<TslWraperKey>> gateKeysGroupMap = new HashMap<>();
        for (int i = 0; i < wraperKeys.size(); i++) {
            TslWraperKey wraperKey = wraperKeys.get(i);
            // Null entries are skipped but still use up their index i.
            if (wraperKey == null) {
                continue;
            }
            if (wraperKey.getKey().groupId > 0) {
                if (!gateKeysGroupMap.containsKey(wraperKey.getKey().groupId)) {
                    gateKeysGroupMap.put(wraperKey.getKey().groupId, new ArrayList<TslWraperKey>());
                }
                List<TslWraperKey> temp = gateKeysGroupMap.get(wraperKey.getKey().groupId);
                temp.add(wraperKey);
                gateKeysGroupMap.put(wraperKey.getKey().groupId, temp);
            } else {
                // 未分组的钥匙各自单独成组
                List<TslWraperKey> temp = new ArrayList<>();
                temp.add(wraperKey);
                // Keyed by -i so that each ungrouped key gets its own entry. Group ids taken here
                // are positive, so 0 (from i = 0) and the negative keys never collide with them.
                gateKeysGroupMap.put(-i, temp);
            }


        }
        return getSignaltrengthSCateKey(gateKeysGroupMap, context);
    }

    /**
     * 对每组钥匙排序；有分组的梯控改为取排序后首把钥匙附近的至多3把梯控钥匙
     */
    private static List<List<TslWraperKey>> getSignaltrengthSCateKey(Map<Integer, List<TslWraperKey>> map, Context context) throws TerminusCheckException {
        List<List<TslWraperKey>> groupesList = new ArrayList<>();
        // HashMap iteration order is unspecified, so the order of groups in the result does not
        // follow the section order.
        for (Map.Entry<Integer, List<TslWraperKey>> entry : map.entrySet()) {
            List<TslWraperKey> wraperKeys = entry.getValue();
            // Sorts in place. Every list in the map holds at least one key, so get(0) is always
            // the first key in sort order.
            Collections.sort(wraperKeys);
            TslWraperKey wraperKey = wraperKeys.get(0);
            if (wraperKey.getKey().groupId > 0) {
                // For a grouped key, the sorted list is replaced by keys from the SDK for that
                // group, and that result can be null when the SDK returns none.
                wraperKeys = getNearbyey(wraperKey, context);
            }
            groupesList.add(wraperKeys);
        }
        return groupesList;
    }

    /**
     * Fetches all gate keys of the key's group and sorts them with
     * KeyBean.PublicKeyBeanComparable. All of them are returned wrapped when there are three or
     * fewer.
     */
    private static List<TslWraperKey> getNearbyey(TslWraperKey wraperKey, Context context) throws TerminusCheckException {
        List<KeyBean> keyBeans = TerminusSDK.getInstance(context).getGateKeysByGroupId(wraperKey.getKey().groupId);
        if (keyBeans == null || keyBeans.isEmpty()) {
            return null;
        }
        Collections.sort(keyBeans, new KeyBean.PublicKeyBeanComparable());
        List<TslWraperKey> wraperKeys = new ArrayList<>();
        for (KeyBean keyBean : keyBeans) {
            wraperKeys.add(new TslWraperKey(keyBean));
        }
        if (keyBeans.size() <= 3) {
            return wraperKeys;
        }

        // If the key's MAC is not in the fetched list, index stays 0 and the first three keys are
        // taken.
        int index = 0;
        for (int i = 0; i < keyBeans.size(); i++) {
            if (wraperKey.getKey().mac.equals(keyBeans.get(i).mac)) {
                index = i;
                break;
            }
        }

        // 取该钥匙及其前后相邻的钥匙，共3把
        wraperKeys.clear();
        // With 5 keys, index 0 gives keys 0,1,2; index 4 gives 2,3,4; and index 2 gives 1,2,3. The
        // size is at least 4 here, so every index used is in range.
        if (index == 0) {
            wraperKeys.add(new TslWraperKey(keyBeans.get(0)));
            wraperKeys.add(new TslWraperKey(keyBeans.get(1)));
            wraperKeys.add(new TslWraperKey(keyBeans.get(2)));
        } else if (index == keyBeans.size() - 1) {
            wraperKeys.add(new TslWraperKey(keyBeans.get(keyBeans.size() - 3)));
            wraperKeys.add(new TslWraperKey(keyBeans.get(keyBeans.size() - 2)));
            wraperKeys.add(new TslWraperKey(keyBeans.get(keyBeans.size() - 1)));
        } else {
            wraperKeys.add(new TslWraperKey(keyBeans.get(index - 1)));
            wraperKeys.add(new TslWraperKey(keyBeans.get(index)));
            wraperKeys.add(new TslWraperKey(keyBeans.get(index + 1)));
        }
        return wraperKeys;
    }
}
