/*
 * Sorts a KeyBean's numeric type into one of six UI categories and turns a category into a
 * localized label. from works out the category, and getDesc picks the string resource for it.
 */
package com.dorsario.lock.tslui.pass.domain;

import android.content.Context;

import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.tslui.R;

public enum TslKeyCategory {

    HOME, ACCESS, DSLOCK, GATE, ELEVATOR, OTHER;

    public static TslKeyCategory from(KeyBean keyBean) {

        // Types 0 and 13 are checked before the switch, and 7 is also HOME inside it. Any type not
        // listed, such as 12 or 98, falls through to OTHER.
        if (keyBean.type == 0 || keyBean.type == 13) {
            return HOME;
        }

        switch (keyBean.type) {
            case 5:
            case 6:
            case 8:
                return ACCESS;

            case 7:
                return HOME;

            case 9:
                return GATE;

            case 10:
                return DSLOCK;

            case 11:
                return ELEVATOR;

            case 95:
                return GATE;

            case 96:
            case 97:
                return ACCESS;

            case 99:
            case 100:
                return ELEVATOR;

            case 101:
                return ACCESS;

            default:
                return OTHER;
        }
    }

    /**
     * OTHER reaches the default branch and gets the unknown-type label; a null category makes the
     * switch throw NullPointerException.
     */
    public static String getDesc(TslKeyCategory cate, Context context) {

        String desc;
        switch (cate) {
            case HOME:
                desc = context.getString(R.string.tsl_device_cate_home);
                break;
            case DSLOCK:
                // DSLOCK is shown with the garage label, not a lock label.
                desc = context.getString(R.string.tsl_key_cate_garage);
                break;
            case ACCESS:
                desc = context.getString(R.string.tsl_device_cate_access_control_system);
                break;
            case GATE:
                desc = context.getString(R.string.tsl_key_cate_gate);
                break;
            case ELEVATOR:
                desc = context.getString(R.string.tsl_device_cate_elevator);
                break;
            default:
                desc = context.getString(R.string.tsl_unknown_type);
        }
        return desc;
    }
}
