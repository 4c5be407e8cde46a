/*
 * Stand-in for the Banner 1.4 API (com.youth.banner): the page animations setBannerAnimation takes.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager.PageTransformer;

import com.youth.banner.transformer.DepthPageTransformer;

public class Transformer {
    /**
     * Only DepthPage is offered here, while the library's Transformer lists many more page
     * animations.
     */
    public static Class<? extends PageTransformer> DepthPage = DepthPageTransformer.class;
}
