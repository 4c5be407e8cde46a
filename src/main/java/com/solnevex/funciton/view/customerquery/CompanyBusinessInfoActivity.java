/*
 * Shows a company's business information as one pager tab per category, with the category list
 * fetched from the server. initData reads the company id from the intent, attaches the pager
 * adapter and the tab indicator, then requests the categories. On success, getData refills the
 * shared mIntellectualTypes list in place and refreshes both the adapter and the tabs, so pages
 * exist only after the request returns. Page titles, page fragments and the "more" dialog all read
 * that same list, which lets a list index double as a pager position. The "more" button opens a
 * dialog of categories with the current one highlighted, and tapping a row jumps the pager there.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.IntellectualType;
import com.solnevex.funciton.fragment.BusinessChangeInfoFragment;
import com.solnevex.funciton.fragment.BusinessInfoTypeFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.fragment.SuperAwesomeCardFragment;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.widget.TabPageIndicator;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyBusinessInfoActivity extends BaseFragmentActivity{

    @BindView(R.id.view_pager)ViewPager mViewPager;
    @BindView(R.id.tabs) TabPageIndicator mTabs;
    private ManagerPagerAdapter mAdapter;
    private String mCompanyId;

    /**
     * Shared backing list for the pager adapter, tab titles and selection dialog; getData clears
     * and refills this same object instead of assigning a new list, so holders of the reference
     * see the new contents.
     */
    private List<IntellectualType> mIntellectualTypes = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(R.layout.company_business_info);
    }

    @Override
    protected void initData() {
        // Sent as the request parameter and handed to every page fragment; getStringExtra yields
        // null when the extra is absent.
        mCompanyId = getIntent().getStringExtra("company_id");
        // The adapter must be set on the pager before the tab indicator is attached to it, and
        // both must exist before getData's callback notifies them.
        bindViewPage();
        initTabStrip();
        getData(true);
    }

    @OnClick({R.id.back,R.id.more})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        }else if (view.getId() == R.id.more){
            showTypeDialog();
        }
    }

    private void showTypeDialog() {
        // Index of the visible page, used both to highlight its row in the dialog list and to
        // position the dialog builder.
        int currentItem = mViewPager.getCurrentItem();
        ZLBaseDialog dialog = new ZLBaseDialog(this);
        BusinessTypeAdapter adapter = new BusinessTypeAdapter(this,R.layout.rv_type_full_item,mIntellectualTypes,currentItem);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Dismiss first, then switch pages; the row position equals the pager position
                // because both come from mIntellectualTypes.
                dialog.dismiss();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        dialog.builderTypeDialog(adapter,currentItem);
        dialog.show();

    }

    private void bindViewPage() {
        mAdapter = new ManagerPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setViewPager(mViewPager);
    }

    private void initTabStrip() {
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this,R.color.park_first_gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this,R.color.light_black));
    }

    private class ManagerPagerAdapter extends FragmentPagerAdapter {
        private ManagerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null entry gives an empty title; otherwise the count is appended, e.g. count 5
            // gives "Name 5", count 150 gives "Name 99+", and 0 or less gives just "Name".
            IntellectualType intellectualType = mIntellectualTypes.get(position);
            String title;
            if (intellectualType == null) {
                title = "";
            } else {
                title = intellectualType.getProperty_typename();
                int count = intellectualType.getPropertydata_count();
                if (count > 0 && count < 100) {
                    title = title + " " + count;
                } else if (count >= 100) {
                    title = title + " 99+";
                }
            }
            return title;
        }

        @Override
        public int getCount() {
            return mIntellectualTypes.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // The property type chooses the fragment class and row layout, and several types share
            // the basic item layout. permission and penalty also pass the entry's sub-type list,
            // changerecords gets its own fragment, and any unlisted type falls back to a
            // placeholder card. FragmentPagerAdapter calls this only when no fragment is already
            // attached for the position.
            String mPropertyType = mIntellectualTypes.get(position).getProperty_type();
            switch (mPropertyType){
                case "breakfaith":
                    fragment = BusinessInfoTypeFragment.newInstance(R.layout.company_business_info_basic_item,position,mCompanyId,mPropertyType);
                    break;
                case "liquidation":
                    fragment = BusinessInfoTypeFragment.newInstance(R.layout.company_liquidation_item,position,mCompanyId,mPropertyType);
                    break;
                case "employees":
                    fragment = BusinessInfoTypeFragment.newInstance(R.layout.company_business_main_staff_item,position,mCompanyId,mPropertyType);
                    break;
                case "products":
                    fragment = BusinessInfoTypeFragment.newInstance(R.layout.company_business_product_item,position,mCompanyId,mPropertyType);
                    break;
                case "partners":
                    fragment = BusinessInfoTypeFragment.newInstance(R.layout.company_business_funding_info_item,position,mCompanyId,mPropertyType);
                    break;
                case "branches":
                    fragment = BusinessInfoTypeFragment.newInstance(R.layout.company_business_branch_structure_item,position,mCompanyId,mPropertyType);
                    break;
                case "pledge":
                    fragment = BusinessInfoTypeFragment.newInstance(R.layout.company_business_equity_item,position,mCompanyId,mPropertyType);
                    break;
                case "mpledge":
                    fragment = BusinessInfoTypeFragment.newInstance(R.layout.company_business_info_basic_item,position,mCompanyId,mPropertyType);
                    break;
                case "taxcredit":
                    fragment = BusinessInfoTypeFragment.newInstance(R.layout.company_business_credit_rating_item,position,mCompanyId,mPropertyType);
                    break;
                case "spotcheck":
                    fragment = BusinessInfoTypeFragment.newInstance(R.layout.company_business_info_basic_item,position,mCompanyId,mPropertyType);
                    break;
                case "implement":
                    fragment = BusinessInfoTypeFragment.newInstance(R.layout.company_business_info_basic_item,position,mCompanyId,mPropertyType);
                    break;
                case "exceptions":
                    fragment = BusinessInfoTypeFragment.newInstance(R.layout.company_abnormal_operation_item,position,mCompanyId,mPropertyType);
                    break;
                case "permission":
                    fragment = AdministrativeLicenseFragment.newInstance(position,mCompanyId,mPropertyType,mIntellectualTypes.get(position).getSub_typelist());
                    break;
                case "penalty":
                    fragment = AdministrativeLicenseFragment.newInstance(position,mCompanyId,mPropertyType,mIntellectualTypes.get(position).getSub_typelist());
                    break;
                case "changerecords":
                    fragment = BusinessChangeInfoFragment.newInstance(position,mCompanyId,mPropertyType);
                    break;
                default:
                    fragment = SuperAwesomeCardFragment.newInstance(position);
                    break;

            }
            return fragment;
        }
    }

    public void getData(boolean show) {
        // Asks for this company's category list, each entry carrying a type key, display name and
        // item count.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/company_business/GetIntellectualPropertyTypeList");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("company_id",mCompanyId);
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The response payload is parsed as a JSON array; if parsing yields null, the list
                // stays empty and the pager shows no pages.
                List<IntellectualType> intellectualTypes = JSONObject.parseArray(result.getRepData(),IntellectualType.class);
                mIntellectualTypes.clear();
                if (intellectualTypes!=null){
                    mIntellectualTypes.addAll(intellectualTypes);
                }
                // Both must be told: the adapter recomputes its page count, and the tab strip
                // rebuilds its tabs from getPageTitle.
                mAdapter.notifyDataSetChanged();
                mTabs.notifyDataSetChanged();
            }
        }, show);
    }


    private class BusinessTypeAdapter extends CommonAdapter<IntellectualType>{

        /**
         * Position of the page that was current when the dialog opened; it is fixed for this
         * adapter's lifetime and is not updated by taps.
         */
        private int mCurrentItem;

        private BusinessTypeAdapter(Context context, int layoutId, List<IntellectualType> list, int currentItem) {
            super(context, layoutId, list);
            mCurrentItem = currentItem;
        }

        @Override
        protected void convert(ViewHolder viewHolder, IntellectualType item, int position) {
            viewHolder.setText(R.id.tv_content,item.getProperty_typename());
            // Only the row matching the page that was open when the dialog was created gets the
            // highlight colour; all others are grey.
            if (mCurrentItem==position){
                viewHolder.setTextColorRes(R.id.tv_content,R.color.tick_text);
            }else {
                viewHolder.setTextColorRes(R.id.tv_content,R.color.gray);
            }
        }
    }
}
