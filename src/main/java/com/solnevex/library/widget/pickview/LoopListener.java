package com.solnevex.library.widget.pickview;

/**
 * 滚轮选中项变化的回调
 */
public interface LoopListener {

    /**
     * Called with the index of the centred item once a scroll settles, and once after the
     * wheel's first layout following setCurrentItem.
     */
    void onItemSelect(int item);
}
