package com.brinevan.webviewlib.inter;

/**
 * 网页视频全屏播放的监听
 */
public interface VideoWebListener {

    /** 进入全屏播放 */
    void showVideoFullView();

    /** 退出全屏播放 */
    void hindVideoFullView();
}
