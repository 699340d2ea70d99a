/*
 * Shows a cancelable dialog where the user enters a wait-to-unload time, picks an influencing
 * factor from a drop-down popup, and attaches up to five photos in a three-column grid. The photo
 * list mList holds paths plus, while there is room, one empty string that the grid shows as the
 * add slot. Tapping the add slot asks the listener to upload, and setPhoto is how a new path
 * enters the list. setReason fills the factor list that the popup shows when it opens. Confirm
 * checks all three inputs, strips the trailing add slot and hands the time, factor and list to
 * onComfirm.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.DicValueAdapter;
import com.brinevan.logistics.adapter.waybill.HotSendImageAdapter;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertDialogHotSend implements View.OnClickListener, BaseAdapter.OnRecyclerViewItemChildClickListener,
        BaseAdapter.OnRecyclerViewItemChildLongClickListener
{
    AlertDialog builder;
    private Activity mActivity;

    private EditText mWaitUnloadTimeET;
    private LinearLayout mReasonLlt;
    private TextView mReasonTV;

    RecyclerView mRecyclerView;


    /**
     * Photo paths in display order; an empty string marks the add slot, which stays last because
     * setPhoto inserts new paths at index 0.
     */
    private List<String> mList = new ArrayList<>();
    HotSendImageAdapter mAdapter;
    private OnClickDialogListener listener;

    public AlertDialogHotSend(Activity activity)
    {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_hot_send, null);
        builder = new AlertDialog.Builder(activity, R.style.Theme_GeneralDialog).create();
        builder.setView(view);
        builder.setCancelable(true);
        mWaitUnloadTimeET = view.findViewById(R.id.alert_dialog_hot_send__wait_unload_time);
        mWaitUnloadTimeET.addTextChangedListener(mWaitUnloadTimeTextWatcher);
        mReasonLlt = view.findViewById(R.id.alert_dialog_hot_send__reasone__llt);
        mReasonLlt.setOnClickListener(this);
        mReasonTV = view.findViewById(R.id.alert_dialog_hot_send__reasone);
        view.findViewById(R.id.alert_dialog_hot_send__cancel).setOnClickListener(this);
        view.findViewById(R.id.alert_dialog_hot_send__confirm).setOnClickListener(this);

        mRecyclerView = view.findViewById(R.id.alert_dialog_hot_send__recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Start with just the add slot so the grid shows one tappable cell before any photo
        // exists.
        mList.add("");
        mAdapter = new HotSendImageAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mAdapter.setOnRecyclerViewItemChildLongClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void show()
    {
        // Re-adds the add slot only when no empty entry is present, for example after confirm
        // removed it.
        if (!isListHasNull())
            mList.add("");
        builder.show();
    }


    /**
     * 设置信息
     */
    public void setData(String waitTime, String reason)
    {
        mWaitUnloadTimeET.setText(waitTime);
        mReasonTV.setText(reason);
    }

    /**
     * 接口回调监听
     */
    public interface OnClickDialogListener
    {
        void onUploadImage();

        void onSeeImage(String path);

        void onComfirm(int time, String reason, List<String> list);
    }

    public void dismiss()
    {
        builder.dismiss();
    }

    /**
     * 监听待卸时长
     */
    private TextWatcher mWaitUnloadTimeTextWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            if (TextUtils.isEmpty(s.toString().trim()))
            {
                return;
            }
            // Caps the value at 200: typing 250 replaces the text with "200" and puts the cursor
            // after its three characters; that setText runs this method again with 200, which is
            // not above the cap, so it stops there.
            if (Integer.valueOf(s.toString()) > 200)
            {
                mWaitUnloadTimeET.setText("200");
                mWaitUnloadTimeET.setSelection(3);
            }
        }
    };

    public void setPhoto(String path)
    {
        // Below five entries the new path goes to the front and the add slot stays last; at five
        // entries index 4, which then holds the add slot, is overwritten. For example, 3 photos
        // plus the slot becomes 4 photos plus the slot, and the next photo fills the slot to give
        // five photos and no slot.
        if (mList.size() < 5) mList.add(0, path);
        else mList.set(4, path);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Reports whether any entry is empty, that is, whether the add slot is present.
     */
    private boolean isListHasNull()
    {
        for (int i = 0; i < mList.size(); i++)
        {
            if (TextUtils.isEmpty(mList.get(i)))
            {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.alert_dialog_hot_send__reasone__llt:
                showWindow(mReasonLlt);
                break;
            case R.id.alert_dialog_hot_send__cancel:
                builder.dismiss();
                break;
            case R.id.alert_dialog_hot_send__confirm:
                confirm();
                break;
        }
    }

    private void confirm()
    {
        String time = mWaitUnloadTimeET.getText().toString().trim();
        if (TextUtils.isEmpty(time))
        {
            ToastUtils.showShortToast("请输入待卸时长");
            return;
        }
        String reason = mReasonTV.getText().toString();
        if (TextUtils.isEmpty(reason))
        {
            ToastUtils.showShortToast("请选择影响因素");
            return;
        }
        // With the add slot in place, a single entry means no photo has been attached.
        if (mList.size() <= 1)
        {
            ToastUtils.showShortToast("请上传凭证");
            return;
        }
        // Only the last position can hold the add slot, so removing it there leaves pure photo
        // paths. The listener receives mList itself, so the grid has no add slot until show runs
        // again.
        if (TextUtils.isEmpty(mList.get(mList.size() - 1)))
        {
            mList.remove(mList.size() - 1);
        }
        if (listener != null)
        {
            listener.onComfirm(Integer.valueOf(time), reason, mList);
        }
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int i)
    {
        // What the tapped cell holds decides the callback: the empty add slot requests an upload,
        // and a path asks to view that image.
        if (view.getId() == R.id.item_hot_send_image__img)
        {
            if (TextUtils.isEmpty(mList.get(i)))
            {
                if (listener != null)
                {
                    listener.onUploadImage();
                }
            } else
            {
                if (listener != null)
                {
                    listener.onSeeImage(mList.get(i));
                }
            }
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseAdapter adapter, View view, final int position)
    {
        if (view.getId() == R.id.item_hot_send_image__img)
        {
            // The add slot cannot be deleted; returning true still consumes the long press.
            if (TextUtils.isEmpty(mList.get(position)))
            {
                return true;
            }
            final NormalButtonDialog dialog = new NormalButtonDialog(mActivity);
            dialog.setMessage("确定要删除这张照片吗");
            dialog.setButton("确定", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                    // position is the index captured when the long press happened.
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                    // A removal can leave the list without an add slot, as when it held five
                    // photos; the slot is appended only in that case, so five photos minus one
                    // gives four photos plus the slot.
                    for (int i = 0; i < mList.size(); i++)
                    {
                        if (TextUtils.isEmpty(mList.get(i)))
                        {
                            return;
                        }
                    }
                    mList.add("");
                    mAdapter.notifyDataSetChanged();
                }
            });
            dialog.show();
        }
        return true;
    }


    /**
     * Factor picker state; mDicList is shared with setReason, which refills it.
     */
    private PopupWindow statusPopup;
    private List<DicValueInfo> mDicList = new ArrayList<>();
    private DicValueAdapter mDicAdapter;

    private void showWindow(View view)
    {
        // The popup, its list and its item handler are created once; later calls only refresh and
        // toggle it.
        if (statusPopup == null)
        {
            View contentView = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.list_select_list, null);
            RecyclerView ListView = contentView.findViewById(R.id.lv_car_list);
            ListView.setLayoutManager(new LinearLayoutManager(mActivity));
            mDicAdapter = new DicValueAdapter(mDicList);
            ListView.setAdapter(mDicAdapter);
            // Width wraps the list items; height is fixed at 200 dp, converted to pixels for this
            // screen.
            statusPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mActivity, 200));
            mDicAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener()
            {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int i)
                {
                    // Writes the chosen label into the reason field that confirm reads, then
                    // closes the popup.
                    mReasonTV.setText(mDicList.get(i).getValueLabel());
                    statusPopup.dismiss();
                }
            });
        }
        // Rebinds the adapter to mDicList so entries loaded by setReason since the last opening
        // appear.
        mDicAdapter.setNewData(mDicList);
        // Tapping the field while the popup is open closes it instead of opening it again.
        if (statusPopup.isShowing())
        {
            statusPopup.dismiss();
        } else
        {
            statusPopup.setFocusable(true);
            statusPopup.setOutsideTouchable(true);
            // A background drawable is set so that, together with outside-touchable, touches
            // outside the popup can dismiss it.
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.showAsDropDown(view);
        }
    }

    public void setListener(OnClickDialogListener listener)
    {
        this.listener = listener;
    }

    /**
     * Replaces the contents of the shared list with the entries of info; they appear the next time
     * the popup opens.
     */
    public void setReason(DicListInfo info)
    {
        mDicList.clear();
        mDicList.addAll(info.getList());
    }
}
