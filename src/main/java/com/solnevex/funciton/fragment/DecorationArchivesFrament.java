/*
 * Shows the details of one decoration licence on a pager page. initBundle stores the licence id,
 * and onLoadData requests the detail for that id. On success the response is parsed into
 * mDecoration and initView fills the bound views. The licence type decides the source of the data.
 * Type 1 reads the single related manual record. Any other type reads the first entry of the
 * related decoration process list, and nothing is filled when that list is null or empty.
 * limitClick makes the same choice when it passes the applicant's or the person in charge's mobile
 * to the phone request helper.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.Decoration;
import com.solnevex.funciton.bean.ReleatedDecorationProcess;
import com.solnevex.funciton.bean.ReleatedManual;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 装修图档信息界面
 */
public class DecorationArchivesFrament extends ViewPagerFragment {

    /**
     * 档案编号
     */
    @BindView(R.id.archives_id)
    TextView archivesId;
    /**
     * 证照日期
     */
    @BindView(R.id.licence_date)
    TextView lincenceDate;

    /**
     * 申请人
     */
    @BindView(com.solnevex.library.R.id.user_name)
    TextView userName;
    /**
     * 申请人联系电话
     */
    @BindView(R.id.user_phone)
    TextView userPhone;
    /**
     * 客户名称
     */
    @BindView(R.id.customer_name)
    TextView customerName;

    /**
     * Lists the room names split out of the record's room_name field, one row per name, through
     * UnitAdapter.
     */
    @BindView(R.id.unit_rv)
    RecyclerView mUnitRv;
    /**
     * 装修面积
     */
    @BindView(R.id.yield)
    TextView yield;

    /**
     * 装修施工单位
     */
    @BindView(R.id.company)
    TextView company;

    /**
     * 负责人
     */
    @BindView(R.id.charge_name)
    TextView chargeName;
    /**
     * 负责人手机号
     */
    @BindView(R.id.charge_phone)
    TextView chargePhone;

    /**
     * Receives a numbered list built from the construction, concealed, airconditioner and
     * firefighting fields.
     */
    @BindView(R.id.content)
    TextView content;
    /***
     * 水印
     */
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    /**
     * Licence id sent as the licence_id parameter in onLoadData; it stays empty until initBundle
     * has run.
     */
    private String id_2 = "";
    private String code = "";
    /**
     * Parsed licence detail; it is null until a request succeeds, and both initView and limitClick
     * check for null before using it.
     */
    private Decoration mDecoration;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Passing attachToRoot as false returns the inflated view without adding it to the
        // container, so whoever receives the view does the attaching.
        return inflater.inflate(com.solnevex.park.function.R.layout.item_decoration_archives, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // The keys "id" and "code" must match the arguments placed in the bundle; Bundle.getString
        // returns null for a missing key, which replaces the empty default.
        id_2 = bundle.getString("id");
        code = bundle.getString("code");
    }

