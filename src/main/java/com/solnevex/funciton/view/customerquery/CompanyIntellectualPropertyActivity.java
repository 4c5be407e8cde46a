/*
 * Shows a company's intellectual property as swipeable tabs, one page per property type, fetched
 * from the server for the company id in the Intent. initData builds the pager and tab strip around
 * an empty type list, then requests the types. On success the shared list is refilled and both the
 * pager adapter and the tab indicator refresh, so pages appear only after the response arrives.
 * The "more" button opens a dialog listing the same types, and picking one moves the pager to it;
 * this works because dialog rows and pages are indexed by the same list.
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
import com.solnevex.funciton.fragment.IntPropertyBaseFragment;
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

public class CompanyIntellectualPropertyActivity extends BaseFragmentActivity {
  private ManagerPagerAdapter mAdapter;
  @BindView(R.id.tabs) TabPageIndicator mTabs;
  @BindView(R.id.view_pager) ViewPager mViewPager;

  private String mCompanyId;
  /**
   * Single source for the page count, tab titles and dialog rows, replaced in full on each
   * successful fetch.
   */
  private List<IntellectualType> mIntellectualTypes = new ArrayList<>();

  @Override public void setRootView() {
    setContentView(R.layout.company_intellectual_property);
  }

  @Override protected void initData() {

    bindViewPage();
    initTabStrip();

    // Must be set before getIntellectualPropertyTypeList builds its request parameters from it.
    mCompanyId = getIntent().getStringExtra("company_id");
    getIntellectualPropertyTypeList();

  }

  private void getIntellectualPropertyTypeList() {
    final String url = SolneVexConfig.getZLParkHttpUrl("/api/company_intellectual_property/GetIntellectualPropertyTypeList");
    Map<String, String> reqParams = new HashMap<>();
    reqParams.put("company_id", mCompanyId);
    NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
      @Override public void onSuccess(NetBean result) {
        List<IntellectualType> intellectualTypes =
            JSONObject.parseArray(result.getRepData(), IntellectualType.class);

        // Clearing first means a null parse result leaves no tabs, rather than stale ones.
        mIntellectualTypes.clear();
        if (intellectualTypes != null) {
          mIntellectualTypes.addAll(intellectualTypes);
        }
        // Both the pager adapter and the tab indicator read mIntellectualTypes, so each must be
        // notified or tabs and pages fall out of step.
        mAdapter.notifyDataSetChanged();
        mTabs.notifyDataSetChanged();
      }
    });
  }

  private void showTypeDialog() {
    // The index of the open page is used both to highlight the matching dialog row and as an
    // argument to the dialog builder.
    int currentItem = mViewPager.getCurrentItem();
    //类型选择对话框
    IntellectualAdapter mAdapter;
    final ZLBaseDialog dialog = new ZLBaseDialog(CompanyIntellectualPropertyActivity.this);
    mAdapter = new IntellectualAdapter(CompanyIntellectualPropertyActivity.this, R.layout.rv_type_full_item,
        mIntellectualTypes, currentItem);
    mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      // The row position equals the page index because both are taken from mIntellectualTypes.
      @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        dialog.dismiss();
        mViewPager.setCurrentItem(position);
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
    dialog.builderTypeDialog(mAdapter, currentItem);
    dialog.show();
  }

  @OnClick({ R.id.back, R.id.more }) @Override public void limitClick(View v) {
    if (v.getId() == R.id.back) {
      // Only the back view goes through the base click handling before the activity finishes.
      super.limitClick(v);
      finish();
    } else if(v.getId() == R.id.more) {
      showTypeDialog();
    }
  }

  private void bindViewPage() {
    mAdapter = new ManagerPagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(mAdapter);

    // The indicator is attached after the pager has its adapter, so it can read the titles and
    // count from it.
    mTabs.setViewPager(mViewPager);
  }

  private void initTabStrip() {
    mTabs.setIndicatorMode(
        TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);

    mTabs.setTextColor(ContextCompat.getColor(this, R.color.park_first_gray));
    mTabs.setTextColorSelected(ContextCompat.getColor(this, R.color.light_black));
  }

  private class ManagerPagerAdapter extends FragmentPagerAdapter {
    private ManagerPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * The title is the type name plus its record count. A count of 0 or less adds nothing, 1 to 99
     * adds the number, and 100 or more adds "99+". For example, name "X" with count 7 gives "X 7",
     * and with count 150 gives "X 99+". A null entry gives an empty title.
     */
    @Override public CharSequence getPageTitle(int position) {
      CharSequence title;
      IntellectualType intellectualType = mIntellectualTypes.get(position);
      if (intellectualType == null) {
        title = "";
      } else {
        title = intellectualType.getProperty_typename();
        int count = intellectualType.getPropertydata_count();
        if (count > 0 && count < 100) {
          title = title + " " + count;
        } else if (count >= 100) {
          title = title + " " + "99+";
        }
      }

      return title;
    }

    @Override public int getCount() {
      return mIntellectualTypes.size();
    }

    /**
     * The layout is chosen by position, not by property type. Each of the first six positions uses
     * its own item layout and passes that entry's type to IntPropertyBaseFragment, while position
     * six onward gets a placeholder card fragment. FragmentPagerAdapter calls this only when no
     * fragment exists yet for a position, so later list changes do not rebuild pages already
     * created.
     */
    @Override public Fragment getItem(int position) {
      Fragment fragment;
      switch (position) {
        //商标
        case 0:
          fragment = IntPropertyBaseFragment.newInstance(R.layout.company_intel_pro_trademark_item,
              mCompanyId, mIntellectualTypes.get(position).getProperty_type());
          break;
        //专利
        case 1:
          fragment = IntPropertyBaseFragment.newInstance(R.layout.company_intel_pro_patent_item,
              mCompanyId, mIntellectualTypes.get(position).getProperty_type());
          break;
        //证书
        case 2:
          fragment = IntPropertyBaseFragment.newInstance(R.layout.company_intel_pro_certificate_item,
              mCompanyId, mIntellectualTypes.get(position).getProperty_type());
          break;
        //作品
        case 3:
          fragment = IntPropertyBaseFragment.newInstance(R.layout.company_intel_pro_works_item,
              mCompanyId, mIntellectualTypes.get(position).getProperty_type());
          break;
        //软件
        case 4:
          fragment = IntPropertyBaseFragment.newInstance(R.layout.company_intel_pro_software_item,
              mCompanyId, mIntellectualTypes.get(position).getProperty_type());
          break;
        //网站
        case 5:
          fragment = IntPropertyBaseFragment.newInstance(R.layout.company_intel_pro_website_item,
              mCompanyId, mIntellectualTypes.get(position).getProperty_type());
          break;

        default:
          fragment = SuperAwesomeCardFragment.newInstance(position);
          break;
      }

      return fragment;
    }
  }

  private class IntellectualAdapter extends CommonAdapter<IntellectualType> {

    /**
     * Index of the page that was open when the dialog was built, fixed for the adapter's lifetime.
     */
    private int mCurrentItem;

    private IntellectualAdapter(Context context, int layoutId, List<IntellectualType> datas,
        int currentItem) {
      super(context, layoutId, datas);
      mCurrentItem = currentItem;
    }

    @Override
    protected void convert(ViewHolder holder, IntellectualType intellectual, int position) {
      holder.setText(R.id.tv_content, intellectual.getProperty_typename());

      // The row for the open page is drawn in tick_text colour and every other row in gray.
      if (mCurrentItem == position) {
        holder.setTextColorRes(R.id.tv_content, R.color.tick_text);
      } else {
        holder.setTextColorRes(R.id.tv_content, R.color.gray);
      }
    }
  }
}
