/*
 * Lists the driver's signed agreements with paging, opens a tapped agreement in a browser, and
 * drives a sign button from the sign status of agreement types 5 and 8. The presenter loads pages
 * through loadingPage, requestFirstPage and requestNextPage and answers through showFirstPageView
 * and showNextPageView, which edit mList that the adapter shares. On each resume,
 * requestIsSignAgreement(5, 8) is sent after 500 ms. showSignAgreementView stores that answer in
 * listAgreementInfo and sets the button's look and clickability. signedAgreement reads it to pick
 * the types for a signing URL, which showFlowSignView opens in a browser.
 */
package com.brinevan.logistics.activity.impl.agreement;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.agreement.FlowSignInfo;
import com.brinevan.bsul.bean.agreement.SignedAgreementInfo;
import com.brinevan.bsul.bean.agreement.SimpleSignedAgreementInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.agreement.IMySignedAgreementsView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.agreement.SimpleAgreementAdapter;
import com.brinevan.logistics.presenter.agreement.IMySignedAgreementsPresenter;
import com.brinevan.logistics.presenter.impl.agreement.MySignedAgreementsPresenterImpl;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bsul/driver/agreement/my_signed_agreements_activity")
public class MySignedAgreementsActivity extends RequestParentActivity implements IMySignedAgreementsView, View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener, BaseAdapter.OnRecyclerViewItemChildClickListener {
    public static final String TAG = "==ganglian-我签署的协议==";

