/*
 * An immutable pair of a tab title and a ViewPagerFragment, so every page placed in a pager this
 * way loads lazily.
 */
package com.solnevex.library.bean;

import com.solnevex.library.base.ViewPagerFragment;

/**
 * ViewPager 的一页：标签标题及其 Fragment
 */
public class ViewFragmentBase {
    private String title;
    private ViewPagerFragment baseFragment;

    public ViewFragmentBase(String title, ViewPagerFragment baseFragment) {
        this.title = title;
        this.baseFragment = baseFragment;
    }

    public String getTitle() {
        return title;
    }

    public ViewPagerFragment getBaseFragment() {
        return baseFragment;
    }
}
