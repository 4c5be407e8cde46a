package com.solnevex.funciton.view.advertisement;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.funciton.bean.advertising.ParkAdvertOrderListGrop;
import com.solnevex.funciton.bean.advertising.ParkAdvertOrderListResp;
import com.solnevex.funciton.bean.advertising.ParkAdvertOrderResp;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail screen for one advert-slot application, opened by route with an "id" extra. It shows the
 * order and its slots grouped by advert type, and lets the user approve it, refuse it or call the
 * applicant.
 */
@Route(path = "/advertising_detail/home")
public class AdvertisingDetailActivity extends BaseFragmentActivity {

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.tv_user_name)
    TextView tvUserName;
    @BindView(com.solnevex.apex.park.R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(com.solnevex.apex.park.R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    @BindView(com.solnevex.apex.park.R.id.tv_content_desc)
    TextView tvContentDesc;
    @BindView(com.solnevex.apex.park.R.id.rv_data)
    RecyclerView rvData;
    @BindView(com.solnevex.apex.park.R.id.tv_rental_fee)
    TextView tvRentalFee;
    @BindView(com.solnevex.apex.park.R.id.tv_production_cost)
    TextView tvProductionCost;
    @BindView(com.solnevex.apex.park.R.id.tv_total)
    TextView tvTotal;
    @BindView(com.solnevex.apex.park.R.id.tv_tel)
    TextView tvTel;
    @BindView(com.solnevex.apex.park.R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(com.solnevex.apex.park.R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_bom)
    LinearLayout llBom;

    /**
     * Order id from the intent. Every reload and status update reuses it, so it has to stay set
     * for the life of the screen.
     */
    private String id_2 = "";
    /**
     * Latest order from the server. It stays null until the first load succeeds and is replaced on
     * every reload.
     */
    private ParkAdvertOrderResp resp;
    /**
     * Groups shown by rvData. The adapter holds this same list object, so it must be cleared and
     * refilled in place, never reassigned.
     */
    private List<ParkAdvertOrderListGrop> list = new ArrayList<>();
    private ModelAdapter modelAdapter;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.advertising_detail);
    }

    @Override
    protected void initData() {
        Drawable mocDrawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(mocDrawable);

        id_2 = getIntent().getStringExtra("id");
        mTitle.setText("园区广告位申请详情");
        bindAdapter();

        // 请求广告位申请详情
        getModel(id_2);
        // The approve/refuse bar and the watermark stay hidden until initView has a loaded order.
        llBom.setVisibility(View.GONE);
        viewWaterMark.setVisibility(View.GONE);
    }

    /**
     * Renders the current order. The approve/refuse bar shows only while orderStatus is 1, so
     * after an approve (2) or refuse (3) reload it is hidden.
     */
    private void initView() {
        if (StringUtils.isEmpty(resp)) {
            llBom.setVisibility(View.GONE);
            viewWaterMark.setVisibility(View.GONE);
        } else {
            if (resp.getOrderStatus() == 1) {
                llBom.setVisibility(View.VISIBLE);
            } else {
                llBom.setVisibility(View.GONE);
            }
            viewWaterMark.setVisibility(View.VISIBLE);
            tvUserName.setText(resp.getCreateUserName());
            tvTel.setText(resp.getCreateTel());
            tvRoomName.setText(resp.getRoomName());
            tvCompanyName.setText(resp.getCompanyName());

            tvDate.setText(DateUtil.format(resp.getCreateTime(), TimeEnum.TIME_ENUM_YMD_HM.getValue()));
            tvContentDesc.setText(resp.getContact());

            tvRentalFee.setText("¥ " + StringUtils.formatDecimal(resp.getLeaseMoney()));
            tvProductionCost.setText("¥ " + StringUtils.formatDecimal(resp.getInstallMoney()));
            tvTotal.setText("¥ " + StringUtils.formatDecimal(resp.getTotalMoney()));

            // getModel rebuilds the group list before calling this method; notifying here redraws
            // the outer list.
            modelAdapter.notifyDataSetChanged();
        }
    }

    private void bindAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(manager);
        modelAdapter = new ModelAdapter(this, com.solnevex.park.function.R.layout.advertising_detail_list, list);
        rvData.setAdapter(modelAdapter);
    }

    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.tv_refuse,
            com.solnevex.park.function.R.id.tv_tel, com.solnevex.park.function.R.id.tv_comfirm})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);

        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (view.getId() == com.solnevex.park.function.R.id.tv_refuse) {
            refuse();
        } else if (view.getId() == com.solnevex.park.function.R.id.tv_tel) {
            PermissionUtils.reqTel(this, resp.getCreateTel());
        } else if (view.getId() == com.solnevex.park.function.R.id.tv_comfirm) {
            // Approving uses the same endpoint as refusing, with orderStatus 2 and no remark. The
            // order is reloaded afterwards so the status and the bar come from the server.
            String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkAdvertOrder/updateStatusOrder");
            Map<String, Object> params = new HashMap<>();
            params.put("id", id_2);
            params.put("orderStatus", 2);
            NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ToastUtils.toast("已同意");
                    getModel(id_2);
                }
            }, true);
        }
    }

    /**
     * Loads the order and regroups its slots. Each success replaces resp and the group list, so
     * repeated calls only refresh the screen.
     */
    private void getModel(String id) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkAdvertOrder/getOrderModel");
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                resp = ZLJson.bean(result.getRepData(), ParkAdvertOrderResp.class);

                list.clear();
                for (ParkAdvertOrderListResp resp : resp.getList()) {
                    for (ParkAdvertOrderListGrop item : list) {
                        if (item.equals(resp.getAdvertTypeName())) {
                        }
                    }
                }

                List<ParkAdvertOrderListResp> items = resp.getList();

                // 按广告类型分组
                if (items != null && items.size() > 0) {
                    // Groups keep the order in which each advert type name is first seen. For
                    // example, types A, B, A give group A with 2 slots, then group B with 1.
                    // Matching scans the existing groups linearly for every slot.
                    list.clear();
                    for (int i = 0; i < items.size(); i++) {

                        boolean isFlag = false;
                        ParkAdvertOrderListResp rep = items.get(i);

                        for (int j = 0; j < list.size(); j++) {
                            // Grouping uses an exact string match on the type name, so
                            // getAdvertTypeName must not be null for any slot.
                            if (rep.getAdvertTypeName().equals(list.get(j).getTitle())) {
                                list.get(j).addItem(rep);
                                isFlag = true;
                            }
                        }
                        if (!isFlag) {
                            ParkAdvertOrderListGrop dateGroup = new ParkAdvertOrderListGrop();
                            dateGroup.setTitle(rep.getAdvertTypeName());
                            dateGroup.addItem(rep);
                            list.add(dateGroup);
                        }
                    }
                }
                // This runs even when the order has no slots; the group list is then left empty
                // after the clear above.
                initView();
            }
        }, true);
    }

    /**
     * Asks for a refusal reason. Confirming with empty text keeps the dialog open and shows a
     * toast, so a request is only sent with a non-empty reason. Text made only of spaces is still
     * accepted.
     */
    public void refuse() {
        ZLBaseDialog zlDialog = new ZLBaseDialog(this).builderEditTipDialog("请输入拒绝原因（必填）");
        zlDialog.setTitle("拒绝原因");
        zlDialog.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = zlDialog.getEditText().getText().toString();
                if (reason != null && !"".equals(reason)) {
                    zlDialog.dismiss();
                    reqApplyRefuse(reason);
                } else {
                    ToastUtils.toast("内容不能为空");
                }
            }
        });
        zlDialog.show();
    }

    //拒绝广告位申请
    private void reqApplyRefuse(String remark) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkAdvertOrder/updateStatusOrder");
        Map<String, Object> params = new HashMap<>();
        params.put("id", id_2);
        params.put("auditRemark", remark);
        // orderStatus 3 marks a refusal, and auditRemark carries the reason typed in the dialog.
        params.put("orderStatus", 3);
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("已拒绝");
                getModel(id_2);
            }
        }, true);
    }

    /**
     * Outer list with one row per advert-type group, each row holding its own nested list of
     * slots.
     */
    class ModelAdapter extends CommonAdapter<ParkAdvertOrderListGrop> {
        public ModelAdapter(Context context, int layoutId, List<ParkAdvertOrderListGrop> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ParkAdvertOrderListGrop s, int i) {

            holder.setText(com.solnevex.park.function.R.id.tv_title, s.getTitle());

            RecyclerView rvItemData = holder.getView(com.solnevex.park.function.R.id.rv_item_data);
            List<ParkAdvertOrderListResp> items = s.getList();
            // A new inner adapter is built on every bind, so a recycled row always shows the slots
            // of the group it is bound to.
            CommonAdapter<ParkAdvertOrderListResp> commonAdapter = new CommonAdapter<ParkAdvertOrderListResp>(mContext, com.solnevex.park.function.R.layout.advertising_detail_item, items) {
                @Override
                protected void convert(ViewHolder itemHolder, ParkAdvertOrderListResp s, int i) {
                    itemHolder.setText(com.solnevex.park.function.R.id.tv_number, s.getAdvertName());

                    String priceType = "";
                    // priceType 1, 2 and 3 map to the day, week and month unit. Any other value
                    // leaves the unit blank, for example "(5)" instead of "(5天)".
                    switch (s.getPriceType()) {
                        case 1:
                            priceType = "天";
                            break;
                        case 2:
                            priceType = "周";
                            break;
                        case 3:
                            priceType = "月";
                            break;
                    }

                    // Renders as "start-end (count unit) ". For example, dayNum 3 with priceType 2
                    // gives "(3周)".
                    itemHolder.setText(com.solnevex.park.function.R.id.tv_date, DateUtil.format(s.getStartTime(), TimeEnum.TIME_ENUM_YMD_SPOT.getValue()) + "-" + DateUtil.format(s.getEndTime(), TimeEnum.TIME_ENUM_YMD_SPOT.getValue()) + " (" + s.getDayNum() + priceType + ") ");
                    itemHolder.setText(com.solnevex.park.function.R.id.tv_advertising_fee, "广告位费用：¥" + StringUtils.formatDecimal(s.getLeaseMoney()));
                    itemHolder.setText(com.solnevex.park.function.R.id.tv_install_fee, "制作安装费：¥" + StringUtils.formatDecimal(s.getInstallMoney()));
                }
            };
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvItemData.setLayoutManager(manager);
            rvItemData.setAdapter(commonAdapter);
        }
    }
}
