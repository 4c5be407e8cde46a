/*
 * Displays the inspection result of a single asset, taken from the "item" entry of the bundle.
 * initBundle stores the ParkTaskAssetsResp and initData calls bindItem. bindItem picks a state
 * icon and rebuilds the rows of the LinItemView from the item, its nested asset record and the
 * record's type. onLoadData adds nothing beyond the parent's behaviour.
 */
package com.solnevex.funciton.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.AssetsRecordResp;
import com.solnevex.funciton.bean.assets.AssetsTypeResp;
import com.solnevex.funciton.bean.assets.ParkTaskAssetsResp;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.widget.LinItemView;

public class InspectionAssetsInfoFragment extends ViewPagerFragment {

    @BindView(com.solnevex.library.R.id.album_name)
    ImageView ivState;
    @BindView(R.id.update)
    TextView tvName;
    @BindView(R.id.tv_registration_time)
    LinItemView itemInfoView;

    /**
     * Item read from the bundle; it may be null, in which case bindItem leaves the views
     * untouched.
     */
    private ParkTaskAssetsResp mItem;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.inspection_assets_info_frm, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        mItem = (ParkTaskAssetsResp) bundle.getSerializable("item");
    }

    @Override
    protected void initData() {
        bindItem();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();

    }


    private void bindItem() {
        if (mItem != null) {
            tvName.setText("巡检结果");
            // State 1 shows the normal icon, 2 the with-inspection icon and 3 the fault icon; any
            // other value leaves the image as it was.
            switch (mItem.getState()) {
                case 1:
                    ivState.setImageResource(com.solnevex.park.function.R.mipmap.task_assets_normal);
                    break;
                case 2:
                    ivState.setImageResource(com.solnevex.park.function.R.mipmap.task_assets_with_inspection);
                    break;
                case 3:
                    ivState.setImageResource(com.solnevex.park.function.R.mipmap.task_assets_fault);
                    break;
            }
            // All rows are cleared first so that binding again does not duplicate them.
            itemInfoView.removeAllViews();
            itemInfoView.addItemView("巡检人员", mItem.getPicUserName());
            // An empty clock date shows a blank value instead of being passed to DateUtil.format.
            if (StringUtils.isEmpty(mItem.getClockDate())) {
                itemInfoView.addItemLineBoldView("巡检时间", "");
            } else {
                itemInfoView.addItemLineBoldView("巡检时间", DateUtil.format(mItem.getClockDate(), DateUtil.PATTERN));
            }

            AssetsRecordResp assetsRecordResp = mItem.getAssetsRecordResp();
            // The type is read only when a record exists, which avoids a null dereference when the
            // record is absent.
            AssetsTypeResp assetsTypeResp = assetsRecordResp != null ? assetsRecordResp.getAssetsType() : null;
            // Asset rows appear only when a record exists; a missing type still adds the category
            // row, but with an empty value.
            if (assetsRecordResp != null) {
                itemInfoView.addItemView("资产编号", assetsRecordResp.getAssetsNumber());
                if (assetsTypeResp != null) {
                    itemInfoView.addItemView("资产类别", assetsTypeResp.getTypeName());
                } else {
                    itemInfoView.addItemView("资产类别", "");
                }
                itemInfoView.addItemView("资产名称", assetsRecordResp.getAssetsName());
                itemInfoView.addItemView("资产品牌", assetsRecordResp.getBrandName());
                itemInfoView.addItemView("资产型号", assetsRecordResp.getAssetsModel());
                itemInfoView.addItemView("序列号", assetsRecordResp.getAssetsSn());
                itemInfoView.addItemView("资产状态", assetsRecordResp.getStateDesc());
                itemInfoView.addItemView("所在位置", assetsRecordResp.getInstalAddrName());
            }
        }
    }
}