    /**
     * Both phone text views route here; the binding class wraps each one in a debouncing listener.
     */
    @OnClick({com.solnevex.park.function.R.id.user_phone, com.solnevex.park.function.R.id.charge_phone})
    @Override
    public void limitClick(View v) {
        // A click before the detail has loaded does nothing.
        if (mDecoration != null) {
            if (v.getId() == com.solnevex.park.function.R.id.user_phone) {
                // For type 1 the numbers come from the manual record; for other types they come
                // from the first process entry.
                if (mDecoration.getLicence_type() == 1) {
                    ReleatedManual releatedManual = mDecoration.getReleated_manual();
                    PermissionUtils.reqTel(getActivity(), new PrivateInfo(releatedManual.getApply_user_mobile()));
                } else {
                    // A null or empty process list makes the click do nothing.
                    List<ReleatedDecorationProcess> d = mDecoration.getReleated_decoration_process();
                    if (d != null && d.size() > 0) {
                        ReleatedDecorationProcess releatedManual = mDecoration.getReleated_decoration_process().get(0);
                        PermissionUtils.reqTel(getActivity(), new PrivateInfo(releatedManual.getCreated_user_mobile()));
                    }
                }
            } else if (v.getId() == com.solnevex.park.function.R.id.charge_phone) {
                if (mDecoration.getLicence_type() == 1) {
                    ReleatedManual releatedManual = mDecoration.getReleated_manual();
                    PermissionUtils.reqTel(getActivity(), new PrivateInfo(releatedManual.getDecoration_mobile()));
                } else {
                    List<ReleatedDecorationProcess> d = mDecoration.getReleated_decoration_process();
                    if (d != null && d.size() > 0) {
                        ReleatedDecorationProcess releatedManual = mDecoration.getReleated_decoration_process().get(0);
                        PermissionUtils.reqTel(getActivity(), new PrivateInfo(releatedManual.getDecoration_mobile()));
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {

        // Builds the watermark drawable from the activity and sets it as the background of the
        // overlay layout.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
    }

    @Override
    protected void onLoadData() {
        // The licence id is the only parameter; for example an id of "123" is sent as
        // licence_id=123.
        Map<String, String> params = new HashMap<>();
        params.put("licence_id", id_2);
        NetHelper.reqGet(getActivity(), SolneVexConfig.getZLParkHttpUrl("/api/pms_decoration/GetLicenceDetail"),
                params, new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        // fastjson parses repData as a single Decoration object; parseObject is
                        // the static method JSONArray inherits from JSON.
                        mDecoration = JSONArray.parseObject(result.getRepData(), Decoration.class);
                        // Views are filled only from this success callback, so until a request
                        // succeeds they keep the text set in the layout.
                        initView();

                    }
                }, true);
    }

    /**
     * Both branches fill the same views in the same order. They differ only in which record
     * supplies the values and in how the customer label suffix is chosen.
     */
    private void initView() {
        if (mDecoration != null) {
            if (mDecoration.getLicence_type() == 1) {
                ReleatedManual releatedManual = mDecoration.getReleated_manual();
                archivesId.setText(releatedManual.getLicence_code());
                // Each date is reformatted from PATTERN_S to PATTERN_Y, and the two are joined
                // with " 到 " to form a single range text.
                String start = DateUtil.formatString(releatedManual.getLicence_start(), DateUtil.PATTERN_S, DateUtil.PATTERN_Y);
                String end = DateUtil.formatString(releatedManual.getLicence_end(), DateUtil.PATTERN_S, DateUtil.PATTERN_Y);
                lincenceDate.setText(start + " 到 " + end);
                userName.setText(releatedManual.getApply_user_name());
                userPhone.setText(" " + releatedManual.getApply_user_mobile());
                // A customer_type of 1 appends the (企业) suffix and any other value appends (个人).
                if (releatedManual.getCustomer_type() == 1) {
                    customerName.setText(releatedManual.getCustomer_name() + "(企业)");
                } else {
                    customerName.setText(releatedManual.getCustomer_name() + "(个人)");
                }
                // The separator argument is an escaped pipe, so a room_name such as "A101|A102" is
                // meant to give the two rows A101 and A102.
                List<String> unitList = StringUtils.splitByComma(releatedManual.getRoom_name(), "\\|");
                initUnitRv(unitList);
                yield.setText(releatedManual.getDecoration_area() + "m²");
                company.setText(releatedManual.getCompany_name());
                chargeName.setText(releatedManual.getDecoration_user_name());
                chargePhone.setText("" + releatedManual.getDecoration_mobile());
                // Items are gathered in a fixed order: construction, concealed, airconditioner,
                // then firefighting. A split that returns null or an empty list is skipped.
                List<String> itemList = new ArrayList<>();
                List<String> constructionList = StringUtils.splitByComma(releatedManual.getConstruction(), "\\|");
                if (constructionList != null && constructionList.size() > 0) {
                    itemList.addAll(constructionList);
                }
                List<String> concealedList = StringUtils.splitByComma(releatedManual.getConcealed(), "\\|");
                if (concealedList != null && concealedList.size() > 0) {
                    itemList.addAll(concealedList);
                }
                List<String> airconditionerList = StringUtils.splitByComma(releatedManual.getAirconditioner(), "\\|");
                if (airconditionerList != null && airconditionerList.size() > 0) {
                    itemList.addAll(airconditionerList);
                }
                List<String> firefightingList = StringUtils.splitByComma(releatedManual.getFirefighting(), "\\|");
                if (firefightingList != null && firefightingList.size() > 0) {
                    itemList.addAll(firefightingList);
                }
                StringBuffer buffer = new StringBuffer();
                // i + 1 is added as an int before the string joins, so i = 0 with item "水电" gives
                // "1、水电" followed by a newline.
                for (int i = 0; i < itemList.size(); i++) {
                    buffer.append(i + 1 + "、" + itemList.get(i)).append("\n");
                }
                content.setText(buffer.toString());
            } else {
                List<ReleatedDecorationProcess> d = mDecoration.getReleated_decoration_process();
                if (d != null && d.size() > 0) {
                    // Only the first process entry is shown; any later entries are ignored.
                    ReleatedDecorationProcess releatedManual = mDecoration.getReleated_decoration_process().get(0);
                    archivesId.setText(releatedManual.getLicence_code());
                    String start = DateUtil.formatString(releatedManual.getLicence_start(), DateUtil.PATTERN_S, DateUtil.PATTERN_Y);
                    String end = DateUtil.formatString(releatedManual.getLicence_end(), DateUtil.PATTERN_S, DateUtil.PATTERN_Y);
                    lincenceDate.setText(start + " 到 " + end);
                    userName.setText(releatedManual.getCreated_user_name());
                    userPhone.setText(" " + releatedManual.getCreated_user_mobile());
                    // An owner_type of 1 appends the (业主) suffix and any other value appends (租户).
                    if (releatedManual.getOwner_type() == 1) {
                        customerName.setText(releatedManual.getCustomer_name() + "(业主)");
                    } else {
                        customerName.setText(releatedManual.getCustomer_name() + "(租户)");
                    }
                    List<String> unitList = StringUtils.splitByComma(releatedManual.getRoom_name(), "\\|");
                    initUnitRv(unitList);
                    yield.setText(releatedManual.getDecoration_area() + "m²");
                    company.setText(releatedManual.getCompany_name());
                    chargeName.setText(releatedManual.getDecoration_user_name());
                    chargePhone.setText("" + releatedManual.getDecoration_mobile());
                    List<String> itemList = new ArrayList<>();
                    List<String> constructionList = StringUtils.splitByComma(releatedManual.getConstruction(), "\\|");
                    if (constructionList != null && constructionList.size() > 0) {
                        itemList.addAll(constructionList);
                    }
                    List<String> concealedList = StringUtils.splitByComma(releatedManual.getConcealed(), "\\|");
                    if (concealedList != null && concealedList.size() > 0) {
                        itemList.addAll(concealedList);
                    }
                    List<String> airconditionerList = StringUtils.splitByComma(releatedManual.getAirconditioner(), "\\|");
                    if (airconditionerList != null && airconditionerList.size() > 0) {
                        itemList.addAll(airconditionerList);
                    }
                    List<String> firefightingList = StringUtils.splitByComma(releatedManual.getFirefighting(), "\\|");
                    if (firefightingList != null && firefightingList.size() > 0) {
                        itemList.addAll(firefightingList);
                    }
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < itemList.size(); i++) {
                        buffer.append(i + 1 + "、" + itemList.get(i)).append("\n");
                    }
                    content.setText(buffer.toString());
                }
            }
        }
    }

    /**
     * Creates a new vertical layout manager and a new adapter on every call, replacing whatever
     * the RecyclerView held before.
     */
    private void initUnitRv(List<String> unitList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mUnitRv.setLayoutManager(layoutManager);
        UnitAdapter unitAdapter = new UnitAdapter(mContext, com.solnevex.park.function.R.layout.unit_item, unitList);
        mUnitRv.setAdapter(unitAdapter);
    }

    /**
     * Drops entries equal to "" and numbers the rest with a dot, so ["a", "", "b"] becomes "1.a",
     * newline, "2.b", newline. Numbering counts only the kept entries.
     */
    private String getStrByList(List<String> contentList) {
        List<String> item = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            String s = contentList.get(i);
            if (!"".equals(s)) {
                item.add(s);
            }
        }
        StringBuffer contentBf = new StringBuffer();
        for (int i = 0; i < item.size(); i++) {
            contentBf.append(i + 1).append(".").append(item.get(i)).append("\n");
        }
        return contentBf.toString();
    }


    /**
     * Binds each room name string to the unit_item text view inside the unit_item row layout.
     */
    private class UnitAdapter extends CommonAdapter<String> {

        private UnitAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {
            holder.setText(com.solnevex.park.function.R.id.unit_item, s);

        }
    }
}
