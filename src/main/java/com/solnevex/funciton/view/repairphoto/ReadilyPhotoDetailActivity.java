/*
 * Shows one casual-photo record fetched by id, lets the user flip its open flag, and tells the
 * caller through the result code whether anything changed. initData resolves the id and hides the
 * content. Each onResume calls getAll, which loads the "casualpicture" dictionary and only then
 * calls getRPDetail; getRPDetail stores the record in readilyPhoto, and initRPDetail fills the
 * views from it and from list. Follow-up screens start with request code 10000. A successful
 * toggle, or a child that returns 10000, sets resultValue to 10000.
 */
package com.solnevex.funciton.view.repairphoto;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.ReadilyPhotoBean;
import com.solnevex.funciton.bean.RpImg;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Dict;
import com.solnevex.library.bean.MsgToBean;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.model.DictModel;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.GlideImageLoader;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.view.WebViewJsActivity;
import com.solnevex.library.widget.SwitchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/readily_photo/detail")
public class ReadilyPhotoDetailActivity extends BaseActivity {

    @BindView(R.id.ll_content)
    public LinearLayout mLLContent;
    @BindView(R.id.ll_order_no)
    LinearLayout mLlOrderNo;
    @BindView(R.id.ll_to_be_treated)
    LinearLayout mLlToBeTreated;
    @BindView(R.id.ll_to_handle)
    LinearLayout mLlToHandle;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.is_open_sv)
    SwitchView mIsOpenSv;
    @BindView(R.id.ll_bom)
    LinearLayout mLlBom;
    @BindView(R.id.handle_user)
    TextView mHandleUser;
    @BindView(R.id.handle_time)
    TextView handleTime;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.rp_time)
    TextView mRpTime;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.order_no)
    TextView mOrderNo;
    @BindView(R.id.rp_text)
    TextView retrunText;
    @BindView(R.id.rp_remark)
    TextView mRpRemark;
    @BindView(R.id.user_img)
    ImageView mUserImg;
    @BindView(R.id.rp_state)
    ImageView mRp_state;
    @BindView(R.id.states)
    TextView mStates;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.video_view)
    JZVideoPlayerStandard mPlayerStandard;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    /**
     * Record id, taken from the MsgToBean extra when there is one and otherwise from the "id"
     * string extra. It is used for the detail request and the acceptance page.
     */
    private String id_2;
    private DialogLoading dialogLoading;
    private ReadilyPhotoBean readilyPhoto;
    /**
     * Stays true only until the first onResume, so only the first load shows the loading dialog
     * and later reloads run silently.
     */
    private boolean load = true;
    /**
     * Stays -1 until a toggle succeeds or a child screen reports a change, then becomes 10000.
     */
    private int resultValue = -1;
    private MsgToBean msgToBean;
    /**
     * Dictionary entries. getAll fills this before it calls getRPDetail, so initRPDetail always
     * finds a list here.
     */
    private volatile List<Dict> list;

    @Override
    public void setRootView() {
        setContentView(R.layout.rp_item_detail);
    }

    @OnClick({R.id.back, R.id.user_img, R.id.is_open_sv, R.id.order_no, R.id.to_acceptance, R.id.to_review, R.id.phone})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        Intent intent = null;
        int i = v.getId();
        if (i == R.id.back) {
            // Returns -1 unless a change was recorded earlier in resultValue.
            setResult(resultValue);
            finish();
        } else if (i == R.id.phone) {
            PermissionUtils.reqTel(ReadilyPhotoDetailActivity.this, new PrivateInfo(readilyPhoto.getCreated_user_account()));
        } else if (i == R.id.to_review) {
            intent = new Intent(ReadilyPhotoDetailActivity.this, ReadilyPhotoReviewActivity.class);
            intent.putExtra("id", readilyPhoto.getId());
        } else if (i == R.id.to_acceptance) {
            // The acceptance page uses id_2, the id this screen was opened with, while the review
            // screen gets readilyPhoto.getId().
            String mUrl = "/v2/app.html/workorder/fedback?id=" + id_2;
            intent = new Intent(ReadilyPhotoDetailActivity.this, WebViewJsActivity.class);
            intent.putExtra("title", "运营服务工单");
            intent.putExtra("url", SolneVexConfig.getZLParkHttpUrl(mUrl));
        } else if (i == R.id.order_no) {
            String mUrl = "/v2/app.html/workorder/workflow?instance_id=" + readilyPhoto.getInstance_id() + "&type=1";
            intent = new Intent(ReadilyPhotoDetailActivity.this, WebViewJsActivity.class);
            intent.putExtra("title", "工单详情");
            intent.putExtra("url", SolneVexConfig.getZLParkHttpUrl(mUrl));
        } else if (i == R.id.is_open_sv) {
            reqUpdateOpenStatus();
        } else if (i == R.id.user_img) {
            // A preview opens only when the record has a non-empty photo URL.
            if (!StringUtils.isEmpty(readilyPhoto.getPhoto())) {
                PicController picController = new PicController(this);
                picController.addView(v);
                picController.addImageUrls(readilyPhoto.getPhoto());
                picController.setPosition(0);
                picController.start();
            }
        }
        if (intent != null) {
            // Every screen opened here uses request code 10000, and onActivityResult checks only
            // that code together with the result code.
            startActivityForResult(intent, 10000);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        dialogLoading = new DialogLoading(this);
        mTitle.setText("随手拍详情");
        msgToBean = (MsgToBean) getIntent().getSerializableExtra(MsgToBean.class.getSimpleName());
        if (msgToBean != null) {
            id_2 = msgToBean.getId();
        } else {
            id_2 = getIntent().getStringExtra("id");
        }
        // Stays hidden until getRPDetail succeeds and makes the content visible.
        mLLContent.setVisibility(View.GONE);
        mLlBom.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the record, so coming back from a review or web screen shows the
        // server's current data.
        getAll(load);
        load = false;
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback once the screen is left.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * 界面初始化
     */
    private void initRPDetail() {
        // The record is null when the detail response could not be parsed into a bean.
        if (readilyPhoto != null) {
            // Every state-dependent section is hidden first, so a reload after a state change
            // leaves none of the earlier sections visible.
            mLlToHandle.setVisibility(View.GONE);
            mLlToBeTreated.setVisibility(View.GONE);
            mLlBom.setVisibility(View.GONE);
            mLlOrderNo.setVisibility(View.GONE);
            retrunText.setVisibility(View.GONE);
            // State 0 shows the pending section and the bottom bar, and 1 shows the handled
            // section and order number. State 2 shows the handled section and adds the 园区回复 line
            // only when the reply is not empty.
            switch (readilyPhoto.getStates()) {
                case 0:
                    mLlToBeTreated.setVisibility(View.VISIBLE);
                    mLlBom.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mLlToHandle.setVisibility(View.VISIBLE);
                    mLlOrderNo.setVisibility(View.VISIBLE);
                    mLlBom.setVisibility(View.GONE);
                    break;
                case 2:
                    String mRetrueText = readilyPhoto.getReply();
                    mLlToHandle.setVisibility(View.VISIBLE);
                    mLlOrderNo.setVisibility(View.GONE);
                    mLlBom.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(mRetrueText)) {
                        retrunText.setVisibility(View.VISIBLE);
                        retrunText.setText("园区回复：" + mRetrueText);
                    } else {
                        retrunText.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            // image_url holds a JSON array. Only the first item's type decides the media: type 2
            // plays the first item's URL as a video, and anything else sends every URL to the
            // banner. An empty or unparsable array shows neither.
            List<RpImg> rpImgs = JSONObject.parseArray(readilyPhoto.getImage_url(), RpImg.class);
            if (rpImgs != null && rpImgs.size() > 0) {
                RpImg rpImg = rpImgs.get(0);
                if (rpImg.getType() == 2) {
                    initVideoView(rpImg.getUrl());
                } else {
                    initBanner(rpImgs);
                }
            }
            // When several entries share the type id, the last one sets the text. When none
            // matches, mStates keeps its earlier text.
            for (Dict dict : list) {
                if (dict.getValue_id() == readilyPhoto.getType_id()) {
                    mStates.setText(dict.getValue_name());
                }
            }
            if (!StringUtils.isEmpty(readilyPhoto.getRemark())) {
                mRpRemark.setText(readilyPhoto.getRemark());
                mRpRemark.setVisibility(View.VISIBLE);
            } else {
                mRpRemark.setVisibility(View.GONE);
            }
            // Reformats from PATTERN_YMD_HMS to PATTERN_YMD_HM, which drops the seconds.
            String time = DateUtil.formatString(readilyPhoto.getCreated_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_YMD_HM);
            mRpTime.setText(time);
            // Only states 0 to 2 set an icon, and any other value leaves the previous image in
            // place.
            switch (readilyPhoto.getStates()) {
                case 0:
                    mRp_state.setImageResource(R.mipmap.rp_processed);
                    break;
                case 1:
                    mRp_state.setImageResource(R.mipmap.rp_admissible);
                    break;
                case 2:
                    mRp_state.setImageResource(R.mipmap.rp_reviewed);
                    break;
                default:
                    break;
            }
            GlideUtils.loadImageViewIcon(ReadilyPhotoDetailActivity.this, readilyPhoto.getPhoto(), mUserImg);
            mUserName.setText(readilyPhoto.getCreated_user_name());
            mPhone.setText(readilyPhoto.getCreated_user_account());
            mOrderNo.setText("" + readilyPhoto.getProcessing_number());
            mHandleUser.setText("" + readilyPhoto.getProcessing_user_name());
            String mProcessingTime = DateUtil.formatString(readilyPhoto.getProcessing_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_YMD_HM);
            handleTime.setText(mProcessingTime);
            // Sets the switch to the loaded open state, on or off.
            mIsOpenSv.toggleSwitch(readilyPhoto.isIs_open());
        }
    }

    // 轮播图相关
    private void initBanner(List<RpImg> rpImgs) {
        mBanner.setVisibility(View.VISIBLE);
        // 设置轮播样式
        mBanner.setBannerStyle(1);
        // 设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        // 设置轮播的动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        // 设置轮播间隔时间
        mBanner.setDelayTime(4000);
        // 设置指示器的位置
        mBanner.setIndicatorGravity(6);
        // Declared final so the click listener can read the URL list that was handed to the
        // banner.
        final List<String> images = new ArrayList<>();
        for (RpImg rpImg : rpImgs) {
            images.add(rpImg.getUrl());
        }
        // 设置图片集合
        mBanner.setImages(images);
        mBanner.start();
        // 设置点击事件，点击后预览大图
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PicController controller = new PicController(ReadilyPhotoDetailActivity.this);
                // The banner is the starting point of the preview, which shows the tapped image
                // alone.
                controller.addView(mBanner);
                // Tapping banner position 2 previews images.get(2) alone, which is why the
                // position is then set to 0.
                controller.addImageUrls(images.get(position));
                controller.setPosition(0);
                controller.start();
            }
        });
    }

    private void initVideoView(String url) {
        mPlayerStandard.setVisibility(View.VISIBLE);
        mPlayerStandard.setUp(url, 0);
        // The thumbnail comes from the same video URL and is loaded into the player's own
        // thumbnail view.
        GlideUtils.loadVideoScreenshot(this, url, mPlayerStandard.thumbImageView, 1L);
    }

    /**
     * 获取随手拍类型字典，成功后再获取详情
     */
    private void getAll(boolean show) {
        if (show) {
            dialogLoading.show();
        }
        new DictModel(this).reqGetPark("casualpicture", false, new DictModel.DictResult() {
            @Override
            public void onSuccess(List<Dict> mItems) {
                // A new list replaces the old one on every load, so repeated resumes never collect
                // duplicate entries.
                list = new ArrayList<>();
                if (mItems.size() > 0) {
                    list.addAll(mItems);
                }
                // The detail is requested only after the dictionary loads. If the dictionary
                // fails, the dialog is dismissed and the content stays hidden.
                getRPDetail(id_2);
            }

            @Override
            public void onError(NetBean error) {
                dialogLoading.dismiss();
            }
        });
    }

    // 获取随手拍详情
    private void getRPDetail(String id) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/CasualPicture/get_casualpicturedetails");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("id", id);
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mLLContent.setVisibility(View.VISIBLE);
                // The record is parsed from the response's repData before initRPDetail fills the
                // views from it.
                readilyPhoto = JSONObject.parseObject(result.getRepData(), ReadilyPhotoBean.class);
                initRPDetail();
                dialogLoading.dismiss();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                // The dialog is also dismissed on a connection failure and on an error, so a
                // failed request never leaves it open.
                dialogLoading.dismiss();
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                dialogLoading.dismiss();
            }
        }, false);
    }

    // 切换开关状态
    private void reqUpdateOpenStatus() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/CasualPicture/UpdateOpenStatus");
        // The id and the negated flag go in the query string. For example, id 7 with is_open true
        // gives "?id=7&is_open=false".
        url += "?id=" + readilyPhoto.getId() + "&is_open=" + !readilyPhoto.isIs_open();
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("id", readilyPhoto.getId());
        reqParams.put("is_open", !readilyPhoto.isIs_open());
        NetHelper.reqPostJson(this, url, null, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // load is already false after the first resume, so this reload runs without the
                // dialog and redraws the switch from the server value.
                getAll(load);
                // The result is set at once, so leaving by the system back button also returns
                // 10000 to the caller.
                resultValue = 10000;
                setResult(resultValue);
            }
        }, true, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a child started here that returns 10000 passes the change on. Any other result
        // leaves resultValue as it was.
        if (requestCode == 10000 && resultCode == 10000) {
            resultValue = 10000;
            setResult(resultValue);
        }
    }
}
