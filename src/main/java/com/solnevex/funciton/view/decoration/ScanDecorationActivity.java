/*
 * Shows the inspection history and archive of one decoration licence, reached with a Decoration
 * object and an optional scanned JSON string in the launching intent. initData reads those extras
 * into decoration, id_2 and code, and asks the server about the licence when the JSON is present.
 * It then builds two tabs whose fragments get all three values as arguments. The more button
 * forwards code to AddDecorationActivity. The pager adapter reads these fields whenever it
 * supplies a page, so they are set before bindViewPage attaches it.
 */
package com.solnevex.funciton.view.decoration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.Decoration;
import com.solnevex.funciton.fragment.DecorationArchivesFrament;
import com.solnevex.funciton.fragment.InspectionRecordFrament;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.ViewFragmentBase;
import com.solnevex.library.callback.OnClickDoubleEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/scan_decoration/home")
public class ScanDecorationActivity extends BaseFragmentActivity {

    @BindView(R.id.ll_card_top)
    TabPageIndicator mTabs;
    @BindView(R.id.line_card_name)
    ViewPager mViewpager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    TextView more;

    private List<ViewFragmentBase> fragmentList;
    private ManagerPagerAdapter managerPagerAdapter;
    /**
     * id_2 and code stay empty strings when the qr_json_param extra is missing or empty; a JSON
     * object without an id or code key sets them to null instead.
     */
    private String id_2 = "";
    private Decoration decoration;
    private String code = "";


    @Override
    public void setRootView() {
        // Uses the same layout as MyDecorationActivity, which supplies the header, tab strip and
        // pager views bound here.
        setContentView(R.layout.activity_my_decoration);
    }

    @Override
    protected void initData() {
        title.setText("装修巡检记录");
        more.setText("新增");
        // decoration is null when the extra is absent, and it is passed on to the fragments
        // unchanged.
        decoration = (Decoration) getIntent().getSerializableExtra(Decoration.class.getSimpleName());
        String mJsonStr = getIntent().getStringExtra("qr_json_param");
        // The licence check only runs for a non-empty scanned string; parseObject throws on
        // malformed JSON.
        if (mJsonStr != null && !"".equals(mJsonStr)) {
            JSONObject jsonObject = JSONObject.parseObject(mJsonStr);
            id_2 = jsonObject.getString("id");
            code = jsonObject.getString("code");
            getLicenceDetails();
        }
        bindViewPage();
        initTabStrip();
    }

    /**
     * 查询许可证详情，请求失败时提示许可证已过期
     */
    private void getLicenceDetails() {
        // The query sends the licence code as licence_code, not id_2.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/VisitorConstructionApply/GetLicenceDetailsAsync");
        Map<String, String> params = new HashMap<>();
        params.put("licence_code", code);
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
            }

            // Any failed request, whatever its cause, is shown to the user as an expired licence;
            // a successful response changes nothing on screen.
            @Override
            public void onError(NetBean error) {
                final ZLBaseDialog dialogMsg = new ZLBaseDialog(ScanDecorationActivity.this);
                dialogMsg.setTitle("许可证过期");
                // The single OK button only closes the dialog; the activity stays open.
                dialogMsg.builderSelectOKTipDialog("此装修许可证已过期", "确定", new OnClickDoubleEvent() {
                    @Override
                    public void singleClick(View view) {
                        dialogMsg.dismiss();
                    }
                });
                dialogMsg.show();
            }
        }, true);
    }

    @OnClick({R.id.back, R.id.more})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.more) {
            Intent intent = new Intent(this, AddDecorationActivity.class);
            // code is empty or null here when the activity was opened without usable scanned JSON.
            intent.putExtra("code",code);
            startActivity(intent);
        }
    }

    private void initTabStrip() {
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, R.color.park_first_gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, R.color.light_black));
    }

    private void bindViewPage() {
        fragmentList = new ArrayList<>();
        // Tab 0 is the inspection history and tab 1 the decoration archive.
        fragmentList.add(new ViewFragmentBase("巡检历史", new InspectionRecordFrament()));
        fragmentList.add(new ViewFragmentBase("装修档案", new DecorationArchivesFrament()));
        managerPagerAdapter = new ManagerPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(managerPagerAdapter);
        mTabs.setViewPager(mViewpager);
    }

    private class ManagerPagerAdapter extends FragmentPagerAdapter {

        private ManagerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentList.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Both tabs get the same arguments, so each fragment picks what it needs. These are
            // the licence id, the code, and the Decoration stored under its simple class name as
            // key.
            ViewPagerFragment frm = fragmentList.get(position).getBaseFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", id_2);
            bundle.putString("code", code);
            bundle.putSerializable(Decoration.class.getSimpleName(), decoration);
            frm.setArguments(bundle);
            return frm;
        }

    }
}
