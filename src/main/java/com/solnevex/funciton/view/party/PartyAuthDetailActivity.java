/*
 * Shows one "对党说" post for moderation. initData reads the post id from the intent, each onResume
 * fetches the post through getAll, and initRPDetail renders it and sets the switches. Clicks go
 * through limitClick to reqUpStatus or reqSetToPartyItemIsTop, whose success callbacks refetch the
 * post and record a result code that the back button passes to the caller. The flags isVs and
 * isTop are set by initRPDetail from the last fetched post and read by limitClick to choose which
 * request a switch click sends.
 */
package com.solnevex.funciton.view.party;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.solnevex.funciton.bean.PartyAuthBean;
import com.solnevex.funciton.bean.RpImg;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.MsgToBean;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.GlideImageLoader;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.SwitchView;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/party_auth/detail")
public class PartyAuthDetailActivity extends BaseActivity {

    /**
     * True only until the first onResume, and passed through getAll as the last argument of
     * NetHelper.reqGet, so only the first fetch uses true.
     */
    private boolean load;
    /**
     * True when the post is in any state but hidden (3); a click on the open switch then sends
     * status 3, otherwise it sends status 1.
     */
    private boolean isVs;
    private boolean isTop;
    /**
     * Result returned by the back button; starts at -1 (the value of Activity.RESULT_OK) and
     * becomes 10000 after any status or pin request succeeds.
     */
    private int resultValue;

    {
        load = true;
        isVs = false;
        isTop = false;
        resultValue = -1;
    }

    @BindView(R2.id.title)
    TextView mTitle;

    @BindView(R2.id.banner)
    Banner mBanner;

    @BindView(R2.id.video_view)
    JZVideoPlayerStandard mPlayerStandard;

    @BindView(R2.id.rp_text)
    TextView rpText;//说说状态


    @BindView(R2.id.rp_remark)
    TextView mRpRemark; //说说内容

    @BindView(R2.id.rp_state)
    ImageView mRpState;

    @BindView(R2.id.user_img)
    ImageView mUserImg;//发布人头像

    @BindView(R2.id.user_name)
    TextView mUserName;//用户姓名

    @BindView(R2.id.rp_time)
    TextView mRpTime;//发布时间

    @BindView(R2.id.rv_banner)
    RelativeLayout mRvBanner;//说说轮播背景

    @BindView(R2.id.ll_bom)
    LinearLayout mLlBom;//功能布局

    @BindView(R2.id.view_water_mark)
    public LinearLayout viewWaterMark;

    @BindView(R2.id.ll_content)
    public LinearLayout mLLContent;

    @BindView(R2.id.ll_switch_view)
    public LinearLayout llSwitchView;

    @BindView(R2.id.is_open_sv)
    SwitchView mIsOpenSv;

    @BindView(R2.id.is_last_sv)
    SwitchView mIsLastSv;

    /**
     * Last post parsed in getAll; null until the first fetch succeeds.
     */
    private PartyAuthBean partyAuthBean;
    /**
     * Post id sent with every request; taken from the MsgToBean extra when present, else from the
     * "id" string extra.
     */
    private String partyId;

