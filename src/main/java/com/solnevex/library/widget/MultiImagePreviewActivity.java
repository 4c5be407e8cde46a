/*
 * Shows a full-screen, swipeable preview of images and videos supplied by the launching Intent,
 * with a row of page dots and save or copy actions. initData fills imgLists and builds one dot per
 * entry. initWidget attaches ImageAdapter and keeps mPosition and the lit dot in step with the
 * selected page. The adapter inflates one page per entry: a video player for MultiMedia of type 3,
 * and a zoomable PhotoView otherwise. The download button and long presses open a dialog whose
 * save choice stores the URL in mUrl, asks for storage permission and downloads only once it is
 * granted.
 */
package com.solnevex.library.widget;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.github.chrisbanes.photoview.PhotoView;
import com.solnevex.library.R;
import com.solnevex.library.base.FullScreenFragmentActivity;
import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.SDCardUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLLogger;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 多文件预览
 */
public class MultiImagePreviewActivity extends FullScreenFragmentActivity {

    @BindView(R.id.view_pager)
    ViewPagerFixed mViewPager;

    @BindView(R.id.ll_contain)
    LinearLayout mLlContain;
    /**
     * URL picked in the most recent save dialog, kept in a field because the permission callback
     * that downloads it runs later.
     */
    private String mUrl;

