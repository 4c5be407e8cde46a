/*
 * Shows the basic information rows of the asset record passed as "item". bindItem writes fixed
 * label/value rows in a set order, with dates formatted by DateUtil, then appends one row for each
 * extended field the record carries.
 */
package com.solnevex.funciton.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.AssetsCustomArray;
import com.solnevex.funciton.bean.assets.AssetsRecordResp;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.widget.LinItemView;

public class AssetsInfoFragment extends ViewPagerFragment {

    @BindView(R.id.swipe_target_card)
    LinItemView mItemView;
    private AssetsRecordResp mItem;
    @BindView(R.id.ll_steta_confirm)
    ImageView mImg;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.frm_assets_info, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Left null when the bundle has no "item" entry; bindItem then draws nothing.
        mItem = (AssetsRecordResp) bundle.getSerializable("item");
    }

    @Override
    protected void initData() {
        bindItem();
    }

    private void bindItem() {
        // Without a record the container keeps whatever rows it already has.
        if (mItem != null) {
            // Clears earlier rows first, so calling bindItem again rebuilds the list instead of
            // appending a second copy.
            mItemView.removeAllViews();
            mItemView.addItemView("资产名称", mItem.getAssetsName());
            mItemView.addItemView("品牌", mItem.getBrandName());
            mItemView.addItemView("型号", mItem.getAssetsModel());
            mItemView.addItemView("序列号", mItem.getAssetsSn());
            mItemView.addItemView("产地", mItem.getProducerAddrName());
            // Both dates go through DateUtil.format with PATTERN_Y before display.
            mItemView.addItemView("出厂日期", DateUtil.format(mItem.getExFactoryTime(),DateUtil.PATTERN_Y));
            mItemView.addItemView("保修日期", DateUtil.format(mItem.getWarrantyTime(),DateUtil.PATTERN_Y));
            // A missing supplier still gets a row with an empty value, so the fixed rows keep the
            // same count and order for every record.
            if (mItem.getAssetsSupplier()!=null){
                mItemView.addItemView("供应商", mItem.getAssetsSupplier().getName());
            }else{
                mItemView.addItemView("供应商", "");
            }

            // Extended fields follow the fixed rows in the order of the record's list, each using
            // its own name as the label.
            for (AssetsCustomArray s : mItem.getExtendArray()) {
                mItemView.addItemView(s.getName(), s.getValue());
            }

        }
    }
}
