/*
 * Shows one inspection task's assets in two swipeable tabs and, when the user is clocking, lets
 * them submit the filled-in maintenance items. initData reads the task, plan id and clock flag
 * from the launching intent, builds mAssetsCustomArrays from one of two sources, and creates the
 * two tab fragments. The pager adapter then hands each fragment the task, that list, the plan id
 * and the flag. Submitting posts the task id with the list to the assets service and, on success,
 * reports completion and closes.
 */
package com.solnevex.funciton.view.assets;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.AssetsCustomArray;
import com.solnevex.funciton.bean.assets.ParkTaskAssetsResp;
import com.solnevex.funciton.fragment.InspectionAssetsInfoFragment;
import com.solnevex.funciton.fragment.InspectionAssetsResultFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.TabPageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/inspection_assets_detail/main")
public class InspectionAssetsDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;

    private String planId;
    private boolean isClock;
    private ParkTaskAssetsResp mResp;
    /**
     * Item list passed to both tabs through fragment arguments and sent as maintainArray on
     * submit; it is filled once in initData.
     */
    private List<AssetsCustomArray> mAssetsCustomArrays = new ArrayList<>();
    /**
     * Indexed by pager position, so its order must match TITLES in TagPagerAdapter.
     */
    List<ViewPagerFragment> mFragments = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.inspection_assets_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a ParkTaskAssetsResp under "item": it is read just below and again
        // when submitting.
        mResp = (ParkTaskAssetsResp) getIntent().getSerializableExtra("item");
        planId = getIntent().getStringExtra("planId");
        isClock = getIntent().getBooleanExtra("isClock", false);
        // isClock defaults to false, so without the extra the submit row is hidden and
        // updateParkTaskAssets cannot be triggered from the screen.
        if (!isClock){
            findViewById(com.solnevex.park.function.R.id.ll_submit).setVisibility(View.GONE);
        }
        //添加水印
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

            // With no picUserId the items come from the asset type's maintain template, taken only
            // if the record, the type and the array are all present, otherwise the list stays
            // empty; with a picUserId the task's own maintainArray is used instead.
            if (StringUtils.isEmpty(mResp.getPicUserId())) {
                if (StringUtils.isNotEmpty(mResp.getAssetsRecordResp()) && StringUtils.isNotEmpty(mResp.getAssetsRecordResp().getAssetsType()) &&StringUtils.isNotEmpty(mResp.getAssetsRecordResp().getAssetsType().getMaintainArray())) {
                    List<AssetsCustomArray> arrays = mResp.getAssetsRecordResp().getAssetsType().getMaintainArray();
                    mAssetsCustomArrays.addAll(arrays);
                }
            } else {
                mAssetsCustomArrays.addAll(mResp.getMaintainArray());
            }
        // Position 0 is the result tab and position 1 the info tab, matching the two titles.
        mFragments.add(new InspectionAssetsResultFragment());
        mFragments.add(new InspectionAssetsInfoFragment());
        initTabStrip();


    }

    private void initTabStrip() {
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.ll_filter, com.solnevex.park.function.R.id.ll_submit})
    public void limitClick(View view) {
        super.limitClick(view);
        // ll_filter also reaches this method but matches neither branch, so only the base handling
        // runs for it.
        int vId =  view.getId();
        if (vId == com.solnevex.park.function.R.id.back) {
            finish();
        }else if (vId==com.solnevex.park.function.R.id.ll_submit){
            updateParkTaskAssets();
        }
    }

    public void updateParkTaskAssets() {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkTaskAssets/updateParkTaskAssets");
        Map<String, Object> params = new HashMap<>();
        params.put("id", mResp.getId());
        // JSON.toJSON turns the item list into fastjson's JSON structure so it is posted as a
        // nested array under maintainArray.
        params.put("maintainArray", JSON.toJSON(mAssetsCustomArrays));
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("巡检完成");
                // Completion is reported twice before the screen closes: as a MessageEvent with
                // code 10000 on the default EventBus and as result code 10000 to the launching
                // activity.
                EventBus.getDefault().post(new MessageEvent(10000));
                mActivity.setResult(10000);
                mActivity.finish();
            }
        }, true);
    }


    private class TagPagerAdapter extends FragmentPagerAdapter {
        /**
         * Two tabs; getCount follows this array, so mFragments needs at least as many entries.
         */
        private final String[] TITLES = {"巡检项目", "资产详情"};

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
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for the position instead of creating one, after giving
            // it a fresh argument Bundle holding the current values of all four fields.
            ViewPagerFragment fragment = mFragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", mResp);
            bundle.putSerializable("mAssetsCustomArrays", (Serializable) mAssetsCustomArrays);
            bundle.putString("planId", planId);
            bundle.putBoolean("isClock", isClock);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

}
