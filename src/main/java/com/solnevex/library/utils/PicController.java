/*
 * Collects the on-screen rectangles of thumbnail views, a start position, and either a
 * comma-joined URL string or a list of MultiMedia items, then opens MultiImagePreviewActivity with
 * them as intent extras. The add and set methods each return this so calls can chain, and start()
 * must come last because it sends whatever has been gathered. Rectangles only accumulate across
 * calls, while each URL setter replaces the previous string. When any MultiMedia items were given,
 * they are sent instead of the URL string.
 */
package com.solnevex.library.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.bean.PushImage;
import com.solnevex.library.widget.MultiImagePreviewActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 实现图片预览动画效果
 */

public class PicController {

    private int position;
    /**
     * Sent whole as the "rect" extra in the order added; it is never cleared, so a reused
     * controller still carries earlier rectangles.
     */
    private List<Rect> rectList=new ArrayList<>();
    private Context mContext;
    private String imageUrls;
    private List<MultiMedia> mFileMedias=new ArrayList<>();

    public PicController(Context context) {
        this.mContext = context;
    }

    public PicController addView(View view) {
        Rect rect = new Rect();
        // Fills rect with the view's visible area in window-global coordinates; the boolean result
        // is ignored.
        view.getGlobalVisibleRect(rect);
        rectList.add(rect);
        return this;
    }

    public PicController addViewAndImageUrls(View view, List<String> imageUrlList) {
        this.imageUrls = parseImageList(imageUrlList);
        // Adds the same view's rectangle once per URL, so three URLs add three identical
        // rectangles and every image shares one start area.
        for (int i = 0; i < imageUrlList.size(); i++) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            rectList.add(rect);
        }
        return this;
    }

    public PicController addViewAndPushImageImageUrls(View view, List<PushImage> imageUrlList) {
        this.imageUrls = parsePushImageList(imageUrlList);
        for (int i = 0; i < imageUrlList.size(); i++) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            rectList.add(rect);
        }
        return this;
    }

    public PicController addRectList(List<Rect> list) {
        rectList.addAll(list);
        return this;
    }

    public PicController addImageUrls(String url) {
        this.imageUrls = url;
        return this;
    }

    public PicController addImageListUrls(List<String> urlList) {
        this.imageUrls = parseImageList(urlList);
        return this;
    }

    public PicController addPushImageListUrls(List<PushImage> urlList) {
        this.imageUrls = parsePushImageList(urlList);
        return this;
    }

    /**
     * Unlike the URL setters, this replaces the list contents; a non-empty list makes start() send
     * it instead of imageUrls.
     */
    public PicController addImageUrls(List<MultiMedia> multiMedias) {
        mFileMedias.clear();
        mFileMedias.addAll(multiMedias);
        return this;
    }

    public PicController setPosition(int pos) {
        this.position = pos;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mContext, MultiImagePreviewActivity.class);
        // Only one of the two image extras is ever sent, and MultiMedia items take precedence.
        if (mFileMedias.size() > 0) {
            intent.putExtra("fileMedias", (Serializable) mFileMedias);
        } else {
            intent.putExtra("imageUrl", imageUrls);
        }
        intent.putExtra("position", position);
        intent.putExtra("rect", (Serializable) rectList);
        mContext.startActivity(intent);
    }

    /**
     * 获取子view
     * @param recyclerView
     * @param adapter
     * @return
     */
    public PicController addViewAdapter(RecyclerView recyclerView, CommonAdapter adapter) {
        // Loops over the adapter's item count but reads attached children by index; once i passes
        // the attached child count, getChildAt yields null and an empty Rect is still added, so
        // the list keeps one entry per item.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = recyclerView.getChildAt(i);
            Rect rect = new Rect();
            if (view != null) {
                view.getGlobalVisibleRect(rect);
            }
            rectList.add(rect);
        }
        return this;
    }


    public String parseImageList(List<String> data) {
        String s = "";
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            stringBuffer.append(data.get(i)).append(",");
        }
        // Trims the trailing comma, so for ["a","b"] the buffer "a,b," becomes "a,b"; with an
        // empty list nothing is trimmed.
        if (data.size() >= 1) {
            s = stringBuffer.substring(0, stringBuffer.length() - 1);
        } else {
            s = stringBuffer.toString();

        }
        return s;
    }

    public String parsePushImageList(List<PushImage> data) {
        String s = "";
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            // Joins in the same way as parseImageList, using each PushImage's getUrl().
            stringBuffer.append(data.get(i).getUrl()).append(",");
        }
        if (data.size() >= 1) {
            s = stringBuffer.substring(0, stringBuffer.length() - 1);
        } else {
            s = stringBuffer.toString();

        }
        return s;
    }
}
