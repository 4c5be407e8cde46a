package com.solnevex.library.callback;

/**
 * 拍摄按钮的触摸回调：单击拍照，长按录像（reTime 报告已按住的时长进度）。
 */
public abstract class CameraTouchCallback {

    /**
     * 单击
     */
    public abstract void onClick();

    /**
     * 长按期间的计时
     *
     * @param timeCount 已按住的进度
     */
    public abstract void reTime(int timeCount);

    /**
     * 开始长按
     */
    public abstract void onStartLongClick();

    /**
     * 结束长按（松手或到达最长时间）
     */
    public abstract void onEndLongClick();
}
