/*
 * Receives a message page along with the type it was requested for, or a failure signal from
 * MessageListPre.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.util.data.MessageDTO;

public interface MessageListView extends BaseView {

    void messageSuccess(MessageDTO dto, int type);
    void messageFailure();

}
