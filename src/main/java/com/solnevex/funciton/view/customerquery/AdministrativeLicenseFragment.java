/*
 * Shows a tabbed pager with one page per IntellectualType passed in for a company. newInstance
 * packs the state, company id, property type and type list into the arguments, and initBundle
 * reads them back into fields. initData then builds a ManagerPagerAdapter and links it to the
 * TabPageIndicator. The adapter reads mIntellectualTypes for the tab count, the titles and the
 * page fragments, so the list must be filled before initData runs. Four known sub-type keys get a
 * BusinessInfoBaseFragment, and any other key gets a SuperAwesomeCardFragment.
 */
package com.solnevex.funciton.view.customerquery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.IntellectualType;
import com.solnevex.funciton.fragment.BusinessInfoBaseFragment;
import com.solnevex.library.base.BaseFragment;
import com.solnevex.library.fragment.SuperAwesomeCardFragment;
import com.solnevex.library.widget.TabPageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdministrativeLicenseFragment extends BaseFragment {

    /**
     * Assigned in bindViewPage, so it is null until initData has run.
     */
    private ManagerPagerAdapter mAdapter;
    @BindView(R.id.ll_card_top)
    TabPageIndicator mTabs;
    @BindView(com.solnevex.park.msg.R.id.calendar_view)
    ViewPager mViewPager;
    private String mCompanyId;
    private String mPropertyType;
    /**
     * Starts empty and is refilled only when the arguments carry a non-empty list, so a null or
     * empty list leaves the pager with zero pages.
     */
    private List<IntellectualType> mIntellectualTypes = new ArrayList<>();
    private int mState;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container.
        View view = inflater.inflate(com.solnevex.park.function.R.layout.function_administrative_license, null);
       return view;
    }
    public static AdministrativeLicenseFragment newInstance(int state,String companyId, String property_type, List<IntellectualType> mIntellectualTypes) {
        AdministrativeLicenseFragment fragmentFirst = new AdministrativeLicenseFragment();
        Bundle args = new Bundle();
        args.putInt("state",state);
        args.putString("companyId",companyId);
        args.putString("property_type",property_type);
        // The cast needs the caller's list to be a Serializable implementation such as ArrayList,
        // otherwise it throws ClassCastException at runtime.
        args.putSerializable("mIntellectualTypes", (Serializable) mIntellectualTypes);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
    @Override
    protected void initBundle(Bundle bundle) {
        if (null != bundle) {
            // getInt yields 0 when "state" is absent.
            mState = (int) bundle.getInt("state");
            mCompanyId = bundle.getString("companyId");
            mPropertyType = bundle.getString("property_type");
            List<IntellectualType> mData = (List<IntellectualType>) bundle.getSerializable("mIntellectualTypes");
            if(mData!=null&&mData.size()>0){
                // clear then addAll keeps the same list instance that the adapter later reads.
                mIntellectualTypes.clear();
                mIntellectualTypes.addAll(mData);
            }

        }
    }
    @Override
    protected void initData() {
        bindViewPage();
        initTabStrip();
    }

    private void bindViewPage() {
        // The child fragment manager makes the page fragments belong to this fragment, not to the
        // hosting activity.
        mAdapter = new ManagerPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setViewPager(mViewPager);
    }

    private void initTabStrip() {
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(mContext,com.solnevex.park.function.R.color.park_first_gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(mContext,com.solnevex.park.function.R.color.light_black));
    }

    private class ManagerPagerAdapter extends FragmentPagerAdapter {
        private ManagerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Builds the title from the name plus a count badge. A count of 5 gives "name 5", 150
            // gives "name 99+", and 0 or less gives just the name. A null entry gives an empty
            // title.
            IntellectualType intellectualType = mIntellectualTypes.get(position);
            String title = "";
            if(intellectualType==null){
                return title;
            }
            title = intellectualType.getProperty_typename();
            int count = intellectualType.getPropertydata_count();
            if(count>0&&count<100){
               title= title+" "+count;
            }else if(count>=100){
                title = title+" "+"99+";
            }
            return title;
        }

        @Override
        public int getCount() {
            // The page count tracks the list size, so the tab order matches the list order.
            return mIntellectualTypes.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            String mSubType = mIntellectualTypes.get(position).getProperty_type();
            // All four named sub-types build the same BusinessInfoBaseFragment from the position,
            // state, company id, property type and the sub-type itself. FragmentPagerAdapter calls
            // getItem only when no fragment exists yet for that position.
            switch (mSubType) {
                case "permission_eci":
                    fragment = BusinessInfoBaseFragment.newInstance(position,mState,mCompanyId,mPropertyType,mSubType);
                    break;
                case "permission_china":
                    fragment = BusinessInfoBaseFragment.newInstance(position,mState,mCompanyId,mPropertyType,mSubType);
                    break;
                case "penalty_eci":
                    fragment = BusinessInfoBaseFragment.newInstance(position,mState,mCompanyId,mPropertyType,mSubType);
                    break;
                case "penalty_china":
                    fragment = BusinessInfoBaseFragment.newInstance(position,mState,mCompanyId,mPropertyType,mSubType);
                    break;

                default:
                    fragment =  SuperAwesomeCardFragment.newInstance(position);
                    break;
            }
            return fragment;
        }
    }
}
