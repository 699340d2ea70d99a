/*
 * Shows a withdrawal amount and lets the driver choose the bank card that receives it, then passes
 * the chosen card's id to an outside listener. newInstance stores the amount and waybill ids as
 * arguments, onCreate reads them back, and initView builds the screen from them. The card list
 * comes from outside through setBankCardInfos; the list dialog from showDialog checks one row, and
 * its confirm button fills bankCardInfo, which the confirm button on the screen hands to
 * OnSubmitListener. A separate two-button prompt asks for camera permission and then starts a
 * capture intent that writes to PIC_PATH.
 */
package com.brinevan.logistics.fragment.content;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.logistics.adapter.BankcardListAdapter;
import com.brinevan.logistics.fragment.CheckPermissionsFragmentTwo;
import com.brinevan.logistics.ui.GeneralDialogWithButton;
import com.brinevan.logistics.ui.PublicListviewDialogWithTwoButton;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.MathUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;
import com.brinevan.webviewlib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DriverBankCardFragmentNew extends CheckPermissionsFragmentTwo implements View.OnClickListener {

    /**
     * Fixed capture target under the external Pictures folder; startPhoto creates its parent
     * folders before handing the file to the camera app.
     */
    private String PIC_PATH=Environment.getExternalStorageDirectory().getAbsolutePath()+"/Pictures/wpl_bgglhsj_.jpg";





    private BankcardListAdapter adapter;

    private TextView mBankCardNoTV;
    private TextView tv_money,tv_show_money;
    private RadioGroup rg_money_type;
    private RadioButton rb_waybill,rb_normal;
    private Button bt_affrm;
    private List<BankCardInfo> bankCardInfos;
    /**
     * Index of the last row tapped in the card dialog, or -1 when no row has been tapped yet; it
     * is kept between openings of the dialog.
     */
    private int position = -1;
    /**
     * Placeholder until onCreate replaces it with the value passed to newInstance; initView parses
     * it with Double.valueOf, so it must hold a number.
     */
    private String totalMoney="0.0";
    //选用银行卡
    private BankCardInfo bankCardInfo;
    /**
     * Only the first entry of waybillIds is kept here.
     */
    private String waybillId;
    private String[] waybillIds;

    public void setOnSubmitListener(OnSubmitListener sublistener) {
        this.sublistener = sublistener;
    }

    /**
     * Callbacks to the host: requestBankCardList when the driver wants to change card but no cards
     * are loaded yet, and onSubCallback with the chosen card's driver bank id on confirm.
     */
    public interface OnSubmitListener{
        void requestBankCardList();
        void onSubCallback(String bankCardId);

    }
    private OnSubmitListener sublistener;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs after onCreate, so totalMoney already holds the value from the arguments when it is
        // formatted below.
        View view = inflater.inflate(com.btsteel.driversec.activity.R.layout.fragment_driver_bankcardnew, null);
        tv_show_money = view.findViewById(com.btsteel.driversec.activity.R.id.tv_show_money);
        bt_affrm=view.findViewById(com.btsteel.driversec.activity.R.id.bt_affrm);
        bt_affrm.setOnClickListener(this);
        tv_money=view.findViewById(com.btsteel.driversec.activity.R.id.tv_money);
        rg_money_type=view.findViewById(com.btsteel.driversec.activity.R.id.rg_money_type);
        rb_waybill = view.findViewById(com.btsteel.driversec.activity.R.id.rb_waybill);
        rb_normal = view.findViewById(com.btsteel.driversec.activity.R.id.rb_normal);
        // Only the normal withdrawal option stays visible and checked, because the waybill option
        // is hidden.
        rb_normal.setChecked(true);
        rb_waybill.setVisibility(View.GONE);
        tv_money.setText(MathUtils.toTwoPoint(Double.valueOf(totalMoney)));
        tv_show_money.setVisibility(View.VISIBLE);
        mBankCardNoTV = (TextView) view.findViewById(com.btsteel.driversec.activity.R.id.fragment_driver_bankcard__card__bank_card_no);
        view.findViewById(com.btsteel.driversec.activity.R.id.fragment_driver_bankcard__card__change_bank_card_no).setOnClickListener(this);
        // The adapter starts on an empty list; showDialog later passes it the current list through
        // resetData.
        bankCardInfos=new ArrayList<BankCardInfo>();
        adapter = new BankcardListAdapter(view.getContext(),bankCardInfos);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
         // Needs the arguments from newInstance: getArguments must not be null and waybillIds must
         // have at least one entry, or the next line fails.
         totalMoney = bundle.getString("totalMoney");
         waybillIds = bundle.getStringArray("waybillIds");
        waybillId = waybillIds[0];
    }

    /**
     * Stores the inputs as arguments so onCreate can read them again, rather than holding them
     * only in fields.
     */
    public static DriverBankCardFragmentNew newInstance(String[] waybillIds,String totalMoney){
        DriverBankCardFragmentNew driverStatementNewSubmitFragment = new DriverBankCardFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString("totalMoney",totalMoney);
        bundle.putStringArray("waybillIds",waybillIds);
        driverStatementNewSubmitFragment.setArguments(bundle);
        return driverStatementNewSubmitFragment;
    }

    /**
     * 弹框提示
     *
     * @param context 上下文
     * @param title   标题
     * @param content 描述
     */
    public void commonDialogTwoBtn(Context context, String title, String content, String leftbtn, String rightbtn) {

        if (content == null) {
            return;
        }
        final GeneralDialogWithButton dialog = new GeneralDialogWithButton(getActivity(), R.style.Theme_GeneralDialog);
        dialog.setContent(content);
        dialog.showLeftButton(leftbtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button only warns that cancelling blocks withdrawal, then closes the
                // dialog.
                Tools.showToast(getActivity(), "取消后不可提现");
                dialog.dismiss();
            }
        });
        dialog.showRightButton(rightbtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the inherited needPermissions to the camera permission; when
                // checkPermissions returns true, init runs at once and starts the camera through
                // startPhoto.
                needPermissions = new String[]{Manifest.permission.CAMERA};
                if (checkPermissions(needPermissions)) {
                    init();
                }
                dialog.dismiss();
            }
        });
        dialog.invisible();
        dialog.show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.btsteel.driversec.activity.R.id.fragment_driver_bankcard__card__change_bank_card_no:
                // Ignores a second tap that comes too fast, so the dialog or request is not
                // triggered twice.
                if (AppUtils.isFastDoubleClick())return;
                // With no cards loaded, the host is asked to fetch them and no dialog is shown; a
                // later tap opens the dialog once setBankCardInfos has filled the list.
                if(bankCardInfos==null||bankCardInfos.size()==0){
                    if(sublistener!=null){
                        sublistener.requestBankCardList();
                    }
                    return;
                }
                showDialog("选择银行卡");
                break;
            case com.btsteel.driversec.activity.R.id.bt_affrm:
                if (AppUtils.isFastDoubleClick())return;
                // bankCardInfo is set only by the dialog's confirm button or by setBankCardInfo,
                // so submit is blocked until one of them has run.
                if(bankCardInfo==null){
                    ToastUtils.showShortToast("请选择提现的银行卡");
                    return;
                }
                subcallback();
                break;

        }
    }

    private void subcallback(){
        if(sublistener!=null){
            sublistener.onSubCallback(bankCardInfo.getDriverBankId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    private void startPhoto(){
        Intent intent = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);
        File file=new File(PIC_PATH);
        file.getParentFile().mkdirs();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && getActivity().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.M) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() +".fileprovider", file));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        intent.putExtra("autofocus", true); // 自动对焦
        intent.putExtra("fullScreen", false); // 全屏
        intent.putExtra("showActionIcons", false);
        // Asks for the front camera only when the device reports at least two cameras; the camera
        // app may ignore these extras.
        if (Camera.getNumberOfCameras()>=2){
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
        // Request code 2000; onActivityResult only passes the result on to the superclass.
        startActivityForResult(intent, 2000);
    }

    private void showDialog(String title){
        final PublicListviewDialogWithTwoButton button = new PublicListviewDialogWithTwoButton(getActivity(), R.style.Theme_GeneralDialog);
        button.setTitle(title);

            ListView listview=    button.getListview();
            listview.setAdapter(adapter);

            // Gives the adapter the current list, which may have been replaced by setBankCardInfos
            // since the adapter was built.
            adapter.resetData(bankCardInfos);
            listview.setOnItemClickListener((parent, view, position, id) -> {
                // The same row as last time, or a first tap, just toggles that row. Otherwise the
                // earlier row is unchecked first, so at most one row stays checked. Example: tap 0
                // checks 0; tap 2 unchecks 0 and checks 2; tap 2 again unchecks it, and confirm
                // then shows a toast.
                if (position == this.position){
                    if (bankCardInfos.get(position).isCheck()){
                        bankCardInfos.get(position).setCheck(false);
                    }else {
                        bankCardInfos.get(position).setCheck(true);
                    }
                }else if (this.position == -1){
                    if (bankCardInfos.get(position).isCheck()){
                        bankCardInfos.get(position).setCheck(false);
                    }else {
                        bankCardInfos.get(position).setCheck(true);
                    }
                }else {
                    if (bankCardInfos.get(this.position).isCheck()){
                        bankCardInfos.get(this.position).setCheck(false);
                    }
                    if (bankCardInfos.get(position).isCheck()){
                        bankCardInfos.get(position).setCheck(false);
                    }else {
                        bankCardInfos.get(position).setCheck(true);
                    }
                }
                adapter.notifyDataSetChanged();
                // Recorded after the toggle so the next tap can compare against it.
                this.position = position;
            });
            button.showLeftButton("取消", v -> {
                button.dismiss();
            },getResources().getColor(com.btsteel.driversec.activity.R.color.font_grey_wheel));
            button.showRightButton("确认", v -> {
                // Here position is the field, because this lambda has only the parameter v.
                if (position == -1 || !bankCardInfos.get(position).isCheck()){
                    ToastUtils.showShortToast("请先选择银行卡");
                    return;
                }
                // The card at the last tapped index is taken only while it is still checked.
                bankCardInfo=bankCardInfos.get(position);
                // Reads the same row as bankCardInfo, because position and this.position are the
                // same field here.
                String newBankCardNO =bankCardInfos.get(this.position).getBankAccount();
                mBankCardNoTV.setText(StringUtils.toChangeStar(newBankCardNO, 3, 3));
                button.dismiss();
            },getResources().getColor(com.btsteel.driversec.activity.R.color.white_general));
            button.show();


    }





    @Override
    public void setTitle(final TextView mTitleTv) {

    }



    @Override
    public void cancle() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void init() {
        startPhoto();
    }
    /**
     * Uses mBankCardNoTV, so it needs initView to have run; it lets the host preset the card
     * without the dialog.
     */
    public void setBankCardInfo(BankCardInfo bankCardInfo) {
        mBankCardNoTV.setText(StringUtils.toChangeStar(bankCardInfo.getBankAccount(), 3, 3));
        this.bankCardInfo = bankCardInfo;

    }

    /**
     * Replaces the list reference; the dialog passes the new list to the adapter through resetData
     * when it opens.
     */
    public void setBankCardInfos(List<BankCardInfo> bankCardInfos) {
        this.bankCardInfos = bankCardInfos;
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }



    @Override
    protected boolean backIsShow() {
        return false;
    }

    @Override
    protected void backOnclick() {

    }
}
