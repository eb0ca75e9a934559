/*
 * Loads a message list through HouseModel for an attached MessageListView. The constructor
 * attaches the view, so mView is set before getMessageList runs. A result goes to messageSuccess
 * with the requested type, and a failure goes to messageFailure after the base observer's
 * onFailed.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.data.MessageDTO;
import com.zenrilin.android.house.util.view.MessageListView;

public class MessageListPre extends RxPresenter<MessageListView> {

    public MessageListPre(MessageListView messageListView) {
        attachView(messageListView);
    }

    public void getMessageList(final int index, final int type) {
        // The type is passed before the index here, then the fixed value 10.
        HouseModel.getInstance().getMessageList(type, index, 10, new RxObserver<MessageDTO>(mView,false) {
            @Override
            public void onSuccess(MessageDTO dto) {
                mView.messageSuccess(dto, type);
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                mView.messageFailure();
            }
        });

    }

}
