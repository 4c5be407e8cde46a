/*
 * Drives a bottom-sheet dialog in which the user picks a province and then a city, with each level
 * fetched from the server through NetAddressModel. The bundle decides how it starts. With a saved
 * province, the province list is reloaded, the saved entry is found, its cities are fetched and
 * the saved city is scrolled to. Otherwise only the province list is fetched. Province and city
 * lists cache each level, while the show list is the one the adapter renders and is refilled in
 * place; mTabIndex records which level a row tap applies to, and CloseCallBack reports the
 * outcome.
 */
package com.solnevex.funciton.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.park.function.R;
import com.solnevex.funciton.model.NetAddressModel;
import com.solnevex.library.base.BaseDialogFragment;
import com.solnevex.library.bean.ProvinceBean;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择对话框
 */
public class AddressDialogFragment extends BaseDialogFragment {
    /**
     * Tab indexes whose values are also the mTabIndex steps, so getCityList moves from the
     * province tab to the city tab by adding one.
     */
    private static final int SELECT_PROVINCE = 0;//选择省
    private static final int SELECT_CITY = 1;//选择市
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_CITY = "city";

    @BindView(R.id.tv_province)
    TextView mTvProvince;//省
    @BindView(R.id.line_tv_province)
    View mLineTvProvince;//选中的头部指示线
    @BindView(R.id.tv_city)
    TextView mTvCity;//市
    @BindView(R.id.line_tv_city)
    View mLineTvCity;//选中的头部指示线
    @BindView(R.id.ll_city)
    RelativeLayout mLlCity;
    @BindView(R.id.add_device_addr)
    LinearLayout addDeviceAddr;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    private AddressAdapter mAdapter;
    private String mProvince;//省
    private String mCity;//市
    private volatile List<ProvinceBean> mProvinceList = new ArrayList<>();//省列表
    private volatile List<ProvinceBean> mCityList = new ArrayList<>();//市列表
    /**
     * The adapter keeps this exact list instance, so every refill uses clear and addAll; assigning
     * a new list would leave the adapter drawing the old one.
     */
    private volatile List<ProvinceBean> mShowList = new ArrayList<>();//显示的列表
    private int mTabIndex = 0;//当前头部选中的下标
    /**
     * Remembered row positions, used to scroll back when the user reopens a tab.
     */
    private int mProvinceIndex;//省下标
    private int mCityIndex;//市下标
    /**
     * Set only in initBundle when a saved province is present, and it chooses the restore path in
     * initData.
     */
    private boolean isUpdate;
    /**
     * Read only in initRv, so setAddrVisibility must be called before the dialog's views are
     * initialized.
     */
    private boolean isAddrVisibility = false;

    public static AddressDialogFragment getInstance(){
        AddressDialogFragment dialogFragment = new AddressDialogFragment();
        return dialogFragment;
    }

    public void setAddrVisibility(boolean addrVisibility){
        isAddrVisibility = addrVisibility;
    }

    @Override
    protected Dialog setDialogView(Bundle savedInstanceState) {
        // Returns null when there is no activity to build the dialog from.
        Dialog dialog = null;
        if (mActivity != null) {
            LinearLayout mLayout = (LinearLayout) LayoutInflater.from(mActivity)
                    .inflate(R.layout.frm_select_address, null);
            dialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(mLayout);
            dialog.setCanceledOnTouchOutside(false);//点击外部不关闭
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = mActivity.getWindowManager().getDefaultDisplay().getHeight() ;
            // Three quarters of the display height, e.g. 1920 px gives 1920 - 480 = 1440; integer
            // division rounds the removed quarter down.
            lp.height = height - height / 4;
            window.setAttributes(lp);
        }
        return dialog;
    }

