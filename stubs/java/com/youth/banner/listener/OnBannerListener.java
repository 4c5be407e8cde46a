/*
 * Stand-in for the Banner 1.4 API (com.youth.banner): told which page (0-based) was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