    /**
     * Shared with the adapter; page callbacks clear or append to this same instance.
     */
    private List<SignedAgreementInfo> mList = new ArrayList<>();
    private Button mSignTransportFrameworkAgreementBtn;
    // 协议列表
    private RecyclerView recyclerView;
    private SimpleAgreementAdapter mAdapter;
    private SmartRefreshLayout refresh;
    private IMySignedAgreementsPresenter presenter;
    /**
     * Stays null until showSignAgreementView stores a status list; while null, signedAgreement
     * only shows a toast.
     */
    private List<SimpleSignedAgreementInfo> listAgreementInfo = null;
    private TextView mLogOffTipsTV;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_my_signed_agreements;
    }

    @Override
    protected void beforeOnCreate() {
        setCustomTitle("我签署的协议");
        LogUtil.log(TAG, "MySignedAgreementsActivity--beforeOnCreate");
        presenter = new MySignedAgreementsPresenterImpl(this);
    }

    @Override
    protected void onRequest() {
        // Initial load; loadingFinishView later reports success to the base class.
        presenter.loadingPage();
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.activity_my_signed_agreements__recycler_view);
        refresh = findViewById(R.id.activity_my_signed_agreements__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(thisActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new SimpleAgreementAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        mSignTransportFrameworkAgreementBtn = findViewById(R.id.activity_my_signed_agreements__sign_transport_framework_agreement);
        mSignTransportFrameworkAgreementBtn.setOnClickListener(this);
        mLogOffTipsTV = findViewById(R.id.activity_my_signed_agreements__log_off_tips);
    }

    @Override
    protected void initData() {
        // Depends on mLogOffTipsTV, which initView assigns.
        setLinkContent(mLogOffTipsTV);
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The status is rechecked on every resume, so coming back from the browser signing flow
        // refreshes the button. The request is posted 500 ms later on the content view.
        getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestIsSignAgreement(5, 8);
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        // Taps inside AppUtils' double-click window are dropped, so one tap cannot send two
        // signing-URL requests.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.activity_my_signed_agreements__sign_transport_framework_agreement:
                signedAgreement();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Deferred 500 ms; showNextPageView or showNextPageFailView finishes the load-more footer.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestNextPage();
            }
        }, 500);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reloads from page one; showFirstPageView replaces the list and resets the
                // no-more-data state.
                presenter.requestFirstPage();
            }
        }, 500);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // The same double-tap guard as onClick, so one tap opens only one browser page.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // 在浏览器中打开协议
            case R.id.item_simple_agreement__llt:
                // position indexes mList, the adapter's data.
                AppConfig.goToBrowser(this, mList.get(position).getAgreementUrl());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showFirstPageView(List<SignedAgreementInfo> list, boolean more) {
        // Replaces the contents rather than the list object, keeping the adapter's reference
        // valid.
        mList.clear();
        mList.addAll(list);
        if (mAdapter != null) {
            mAdapter.setNewData(mList);
        }
        if (refresh != null) {
            // setNoMoreData(!more) resets the footer after a refresh. When the first page is also
            // the last, load-more is marked finished with no more data as well.
            refresh.setNoMoreData(!more);
            refresh.finishRefresh();
            if (!more) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showFirstPageFailView() {
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }

    @Override
    public void showNextPageView(List<SignedAgreementInfo> list, boolean more) {
        // Appends to the shared list and redraws all rows.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // more=true lets the next pull-up load again; false shows the no-more-data footer.
        if (more) {
            if (refresh != null) {
                refresh.finishLoadMore();
            }
        } else {
            if (refresh != null) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showNextPageFailView() {
        if (refresh != null) {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void loadingFinishView() {
        whenRequestSuccess();
    }

    @Override
    public void showSignAgreementView(List<SimpleSignedAgreementInfo> listAgreementInfo) {
        // Stored before the checks, so signedAgreement sees the same list that set the button
        // state.
        this.listAgreementInfo = listAgreementInfo;
        // A null answer is handled like the all-signed case: the 6ec1f5 background is shown and
        // clicks are ignored.
        if (listAgreementInfo == null) {
            // 禁用签署按钮
            mSignTransportFrameworkAgreementBtn.setBackgroundResource(R.drawable.shape_bg_blue_6ec1f5_r_5);
            mSignTransportFrameworkAgreementBtn.setClickable(false);
            return;
        }
        // Only types 5 and 8 count, and any of them whose signResul is not 1 enables the button.
        // Example: [{5,1},{8,4}] gives isAllSigned false, so the button is clickable. An empty
        // list, or one with no type 5 or 8 entry, keeps it true and disabled.
        boolean isAllSigned = true; // 已签署协议
        for (SimpleSignedAgreementInfo agreementInfo : listAgreementInfo) {
            if ((agreementInfo.getAgreementType() == 5) || (agreementInfo.getAgreementType() == 8)) {
                if (agreementInfo.getSignResul() != 1) {
                    isAllSigned = false;
                    break;
                }
            }
        }

        if (isAllSigned == true) {
            // 协议均已签署，禁用签署按钮
            mSignTransportFrameworkAgreementBtn.setBackgroundResource(R.drawable.shape_bg_blue_6ec1f5_r_5);
            mSignTransportFrameworkAgreementBtn.setClickable(false);
        } else {
            // 存在未签署的协议，启用签署按钮
            mSignTransportFrameworkAgreementBtn.setBackgroundResource(R.drawable.shape_bg_blue_23a1f0_r_5);
            mSignTransportFrameworkAgreementBtn.setClickable(true);
        }
    }

    @Override
    public void showFlowSignView(FlowSignInfo info) {
        // The signing URL returned for the chosen types opens in a browser; onPostResume then
        // re-queries the status after the driver returns.
        AppConfig.goToBrowser(this, info.getUrl());
    }

    @Override
    public void showErrMsgView(String errMsg) {
        whenRequestFail(errMsg);
    }

    @Override
    public void showProgressDialog(String msg) {
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * 设置注销文字可以点击。
     *
     * @param tv 注销提示文字
     */
    private void setLinkContent(final TextView tv) {
        String content = tv.getText().toString();

        // 创建了SpannableStringBuilder对象，该对象用于在一个字符串中设置不同的样式
        final SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // indexOf finds only the first occurrence, so only that one gets the link and blue colour.
        // If the phrase is absent, the text is set back unchanged without spans.
        String target = "注销流程";
        int startPosition = content.indexOf(target);
        if (startPosition >= 0) {
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AppConfig.goToBrowser(thisActivity,
                            "https://help.esign.cn/detail?id=zw1p5e&nameSpace=cs3-dept%2Fexboae&searchText=%E6%B3%A8%E9%94%80%E8%B4%A6%E5%8F%B7");
                }
            };
            // 设置可点击范围
            int lastPosition = startPosition + target.length();
            // The end index is exclusive, so the span covers exactly target.length() characters.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            builder.setSpan(span, startPosition, lastPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 增加字体颜色样式的
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
            builder.setSpan(colorSpan, startPosition, lastPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The spanned copy replaces the plain text; the movement method set next is what routes
        // taps to the ClickableSpan.
        tv.setText(builder);
        // 这行必须加
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 点击 签署运输及服务合同 需调用此接口
    private void signedAgreement() {
        //0：未签署，
        //1：已签署，
        //4：待过期签署，
        if (listAgreementInfo == null) {
            ToastUtils.showShortToast("没有需要签署的协议");
        } else {
            // Types to send in one signing-URL request.
            List<Integer> listAgreementType = new ArrayList<>();
            boolean isAllUnregistered = true;
            // isAllUnregistered stays true when the list is empty or has no type 5 or 8 entry. It
            // turns false at the first type 5 or 8 entry whose signResul is not 0. Example:
            // [{5,0},{8,1}] gives false, while [{5,0},{8,0}] gives true.
            if (listAgreementInfo.size() == 0) { // 调用获取签署跳转链接，获取授权签署链接，签署两个协议
                isAllUnregistered = true;
            } else {
                for (SimpleSignedAgreementInfo agreementInfo : listAgreementInfo) {
                    if ((agreementInfo.getAgreementType() == 5) || (agreementInfo.getAgreementType() == 8)) {
                        if (agreementInfo.getSignResul() != 0) {
                            isAllUnregistered = false;
                            break;
                        } else {
                            isAllUnregistered = true;
                        }
                    }
                }
            }

            if (isAllUnregistered == true) {
                // 两个协议都是未签署状态
                // 调用获取签署跳转链接
                listAgreementType.add(5);
                listAgreementType.add(8);
                // One request covers both types 5 and 8; the array is sized to the list, here 2.
                presenter.requestGetFlowSignUrl(listAgreementType.toArray(new Integer[listAgreementType.size()]));
            } else {
                // Partial case: the first type 5 or 8 entry still at 0, in list order, is
                // requested alone. Example: [{5,1},{8,0}] requests [8].
                for (SimpleSignedAgreementInfo infoBean : listAgreementInfo) {
                    // 优先处理未签署的协议
                    if (infoBean.getAgreementType() == 5) {
                        // 未签署 状态
                        if (infoBean.getSignResul() == 0) {
                            listAgreementType.add(infoBean.getAgreementType());
                            presenter.requestGetFlowSignUrl(listAgreementType.toArray(new Integer[listAgreementType.size()]));
                            return;
                        }
                    } else if (infoBean.getAgreementType() == 8) {
                        // 未签署 状态
                        if (infoBean.getSignResul() == 0) {
                            listAgreementType.add(infoBean.getAgreementType());
                            presenter.requestGetFlowSignUrl(listAgreementType.toArray(new Integer[listAgreementType.size()]));
                            return;
                        }
                    }
                }
                // Reached only when no type 5 or 8 entry is at 0. The first one at 4 is requested
                // alone. The break after type 8 ends the method just as return does. If none is at
                // 4 (for example, all at 1), no request is sent.
                for (SimpleSignedAgreementInfo infoBean : listAgreementInfo) {
                    if (infoBean.getAgreementType() == 5) {
                        // 待过期签署 状态
                        if (infoBean.getSignResul() == 4) {
                            Integer[] agreementTypes = {infoBean.getAgreementType()};
                            presenter.requestGetFlowSignUrl(agreementTypes);
                            return;
                        }
                    } else if (infoBean.getAgreementType() == 8) {
                        // 待过期签署 状态
                        if (infoBean.getSignResul() == 4) {
                            Integer[] agreementTypes = {infoBean.getAgreementType()};
                            presenter.requestGetFlowSignUrl(agreementTypes);
                            break;
                        }
                    }
                }
            }
        }
    }
}
