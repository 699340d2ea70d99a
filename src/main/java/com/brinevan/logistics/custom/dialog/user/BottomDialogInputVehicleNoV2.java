/*
 * Collects a vehicle plate number in a bottom sheet through a popup plate keyboard attached to an
 * input view, and hands it to a listener on confirm. bindView wires the keyboard and keeps the
 * confirm button disabled until the keyboard controller reports a completed number. setVehicleNo
 * and show post delayed work on a shared main-thread handler to prefill the plate and to focus the
 * first field. On confirm, toConfirm checks the plate's 挂 and 超 characters against the isTractor
 * flag, then either shows a toast and stays open or notifies the listener and dismisses.
 */
package com.brinevan.logistics.custom.dialog.user;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ToastUtils;

import me.shaohui.bottomdialog.BottomDialog;

public class BottomDialogInputVehicleNoV2 extends BottomDialog implements View.OnClickListener {

    private PopupKeyboard mPopupKeyboard;
    private LinearLayout mNewEnergyLlt;
    private ImageView mSelectIV;
    private InputView mInputView;
    private TextView mConfirmTV;

    private String mVehicleNo;
    /**
     * Set only by setVehicleNo; it decides both whether the new-energy row is shown and which
     * plate rule toConfirm applies.
     */
    private boolean isTractor;

    @Override
    public void bindView(View v) {
        mNewEnergyLlt = v.findViewById(R.id.bottom_dialog_input_vehicle_no_v2__new_energy__llt);
        mSelectIV = v.findViewById(R.id.bottom_dialog_input_vehicle_no_v2__select);
        mInputView = v.findViewById(R.id.bottom_dialog_input_vehicle_no_v2__input_view);

        mPopupKeyboard = new PopupKeyboard(v.getContext());

        // 主动注入输入视图，实现弹出键盘的效果

        mPopupKeyboard.attach(mInputView, this.getDialog());
        // With the OK key hidden, confirming goes only through mConfirmTV.
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(true);

        // Controller debugging is on only when Config.environmentFlag_ZT equals 2; the lock-type
        // proxy ties mSelectIV to the controller's new-energy mode.
        mPopupKeyboard.getController()
                .setDebugEnabled(Config.environmentFlag_ZT == 2)
                .setSwitchVerify(true)
                .bindLockTypeProxy(new KeyboardInputController.ViewProxyImpl(mSelectIV) {
                    @Override
                    public void onNumberTypeChanged(boolean isNEVMode) {
                        super.onNumberTypeChanged(isNEVMode);
                    }
                });

        // Keeps the confirm button in step with the keyboard: blue and enabled when the number is
        // complete, grey and disabled otherwise. It dereferences mConfirmTV, which is only
        // assigned further down in this method.
        mPopupKeyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onChanged(String number, boolean isCompleted) {
                System.out.println(">>>>>> onChanged: "+number+", "+isCompleted);
                if (isCompleted) {
                    mConfirmTV.setTextColor(mConfirmTV.getResources().getColor(R.color.common_blue));
                    mConfirmTV.setEnabled(true);
                } else {
                    mConfirmTV.setTextColor(mConfirmTV.getResources().getColor(R.color.grey_999999));
                    mConfirmTV.setEnabled(false);
                }
            }

            @Override
            public void onCompleted(String number, boolean isAutoCompleted) {
                System.out.println(">>>>>> onCompleted: "+number+", "+isAutoCompleted);
            }
        });

        v.findViewById(R.id.bottom_dialog_input_vehicle_no_v2__cancel).setOnClickListener(this);
        mConfirmTV = v.findViewById(R.id.bottom_dialog_input_vehicle_no_v2__confirm);
        mConfirmTV.setOnClickListener(this);
        // Starts in the same grey, disabled state the listener uses for an incomplete number.
        mConfirmTV.setTextColor(mConfirmTV.getResources().getColor(R.color.grey_999999));
        mConfirmTV.setEnabled(false);
    }

    /**
     * Created lazily by whichever of setVehicleNo or show runs first, then shared by both.
     */
    private Handler mHandler;

    public void setVehicleNo(String vehicleNo, boolean isTractor) {
        this.mVehicleNo = vehicleNo;
        this.isTractor = isTractor;

        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Runs 200 ms later on the main thread and touches views assigned in bindView, so they
        // must be bound by then. Length picks the lock type: 7 characters or fewer gives false
        // with mSelectIV unselected, more gives true and selected; confirm is enabled from 7
        // characters up. So a 6-character plate is false and disabled, 7 is false and enabled, 8
        // is true and enabled.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mNewEnergyLlt.setVisibility(isTractor? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(mVehicleNo)) {
                    if (mVehicleNo.length() <= 7) {
                        mPopupKeyboard.getController().updateNumberLockType(mVehicleNo, false);
                        mSelectIV.setSelected(false);
                    } else {
                        mPopupKeyboard.getController().updateNumberLockType(mVehicleNo, true);
                        mSelectIV.setSelected(true);
                    }
                    if (mVehicleNo.length() >= 7) {
                        mConfirmTV.setTextColor(mConfirmTV.getResources().getColor(R.color.common_blue));
                        mConfirmTV.setEnabled(true);
                    } else {
                        mConfirmTV.setTextColor(mConfirmTV.getResources().getColor(R.color.grey_999999));
                        mConfirmTV.setEnabled(false);
                    }

                } else {
                    // A null or empty plate clears the input instead.
                    mInputView.updateNumber("");
                }
            }
        }, 200);
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager);
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Focuses the first field 200 ms after showing; the null check covers a view that is not
        // bound yet.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInputView != null) {
                    mInputView.performFirstFieldView();
                }
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        // 解决按钮重复点击
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.bottom_dialog_input_vehicle_no_v2__cancel:
                dismiss();
                break;
            case R.id.bottom_dialog_input_vehicle_no_v2__confirm:
                toConfirm();
                break;
            default:

                break;
        }
    }

    private void toConfirm() {
        // Read from the input view rather than mVehicleNo, so it is what the user actually typed.
        String vehicleNo = mInputView.getNumber();
        // When isTractor is false the plate is rejected if it contains 挂 or 超 anywhere; a
        // rejection shows a toast and leaves the dialog open.
        if (!isTractor) {
            //主车车牌不能有「挂」
            if (vehicleNo.contains("挂")) {
                ToastUtils.showShortToast("主车车牌不能含有「挂」字, 请重新输入");
                return;
            }
            //主车车牌不能有「超」
            if (vehicleNo.contains("超")) {
                ToastUtils.showShortToast("主车车牌不能含有「超」字, 请重新输入");
                return;
            }

            if (listener != null) {
                listener.confirm(vehicleNo);
            }
            dismiss();
        } else { //挂车
            //挂车最后一位必须是「超」或者「挂」
            if (vehicleNo.indexOf("超") == 6 || vehicleNo.indexOf("挂") == 6) {
                if (listener != null) {
                    listener.confirm(vehicleNo);
                }
                dismiss();
            } else {
                ToastUtils.showShortToast("挂车最后一位必须是「超」或者「挂」");
            }
        }
    }

    //=============================OnClickButtonListener===============================================

    private OnClickButtonListener listener;

    public interface OnClickButtonListener {
        void confirm(String vehicleNo);
    }

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_input_vehicle_no_v2;
    }
}
