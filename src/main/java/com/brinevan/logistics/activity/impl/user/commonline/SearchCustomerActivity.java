/*
 * Lets the user search customer companies by name and return the chosen one to the screen that
 * opened this one. Each edit of the name field sends the field's whole current text to the
 * presenter's findCustomerByName. Results arrive in showCustomersView, which refills the list the
 * adapter was built on. Tapping a row's select control puts that CompanyInfo under "company_info"
 * in a RESULT_OK intent and closes the activity, so callers read the choice as an activity result.
 * The progress callbacks are empty here, and failures appear as a short toast.
 */
package com.brinevan.logistics.activity.impl.user.commonline;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.commline.CompanyInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.user.commonline.ISearchCustomerView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.user.commonline.SearchCustomerAdapter;
import com.brinevan.logistics.presenter.impl.user.commonline.SearchCustomerPresenterImpl;
import com.brinevan.logistics.presenter.user.commonline.ISearchCustomerPresenter;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bsul/driver/common_line/search_customer_activity")
public class SearchCustomerActivity extends ParentActivity
        implements ISearchCustomerView,BaseAdapter.OnRecyclerViewItemChildClickListener {

    private RecyclerView mRecyclerView;
    private SearchCustomerAdapter mAdapter;
    private ISearchCustomerPresenter presenter;
    private EditText mCustomerNameET;
    private List<CompanyInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_customer);
        initView();
        initData();
    }

    private void initView() {
        initTitle("", "客户", "");
        mCustomerNameET = (EditText)findViewById(R.id.activity_search_customer__customer_name);
        mCustomerNameET.addTextChangedListener(mCustomerNameTextWatcher);
        mRecyclerView = (RecyclerView)findViewById(R.id.activity_search_customer__recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SearchCustomerAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // The presenter is created after initView attaches the watcher. That order holds because
        // the watcher only reads presenter when the text changes, and that can only happen after
        // onCreate returns.
        presenter = new SearchCustomerPresenterImpl(this);
    }

    /**
     * As a field initializer the watcher already exists when initView registers it during
     * onCreate.
     */
    private TextWatcher mCustomerNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each keystroke issues its own query with the full text, and clearing the field sends
            // an empty string. For example, typing three letters makes three calls, each with a
            // longer prefix.
            presenter.findCustomerByName(editable.toString());
        }
    };

    @Override
    public void goToNextActivity() {

    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // position indexes mList, the same list showCustomersView fills, so the returned
        // CompanyInfo is the row the user tapped.
        if (view.getId() == R.id.item_search_customer__select){
            Intent intent = new Intent();
            intent.putExtra("company_info",mList.get(position));
            // The chosen company goes back through setResult; the caller receives it only if it
            // started this activity for a result.
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void showCustomersView(List<CompanyInfo> companyInfoList) {
        mList.clear();
        mList.addAll(companyInfoList);
        // The list was changed in place, so the whole adapter is told to redraw.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgressDialog(String msg) {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }
}