    /**
     * Preview entries in page order: MultiMedia objects, String URLs, or the no_pic resource id as
     * an Integer when the Intent supplies nothing.
     */
    private List<Object> imgLists = new ArrayList<>();
    /**
     * Index of the page on screen, which is also the index of the lit dot in mLlContain.
     */
    private int mPosition = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.pic_preview);
    }

    @Override
    @OnClick({R.id.ll_download})
    public void limitClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_download) {
            super.limitClick(view);
            // The current entry picks the dialog: MultiMedia of type 3 gets the video dialog,
            // other MultiMedia and String entries get the image dialog, and the Integer
            // placeholder gets none.
            Object url = imgLists.get(mPosition);
            if (imgLists.size() > 0) {
                if (url instanceof MultiMedia) {
                    MultiMedia multiMedia = (MultiMedia) url;
                    if (multiMedia.getType() == 3) {
                        showVideoDialog(multiMedia.getUrl());
                    } else {
                        showSelectDialog(multiMedia.getUrl());
                    }
                } else if (url instanceof String) {
                    String u = (String) imgLists.get(mPosition);
                    showSelectDialog(u);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    private void initBudge() {
        // Each entry gets one 15x15 px dot with 15 px margins on both sides, so each dot takes 45
        // px of the row; the dot at mPosition uses the lighter drawable, and with zero or one
        // entry no dots are added.
        if (imgLists.size() > 1) {
            for (int i = 0; i < imgLists.size(); i++) {
                View view = new View(this);
                if (i == mPosition) {
                    view.setBackgroundResource(R.drawable.light_gray_radius);
                } else {
                    view.setBackgroundResource(R.drawable.gray_radius);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
                layoutParams.setMargins(15, 0, 15, 0);
                mLlContain.addView(view, layoutParams);
            }
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Starting page, which is 0 when the extra is absent.
        mPosition = intent.getIntExtra("position", 0);
        Serializable fileMedias = intent.getSerializableExtra("fileMedias");
        Serializable imageUrls = intent.getSerializableExtra("imageUrls");

        // Sources are tried in this order: the fileMedias list, then the imageUrls list, then the
        // comma-separated imageUrl string, and only the first one present is used.
        if (fileMedias != null && fileMedias instanceof List) {
            List<MultiMedia> images = (List<MultiMedia>) fileMedias;
            imgLists.addAll(images);
        } else if (imageUrls != null && imageUrls instanceof List) {
            List<String> images = (List<String>) imageUrls;
            imgLists.addAll(images);
        } else {
            String imageUrl = intent.getStringExtra("imageUrl");
            if (StringUtils.isEmpty(imageUrl)) {
                // The placeholder keeps the pager at one page or more even with no URL.
                imgLists.add(R.mipmap.no_pic);
            } else {
                List<String> splitUrls = StringUtils.splitByComma(imageUrl);
                imgLists.addAll(splitUrls);
            }
        }
        ZLLogger.debug("imageUrl==" + imgLists.toString());
        // The dots must exist before any page change, because onPageSelected looks up children of
        // mLlContain by page position.
        initBudge();
    }

    @Override
    protected void initWidget() {
        ImageAdapter adapter = new ImageAdapter();
        mViewPager.setAdapter(adapter);
        // Opens on the page requested through the Intent.
        mViewPager.setCurrentItem(mPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // mPosition still holds the old index here, so the previous dot is greyed out
                // before the new one is lit and mPosition is updated.
                View prView = mLlContain.getChildAt(mPosition);
                prView.setBackgroundResource(R.drawable.gray_radius);
                View currentVew = mLlContain.getChildAt(position);
                currentVew.setBackgroundResource(R.drawable.light_gray_radius);
                mPosition = position;
                // Stops a video on the page just left.
                JZVideoPlayerStandard.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgLists.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(MultiImagePreviewActivity.this)
                    .inflate(R.layout.preview_img_item, container, false);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.photo_view);
            View more = view.findViewById(R.id.more);
            ProgressBar progressbar = view.findViewById(R.id.progressbar);
            Object obj = imgLists.get(position);
            // Each inflated page starts with the image shown and the progress bar and overlay
            // hidden, and the branches below change this per entry type.
            imageView.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            if (obj instanceof MultiMedia) {
                MultiMedia multiMedia = (MultiMedia) obj;
                // Type 3 is shown as video: the PhotoView is hidden and the player takes its
                // place.
                if (multiMedia.getType() == 3) {
                    JZVideoPlayerStandard mPlayerStandard = view.findViewById(R.id.video_view);
                    imageView.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                    initVideoUrl(more, mPlayerStandard, multiMedia.getUrl());
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageViewGray(MultiImagePreviewActivity.this, multiMedia.getUrl(), imageView, progressbar);
                    setImageOnClick(multiMedia.getUrl(), imageView);
                }
            } else {
                if (imgLists != null) {
                    progressbar.setVisibility(View.VISIBLE);
                    // The entry here can be a String URL or the Integer placeholder, so the raw
                    // object goes to GlideUtils, and the progress bar is passed along with the
                    // image view.
                    GlideUtils.loadImageViewGray(MultiImagePreviewActivity.this, imgLists.get(position), imageView, progressbar);
                    // the placeholder entry is a resource id, not a path
                    String path = obj instanceof String ? (String) obj : null;
                    setImageOnClick(path, imageView);
                }
            }
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check
            // matches a page to its view.
            return view == object;
        }
    }

    /**
     * A tap closes the preview, and long-press saving is wired only for paths starting with
     * "http", so local files and the placeholder get no save dialog.
     */
    private void setImageOnClick(String path, PhotoView imageView) {
        //图片点击退出
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(0, R.anim.zoom_exit);
            }
        });
        //图片长按保存
        if (StringUtils.isNotEmpty(path) && path.startsWith("http")) {
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showSelectDialog(path);
                    // Returning false reports the long click as not consumed.
                    return false;
                }
            });
        }
    }

    /**
     * Sets the player's source and thumbnail: a video screenshot for http URLs, otherwise a
     * gray-placeholder image load of the URL; only for http URLs does the overlay view become
     * visible and open the save dialog.
     */
    private void initVideoUrl(View background, JZVideoPlayerStandard playerStandard, String url) {
        playerStandard.setVisibility(View.VISIBLE);
        playerStandard.setUp(url, 0);
        if (StringUtils.isNotEmpty(url) && url.startsWith("http")) {
            GlideUtils.loadVideoScreenshot(MultiImagePreviewActivity.this, url, playerStandard.thumbImageView, 1L);
        } else {
            GlideUtils.loadImageViewLoading(this, url, playerStandard.thumbImageView, GlideUtils.grayImg, GlideUtils.grayImg);
        }
        if (StringUtils.isNotEmpty(url) && url.startsWith("http")) {
            background.setVisibility(View.VISIBLE);
            //点击弹出视频保存选项
            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVideoDialog(url);
                }
            });
        }
    }

    /**
     * 处理图片，保存到本地和复制图片地址
     *
     * @param url
     */
    private void showSelectDialog(String url) {
        // Two-choice dialog: saving stores the URL and requests permission, and copying puts the
        // URL on the clipboard.
        final ZLBaseDialog dialog = new ZLBaseDialog(this).builderSelectPhoto();

        dialog.addBottomMsgHead("保存图片", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Stored before requestImage so the permission callback reads this URL.
                mUrl = url;
                requestImage();
            }
        });

        dialog.addBottomMsgFoot("复制图片地址", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SystemTool.copyText(MultiImagePreviewActivity.this, url);
            }
        });
        dialog.show();
    }

    private void showVideoDialog(String url) {
        // The same two-choice dialog as showSelectDialog, but saving downloads a video instead of
        // an image.
        final ZLBaseDialog dialog = new ZLBaseDialog(this).builderSelectPhoto();

        dialog.addBottomMsgHead("保存视频", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mUrl = url;
                requestVideo();
            }
        });

        dialog.addBottomMsgFoot("复制视频地址", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SystemTool.copyText(MultiImagePreviewActivity.this, url);
            }
        });
        dialog.show();
    }

    private void requestImage() {
        // The download runs only inside onSuccess, after storage permission is granted.
        PermissionUtils.requestSDCard(this, new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                NetHelper.downLoadImg(MultiImagePreviewActivity.this, mUrl, null);
            }
        });
    }

    private void requestVideo() {
        PermissionUtils.requestSDCard(this, new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                // Creates the gallery folder if it is missing, before its path is used as the
                // target.
                SDCardUtils.isExistsToCreate(SDCardUtils.GALLERY_PATH);
                String filePath = SDCardUtils.GALLERY_PATH.getAbsolutePath();
                // The file name is VIDEO_ plus the current time to the second, so two saves in the
                // same second produce the same name.
                String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String fileName = "VIDEO_" + time + ".mp4";
                // A loading dialog is shown and handed to the download call.
                DialogLoading dialog = new DialogLoading(MultiImagePreviewActivity.this);
                dialog.setShowMsg("保存视频中...");
                dialog.show();
                NetHelper.downloadVideo(MultiImagePreviewActivity.this, mUrl, filePath, fileName, dialog);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including a tap on an image, ends with the zoom_exit animation.
        overridePendingTransition(0, R.anim.zoom_exit);
    }

}
