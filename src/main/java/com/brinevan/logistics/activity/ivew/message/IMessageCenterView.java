/*
 * Declares callbacks for a message center with three message categories, waybill, wallet and
 * system, each paged separately. Each category has first-page and next-page success callbacks
 * carrying the messages and an isHasNext flag. Each also has matching no-argument failure
 * callbacks, for six success and six failure methods in all. A status update, the unread message
 * ids and a general failure message arrive through separate callbacks.
 */
package com.brinevan.logistics.activity.ivew.message;

import com.brinevan.bsul.bean.message.MessageInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IMessageCenterView extends IBaseView {

    void showWaybillMessageFirstView(List<MessageInfo> messageInfo, boolean isHasNext);

    void showWalletMessageFirstView(List<MessageInfo> messageInfo, boolean isHasNext);

    void showSystemMessageFirstView(List<MessageInfo> messageInfo, boolean isHasNext);

    void showWaybillMessageNextView(List<MessageInfo> messageInfo, boolean isHasNext);

    void showWalletMessageNextView(List<MessageInfo> messageInfo, boolean isHasNext);

    void showSystemMessageNextView(List<MessageInfo> messageInfo, boolean isHasNext);

    void showWaybillMessageFirstFail();

    void showWalletMessageFirstFail();

    void showSystemMessageFirstFail();

    void showWaybillMessageNextFail();

    void showWalletMessageNextFail();

    void showSystemMessageNextFail();

    void showUpdateMessageView(String message, String stauts);

    void showUnReadMessage (List<Integer> messageId);

    void onFail(String errorMessage);
}