    private MsgToBean msgToBean;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_party_auth_detail);
    }

    @Override
    @OnClick({R2.id.back, R2.id.to_review, R2.id.to_acceptance, R2.id.is_open_sv, R2.id.is_last_sv, R2.id.user_img})
    public void limitClick(View v) {
        super.limitClick(v);
        int viewId = v.getId();
        // setResult runs before finish so the caller receives -1 if nothing changed, or 10000
        // after a successful change.
        if (viewId == R.id.back) {
            setResult(resultValue);
            finish();

        } else if (viewId == R.id.to_review) {
            //不通过
            reqUpStatus(2);

        } else if (viewId == R.id.to_acceptance) {
            //通过
            reqUpStatus(1);

        } else if (viewId == R.id.is_open_sv) {
            // isVs is false only for a hidden post (status 3), so this click restores it to normal
            // (1); for any other status it hides the post (3).
            if (isVs == false) {
                //正常
                reqUpStatus(1);
            } else {
                //隐藏
                reqUpStatus(3);
            }

        } else if (viewId == R.id.is_last_sv) {  //置顶
            // Sends the opposite of the current pin state: 1 to pin, 0 to unpin.
            if (isTop == false) {

                reqSetToPartyItemIsTop(1);
            } else {

                reqSetToPartyItemIsTop(0);
            }

        } else if (viewId == R.id.user_img) {
            // Nothing to preview when the post has no photo URL; otherwise the avatar view and its
            // single URL open the picture viewer at index 0.
            if (StringUtils.isEmpty(partyAuthBean.getPhoto())) return;

            PicController picController = new PicController(this);
            picController.addView(v);
            picController.addImageUrls(partyAuthBean.getPhoto());
            picController.setPosition(0);
            picController.start();

        }
    }

    @Override
    protected void initData() {
        super.initData();
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);

        mTitle.setText("对党说详情");
        // Content and the review buttons stay hidden until getAll succeeds and initRPDetail
        // decides which parts to show.
        mLLContent.setVisibility(View.GONE);
        mLlBom.setVisibility(View.GONE);
        // The MsgToBean extra is looked up under its class simple name, and its id takes
        // precedence over a plain "id" extra.
        msgToBean = (MsgToBean) getIntent().getSerializableExtra(MsgToBean.class.getSimpleName());
        if (msgToBean != null) {
            partyId = msgToBean.getId();
        } else {
            partyId = getIntent().getStringExtra("id");
        }
    }

    /**
     * 每次回到页面时刷新详情
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume so that changes made elsewhere show up; load is cleared after
        // the call, so only the first fetch passes true.
        getAll(load);
        load = false;
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself it returns true, and the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the page leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    //根据审核状态显示。相对应的文字和UI
    private void initRPDetail() {
        if (partyAuthBean != null) {
            List<RpImg> rpImgs = null;
            mLlBom.setVisibility(View.GONE);
            // attachment_urls is a JSON array of RpImg; a parse error falls back to an empty list,
            // which hides the media area just like a missing value.
            try {
                rpImgs = JSONObject.parseArray(partyAuthBean.getAttachment_urls(), RpImg.class);
            } catch (Exception e) {
                rpImgs = new ArrayList<RpImg>();
            }
            if (rpImgs != null && rpImgs.size() > 0) {
                mRvBanner.setVisibility(View.VISIBLE);
                RpImg rpImg = rpImgs.get(0);
                // Only the first attachment's type decides. If it is 3, only its URL is played as
                // video and later attachments are ignored; otherwise all URLs go to the banner.
                // For example, [{type:3,url:a},{type:1,url:b}] shows video a only.
                if (rpImg.getType() == 3) {
                    initVideoView(rpImg.getUrl());
                } else {
                    initBanner(rpImgs);
                }

            } else {
                mRvBanner.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(partyAuthBean.getContent())) {
                mRpRemark.setText(partyAuthBean.getContent());
                mRpRemark.setVisibility(View.VISIBLE);
            } else {
                mRpRemark.setVisibility(View.GONE);
            }

            // Reformats the created time from the year-to-seconds pattern to the year-to-minutes
            // pattern.
            String time = DateUtil.formatString(partyAuthBean.getCreated_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_YMD_HM);
            mRpTime.setText(time);


            mLlBom.setVisibility(View.GONE);
            llSwitchView.setVisibility(View.GONE);
            // Default for every status except 3, which clears it below.
            isVs = true;

            // Status 0 shows the pass/reject buttons, 1 and 3 show the open and pin switches, and
            // 2 shows neither; any other value leaves both hidden and the status text and icon
            // unchanged.
            switch (partyAuthBean.getTo_party_status()) {
                case 0:
                    //待审核
                    rpText.setText("待审核");
                    mRpState.setImageResource(R.mipmap.bg_red_status);
                    mLlBom.setVisibility(View.VISIBLE);
                    llSwitchView.setVisibility(View.GONE);
                    break;
                case 1:
                    //正常
                    rpText.setText("正常");
                    mRpState.setImageResource(R.mipmap.bg_green_status);
                    llSwitchView.setVisibility(View.VISIBLE);

                    break;
                case 2:

                    //不通过
                    llSwitchView.setVisibility(View.GONE);
                    rpText.setText("不通过");
                    mRpState.setImageResource(R.mipmap.bg_wathet_status);
                    break;
                case 3:
                    //隐藏
                    llSwitchView.setVisibility(View.VISIBLE);
                    isVs = false;
                    rpText.setText("隐藏");
                    mRpState.setImageResource(R.mipmap.bg_gray_status);
                    break;
            }

            if (partyAuthBean.getIs_top() == 1) {
                isTop = true;
            } else {
                isTop = false;
            }
            // Switch positions follow the flags just derived, so after each refetch they match the
            // server state.
            mIsOpenSv.toggleSwitch(isVs);
            mIsLastSv.toggleSwitch(isTop);

            GlideUtils.loadImageViewIcon(this, partyAuthBean.getPhoto(), mUserImg);
            mUserName.setText(partyAuthBean.getNickname());
        }

    }

    //初始化轮播和事件
    private void initBanner(List<RpImg> rpImgs) {
        mBanner.setVisibility(View.VISIBLE);
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.setDelayTime(4000);
        mBanner.setIndicatorGravity(6);
        // URLs are collected into a final list so the click listener can map the clicked position
        // to its URL.
        final List<String> images = new ArrayList<String>();
        for (RpImg rpImg : rpImgs) {
            images.add(rpImg.getUrl());
        }
        mBanner.setImages(images);
        mBanner.start();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PicController picController = new PicController(PartyAuthDetailActivity.this);
                picController.addView(mBanner);
                // Opens the preview with the clicked URL as its only image.
                picController.addImageUrls(images.get(position));
                picController.setPosition(0);
                picController.start();

            }
        });
    }

    //初始化视频
    private void initVideoView(String video) {
        mPlayerStandard.setVisibility(View.VISIBLE);
        mPlayerStandard.setUp(video, 0);
        GlideUtils.loadVideoScreenshot(this, video, mPlayerStandard.thumbImageView, 1L);

    }


    //根据说说id获取单个信息
    private void getAll(boolean load) {
        // Fetches the post by partyId. On success the content is shown, the response data replaces
        // partyAuthBean, and initRPDetail redraws everything.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/sp_service/GetToPartyItem");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("id", partyId);
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mLLContent.setVisibility(View.VISIBLE);
                partyAuthBean = JSONObject.parseObject(result.getRepData(), PartyAuthBean.class);
                initRPDetail();
            }
        }, load);
    }


    //修改审核状态
    private void reqUpStatus(int status) {
        // The id is sent both in the params map and in the query string appended to the URL.
        // Status values used here: 1 passed/normal, 2 rejected, 3 hidden.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + partyAuthBean.getId());
        String url = SolneVexConfig.getZLParkHttpUrl("/api/sp_service/UpdateToPartyItemStatus");
        url = url + "?id=" + (partyAuthBean.getId()) + "&status=" + status;

        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // On success the post is refetched with the current load flag and the result
                // becomes 10000 at once, so a system back press also returns 10000.
                getAll(load);
                ToastUtils.toast("操作成功");
                resultValue = 10000;
                setResult(resultValue);

            }
        }, true);
    }


    //置顶操作
    private void reqSetToPartyItemIsTop(int status) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + partyAuthBean.getId());
        String url = SolneVexConfig.getZLParkHttpUrl("/api/sp_service/SetToPartyItemIsTop");
        // Same request shape as reqUpStatus, but the flag is sent as isTop (1 to pin, 0 to unpin).
        url = url + "?id=" + (partyAuthBean.getId()) + "&isTop=" + status;

        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Same success handling as reqUpStatus: refetch, toast, then result 10000.
                getAll(load);
                ToastUtils.toast("操作成功");
                resultValue = 10000;
                setResult(resultValue);

            }
        }, true);
    }
}
