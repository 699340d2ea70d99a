/*
 * Hosts a three-page message center in which each page is a MessageListFragment for one message
 * type (system, waybill, wallet), switched by tab taps or swipes. The activity is the view of an
 * IMessageCenterPresenter. Fragments ask for pages or report item clicks through a per-type
 * OnRequestListener, which calls the presenter for that type. The presenter's results come back
 * through the show* callbacks, and each callback passes them to the fragment of the matching type.
 * Unread flags set a bubble on each tab and are broadcast as a MessageEvent on the EventBus.
 */
package com.brinevan.logistics.activity.impl.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.message.MessageInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.message.IMessageCenterView;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.event.MessageEvent;
import com.brinevan.logistics.fragment.content.MessageListFragment;
import com.brinevan.logistics.presenter.impl.message.MessageCenterPresenterImpl;
import com.brinevan.logistics.presenter.message.IMessageCenterPresenter;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageCenterActivity extends ParentActivity implements View.OnClickListener, IMessageCenterView {
    private RelativeLayout mTabRlt1, mTabRlt2, mTabRlt3;
    private ImageView mBubImg1, mBubImg2, mBubImg3;
    private ViewPager mViewPager;

    /**
     * Index of the page now shown, 0 to 2. Both onPageSelected and refreshPos write it, so tapping
     * the tab already shown does not move the pager again.
     */
    private int mPosition;

    /**
     * The order these are added in initView fixes page 0 as system, 1 as waybill and 2 as wallet.
     * The tab ids, the type codes and the show* callbacks all depend on that order.
     */
    private MessageListFragment mSystemMessageFragment, mWaybillMessageFragment, mWalletMessageFragment;

    // 适配器
    private SupportFragmentAdapter mSupportFragmentAdapter;
    // 消息中心的Presenter
    private IMessageCenterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        initTitle("", getString(R.string.message_center), null);
        // initView has to come first, because initData selects tab 1 and starts presenter requests
        // whose callbacks write into the fragments built there.
        initView();
        // 设置其他相关数据
        initData();
    }

    private void initView() {
        // 找到控件
        mTabRlt1 = (RelativeLayout) findViewById(R.id.activity_message_center__tab_1__rlt);
        mTabRlt1.setOnClickListener(this);
        mTabRlt2 = (RelativeLayout) findViewById(R.id.activity_message_center__tab_2__rlt);
        mTabRlt2.setOnClickListener(this);
        mTabRlt3 = (RelativeLayout) findViewById(R.id.activity_message_center__tab_3__rlt);
        mTabRlt3.setOnClickListener(this);
        mBubImg1 = (ImageView) findViewById(R.id.activity_message_center__tab_1__bub);
        mBubImg2 = (ImageView) findViewById(R.id.activity_message_center__tab_2__bub);
        mBubImg3 = (ImageView) findViewById(R.id.activity_message_center__tab_3__bub);
        mViewPager = (ViewPager) findViewById(R.id.activity_message_center__view_pager);
        // 定义相关数据
        ArrayList<Fragment> fragments = new ArrayList<>();
        mSystemMessageFragment = new MessageListFragment();
        // Giving each fragment its own listener is what ties its paging and item clicks to one
        // message type in the presenter.
        mSystemMessageFragment.setListener(mSystemMessageFragmentRequestListener);
        mWaybillMessageFragment = new MessageListFragment();
        mWaybillMessageFragment.setListener(mWaybillMessageFragmentRequestListener);
        mWalletMessageFragment = new MessageListFragment();
        mWalletMessageFragment.setListener(mWalletMessageFragmentRequestListener);

        fragments.add(mSystemMessageFragment);
        fragments.add(mWaybillMessageFragment);
        fragments.add(mWalletMessageFragment);
        mSupportFragmentAdapter = new SupportFragmentAdapter(getSupportFragmentManager(), fragments);
        // 设置相关数据
        mViewPager.setAdapter(mSupportFragmentAdapter);
        // With three pages, a limit of 3 keeps every fragment attached, so moving two tabs away
        // does not tear down a page.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(mViewPagerChangeListener);
    }

    private void initData() {
        // 设置默认值
        mPosition = 0;
        mTabRlt1.setSelected(true);
        // 设置值
        presenter = new MessageCenterPresenterImpl(this);
        // The unread flags and the first system page load here. The other two lists are fetched
        // only when their tab is tapped or their fragment asks through its listener.
        presenter.getUnreadMessage();
        presenter.getSystemMessageFirstPage();
    }

    private ViewPager.OnPageChangeListener mViewPagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            mPosition = position;
            resetTab();
            if (position == 0) {
                mTabRlt1.setSelected(true);
            } else if (position == 1) {
                mTabRlt2.setSelected(true);
            } else if (position == 2) {
                mTabRlt3.setSelected(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * 刷新viewPager的停留位置
     */
    public void refreshPos(int pos) {
        // 判断是否相同
        if (mPosition == pos) {
            // Tapping the tab already shown leaves the pager alone, but onClick still re-requests
            // that tab's first page.
            return;
        }
        // mPosition is stored before the pager moves; onPageSelected then writes the same value
        // and updates the tab selection.
        this.mPosition = pos;
        // 判断控件是否存在
        if (mViewPager != null) {
            mViewPager.setCurrentItem(pos);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab moves the pager to its page and reloads the first page of that type, even when
        // the tab is already selected, so a tap also works as a refresh.
        switch (v.getId()) {
            case R.id.activity_message_center__tab_1__rlt:
                refreshPos(0);
                presenter.getSystemMessageFirstPage();
                break;
            case R.id.activity_message_center__tab_2__rlt:
                refreshPos(1);
                presenter.getWaybillMessageFirstPage();
                break;
            case R.id.activity_message_center__tab_3__rlt:
                refreshPos(2);
                presenter.getWalletMessageFirstPage();
                break;
            default:
                break;
        }
    }

    private void resetTab() {
        mTabRlt1.setSelected(false);
        mTabRlt2.setSelected(false);
        mTabRlt3.setSelected(false);
    }

    @Override
    public void showUnReadMessage(List<Integer> types) {
        // 更改相关View的显示
        mBubImg1.setVisibility(View.INVISIBLE);
        // All bubbles are hidden first, so a type missing from the new list loses its bubble. The
        // loop then maps codes 1, 2 and 3 to tabs 1 to 3 and ignores other codes; for example [2,
        // 2, 5] shows only the waybill bubble.
        mBubImg2.setVisibility(View.INVISIBLE);
        mBubImg3.setVisibility(View.INVISIBLE);
        // 判断是否有数据
        if (types != null && types.size() != 0) {
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i) == 1) {
                    mBubImg1.setVisibility(View.VISIBLE);
                } else if (types.get(i) == 2) {
                    mBubImg2.setVisibility(View.VISIBLE);
                } else if (types.get(i) == 3) {
                    mBubImg3.setVisibility(View.VISIBLE);
                }
            }
            // 通知事件发生
            MessageEvent unReadyEvent = new MessageEvent();
            // unread is posted as true whenever the list is non-empty, even if it holds only
            // unknown codes. It is posted as false for a null or empty list.
            unReadyEvent.setUnread(true);
            EventBus.getDefault().post(unReadyEvent);
        } else {
            // 通知事件发生
            MessageEvent unReadyEvent = new MessageEvent();
            unReadyEvent.setUnread(false);
            EventBus.getDefault().post(unReadyEvent);
        }
    }

    @Override
    public void showSystemMessageFirstView(List<MessageInfo> infos, boolean hasNext) {
        // The twelve callbacks from here down only pass the presenter's result to the fragment for
        // the matching type.
        mSystemMessageFragment.showMessageFirstView(infos, hasNext);
    }

    @Override
    public void showSystemMessageFirstFail() {
        mSystemMessageFragment.showMessageFirstFail();
    }

    @Override
    public void showSystemMessageNextView(List<MessageInfo> infos, boolean hasNext) {
        mSystemMessageFragment.showMessageNextView(infos, hasNext);
    }

    @Override
    public void showSystemMessageNextFail() {
        mSystemMessageFragment.showMessageNextFail();
    }

    @Override
    public void showWaybillMessageFirstView(List<MessageInfo> infos, boolean hasNext) {
        mWaybillMessageFragment.showMessageFirstView(infos, hasNext);
    }

    @Override
    public void showWaybillMessageFirstFail() {
        mWaybillMessageFragment.showMessageFirstFail();
    }

    @Override
    public void showWaybillMessageNextView(List<MessageInfo> infos, boolean hasNext) {
        mWaybillMessageFragment.showMessageNextView(infos, hasNext);
    }

    @Override
    public void showWaybillMessageNextFail() {
        mWaybillMessageFragment.showMessageNextFail();
    }

    /**
     * 对于钱包消息的操作回调
     */
    @Override
    public void showWalletMessageFirstView(List<MessageInfo> infos, boolean hasNext) {
        mWalletMessageFragment.showMessageFirstView(infos, hasNext);
    }

    @Override
    public void showWalletMessageFirstFail() {
        mWalletMessageFragment.showMessageFirstFail();
    }

    @Override
    public void showWalletMessageNextView(List<MessageInfo> infos, boolean hasNext) {
        mWalletMessageFragment.showMessageNextView(infos, hasNext);
    }

    @Override
    public void showWalletMessageNextFail() {
        mWalletMessageFragment.showMessageNextFail();
    }

    /**
     * 消息更改状态的回调
     */
    @Override
    public void showUpdateMessageView(String type, String messageId) {
        // type is compared as a string against the same codes the request listeners pass to
        // updateMessageStatus. A null or unknown type updates no fragment. In every case the
        // unread flags are fetched again afterwards, so the bubbles show the changed status.
        if (TextUtils.equals(type, String.valueOf(1))) {
            mSystemMessageFragment.updateMessage(messageId);
        } else if (TextUtils.equals(type, String.valueOf(2))) {
            mWaybillMessageFragment.updateMessage(messageId);
        } else if (TextUtils.equals(type, String.valueOf(3))) {
            mWalletMessageFragment.updateMessage(messageId);
        }
        // 更新完成后，重新刷新消息
        presenter.getUnreadMessage();
    }

    @Override
    public void goToNextActivity() {

    }

    @Override
    public void onFail(String fail) {
        // Shows the presenter's error text as a short toast.
        ToastUtils.showShortToast(fail);
    }

    /**
     * 用来显示加载动画
     */
    @Override
    public void showProgressDialog(String info) {
        // customDialog is inherited from ParentActivity and reused for every progress message,
        // with its text replaced each time.
        customDialog.setText(info);
        customDialog.show();
    }

    /**
     * 用来隐藏加载动画
     */
    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * 系统消息fragment的加载
     */
    private MessageListFragment.OnRequestListener mSystemMessageFragmentRequestListener = new MessageListFragment.OnRequestListener() {
        @Override
        public void onRequestFirstPage() {
            // These listeners use the presenter created in initData, so it has to be set before
            // any fragment issues a request.
            presenter.getSystemMessageFirstPage();
        }

        @Override
        public void onRequestNextPage() {
            presenter.getSystemMessageNextPage();
        }

        @Override
        public void onItemClick(String messageId) {
            // "1" is the code that showUpdateMessageView routes back to the system fragment.
            presenter.updateMessageStatus("1", messageId);
        }
    };

    private MessageListFragment.OnRequestListener mWaybillMessageFragmentRequestListener = new MessageListFragment.OnRequestListener() {
        @Override
        public void onRequestFirstPage() {
            presenter.getWaybillMessageFirstPage();
        }

        @Override
        public void onRequestNextPage() {
            presenter.getWaybillMessageNextPage();
        }

        @Override
        public void onItemClick(String messageId) {
            // "2" routes the status update back to the waybill fragment in showUpdateMessageView.
            presenter.updateMessageStatus("2", messageId);
        }
    };

    private MessageListFragment.OnRequestListener mWalletMessageFragmentRequestListener = new MessageListFragment.OnRequestListener() {
        @Override
        public void onRequestFirstPage() {
            presenter.getWalletMessageFirstPage();
        }

        @Override
        public void onRequestNextPage() {
            presenter.getWalletMessageNextPage();
        }

        @Override
        public void onItemClick(String messageId) {
            // "3" routes the status update back to the wallet fragment in showUpdateMessageView.
            presenter.updateMessageStatus("3", messageId);
        }
    };

}
