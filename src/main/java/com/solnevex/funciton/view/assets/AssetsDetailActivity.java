/*
 * Shows one asset record in three tabs, and every tab fragment receives the same record as "item".
 * The record comes from a serialized "item" extra or, failing that, from a JSON "data" string. Its
 * state decides whether the action area is shown. The actions open a repair work order, open past
 * inspections, or fetch the asset's inspection task for the user's park before opening the
 * inspection screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.AssetsRecordResp;
import com.solnevex.funciton.bean.assets.ParkTaskAssetsResp;
import com.solnevex.funciton.fragment.AssetsDocFragment;
import com.solnevex.funciton.fragment.AssetsInfoFragment;
import com.solnevex.funciton.fragment.AssetsUseFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/assets_detail/main")
public class AssetsDetailActivity extends BaseFragmentActivity {
    /**
     * Tab titles. Their length sets the tab count, and positions 0–2 map to the fragments built in
     * getItem.
     */
    public final String[] TITLES = {"参数信息", "使用信息", "附件信息"};
    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    /**
     * Record shared by the click actions and by every tab fragment.
     */
    private AssetsRecordResp mItem;
    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.assets_detail);
    }

    @Override
    protected void initData() {

        mTitle.setText("资产详情");
        more.setText("往期巡检");
        findViewById(com.solnevex.park.function.R.id.view_line).setVisibility(View.GONE);
        // Takes the serialized record that AssetsActivity sends, and falls back to the JSON "data"
        // extra for other callers.
        mItem = (AssetsRecordResp) getIntent().getSerializableExtra("item");
        if (mItem == null){
            String json = getIntent().getStringExtra("data");
            mItem = ZLJson.bean(json, AssetsRecordResp.class);
        }
        // Only states 1 and 2 (labelled in use and idle in the list) show the ll_content action
        // area; every other state hides it.
        if (mItem.getState() == 1||mItem.getState() == 2){
            findViewById(com.solnevex.park.function.R.id.ll_content).setVisibility(View.VISIBLE);
        }else {
            findViewById(com.solnevex.park.function.R.id.ll_content).setVisibility(View.GONE);
        }
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        initTabStrip();
    }
    private void initTabStrip() {
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        // Configures the indicator after the pager is attached, then sets grey text for unselected
        // tabs and black for the selected one.
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        //配置字体颜色 选中和未选中
        mTabs.setTextColor(ContextCompat.getColor(this,com.solnevex.park.function.R.color.gray1));
        mTabs.setTextColorSelected(ContextCompat.getColor(this,com.solnevex.park.function.R.color.black));
        // Opens on the middle tab, index 1 (usage information).
        mViewPager.setCurrentItem(1);
    }

    @Override
    @OnClick({2131755379, 2131755471, 2131755472, 2131755381})
    public void limitClick(View v) {
        super.limitClick(v);
        // Back closes the screen. The repair entry passes the whole record, while the inspection
        // and history entries use only the record id.
        if (v.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        }else if (v.getId() == com.solnevex.park.function.R.id.ll_repair) {
            Intent mIntent = new Intent(this, AssetsWorkListAddActivity.class);
            mIntent.putExtra("item", mItem);
            startActivity(mIntent);
        }else if (v.getId() == com.solnevex.park.function.R.id.ll_inspection) {
            getParkTaskAssetsScanModel();
        }else if (v.getId() == com.solnevex.park.function.R.id.more) {
            Intent mIntent = new Intent(this, InspectionPreviousPeriodActivity.class);
            mIntent.putExtra("assetsId",mItem.getId());
            startActivity(mIntent);
        }
    }
    /**
     * Posts the asset id and park id. The parsed task is then forwarded as "item", with isClock
     * set to true.
     */
    public void getParkTaskAssetsScanModel() {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsScanModel");
        Map<String, Object> params = new HashMap<>();
        params.put("assetsId", mItem.getId());
        params.put("parkId", LoginUtils.getParkID(this));
        NetHelper2.reqPostJson(this, url,params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ParkTaskAssetsResp taskAssetsResp = ZLJson.bean(result.getRepData(), ParkTaskAssetsResp.class);
                Intent mIntent = new Intent(mActivity, InspectionAssetsDetailActivity.class);
                mIntent.putExtra("item",taskAssetsResp);
                mIntent.putExtra("isClock",true);
                startActivity(mIntent);
            }
        }, true);
    }

    /**
     * FragmentPagerAdapter calls getItem only when it needs to create a page, so each fragment is
     * built once with its arguments.
     */
    private class TagPagerAdapter extends FragmentPagerAdapter {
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
            ViewPagerFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new AssetsInfoFragment();
                    break;
                case 1:
                    fragment = new AssetsUseFragment();
                    break;
                case 2:
                    fragment = new AssetsDocFragment();
                    break;
            }
            // Arguments are attached before the fragment is returned, so every tab reads the same
            // mItem under "item".
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", mItem);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

}
