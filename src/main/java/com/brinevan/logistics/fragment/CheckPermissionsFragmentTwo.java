/*
 * Sets up a fragment's title and back control once the parent has built the view, and runs a
 * request for runtime permissions. onCreateView takes the view from BaseFragment, passes a title
 * TextView to setTitle, and either hooks the back control to backOnclick or hides it.
 * checkPermissions returns true at once when nothing is missing. Otherwise it asks for only the
 * missing permissions. The answer arrives later in onRequestPermissionsResult, which calls init
 * when every result is granted and cancle in any other case.
 */
package com.brinevan.logistics.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题栏（tv_title_content、rlayout_back，布局里有才设置）并需要运行时权限的 Fragment。
 * 子类设置 needPermissions 后调用 checkPermissions，已全部授予时返回 true；
 * 否则发起申请，用户全部同意后回调 init()，有拒绝时回调 cancle()。
 */
public abstract class CheckPermissionsFragmentTwo extends BaseFragment {

    /**
     * onRequestPermissionsResult ignores every other code, so results from requests started
     * elsewhere in the fragment never reach init or cancle.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * 需要检查的权限
     */
    protected String[] needPermissions;

    public abstract void setTitle(TextView titleView);

    protected abstract boolean backIsShow();

    protected abstract void backOnclick();

    public abstract void init();

    public abstract void cancle();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // When BaseFragment built no view there is nothing to look up, so setTitle and the back
        // handling are skipped entirely.
        if (v == null) {
            return null;
        }
        View title = v.findViewById(R.id.tv_title_content);
        // instanceof is also false for null, so a layout without this id, or with a non-TextView
        // under it, never reaches setTitle.
        if (title instanceof TextView) {
            setTitle((TextView) title);
        }
        View back = v.findViewById(R.id.rlayout_back);
        if (back != null) {
            // INVISIBLE hides the back control but keeps its space in the layout, so the title
            // does not shift.
            if (backIsShow()) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        backOnclick();
                    }
                });
            } else {
                back.setVisibility(View.INVISIBLE);
            }
        }
        return v;
    }

    /**
     * @return 全部已授予时返回 true；否则申请缺少的权限并返回 false
     */
    public boolean checkPermissions(String... permissions) {
        // A null or empty argument counts as all granted: no request is made and the caller goes
        // ahead at once.
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // getActivity() is the context for the check, so this must run while the fragment is
            // attached.
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        // Only the missing permissions are requested. A false return means the caller must wait
        // for init or cancle rather than continue now.
        requestPermissions(denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty result array, which Android gives when the request is interrupted, is treated
        // as a refusal.
        if (grantResults.length == 0) {
            cancle();
            return;
        }
        // One refusal is enough for cancle. For example, [GRANTED, DENIED] calls cancle, and init
        // runs only when all entries are granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                cancle();
                return;
            }
        }
        init();
    }
}
