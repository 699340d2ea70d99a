/*
 * Abstract BaseFragment subclass that makes subclasses handle a parent fragment's visibility flag
 * through parentFragemntSetUserVisibleHint.
 */
package com.brinevan.logistics.track;

import com.brinevan.logistics.fragment.BaseFragment;

/**
 * Description: 在 BaseFragment 基础上加强对可见性的触发
 */
public abstract class TrackBaseFragment extends BaseFragment {

    public abstract void parentFragemntSetUserVisibleHint(boolean isVisibleToUser);

}
