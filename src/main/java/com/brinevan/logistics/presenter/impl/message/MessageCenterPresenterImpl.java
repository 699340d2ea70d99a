/*
 * Loads message-center data over HTTP POST and hands each result to the IMessageCenterView. Three
 * message categories share one private paging routine: system is type 1, waybill is type 2 and
 * wallet is type 3. Each category keeps its own page counter. The first-page call resets that
 * counter to 1, and a successful response moves it forward only when more records remain. A
 * next-page call should follow a first-page call, because the counters start at 0. Each list
 * response goes to a first-page view method if the requested page was 1, and to a next-page view
 * method otherwise.
 */
package com.brinevan.logistics.presenter.impl.message;

import com.brinevan.bsul.bean.message.MessageListBean;
import com.brinevan.bsul.bean.request.message.ReqMessagePage;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.message.IMessageCenterView;
import com.brinevan.logistics.presenter.message.IMessageCenterPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Desc：消息中心的接口实现
 */
public class MessageCenterPresenterImpl implements IMessageCenterPresenter {

    /**
     * Screen that receives every result; it is set once in the constructor and never reassigned
     * here.
     */
    private IMessageCenterView view;

    /**
     * Page the next system-message request will ask for; set to 1 by the first-page call and to
     * page + 1 after a response that reports more records.
     */
    private int mSystemMessagePage;//系统消息：页码
    /**
     * Same rule as the system counter, for waybill messages.
     */
    private int mWaybillMessagePage;//运单消息：页码
    /**
     * Same rule as the system counter, for wallet messages.
     */
    private int mWalletMessagePage;//钱包消息：页码

    public MessageCenterPresenterImpl(IMessageCenterView view) {
        this.view = view;
    }

