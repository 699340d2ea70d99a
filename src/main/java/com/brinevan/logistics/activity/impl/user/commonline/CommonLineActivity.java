/*
 * Shows the driver's list of common lines, loaded through a presenter and drawn by a vertical
 * RecyclerView whose adapter is built on the activity's mList. onCreate builds the views before
 * initData, so the adapter exists before the presenter is created and asked for data. The
 * presenter answers through showCommonLineListView, onFail and the progress-dialog callbacks. The
 * rlayout_phone area opens AddCommonLineActivity for a new line, and a row's edit control opens it
 * with that line. The activity stays registered on the default EventBus until onDestroy and
 * reloads whenever a RefreshCommonLineEvent arrives.
 */
package com.brinevan.logistics.activity.impl.user.commonline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.commline.CommonLine;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.user.commonline.ICommonLineView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.user.commonline.CommonLineAdapter;
import com.brinevan.logistics.event.RefreshCommonLineEvent;
import com.brinevan.logistics.presenter.impl.user.commonline.CommonLinePresenterImpl;
import com.brinevan.logistics.presenter.user.commonline.ICommonLinePresenter;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonLineActivity extends BaseActivity
        implements View.OnClickListener,ICommonLineView,BaseAdapter.OnRecyclerViewItemChildClickListener {

    private RecyclerView recyclerView;
    private CommonLineAdapter mAdapter;
    private ICommonLinePresenter presenter;
    /**
     * The one list handed to the adapter. It is refilled in place and never replaced, so the
     * positions passed to onItemChildClick index the same data the rows were drawn from.
     */
    private List<CommonLine> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_line);
        initView();
        initData();
    }

    private void initView() {
        RelativeLayout rl_back = (RelativeLayout)findViewById(R.id.rlayout_back);
        rl_back.setOnClickListener(this);

        // The phone container is made visible and clickable but its icon is hidden below, so the
        // area acts only as the add action handled in onClick.
        RelativeLayout rl_phone = (RelativeLayout)findViewById(R.id.rlayout_phone);
        rl_phone.setVisibility(View.VISIBLE);
        rl_phone.setOnClickListener(this);

        findViewById(R.id.iv_title_phone).setVisibility(View.GONE);//隐藏电话

        TextView wenzi_title_left = (TextView) findViewById(R.id.wenzi_title_left);
        wenzi_title_left.setText("新增");

        //title中间显示的内容
        TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setText("常用路线");

        recyclerView = (RecyclerView)findViewById(R.id.activity_common_line__recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new CommonLineAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // Registration here is paired with the unregister in onDestroy; between the two,
        // receiveEventBus can be called at any time.
        EventBus.getDefault().register(this);
        presenter = new CommonLinePresenterImpl(this);
        presenter.findCommonLine();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlayout_back:
                finish();
                break;
            case R.id.rlayout_phone:
                // No extras are sent, which is how this launch differs from the edit launch in
                // onItemChildClick.
                startActivity(new Intent(this,AddCommonLineActivity.class));
                break;
        }
    }

    @Override
    public void showCommonLineListView(List<CommonLine> commonLineList) {
        // Copies the presenter's result into mList and does not keep commonLineList. An empty
        // result leaves an empty list on screen.
        mList.clear();
        mList.addAll(commonLineList);
        mAdapter.setNewData(mList);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showProgressDialog(String msg) {
        // customDialog is inherited from BaseActivity, and this method and hideProgressDialog show
        // and dismiss that same instance.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * Runs on the main thread, so the reload starts from the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshCommonLineEvent event){
        presenter.findCommonLine();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and keep
        // delivering refresh events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // Other child views of the row are ignored. The selected CommonLine travels as an Intent
        // extra beside the title 编辑, and the absence of these extras is what marks the add case.
        if (view.getId() == R.id.item_common_line__edit){
            Intent intent = new Intent(this,AddCommonLineActivity.class);
            intent.putExtra("title","编辑");
            intent.putExtra("common_line",mList.get(position));
            startActivity(intent);
        }
    }
}
