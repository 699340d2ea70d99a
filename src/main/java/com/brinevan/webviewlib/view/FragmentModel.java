/*
 * Plain holder pairing a page fragment with its address.
 */
package com.brinevan.webviewlib.view;

import android.support.v4.app.Fragment;

/**
 * 一个打开着的网页 Fragment 及其地址
 */
public class FragmentModel {
    public String url;
    public Fragment fragment;
}
