/*
 * Edits the enterprise's list of products in a RecyclerView, where the adapter edits each
 * CompanyProductItem row and an add button appends a blank row. upData replaces the rows with a
 * saved item's products. setImagePath attaches a picked image to the row marked by the adapter's
 * index. reqPost checks every row before it writes the list to the caller's request map.
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.funciton.adapter.EnterpriseItemProductListAdapter;
import com.solnevex.funciton.bean.enterprise.CompanyProductItem;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.park.function.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnterpriseItemProductsListView extends BaseEnterpriseView {
    private Context mContext;
    private EnterpriseItemProductListAdapter mAdapter;
    private List<CompanyProductItem>         mProductItems;
    private RecyclerView                     rvData;
    private TextView                         tvAdd;
    /**
     * id_2 and flag keep the item id and the isModify value from the last upData call. reqPost
     * uses its own local flag instead.
     */
    private String id_2 ="";
    private boolean flag =false;

    private final Map<String, Object> reqParams;
    public EnterpriseItemProductsListView(Context context, Map<String, Object> reqParams) {
        super(context);
        this.reqParams=reqParams;
    }

    @Override
    void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_enterprise_item_product_list, this, true);
        rvData = (RecyclerView) view.findViewById(R.id.rv_data);
        tvAdd = (TextView) view.findViewById(R.id.tv_add);
        bindAdapter();
    }

    public void bindAdapter() {
        // The list starts with one blank row. The adapter keeps this same list, so additions and
        // replacements made through it are what gets displayed.
        mProductItems = new ArrayList<>();
        mProductItems.add(new CompanyProductItem());
        mAdapter = new EnterpriseItemProductListAdapter(mContext, R.layout.view_enterprise_item_product_list_item, mProductItems);
        LinearLayoutManager mUpstreamSupplyManager = new LinearLayoutManager(mContext);
        mUpstreamSupplyManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(mUpstreamSupplyManager);
        rvData.setAdapter(mAdapter);
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mProductItems.add(new CompanyProductItem());
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public boolean reqPost() {
        boolean flag=true;
            // Every row needs both a name and a description. One incomplete row, including the
            // untouched initial blank row, makes reqPost show a toast and return false without
            // changing the map.
            for (CompanyProductItem list:mProductItems) {
                if(StringUtils.isEmpty(list.getProductName())||StringUtils.isEmpty(list.getProductDesc())){
                    ToastUtils.toast("请完善企业产品信息！");
                    return false;
                }
            }

                // The local flag is still true whenever this point is reached, so the list
                // serialized by fastjson is what gets stored.
                if(flag){
                    reqParams.put("companyProducts", JSONObject.toJSON(mProductItems));
                }else {
                    reqParams.put("companyProducts",new ArrayList<>());
                }
        return flag;
    }

    @Override
    public void upData(EnterpriseItem mItem,boolean isModify) {
        this.flag =isModify;
        id_2 =mItem.getId();
        // Rows are replaced only when the item carries products. Otherwise the current rows, such
        // as the initial blank one, remain.
        if (StringUtils.isNotEmpty(mItem.getCompanyProducts())) {
            mProductItems.clear();
            mProductItems.addAll((mItem.getCompanyProducts()));
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setImagePath(String imagePath) {
        // An index of -1 means no row is marked, and the path is dropped. Otherwise the path is
        // stored on the product at that position, and then all rows redraw.
        if (mAdapter.index!=-1){
            CompanyProductItem companyProductItem = mProductItems.get(mAdapter.index);
            companyProductItem.setProductImg(imagePath);
        }
        mAdapter.notifyDataSetChanged();
    }


}
