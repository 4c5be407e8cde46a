/*
 * Shows the park's advertising slots that are about to expire, grouped under titles, from a JSON
 * string passed in the launching intent's "data" extra. initData draws the watermark, sets the
 * title, reads the extra, builds the outer adapter and then parses the data into the group list
 * that adapter renders. Each group row holds its own inner RecyclerView listing that group's slots
 * with their date range, duration unit and fees. The back button closes the screen.
 */
package com.solnevex.funciton.view.advertisement;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhihu.matisse.R;
import com.solnevex.funciton.bean.advertising.ParkAdvertOrderListGrop;
import com.solnevex.funciton.bean.advertising.ParkAdvertOrderListResp;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @des 线上广告位到期提醒
 */
@Route(path = "/advertising_notice_detail/home")
public class AdvertisingNoticeDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.ll_card_info)
    RecyclerView rvData;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    @BindView(com.solnevex.apex.park.R.id.rv_item_property)
    TextView tvContentDesc;
    /**
     * Raw JSON from the intent; when it is null or empty, no groups are built and the summary
     * count stays at zero.
     */
    private String data;

    private String id = "";
    /**
     * Group list shared with modelAdapter; initView refills this same instance in place, so the
     * adapter only needs notifyDataSetChanged rather than being rebuilt.
     */
    private List<ParkAdvertOrderListGrop> list = new ArrayList<>();
    private ModelAdapter modelAdapter;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.advertising_notice);
    }

    @Override
    protected void initData() {
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        mTitle.setText("园区广告位到期提醒");
        data = getIntent().getStringExtra("data");
        // bindAdapter must run before initView, since initView calls notifyDataSetChanged on
        // modelAdapter, which is null until bindAdapter creates it.
        bindAdapter();
        initView();
    }

    private void initView() {

        // Clearing first keeps a repeated call from appending duplicate groups.
        list.clear();
        int count = 0;

        if (StringUtils.isNotEmpty(data)) {

            // 按分组标题解析各组的广告位列表
            Map<String, String> resp = ZLJson.bean(data, Map.class);
            // Each key becomes a group title and its value, a JSON array string, is parsed into
            // that group's slots; group order follows the key iteration order of the map ZLJson
            // returns.
            for (String key : resp.keySet()) {
                ParkAdvertOrderListGrop grop = new ParkAdvertOrderListGrop();
                grop.setTitle(key);
                List<ParkAdvertOrderListResp> items = ZLJson.list(
                        resp.get(key), ParkAdvertOrderListResp.class);
                grop.setList(items);
                list.add(grop);
                // count totals slots across every group, e.g. groups holding 2 and 3 slots give 5
                // in the summary line.
                count += items.size();
            }
        }
        // The summary text is set even when count is 0, so an empty extra still reads as zero
        // slots due today.
        tvContentDesc.setText("今日有"+count+"个广告位即将到期，请及时处理");
        modelAdapter.notifyDataSetChanged();
    }

    /**
     * 适配数据，监听事件
     */
    private void bindAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        modelAdapter = new ModelAdapter(this, com.solnevex.park.function.R.layout.advertising_detail_list, list);
        rvData.setAdapter(modelAdapter);

    }

    /**
     * 统一监听事件
     *
     * @param view
     */
    @OnClick({com.solnevex.park.function.R.id.back})
    @Override
    public void limitClick(View view) {
        // The base class handling runs first; only the back id is handled here, and it closes the
        // activity.
        super.limitClick(view);
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    /**
     * Renders one row per group: the group title plus a nested vertical list of that group's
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

            // A new inner adapter and layout manager are created on every bind, so a recycled row
            // holder always lists the slots of the group it was last bound to.
            CommonAdapter<ParkAdvertOrderListResp> commonAdapter = new CommonAdapter<ParkAdvertOrderListResp>(mContext, com.solnevex.park.function.R.layout.advertising_detail_item, items) {
                @Override
                protected void convert(ViewHolder holder, ParkAdvertOrderListResp s, int i) {

                        String priceType = "";
                        // priceType 1, 2 or 3 selects the unit 天, 周 or 月; any other value leaves
                        // the unit empty, so e.g. dayNum 3 with priceType 2 appends " (3周) " after
                        // the date range.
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

                        holder.setText(com.solnevex.park.function.R.id.tv_number, s.getAdvertName());
                        // Start and end dates use the same TIME_ENUM_YMD_SPOT pattern and are
                        // joined with "-".
                        holder.setText(com.solnevex.park.function.R.id.tv_date, DateUtil.format(s.getStartTime(), TimeEnum.TIME_ENUM_YMD_SPOT.getValue())
                                + "-" + DateUtil.format(s.getEndTime(), TimeEnum.TIME_ENUM_YMD_SPOT.getValue())
                         + " (" + s.getDayNum() + priceType + ") ");
                        holder.setText(com.solnevex.park.function.R.id.tv_advertising_fee, "广告位费用：¥" + StringUtils.formatDecimal(s.getLeaseMoney()));
                        holder.setText(com.solnevex.park.function.R.id.tv_install_fee, "制作安装费：¥" + StringUtils.formatDecimal(s.getInstallMoney()));
                    }
            };

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            rvItemData.setLayoutManager(layoutManager);
            rvItemData.setAdapter(commonAdapter);
        }
    }
}
