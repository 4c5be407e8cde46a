/*
 * Shows the asset-management home screen, reached through the ARouter path on the class. initData
 * fills a fixed four-entry function grid, sizes four nested progress rings and binds a status
 * list, then calls getAll. getAll fetches per-state asset statistics and pushes them into the
 * shared mStatisticsList, the total label and the rings. onResume repeats the fetch each time the
 * screen returns. Tapping a grid entry first fetches the user's park roles, stores them through SP
 * and then routes by the entry's position. Tapping a status row opens AssetsActivity for that
 * state, and the scan button opens the QR scanner once camera permission is granted.
 */
package com.solnevex.funciton.view.assets;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.AssetStatisticsRep;
import com.solnevex.funciton.bean.assets.AssetsFun;
import com.solnevex.funciton.bean.assets.ParkUserRoleOrgResp;
import com.solnevex.funciton.callback.OnItemClickCallBack;
import com.solnevex.funciton.widget.CircularProgressView;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SP;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.utils.status.PermissionsRequest;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/assets_mgemt/main")
public class AssetsMgentActivity extends BaseFragmentActivity {

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.rv_fun_list)
    RecyclerView mRvFunList;
    @BindView(com.solnevex.library.R.id.rv_state_list)
    RecyclerView mRvStateList;
    @BindView(R.id.view_water_mark)
    LinearLayout mViewWaterMark;

    @BindView(R.id.progress_normal)
    CircularProgressView mPogressNormal;
    @BindView(R.id.progress_spare)
    CircularProgressView mPogressSpare;
    @BindView(R.id.progress_repair)
    CircularProgressView mPogressRepair;
    @BindView(R.id.progress_scrap)
    CircularProgressView mPogressScrap;


    /**
     * Each adapter keeps the list it was built with, so mFunList and mStatisticsList must be
     * changed in place and never reassigned.
     */
    private CommonAdapter<AssetStatisticsRep> commonStateAdapter;
    private CommonAdapter<AssetsFun> commonFunAdapter;
    /**
     * The order of the entries added in initData is the index that getParkUserRoleById switches
     * on.
     */
    private List<AssetsFun> mFunList = new ArrayList<>();
    /**
     * getAll empties and refills this list on every successful response.
     */
    private List<AssetStatisticsRep> mStatisticsList = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.assets_mgent_main);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("资产管理");

        // The watermark drawable is set as the container's background.
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        mViewWaterMark.setBackground(drawable);


        // Positions 0 to 3 of these entries match cases 0 to 3 in getParkUserRoleById; reordering
        // them changes where each tile leads.
        mFunList.add(new AssetsFun("1", "资产列表", com.solnevex.park.function.R.mipmap.icon_asset_list));
        mFunList.add(new AssetsFun("2", "巡检任务", com.solnevex.park.function.R.mipmap.icon_inspection_fun));
        mFunList.add(new AssetsFun("3", "资产报修", com.solnevex.park.function.R.mipmap.icon_assets_repair));
        mFunList.add(new AssetsFun("4", "供应商", com.solnevex.park.function.R.mipmap.icon_supplier));



        // The adapters are created before getAll, because getAll's success callback calls
        // notifyDataSetChanged on commonStateAdapter.
        initPogress();
        bindFunAdapter();
        bindStateListAdapter();
        // The field show is still true here, so this first request passes true and getAll then
        // clears the field.
        getAll(show);
    }

    /**
     * Makes the four rings square and 40dp smaller in turn, so they nest. For example, on a
     * 1080-pixel-wide screen where dp2px(40) returns 120, the sides are 960, 840, 720 and 600
     * pixels.
     */
    private void initPogress(){

        int w = DensityUtils.getScreenWidth(this);
        mPogressNormal.getLayoutParams().width = w - DensityUtils.dp2px(this, 40);
        mPogressNormal.getLayoutParams().height = w - DensityUtils.dp2px(this, 40);

        mPogressSpare.getLayoutParams().width = w - DensityUtils.dp2px(this, 80);
        mPogressSpare.getLayoutParams().height = w - DensityUtils.dp2px(this, 80);

        mPogressRepair.getLayoutParams().width = w - DensityUtils.dp2px(this, 120);
        mPogressRepair.getLayoutParams().height = w - DensityUtils.dp2px(this, 120);

        mPogressScrap.getLayoutParams().width = w - DensityUtils.dp2px(this, 160);
        mPogressScrap.getLayoutParams().height = w - DensityUtils.dp2px(this, 160);


    }


    private void bindFunAdapter() {
        // Four columns, so the four function entries fill one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRvFunList.setLayoutManager(gridLayoutManager);
        commonFunAdapter = new CommonAdapter<AssetsFun>(this,
                com.solnevex.park.function.R.layout.assets_mgent_fun_item, mFunList) {
            @Override
            protected void convert(ViewHolder holder, final AssetsFun s, int i) {
                holder.setImageResource(com.solnevex.park.function.R.id.iv_img, s.getRes());
                holder.setText(com.solnevex.park.function.R.id.tv_title, s.getName());
            }
        };
        commonFunAdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The tapped position is forwarded, and navigation happens only after the role
                // request succeeds.
                getParkUserRoleById(position);
            }
        });


        mRvFunList.setAdapter(commonFunAdapter);
    }


    private void bindStateListAdapter() {


        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        mRvStateList.setLayoutManager(gridLayoutManager);
        commonStateAdapter = new CommonAdapter<AssetStatisticsRep>(this,
                com.solnevex.park.function.R.layout.assets_mgent_state_item, mStatisticsList) {
            @Override
            protected void convert(ViewHolder holder, final AssetStatisticsRep s, int i) {
                holder.setText(com.solnevex.park.function.R.id.tv_title, s.getStateDesc());
                // The count is shown with the unit 个 appended, e.g. 12 becomes "12个".
                holder.setText(com.solnevex.park.function.R.id.tv_sub_title, s.getNum() + "个");
                holder.setText(com.solnevex.park.function.R.id.tv_percent, s.getPercentDesc());

                // Only states 1 to 4 get an icon here; a row with any other state gets no image
                // set by this switch.
                switch (s.getState()) {
                    case 1:
                        holder.setImageResource(com.solnevex.park.function.R.id.iv_state, com.solnevex.park.function.R.drawable.assets_state_normal);
                        break;
                    case 2:
                        holder.setImageResource(com.solnevex.park.function.R.id.iv_state, com.solnevex.park.function.R.drawable.assets_state_spare);
                        break;
                    case 3:
                        holder.setImageResource(com.solnevex.park.function.R.id.iv_state, com.solnevex.park.function.R.drawable.assets_state_repair);
                        break;
                    case 4:
                        holder.setImageResource(com.solnevex.park.function.R.id.iv_state, com.solnevex.park.function.R.drawable.assets_state_scrap);
                        break;
                }
            }
        };
        commonStateAdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent mIntent = new Intent(mActivity, AssetsActivity.class);
                // The state is passed as a string extra, e.g. state 3 is sent as "3".
                mIntent.putExtra("state", "" + mStatisticsList.get(position).getState());
                startActivity(mIntent);
            }
        });
        mRvStateList.setAdapter(commonStateAdapter);


    }

    @Override
    @OnClick({R.id.back, R.id.ll_scan})
    public void limitClick(final View view) {
        // The base handler runs before the id checks.
        super.limitClick(view);
        int i = view.getId();
        if (i == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (i == com.solnevex.park.function.R.id.ll_scan) {
            // The scanner starts only from the permission success callback; if camera permission
            // is refused, nothing here opens it.
            String[] perms = new String[]{Manifest.permission.CAMERA};
            PermissionsRequest reqPermission = new PermissionsRequest(this);
            reqPermission.setValue(perms, "拍照需要摄像头权限");
            reqPermission.setResult(new PermissionsResultImpl() {
                @Override
                public void onSuccess() {
                    Intent mIntent = new Intent(mActivity, CaptureActivity.class);
                    // The model_name extra tags the scan as coming from asset management.
                    mIntent.putExtra("model_name", "assets_mgent");
                    startActivity(mIntent);
                }
            });
            reqPermission.reqActivity();
        }

    }


    /**
     * Posts the current park id, saves the returned role list and then navigates to the route for
     * index. Index 0 is the asset list, 1 the inspection tasks, 2 asset repair and 3 suppliers.
     * Any other index saves the roles but opens nothing.
     */
    public void getParkUserRoleById( final int index) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/parkUserRole/getParkUserRoleById");
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", LoginUtils.getParkID(mActivity));
        NetHelper2.reqPostJson(mActivity, url, params, new HttpCallback() {

            @Override
            public void onSuccess(NetBean result) {

                List<ParkUserRoleOrgResp> parkUserRoleOrgResps = ZLJson.list(result.getRepData(), ParkUserRoleOrgResp.class);
                // The roles are saved before any navigation in this callback.
                SP.putAssetsSystem(mActivity, parkUserRoleOrgResps);
                switch (index) {
                    //资产列表
                    case 0:


                        ARouter.getInstance().build("/assets_home/main").navigation();





                        break;
                    //巡检任务
                    case 1:
                        ARouter.getInstance().build("/inspection_mgent/main").navigation();

                        break;
                    //资产报修
                    case 2:
                        ARouter.getInstance().build("/assets_work_list/home").navigation();

                        break;

                    case 3:
                        //供应商
                        ARouter.getInstance().build("/supplier_home/main").navigation();



                        break;


                }
            }

        }, true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This call sees show as false once the first getAll has run, so later refreshes pass
        // false.
        getAll(show);


    }

    /**
     * Field initializers run before initData, so the first getAll call reads true; getAll sets the
     * field to false after each request.
     */
    private boolean show = true;

    /**
     * The show parameter shadows the field. Its value is only passed as the last argument of
     * reqPostJson.
     */
    public void getAll(boolean show) {

        // The ll_item block is hidden while the request runs, and only the success path below
        // makes it visible again.
        findViewById(com.solnevex.park.function.R.id.ll_item).setVisibility(View.INVISIBLE);
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-assets/api/statistics/getAssetsStatisticsCount");
        Map<String, Object> params = new HashMap<>();
        params.put("unitName", "");
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                mActivity.findViewById(com.solnevex.park.function.R.id.ll_item).setVisibility(View.VISIBLE);

                List<AssetStatisticsRep> mItems = ZLJson.list(result.getRepData(), AssetStatisticsRep.class);

                mStatisticsList.clear();
                if (mItems != null && mItems.size() > 0) {
                    mStatisticsList.addAll(mItems);
                    // The total label is taken from the first record only; an empty or null
                    // response leaves the label blank and the list empty.
                    mTvTotal.setText(mStatisticsList.get(0).getTotal());
                } else {
                    mTvTotal.setText("");
                }

                // A state missing from the response leaves its ring at its previous progress,
                // because the rings are never reset here.
                for (AssetStatisticsRep m : mStatisticsList) {
                    // intValue drops the fraction, so a percent of 37.8 draws as 37.
                    int progress = m.getPercent().intValue();

                    switch (m.getState()) {
                        case 1:
                            mPogressNormal.setProgress(progress);
                            break;
                        case 2:
                            mPogressSpare.setProgress(progress);
                            break;
                        case 3:
                            mPogressRepair.setProgress(progress);
                            break;
                        case 4:
                            mPogressScrap.setProgress(progress);
                            break;

                    }

                }

                // The list was changed in place above, so this notify is what lets the status rows
                // show the new data.
                commonStateAdapter.notifyDataSetChanged();
            }
        }, show);
        // This runs right after the request is issued, not when it completes.
        this.show = false;
    }
}
