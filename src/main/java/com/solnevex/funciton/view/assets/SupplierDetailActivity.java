/*
 * Shows one supplier's fields and its list of contacts. initData reads the "id" extra, sets up the
 * contact list, hides the contact section and requests the detail. On success, the JSON is parsed
 * into mItem, and bindItem rebuilds the field rows and refills mList. The contact section is shown
 * only when at least one contact is present.
 */
package com.solnevex.funciton.view.assets;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.AddContact;
import com.solnevex.funciton.bean.assets.AssetsSupplierResp;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.LinItemView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.ll_content)
    LinearLayout mLinContent;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.item_view)
    LinItemView mItemView;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    /**
     * Taken from the "id" extra and sent unchanged as the request's id parameter.
     */
    private String mId;
    private CommonAdapter<AddContact> mCommonAdapter;
    /**
     * The same list instance is handed to mCommonAdapter, so clearing and refilling it and then
     * notifying updates the contact rows.
     */
    private List<AddContact> mList =  new ArrayList<>();
    private AssetsSupplierResp mItem;


    @Override
    public void setRootView() {
        setContentView(R.layout.supplier_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("供应商详情");
        Drawable bitmapDrawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(bitmapDrawable);
        mId = getIntent().getStringExtra("id");
        initRecyclerView();
        // Stays hidden until bindItem finds at least one contact. INVISIBLE keeps the section's
        // space in the layout.
        mLinContent.setVisibility(View.INVISIBLE);
        getDetail(true);
    }

    @Override
    @OnClick({R.id.back})
    public void limitClick(View view) {
        super.limitClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * requestConfig is passed to NetHelper2.reqPostJson as its show argument. Only onSuccess is
     * overridden here, so a failed request never reaches bindItem and leaves the detail rows
     * unfilled.
     */
    private void getDetail(boolean requestConfig) {
        Map<String ,Object> params = new HashMap<>();
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/assetsSupplier/getAssetsSupplierModel");
        params.put("id",mId);
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mItem = JSONObject.parseObject(result.getRepData(),AssetsSupplierResp.class);
                bindItem();
            }

        }, requestConfig);
    }

    private void bindItem() {
        if (mItem != null) {
            // Clearing first keeps a repeated bind from appending a second set of rows.
            mItemView.removeAllViews();
            mItemView.addItemView("供应商名称",mItem.getName());
            mItemView.addItemView("供应商类型", mItem.getTypeName());
            mItemView.addItemView("社会统一信用代码", mItem.getCreditCode());
            mItemView.addItemViewPhoto("营业执照",mItem.getBusinessLicense(),"点击查看");
            mItemView.addItemTelView("电话",mItem.getTel(),false,false);
            mItemView.addItemView("传真", mItem.getFax());
            mItemView.addItemView("邮箱", mItem.getEmail());
            mItemView.addItemView("网址", mItem.getWebsite());
            // String concatenation turns a null part into "null". For example, an address "X" with
            // no detail address shows "X-null".
            mItemView.addItemView("地址", mItem.getAddress()+"-"+mItem.getDetailAddress());
            mItemView.addItemView("备注", mItem.getRemark());

            // Replaces, rather than extends, the contacts from any earlier bind.
            mList.clear();
            if (mItem.getContactArray()!=null&&mItem.getContactArray().size()>0){
                mList.addAll(mItem.getContactArray());
                mLinContent.setVisibility(View.VISIBLE);
            }else{
                mLinContent.setVisibility(View.INVISIBLE);
            }
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        mSwipeTarget.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // Each contact uses the item_assets_doc layout. convert clears the recycled LinItemView
        // before adding its five rows, so a reused holder does not pile up rows.
        mCommonAdapter = new CommonAdapter<AddContact>(this, R.layout.item_assets_doc, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, AddContact item, int position) {
                LinItemView mItemView = viewHolder.getView(R.id.item_view);
                mItemView.removeAllViews();
                mItemView.addItemView("联系人", item.getContact());
                mItemView.addItemTelView("电话",item.getTel(),false,false);
                mItemView.addItemView("邮箱",item.getEmail());
                mItemView.addItemView("QQ",item.getQq());
                mItemView.addItemView("备注",item.getRemark());

            }
        };
        mSwipeTarget.setAdapter(mCommonAdapter);
    }
}
