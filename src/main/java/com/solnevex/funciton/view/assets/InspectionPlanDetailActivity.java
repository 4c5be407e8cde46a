/*
 * Shows one inspection plan as two swipeable tabs: a plan-info page and a plan-result page, each
 * given the plan id from the launching intent. A scan button appears only for plans with state 2
 * and no instType. Tapping it asks for the camera permission and opens the QR capture screen. The
 * scanned asset id is then posted with the plan and park ids to the gateway, and the response
 * opens the asset detail screen. An EventBus event with code 10000 refreshes the result page.
 */
package com.solnevex.funciton.view.assets;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.ParkTaskAssetsResp;
import com.solnevex.funciton.fragment.InspectionPlanInfoFragment;
import com.solnevex.funciton.fragment.InspectionPlanResultFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.utils.status.PermissionsRequest;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/inspection_mgent_detail/main")
public class InspectionPlanDetailActivity extends BaseFragmentActivity {

    /**
     * Plan id taken from the intent extra "id". It is passed to each tab fragment and sent with
     * every scan lookup.
     */
    private String planId;
    /**
     * Plan state from the intent, 0 when the extra is absent. Together with instType it decides
     * whether scanning is offered.
     */
    private int state;
    private String instType;

    @BindView(R.id.tabs)
    TabPageIndicator mTabs;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;

    /**
     * Tab fragments in page order: index 0 is the info page and index 1 the result page, matching
     * TITLES in TagPagerAdapter.
     */
    List<ViewPagerFragment> mFragments = new ArrayList<>();

    /**
     * The result page that event-driven refreshes go to. It is reassigned in instantiateItem so it
     * points at the fragment the pager actually shows.
     */
    private InspectionPlanResultFragment mPlanResultFragment;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.inspection_plan_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        // EventBus throws when a subscriber registers twice, so registration is skipped if
        // initData runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        planId = getIntent().getStringExtra("id");
        state = getIntent().getIntExtra("state",0);
        instType = getIntent().getStringExtra("instType");
        // Scanning is offered only when instType is empty and state is 2. For example, state 2
        // with no instType shows the button, while state 1, or state 2 with any instType, hides
        // it.
        if(StringUtils.isNotEmpty(instType) || state != 2){
            llScan.setVisibility(View.GONE);
        }else{
            llScan.setVisibility(View.VISIBLE);
        }
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        // The result fragment is held in a field as well as in the list, so onMoonEvent can
        // refresh it directly.
        mPlanResultFragment = new InspectionPlanResultFragment();
        mFragments.add(new InspectionPlanInfoFragment());
        mFragments.add(mPlanResultFragment);
        initTabStrip();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity and lets it be
        // released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Only code 10000 triggers a refresh; every other code is ignored.
        if (messageEvent.getCode() == 10000) {
            mPlanResultFragment.onRefresh();
        }
    }

    private void initTabStrip() {
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));
    }

    private class TagPagerAdapter extends FragmentPagerAdapter {
        /**
         * Two titles, so the pager has exactly two pages. A position indexes both this array and
         * mFragments.
         */
        private final String[] TITLES = {"基础信息", "巡检资产"};

        private TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, FragmentPagerAdapter reuses the fragment restored
            // by the FragmentManager instead of calling getItem, so the new list entry is not the
            // one on screen. Capturing position 1 here keeps mPlanResultFragment pointing at the
            // displayed result page.
            Object item = super.instantiateItem(container, position);
            if (position == 1) {
                mPlanResultFragment = (InspectionPlanResultFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the FragmentManager holds no fragment for this position. Each
            // returned fragment gets a fresh bundle whose "id" is planId.
            ViewPagerFragment fragment = mFragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", planId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }


    @OnClick({R.id.back, R.id.ll_filter,R.id.ll_scan})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        int id = view.getId();
        // Clicks on ll_filter match neither branch and reach only the superclass handler.
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (id == com.solnevex.park.function.R.id.ll_scan) {
            scan();
        }
    }

    public void scan() {
        // The capture screen is opened only from onSuccess, so it starts only after the camera
        // permission is granted. Request code 1 is the value onActivityResult matches.
        String[] perms = {android.Manifest.permission.CAMERA};
        PermissionsRequest reqPermission = new PermissionsRequest(this);
        reqPermission.setValue(perms, "拍照需要摄像头权限");
        reqPermission.setResult(new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                Intent mIntent = new Intent(mActivity, CaptureActivity.class);
                mIntent.putExtra("model_name", "user_task_list");
                startActivityForResult(mIntent, 1);
            }
        });
        reqPermission.reqActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 1 from scan and result code 10000 is handled. A missing
        // or empty assetsId shows a toast instead of starting a lookup.
        if (requestCode == 1 && resultCode == 10000) {
            final String assetsId = data.getStringExtra("assetsId");
            if (StringUtils.isNotEmpty(assetsId)) {
                getParkTaskAssetsScanModel(assetsId);
            } else {
                ToastUtils.toast("请扫描对应资产二维码号");
            }
        }
    }

    public void getParkTaskAssetsScanModel(String assetsId) {
        // The request body carries three fields: the scanned asset id, this plan's id and the
        // logged-in park id from LoginUtils.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsScanModel");
        Map<String, Object> params = new HashMap<>();
        params.put("assetsId",assetsId);
        params.put("planId",planId);
        params.put("parkId", LoginUtils.getParkID(this));
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The response data is parsed into ParkTaskAssetsResp and handed to the asset
                // detail screen as "item", with "isClock" set to true.
                ParkTaskAssetsResp mResp = ZLJson.bean(result.getRepData(), ParkTaskAssetsResp.class);
                Intent intent = new Intent(mActivity, InspectionAssetsDetailActivity.class);
                intent.putExtra("isClock",true);
                intent.putExtra("item",mResp);
                startActivity(intent);
            }
        }, true);
    }

    /**
     * Applies the same rule as initData. Unless state is 2 and instType is empty, the button stays
     * hidden whatever type is; when the rule holds, type 0 shows it and any other value hides it.
     */
    public void setScanVisibility(int type){
        if(!StringUtils.isNotEmpty(instType) && state == 2){
            if(type == 0){
                llScan.setVisibility(View.VISIBLE);
            }else{
                llScan.setVisibility(View.GONE);
            }
        }else{
            llScan.setVisibility(View.GONE);
        }
    }
}
