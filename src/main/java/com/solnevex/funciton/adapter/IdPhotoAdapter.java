/*
 * Renders a list of image url strings with the row layout passed in. CommonAdapter inflates
 * layoutId for each item and calls convert, which looks up R.id.img and hands the url to
 * GlideUtils.loadImageViewGray.
 */
package com.solnevex.funciton.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.solnevex.library.utils.GlideUtils;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 图片列表（只浏览）
 * <p>
 * Shows one image per url in the item layout's R.id.img. Clicks go through the inherited
 * setOnItemClickListener, so the screen decides what a tap opens.
 */
public class IdPhotoAdapter extends CommonAdapter<String> {

    public IdPhotoAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String url, int position) {
        // layoutId must contain an ImageView with id img, or this lookup fails.
        ImageView imageView = holder.getView(R.id.img);
        GlideUtils.loadImageViewGray(mContext, url, imageView);
    }
}