    @Override
    public void getUnreadMessage() {
        // Posts an empty body and reads the reply as a JSON array of integers, which goes
        // unchanged to showUnReadMessage.
        String service = "sms/dispatch/getSmsTypes";
        HashMap<String, Object> map = new HashMap<>();
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, service, map, Integer.class,new HttpServiceManager.ArrayCallBack<Integer>() {
            @Override
            public void onResponse(List<Integer> response) {
                if (view == null){
                    return;
                }
                view.showUnReadMessage(response);
            }
            @Override
            public void onFail(int responseCode, String message) {
                if (view == null){
                    return;
                }
                view.onFail(message);
            }
        });

    }
    /**
     * Requests page 1 and also resets the system counter.
     */
    @Override
    public void getSystemMessageFirstPage() {
        int page = 1;
        // Resetting here discards whatever page earlier scrolling had reached, so a reload starts
        // over from the top.
        mSystemMessagePage = page;
        getMessagePage(1, page);
    }
    @Override
    public void getSystemMessageNextPage() {
        // Uses the counter as last advanced by getMessagePage; a failed request leaves it
        // unchanged, so retrying asks for the same page again.
        getMessagePage(1, mSystemMessagePage);
    }
    @Override
    public void getWaybillMessageFirstPage() {
        int page = 1;
        mWaybillMessagePage = page;
        getMessagePage(2, page);
    }
    @Override
    public void getWaybillMessageNextPage() {
        getMessagePage(2, mWaybillMessagePage);
    }
    @Override
    public void getWalletMessageFirstPage() {
        int page = 1;
        mWalletMessagePage = page;
        getMessagePage(3, page);
    }
    @Override
    public void getWalletMessageNextPage() {
        getMessagePage(3, mWalletMessagePage);
    }
    @Override
    public void updateMessageStatus(final String msType, final String seqId) {
        if (view == null){
            return;
        }
        // The dialog opened here is closed in both callbacks below.
        view.showProgressDialog("");

        String service = "sms/dispatch/updateSms";
        HashMap<String, Object> map = new HashMap<>();
        // Only seqId goes to the server. msType stays in the callback's closure and comes back
        // with seqId, so the view can tell which category and message were updated.
        map.put("seqId", seqId);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, service, map, Object.class,new HttpServiceManager.BaseCallBack<Object>() {
            @Override
            public void onResponse(Object response, String message) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                view.showUpdateMessageView(msType, seqId);
            }
            @Override
            public void onFail(int responseCode, String message) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * 获取消息列表接口
     * @param msType 1=系统消息，2=运单消息，3=钱包消息
     * @param page 页码
     */
    private void getMessagePage(final int msType, final int page) {
        // Builds the paging request from the page number, a MessageType wrapper holding the
        // category code, and a fixed size. MapUtil then flattens it into the POST body.
        ReqMessagePage reqMessagePage = new ReqMessagePage();
        reqMessagePage.setCurrent(page);
        ReqMessagePage.MessageType messageType = new ReqMessagePage.MessageType();
        messageType.setMsType(msType);
        reqMessagePage.setReq(messageType);
        // Asks for 10 records per page; the has-next check below uses the size the server returns,
        // not this value.
        reqMessagePage.setSize(10);

        String service = "sms/dispatch/findSmsPage";
        HashMap<String, Object> map = MapUtil.objectToMap(reqMessagePage);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, service, map, MessageListBean.class,
            new HttpServiceManager.BaseCallBack<MessageListBean>() {
                @Override
                public void onResponse(MessageListBean response, String message) {
                    // A missing body or record list is handled as an empty page with no next page,
                    // so the view still receives a call for the requested page.
                    if (response == null || response.getRecords() == null){
                        if (page == 1){
                            // A msType other than 1, 2 or 3 matches no case, so no view method
                            // runs.
                            switch (msType){
                                case 1:
                                    view.showSystemMessageFirstView(new ArrayList<>(), false);
                                    break;
                                case 2:
                                    view.showWaybillMessageFirstView(new ArrayList<>(), false);
                                    break;
                                case 3:
                                    view.showWalletMessageFirstView(new ArrayList<>(), false);
                                    break;
                            }
                        }else {
                            switch (msType){
                                case 1:
                                    view.showSystemMessageNextView(new ArrayList<>(), false);
                                    break;
                                case 2:
                                    view.showWaybillMessageNextView(new ArrayList<>(), false);
                                    break;
                                case 3:
                                    view.showWalletMessageNextView(new ArrayList<>(), false);
                                    break;
                            }
                        }
                        return;
                    }

                    boolean isHasNext = false;
                    // More pages exist when the total exceeds the records covered so far. For
                    // example, with total 25 and size 10, page 2 gives 25 > 20, so hasNext is true
                    // and the counter becomes 3. On page 3, 25 > 30 is false and the counter stays
                    // at 3.
                    if (response.getTotal() > page * response.getSize()){
                        isHasNext = true;
                        switch (msType){
                            case 1:
                                mSystemMessagePage = page + 1;
                                break;
                            case 2:
                                mWaybillMessagePage = page + 1;
                                break;
                            case 3:
                                mWalletMessagePage = page + 1;
                                break;
                        }
                    }
                    // Page 1 replaces the list through a first-page method; any later page goes to
                    // a next-page method.
                    if (page == 1){
                        switch (msType){
                            case 1:
                                view.showSystemMessageFirstView(response.getRecords(), isHasNext);
                                break;
                            case 2:
                                view.showWaybillMessageFirstView(response.getRecords(), isHasNext);
                                break;
                            case 3:
                                view.showWalletMessageFirstView(response.getRecords(), isHasNext);
                                break;
                        }
                    }else {
                        switch (msType){
                            case 1:
                                view.showSystemMessageNextView(response.getRecords(), isHasNext);
                                break;
                            case 2:
                                view.showWaybillMessageNextView(response.getRecords(), isHasNext);
                                break;
                            case 3:
                                view.showWalletMessageNextView(response.getRecords(), isHasNext);
                                break;
                        }
                    }
                }

                @Override
                public void onFail(int responseCode, String message) {
                    if (view == null){
                        return;
                    }
                    // The error text is shown first, then a page-specific fail method runs so the
                    // view can react differently to a failed first load and a failed load-more.
                    view.onFail(message);
                    if (page == 1){
                        switch (msType){
                            case 1:
                                view.showSystemMessageFirstFail();
                                break;
                            case 2:
                                view.showWaybillMessageFirstFail();
                                break;
                            case 3:
                                view.showWalletMessageFirstFail();
                                break;
                        }
                    }else {
                        switch (msType){
                            case 1:
                                view.showSystemMessageNextFail();
                                break;
                            case 2:
                                view.showWaybillMessageNextFail();
                                break;
                            case 3:
                                view.showWalletMessageNextFail();
                                break;
                        }
                    }
                }
            }
        );
    }
}
