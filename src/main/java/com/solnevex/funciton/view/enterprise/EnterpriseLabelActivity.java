/*
 * Lets the user pick industry labels from a two-level tree and returns the picks to the caller.
 * initData gathers already chosen label ids from two intent extras into mList, builds the parent
 * list adapter over mLabelList and the child list adapter over mLabelNewList, and then posts the
 * tree request. Its callback ticks the preselected children via forCompanyMode and opens the first
 * parent. The right list holds the child objects of the open parent mBean, so ticks made there
 * change the tree itself. Saving walks mLabelList and turns every ticked child into a
 * CompanyIndustryLabelReq that is set as the result.
 */
package com.solnevex.funciton.view.enterprise;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.companyquery.CompanyIndustryLabelReq;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.CompanyMode;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseLabelActivity extends BaseFragmentActivity {


    @BindView(R.id.rl_trade_label)
    RecyclerView mRlTradeLabel;
    @BindView(R.id.rl_trade_label_new)
    RecyclerView mRlTradeLabelNew;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    /**
     * Adapter for the parent list (type 0). It wraps mLabelList, so that list must be changed in
     * place and never reassigned.
     */
    private ModelAdapter mTradeLabelAdapter;
    /**
     * Adapter for the child list (type 1), wrapping mLabelNewList in the same way.
     */
    private ModelAdapter mTradeLabelNewAdapter;
    private List<CompanyMode> mLabelList = new ArrayList<CompanyMode>();
    /**
     * Children of the open parent, holding the same objects as that parent's child list rather
     * than copies.
     */
    private List<CompanyMode> mLabelNewList = new ArrayList<CompanyMode>();
    /**
     * Labels passed in by the caller; only their label ids are read, to preselect children.
     */
    private List<CompanyIndustryLabelReq> mCompanyIndustryLabelReq;
    /**
     * Second source of preselected ids: the children ids of each passed item are collected.
     */
    private List<CompanyMode>mItems;
    /**
     * Parent whose children are shown on the right; setLabelClick updates its tick.
     */
    private CompanyMode mBean;
    /**
     * Ids to tick once the tree arrives. They are matched against child ids only, so a parent id
     * in here ticks nothing by itself.
     */
    List<String> mList = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(R.layout.enterprise_label);
    }

    @Override
    protected void initData() {
        super.initData();

        Drawable drawable = WaterMarkUtil.drawBackgroundBitmap(this);
        viewWaterMark.setBackground(drawable);
        // Either extra may be missing, which leaves its field null; the null checks below then add
        // nothing to mList from it.
        mCompanyIndustryLabelReq = (List<CompanyIndustryLabelReq>)getIntent().getSerializableExtra(CompanyIndustryLabelReq.class.getSimpleName());
        mItems =  (List<CompanyMode>) getIntent().getSerializableExtra(CompanyMode.class.getSimpleName());

        if(mCompanyIndustryLabelReq!=null){
            for(CompanyIndustryLabelReq d:mCompanyIndustryLabelReq){
                mList.add(d.getLabelId());

            }
        }
        if(mItems!=null){
            for(CompanyMode c:mItems){
                // Reads getChildren of every passed item, so each must carry a non-null child
                // list.
                for(CompanyMode mChildren :c.getChildren()){
                    mList.add(mChildren.getId());
                }
            }
        }

        title.setText("选择所属行业");
        more.setText("保存");
        // The adapters are built before the request so that the success callback can notify them.
        initTradeLabel();
        initTradeLabelNew();
        getTradeLabelData();
    }

    @Override
    @OnClick({R.id.back,R.id.more})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.more) {


            // Only ticked children become results; a ticked parent adds nothing on its own, though
            // ticking it ticks all its children. Each entry carries the child id and name plus its
            // parent's id and name.
            List<CompanyIndustryLabelReq> mData = new ArrayList<>();
            for(CompanyMode c:mLabelList){
                for(CompanyMode mChildrenItem :c.getChildren()){
                    if(mChildrenItem.isClick()){
                        CompanyIndustryLabelReq companyIndustryLabelReq = new CompanyIndustryLabelReq();
                        companyIndustryLabelReq.setLabelId(mChildrenItem.getId());
                        companyIndustryLabelReq.setLabelName(mChildrenItem.getText());
                        companyIndustryLabelReq.setLabelParentId(c.getId());
                        companyIndustryLabelReq.setLabelParentName(c.getText());//父类名称
                        mData.add(companyIndustryLabelReq);
                    }
                }
            }
            // Reuses the launching intent, so its other extras go back with the result while the
            // label extra is replaced by the new list.
            Intent mIntent = getIntent();
            mIntent.putExtra(CompanyIndustryLabelReq.class.getSimpleName(), (Serializable) mData);
            this.setResult(RESULT_OK, mIntent);
            finish();

        }
    }


    private void getTradeLabelData() {
        // Asks the gateway for the dictionary tree of type industry_label with typeId 0, posted as
        // JSON.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/dictsValues/getDictsValuesTree");

        Map<String, Object> params = new HashMap<>();
        params.put("eq_typeCode", "industry_label");
        params.put("eq_typeId", "0");

        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Parses repData into parent CompanyMode items, each expected to carry its
                // children.
                List<CompanyMode> mModeList = ZLJson.list(result.getRepData(), CompanyMode.class);
                // With an empty reply nothing is added and no parent is opened.
                mLabelList.clear();//清空集合
                if (mModeList.size() > 0) {
                    mLabelList.addAll(mModeList);
                    // Applies the preselected ids and derives each parent's tick before anything
                    // is shown.
                    forCompanyMode();
                    // The first parent is opened by default and its children fill the right list.
                    mBean = mLabelList.get(0);
                    mBean.setOpen(true);
                    mLabelNewList.addAll(mBean.getChildren());
                }

                mTradeLabelAdapter.notifyDataSetChanged();
                mTradeLabelNewAdapter.notifyDataSetChanged();

            }
        }, true);
    }


    /**
     * Vertical list of parents. Tapping a row opens that parent, while the row's radio icon ticks
     * it (see ModelAdapter).
     */
    public void initTradeLabel() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlTradeLabel.setLayoutManager(manager);
        mTradeLabelAdapter = new ModelAdapter(this, R.layout.enterprise_label_item, mLabelList, 0);
        mRlTradeLabel.setAdapter(mTradeLabelAdapter);
        mTradeLabelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opening a parent changes no tick.
                setOpenView(mLabelList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Vertical list of the open parent's children.
     */
    public void initTradeLabelNew() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlTradeLabelNew.setLayoutManager(manager);
        mTradeLabelNewAdapter = new ModelAdapter(this, R.layout.enterprise_label_item, mLabelNewList, 1);
        mRlTradeLabelNew.setAdapter(mTradeLabelNewAdapter);
        mTradeLabelNewAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Toggles the tapped child's tick and redraws the child list.
                CompanyMode mTradeLabelNewBean = mLabelNewList.get(position);
                if (mTradeLabelNewBean.isClick()) {
                    mTradeLabelNewBean.setClick(false);
                } else {
                    mTradeLabelNewBean.setClick(true);
                }
                mTradeLabelNewAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 行业标签
     */
    class ModelAdapter extends CommonAdapter<CompanyMode> {


        /**
         * 0 renders parent rows: the open one is highlighted and the radio ticks all its children.
         * 1 renders child rows: plain background, and the radio or the row ticks one child.
         */
        int type = 0;

        public ModelAdapter(Context context, int layoutId, List<CompanyMode> datas, int type) {
            super(context, layoutId, datas);
            this.type = type;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final CompanyMode companyMode, int position) {
            ImageView mIvRadio = viewHolder.getView(R.id.iv_radio);
            TextView mTvTitle = viewHolder.getView(R.id.tv_title);
            LinearLayout mLLContent = viewHolder.getView(R.id.ll_content);
            mTvTitle.setText(companyMode.getText());
            // The open parent gets the blue background and the others white; in both types the
            // radio image follows isClick.
            if (type == 0) {
                if (companyMode.isOpen()) {
                    mLLContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.unable_pre_blue));
                } else {
                    mLLContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }
                if (companyMode.isClick()) {
                    mIvRadio.setImageResource(R.mipmap.private_comments_check);
                } else {
                    mIvRadio.setImageResource(R.mipmap.order_radio_not);
                }
                // The listener is set on each bind for the current item, so a recycled row acts on
                // the item it now shows.
                mIvRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (companyMode.isClick()) {
                            companyMode.setClick(false);
                        } else {
                            companyMode.setClick(true);
                        }
                        // Copies the parent's new tick to all its children and opens that parent
                        // so the cascade is visible.
                        setLabelNewClick(companyMode);

                    }
                });


            } else {
                mLLContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                if (companyMode.isClick()) {
                    mIvRadio.setImageResource(R.mipmap.private_comments_check);
                } else {
                    mIvRadio.setImageResource(R.mipmap.order_radio_not);
                }
                mIvRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (companyMode.isClick()) {
                            companyMode.setClick(false);
                        } else {
                            companyMode.setClick(true);
                        }
                        // After any child toggle, the parent's tick is recomputed from all the
                        // children shown.
                        setLabelClick();
                    }
                });

                // Tapping the child's content area toggles it the same way as the radio.
                mLLContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (companyMode.isClick()) {
                            companyMode.setClick(false);
                        } else {
                            companyMode.setClick(true);
                        }
                        setLabelClick();
                    }
                });
            }
        }
    }


    /**
     * 赋值是否选中
     */
    public void forCompanyMode(){
        // For each parent, ticks the children whose id is in mList and counts the ticked children;
        // the parent is ticked only when all are. Example: mList holds one of three child ids, so
        // count ends at 1, not 3, and the parent stays unticked.
        for(CompanyMode mItem:mLabelList){
            int count =0;
            for(CompanyMode mChildrenItem :mItem.getChildren()){
                // A child that is already ticked stays ticked: matching only sets the tick and
                // never clears it.
                for(String s :mList){
                    if(mChildrenItem.getId().equals(s)){
                        mChildrenItem.setClick(true);
                    }
                }

               if(mChildrenItem.isClick()){
                   count++;
               }

            }

            // A parent with no children has count 0 equal to size 0 and so is ticked.
            if(count == mItem.getChildren().size()){
                mItem.setClick(true);
            } else {
                mItem.setClick(false);
            }
        }
    }


    /**
     * Makes companyMode the open parent. The right list is refilled with its children, every
     * parent's open flag is cleared, and only this one is set.
     */
    public void setOpenView(CompanyMode companyMode) {
        mBean = companyMode;
        mLabelNewList.clear();
        List<CompanyMode> mItems = mBean.getChildren();
        mLabelNewList.addAll(mItems);
        for (CompanyMode mode : mLabelList) {
            mode.setOpen(false);
        }
        mBean.setOpen(true);
        mTradeLabelAdapter.notifyDataSetChanged();
        mTradeLabelNewAdapter.notifyDataSetChanged();
    }


    /**
     * Cascades a parent's tick to all its children, then opens that parent.
     */
    public void setLabelNewClick(CompanyMode companyMode) {
        boolean click = companyMode.isClick();
        for (CompanyMode c : companyMode.getChildren()) {
            c.setClick(click);
        }
        setOpenView(companyMode);
    }

    /**
     * Ticks the open parent mBean exactly when every child in the right list is ticked; an empty
     * list counts as all ticked. Example: 2 of 3 ticked gives count 2, not 3, so mBean is
     * unticked.
     */
    public void setLabelClick() {
        int count = 0;
        for (CompanyMode c : mLabelNewList) {
            if (c.isClick()) {
                count++;
            }
        }
        if (count == mLabelNewList.size()) {
            mBean.setClick(true);
            mTradeLabelAdapter.notifyDataSetChanged();
        } else {
            mBean.setClick(false);
            mTradeLabelAdapter.notifyDataSetChanged();
        }
        mTradeLabelNewAdapter.notifyDataSetChanged();
    }
}