    @OnClick({R.id.close, R.id.ll_city, R.id.ll_province,R.id.add_device_addr})
    @Override
    public void limitClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {//关闭
            super.limitClick(view);
            dismiss();
            if (mCloseCallBack != null) {
                mCloseCallBack.onSuccess(mProvince, mCity, mTabIndex,false);
            }
        } else if (id == R.id.ll_province) {//点击省
            mShowList.clear();
            setLineView(SELECT_PROVINCE);
            mShowList.addAll(mProvinceList);
            mSwipeTarget.scrollToPosition(mProvinceIndex);
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.ll_city) {//点击市
            mShowList.clear();
            setLineView(SELECT_CITY);
            mShowList.addAll(mCityList);
            mSwipeTarget.scrollToPosition(mCityIndex);
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.add_device_addr) {
            if (mCloseCallBack != null) {
                mCloseCallBack.onSuccess(mProvince, mCity, mTabIndex,true);
            }
            dismiss();
        }
    }

    @Override
    protected void initData() {
        // initRv runs first because every later step here uses mAdapter.
        initRv();
        // isUpdate means the bundle held a province, so the saved selection is shown and reloaded;
        // otherwise the dialog starts with a fresh province list.
        if (isUpdate) {
            setViewData();
            setProvinceData();
        } else {
            getListProvince();
        }
    }

    @Override
    protected void initWidget() {
        // Needs mAdapter, which only initRv creates, so this must run after initData. A province
        // tap stores the name and position, clears any city and fetches that province's cities; a
        // city tap closes the dialog and reports tab index SELECT_CITY.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ProvinceBean provinceBean = mShowList.get(position);
                if (mTabIndex == SELECT_PROVINCE) {//省
                    mProvinceIndex = position;
                    mProvince = provinceBean.getAreaName();
                    mTvProvince.setText(mProvince);
                    // Clearing the city stops the adapter from highlighting a city left from an
                    // earlier choice.
                    mCity = "";
                    getCityList(provinceBean);
                } else if (mTabIndex == SELECT_CITY) {//市
                    mCityIndex = position;
                    mCity = provinceBean.getAreaName();
                    mTvCity.setText(mCity);
                    dismiss();
                    if (mCloseCallBack != null) {
                        mCloseCallBack.onSuccess(mProvince, mCity, mTabIndex,false);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initRv() {
        // Caps each tab label at a third of the usable width, e.g. a 1080 px screen where dp2px
        // gives 90 leaves 990, so 330 px per label.
        int width = DensityUtils.getScreenWidth(mActivity) - DensityUtils.dp2px(mActivity, 30.0F);
        mTvProvince.setMaxWidth(width / 3);
        mTvCity.setMaxWidth(width / 3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(layoutManager);
        mAdapter = new AddressAdapter(mActivity, R.layout.address_select_item, mShowList);
        mSwipeTarget.setAdapter(mAdapter);
        if (isAddrVisibility){
            addDeviceAddr.setVisibility(View.VISIBLE);
        }else {
            addDeviceAddr.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Only a province sets isUpdate. A bundle holding just a city takes the fresh path but
        // still keeps mCity until a province is tapped.
        if (bundle != null) {
            mProvince = bundle.getString(KEY_PROVINCE);
            if (StringUtils.isNotEmpty(mProvince)) {
                isUpdate = true;
            }
            mCity = bundle.getString(KEY_CITY);
        }
    }

    /**
     * 选中的指示线位置
     */
    public void setLineView(int type) {
        // Stores the tab first so row taps and the header line stay in step; a type other than the
        // two constants leaves both lines hidden.
        mTabIndex = type;
        mLineTvProvince.setVisibility(View.INVISIBLE);
        mLineTvCity.setVisibility(View.INVISIBLE);
        switch (type) {
            case SELECT_PROVINCE:
                mLineTvProvince.setVisibility(View.VISIBLE);
                break;
            case SELECT_CITY:
                mLineTvCity.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 显示之前选择的省和市
     */
    public void setViewData() {
        // The city tab starts hidden and appears once a province is known. Its label shows the
        // placeholder until a saved city replaces it, and either case selects the city tab.
        mLlCity.setVisibility(View.INVISIBLE);
        if (StringUtils.isNotEmpty(mProvince)) {
            mTvProvince.setText(mProvince);
            mTvCity.setText("请选择");
            mLlCity.setVisibility(View.VISIBLE);
            setLineView(SELECT_CITY);
        }
        if (StringUtils.isNotEmpty(mCity)) {
            mTvCity.setText(mCity);
            mLlCity.setVisibility(View.VISIBLE);
            setLineView(SELECT_CITY);
        }
    }

    /**
     * 设置选中的省和市
     */
    public void setProvinceData() {
        // With no province, only the adapter is refreshed. Otherwise the province list is fetched
        // when the cache is empty and searched directly when it is not; on a fresh instance's
        // first initData the cache is empty, so the fetch path runs.
        if (StringUtils.isEmpty(mProvince))
            mAdapter.notifyDataSetChanged();
        else {
            if (mProvinceList.size() == 0)
                setProvinceList();
            else
                setProvince();
        }

    }

    /**
     * 获取到省信息之后获取之前选中的省
     */
    private void setProvinceList() {
        new NetAddressModel(mActivity).getListProvince(new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Fills the cache and the show list and then locates the saved province; a null or
                // empty reply leaves both lists empty.
                mProvinceList.clear();
                List<ProvinceBean> provinces = JSONObject.parseArray(result.getRepData(), ProvinceBean.class);
                mShowList.clear();
                if (provinces != null && provinces.size() > 0) {
                    mProvinceList.addAll(provinces);
                    mShowList.addAll(mProvinceList);
                    setProvince();
                }
            }
        }, false);
    }

    /**
     * 在列表中查找符合的省
     */
    private void setProvince() {
        // Empties the show list so province rows do not stay on screen; setCityList refills it
        // with the matching province's cities. Matching is by exact area name and stops at the
        // first hit.
        mShowList.clear();
        for (int i = 0; i < mProvinceList.size(); i++) {
            if (mProvince.equals(mProvinceList.get(i).getAreaName())) {
                mProvinceIndex = i;
                mSwipeTarget.scrollToPosition(i);
                setCityList(mProvinceList.get(i));
                break;
            }
        }
    }

    /**
     * 设置市信息列表值
     */
    private void setCity() {
        // Compares against mCity exactly and records the first matching position; the caller has
        // already put the city rows on screen.
        for (int i = 0; i < mCityList.size(); i++) {
            if (mCity.equals(mCityList.get(i).getAreaName())) {
                mCityIndex = i;
                mSwipeTarget.scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * 设置市列表(设置市的值使用)
     */
    public void setCityList(ProvinceBean provinceBean) {
        // Refills the city cache and the show list from getListArea using the province's area id,
        // then scrolls to the saved city if there is one. Unlike getCityList, it leaves the tab
        // and the labels unchanged.
        new NetAddressModel(mActivity).getListArea(provinceBean.getAreaId(), new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<ProvinceBean> areaList = JSONObject.parseArray(result.getRepData(), ProvinceBean.class);
                mCityList.clear();
                mShowList.clear();
                if (areaList != null) {
                    mCityList.addAll(areaList);
                    mShowList.addAll(areaList);
                }
                mAdapter.notifyDataSetChanged();
                if (!StringUtils.isEmpty(mCity)) {
                    setCity();
                }
            }
        }, false);
    }

    /**
     * 设置区县列表
     */
    public void setAreaList(ProvinceBean cityBean) {
        // Replaces only the show list with the getListCity reply for the given area id, leaving
        // both caches untouched.
        new NetAddressModel(mActivity).getListCity(cityBean.getAreaId(), new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<ProvinceBean> areaList = JSONObject.parseArray(result.getRepData(), ProvinceBean.class);
                mShowList.clear();
                mShowList.addAll(areaList);
                mAdapter.notifyDataSetChanged();
            }
        }, false);
    }

    /**
     * 获取城市省列表(用于选择)
     */
    private void getListProvince() {
        // Fresh-start load. Both lists are cleared before parsing, so a null or empty reply leaves
        // an empty list on screen.
        new NetAddressModel(mActivity).getListProvince(new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mShowList.clear();
                mProvinceList.clear();
                List<ProvinceBean> provinces = JSONObject.parseArray(result.getRepData(), ProvinceBean.class);
                if (provinces != null && provinces.size() > 0) {
                    mProvinceList.addAll(provinces);
                    mShowList.addAll(mProvinceList);
                }
                mAdapter.notifyDataSetChanged();
            }
        }, true);
    }

    /**
     * 获取城市市列表(用于选择)
     */
    public void getCityList(ProvinceBean cityBean) {
        // A non-empty reply opens the city tab: mTabIndex goes from 0 to 1 and the label reads the
        // placeholder. A null or empty reply closes the dialog and reports the province with an
        // empty city and tab index SELECT_PROVINCE.
        new NetAddressModel(mActivity).getListCity(cityBean.getAreaId(), new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<ProvinceBean> cityList = JSONObject.parseArray(result.getRepData(), ProvinceBean.class);
                if (cityList != null && cityList.size() > 0) {
                    mCityList.clear();
                    mShowList.clear();
                    mLlCity.setVisibility(View.VISIBLE);
                    mTabIndex++;
                    setLineView(mTabIndex);
                    mTvCity.setText("请选择");
                    mCityList.addAll(cityList);
                    mShowList.addAll(cityList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    dismiss();
                    if (mCloseCallBack != null) {
                        mCloseCallBack.onSuccess(mProvince, mCity, mTabIndex,false);
                    }
                }
            }
        }, false);
    }

    /**
     * Optional: every report checks for null, so if this is never set, the choice is simply not
     * delivered.
     */
    private CloseCallBack mCloseCallBack;

    public void setCloseCallBack(CloseCallBack mCloseCallBack) {
        this.mCloseCallBack = mCloseCallBack;
    }

    /**
     * showType carries mTabIndex at the moment of closing: 0 when closed on the province tab, 1
     * after a city is chosen. addrVisibility is true only when the add-address row was tapped.
     */
    public interface CloseCallBack {
        void onSuccess(String province, String city, int showType,boolean addrVisibility);
    }

    private class AddressAdapter extends CommonAdapter<ProvinceBean> {
        /**
         * @param context  上下文对象
         * @param layoutId item的布局id
         * @param datas    数据源
         */
        private AddressAdapter(Context context, int layoutId, List<ProvinceBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ProvinceBean provinceBean, int position) {
            // Rows are recycled, so the icon and colour are reset first, and a row is then
            // highlighted when its name equals the chosen province or city.
            holder.setVisible(R.id.iv_select, false);
            holder.setTextColorRes(R.id.text, R.color.violet_fm_1);
            if (StringUtils.isNotEmpty(mProvince) && mProvince.equals(provinceBean.getAreaName())) {
                holder.setVisible(R.id.iv_select, true);
                holder.setTextColorRes(R.id.text, R.color.red_3);
            }
            if (StringUtils.isNotEmpty(mCity) && mCity.equals(provinceBean.getAreaName())) {
                holder.setVisible(R.id.iv_select, true);
                holder.setTextColorRes(R.id.text, R.color.red_3);
            }
            holder.setText(R.id.text, provinceBean.getAreaName());
        }
    }
}
