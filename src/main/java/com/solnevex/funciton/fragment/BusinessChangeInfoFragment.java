/*
 * Fetches a company's business change records and its former names from the same paged endpoint
 * and shows them in two collapsible lists, plus a slide-down panel of project categories that
 * filters the change list. initData binds three RecyclerViews to list fields and then fires both
 * requests, whose callbacks feed analysisJson. That method fills the shared lists in place and
 * notifies the adapters. Tapping a category copies its records into the visible list, and
 * isNotData toggles the empty view after every response or failure. The adapters keep references
 * to these exact list objects, so the lists are only ever cleared and refilled, never reassigned.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.IntellectBasicList;
import com.solnevex.funciton.bean.businessinfo.BusiniessChangerecords;
import com.solnevex.funciton.bean.businessinfo.BusiniessChangerecordsGrop;
import com.solnevex.funciton.bean.businessinfo.BusiniessOriginalName;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.AnimatorUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessChangeInfoFragment extends ViewPagerFragment {

    /**
     * Argument key for the state value; newInstance writes it and initBundle reads it, so both
     * must use the same key.
     */
    private static final String STATE = "state";
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.name_more)
    ImageView mNameMore;
    @BindView(R.id.ll_contain)
    LinearLayout mLlContain;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.rv_originalname)
    RecyclerView mRvOriginalname;
    @BindView(R.id.iv_down)
    ImageView mIvDown;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(com.solnevex.park.msg.R.id.tv_name_count)
    TextView mTvNameCount;
    @BindView(R.id.ll_content)
    LinearLayout mLLContent;
    @BindView(R.id.ll_name_content)
    LinearLayout mLLNameContent;
    @BindView(R.id.ll_no_content)
    LinearLayout mLLNoContent;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.more)
    ImageView mMore;
    @BindView(R.id.view_water_mark)
    View mViewWaterMark;

    /**
     * Read from the arguments in initBundle.
     */
    private int mState;
    private String mCompanyId;
    private String mPropertyType;
    private CommonAdapter mAdapter;
    private CommonAdapter mBusinessInfoTypeAdapter;
    private CommonAdapter mBusinessOriginalNameAdapter;
    /**
     * Every change record received, used to restore the "全部项目" category and to decide the empty
     * state.
     */
    private List<BusiniessChangerecords> mContentBasicList = new ArrayList<>();
    /**
     * The records currently shown by mAdapter; holds either all records or one category's records.
     */
    private List<BusiniessChangerecords> mBasicList = new ArrayList<>();
    /**
     * Category rows for the slide-down panel: a synthetic "全部项目" entry first, then one entry per
     * distinct project name.
     */
    private List<BusiniessChangerecordsGrop> mSelectGrop = new ArrayList<>();
    private List<BusiniessOriginalName> mOriginalNameList = new ArrayList<>();
    /**
     * True while the category panel is expanded; showMoreType flips it on every call.
     */
    private boolean mShow = false;
    private int currentPage = 1;
    private int totalPager;
    /**
     * Whether the change list (isContent) and the former-name list (isNameContent) are currently
     * visible; limitClick toggles them.
     */
    private boolean isContent = true;
    private boolean isNameContent = true;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.function_change_info, container, false);
    }

    /**
     * Packs the three values under the keys that initBundle reads back; property_type later
     * selects how analysisJson parses the change-records response.
     */
    public static BusinessChangeInfoFragment newInstance(int state, String companyId, String property_type) {
        BusinessChangeInfoFragment fragment = new BusinessChangeInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATE, state);
        bundle.putString("companyId", companyId);
        bundle.putString("property_type", property_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves the fields at their defaults when no arguments were set, so mCompanyId and
     * mPropertyType stay null in that case.
     */
    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            mState = bundle.getInt(STATE);
            mCompanyId = bundle.getString("companyId");
            mPropertyType = bundle.getString("property_type");
        }
    }

    /**
     * The three init methods must run before the requests, because the response callbacks call
     * notifyDataSetChanged on adapters those methods create.
     */
    @Override
    protected void initData() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        mViewWaterMark.setBackground(drawable);
        initRvType();
        initRv();
        initRvOriginalname();
        // Both requests pass false, so no loading indicator is requested, and their responses may
        // arrive in either order.
        getDataAll(false);
        getOriginalNameDataAll(false);
        mSwipeTarget.setVisibility(View.VISIBLE);
    }

    /**
     * Handles three taps: the category header opens or closes the panel, and the two section
     * headers each hide or show their own list while swapping the arrow icon.
     */
    @OnClick({com.solnevex.park.function.R.id.ll_top, com.solnevex.park.function.R.id.next, com.solnevex.park.function.R.id.name_next})
    @Override
    public void limitClick(View v) {
        if (v.getId() == com.solnevex.park.function.R.id.ll_top) {
            showMoreType();
        } else if (v.getId() == com.solnevex.park.function.R.id.next) {
            // The bottom-arrow icon is set when the list is hidden and the top-arrow icon when it
            // is shown again.
            if (isContent) {
                mMore.setImageResource(com.solnevex.park.function.R.mipmap.gray_back_bottom_uncheck);
                isContent = false;
                mSwipeTarget.setVisibility(View.GONE);
            } else {
                mMore.setImageResource(com.solnevex.park.function.R.mipmap.gray_back_top_uncheck);
                isContent = true;
                mSwipeTarget.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == com.solnevex.park.function.R.id.name_next) {
            if (isNameContent) {
                mNameMore.setImageResource(com.solnevex.park.function.R.mipmap.gray_back_bottom_uncheck);
                isNameContent = false;
                mRvOriginalname.setVisibility(View.GONE);
            } else {
                mNameMore.setImageResource(com.solnevex.park.function.R.mipmap.gray_back_top_uncheck);
                isNameContent = true;
                mRvOriginalname.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示分类行
     */
    private void showMoreType() {
        // Toggles before the heights are chosen, so the first call expands the panel and the next
        // collapses it.
        mShow = !mShow;
        // Collapsed height is 44dp, which leaves only the title row visible; for example, at a
        // density of 3 that is 132 px.
        int startHeight = DensityUtils.dp2px(mContext, 44);
        // Expanded height is the window's visible height minus the title row; with a 1920 px
        // window and a 132 px row the panel animates to 1788 px over 300 ms.
        int endHeight = DensityUtils.getWindowShowHeight(getActivity()) - startHeight;
        if (mShow) {
            AnimatorUtil.animViewToHeight(mLlContain, startHeight, endHeight, 300);
            mTvTitle.setTextColor(ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.blue));
            mIvDown.setImageResource(com.solnevex.park.function.R.mipmap.tri_blue);
        } else {
            AnimatorUtil.animViewToHeight(mLlContain, endHeight, startHeight, 300);
            mTvTitle.setTextColor(ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.res_text));
            mIvDown.setImageResource(com.solnevex.park.function.R.mipmap.tri_gray);
        }
    }

    /**
     * Category list; a tap on an already selected row only closes the panel, while a tap on
     * another row switches the filter and then closes it.
     */
    private void initRvType() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvType.setLayoutManager(linearLayoutManager);
        mBusinessInfoTypeAdapter = new BusinessInfoTypeAdapter(mContext, com.solnevex.park.function.R.layout.change_info_type_item, mSelectGrop);
        mRvType.setAdapter(mBusinessInfoTypeAdapter);
        mBusinessInfoTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                BusiniessChangerecordsGrop mItem = mSelectGrop.get(position);
                if (mItem.isSelect()) {
                    showMoreType();
                } else {
                    // Clears every selection first so that only the tapped row shows its check
                    // mark.
                    for (BusiniessChangerecordsGrop m : mSelectGrop) {
                        m.setSelect(false);
                    }
                    mItem.setSelect(true);
                    mBasicList.clear();
                    // The synthetic all entry restores every record from mContentBasicList and
                    // shows the former-name section only if it has entries; any other entry hides
                    // that section and shows its own records.
                    if ("全部项目".equals(mItem.getName())) {
                        mBasicList.addAll(mContentBasicList);
                        mTvTitle.setText("变更项目");
                        mLLNameContent.setVisibility(View.VISIBLE);
                        if (mOriginalNameList.size() <= 0) {
                            mLLNameContent.setVisibility(View.GONE);
                        }
                    } else {
                        mLLNameContent.setVisibility(View.GONE);
                        mBasicList.addAll(mItem.getList());
                        int size = mItem.getList().size();
                        // The title joins the project name and its record count with two spaces,
                        // for example "A  3".
                        mTvTitle.setText(mItem.getName() + "  " + size);
                    }
                    // A count of zero leaves the count label empty rather than showing "0".
                    if (mBasicList.size() > 0) {
                        mTvCount.setText("" + mBasicList.size());
                    } else {
                        mTvCount.setText("");
                    }
                    mSwipeTarget.setVisibility(View.VISIBLE);
                    mBusinessInfoTypeAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                    // Closes the panel after the filter is applied; mShow is true at this point,
                    // so this call collapses it.
                    showMoreType();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Change-record list bound to mBasicList, so the category filter only has to refill that list
     * and notify.
     */
    private void initRv() {
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(linearLayoutManager);
        mAdapter = new BusinessInfoChangeAdapter(mContext, com.solnevex.park.function.R.layout.change_info_item, mBasicList);
        mSwipeTarget.setAdapter(mAdapter);
    }

    private void initRvOriginalname() {
        mRvOriginalname.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvOriginalname.setLayoutManager(linearLayoutManager);
        mBusinessOriginalNameAdapter = new BusinessOriginalNameAdapter(mContext, com.solnevex.park.function.R.layout.change_info_original_name_item, mOriginalNameList);
        mRvOriginalname.setAdapter(mBusinessOriginalNameAdapter);
    }


    /**
     * Binds one change record: before and after contents, the formatted change date, the project
     * name, a two-digit sequence number, and a toggle that expands or collapses long text.
     */
    private class BusinessInfoChangeAdapter extends CommonAdapter<BusiniessChangerecords> {

        private BusinessInfoChangeAdapter(Context context, int layoutId, List<BusiniessChangerecords> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final BusiniessChangerecords item, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_start, item.getBeforeContent());
            holder.setText(com.solnevex.park.function.R.id.tv_end, item.getAfterContent());
            holder.setText(com.solnevex.park.function.R.id.tv_date, DateUtil.formatSubStringDate(item.getChangeDate()));
            holder.setText(com.solnevex.park.function.R.id.tv_name, item.getProjectName());
            // Numbers start at 1 and are zero-padded below 10: position 0 shows "01" and position
            // 9 shows "10".
            int num = position + 1;
            if (num < 10) {
                holder.setText(com.solnevex.park.function.R.id.tv_num, "0" + num);
            } else {
                holder.setText(com.solnevex.park.function.R.id.tv_num, "" + num);
            }
            // Runs on every bind so a recycled row picks up this item's expanded or collapsed
            // state and not the previous item's.
            getHeight(item, holder);
            //显示更多或隐藏
            holder.setOnClickListener(com.solnevex.park.function.R.id.more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isAll()) {
                        item.setAll(false);
                    } else {
                        item.setAll(true);
                    }
                    // Rebinds the whole list so that getHeight reapplies the line limits using the
                    // toggled flag.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Shows only the name of each former-name entry.
     */
    private class BusinessOriginalNameAdapter extends CommonAdapter<BusiniessOriginalName> {

        private BusinessOriginalNameAdapter(Context context, int layoutId, List<BusiniessOriginalName> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final BusiniessOriginalName item, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_name, item.getName());

        }
    }

    /**
     * Category row: name, record count (left empty when zero), and a check mark only on the
     * selected entry.
     */
    private class BusinessInfoTypeAdapter extends CommonAdapter<BusiniessChangerecordsGrop> {

        private BusinessInfoTypeAdapter(Context context, int layoutId, List<BusiniessChangerecordsGrop> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final BusiniessChangerecordsGrop item, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_name, item.getName());
            int size = item.getList().size();
            if (size > 0) {
                holder.setText(com.solnevex.park.function.R.id.tv_num, "" + size);
            } else {
                holder.setText(com.solnevex.park.function.R.id.tv_num, "");

            }
            if (item.isSelect()) {
                holder.getView(com.solnevex.park.function.R.id.iv_select).setVisibility(View.VISIBLE);
            } else {
                holder.getView(com.solnevex.park.function.R.id.iv_select).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 变更信息
     */
    private void getDataAll(boolean isShowLoading) {
        // Both requests use the same endpoint and differ only in property_type; page 1 with
        // page_size 2000 asks for all records in a single page.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/company_business/GetPageDatas");
        Map<String, String> params = new HashMap<>();
        params.put("page", currentPage + "");
        params.put("page_size", "2000");
        params.put("property_type", mPropertyType);
        params.put("company_id", mCompanyId);
        NetHelper.reqGet(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Routes the response with the property type taken from the arguments, so only
                // "changerecords" or "originalname" get parsed in analysisJson.
                analysisJson(result.getRepData(), mPropertyType);
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Failures and lost connections still refresh the empty view, based on whatever
                // the other request has already loaded.
                isNotData();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                isNotData();
            }
        }, isShowLoading);
    }

    /**
     * 曾用名
     */
    private void getOriginalNameDataAll(boolean isShowLoading) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/company_business/GetPageDatas");
        Map<String, String> params = new HashMap<>();
        params.put("page", currentPage + "");
        params.put("page_size", "2000");
        // Fixed to "originalname", so this response always goes to the former-name branch whatever
        // property type the fragment was given.
        params.put("property_type", "originalname");
        params.put("company_id", mCompanyId);
        NetHelper.reqGet(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                analysisJson(result.getRepData(), "originalname");
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                isNotData();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                isNotData();
            }
        }, isShowLoading);
    }

    /**
     * The parameter shadows the field of the same name, so the switch uses the type each caller
     * passes in rather than the one from the arguments.
     */
    private void analysisJson(String repData, String mPropertyType) {
        IntellectBasicList basicList = JSONObject.parseObject(repData, IntellectBasicList.class);
        totalPager = basicList.getPageCount();
        String items = basicList.getItems();
        // Only the first page of a change-records response resets the visible list and the groups.
        // currentPage stays 1 here, so each change-records response replaces them.
        if (currentPage == 1 && "changerecords".equals(mPropertyType)) {
            mBasicList.clear();
            mSelectGrop.clear();
        }
        switch (mPropertyType) {
            case "changerecords":
                //变更信息
                List<BusiniessChangerecords> mChangerecords = JSONObject.parseArray(items, BusiniessChangerecords.class);
                // The all entry is added even when the response is empty, and being selected it
                // becomes the default filter after each load.
                BusiniessChangerecordsGrop mItem = new BusiniessChangerecordsGrop();
                mItem.setName("全部项目");
                mItem.setSelect(true);
                mSelectGrop.add(mItem);
                // An empty result hides both the change section and the category panel and clears
                // the count.
                if (mChangerecords.size() > 0) {
                    mLLContent.setVisibility(View.VISIBLE);
                    mLlContain.setVisibility(View.VISIBLE);
                    //解析数据
                    for (int i = 0; i < mChangerecords.size(); i++) {
                        BusiniessChangerecords mBean = mChangerecords.get(i);
                        mBasicList.add(mBean);
                        mContentBasicList.add(mBean);
                        boolean isFlag = false;
                        // Checks every existing group, including the all entry, against the
                        // project name; a new group is made only when none matches, so each
                        // distinct name gets one group. For example, names A, B, A give [全部项目,
                        // A(2), B(1)].
                        for (int j = 0; j < mSelectGrop.size(); j++) {
                            BusiniessChangerecordsGrop mGrop = mSelectGrop.get(j);
                            if (mGrop != null) {
                                String mName = mGrop.getName();
                                if (mBean.getProjectName().equals(mName)) {
                                    isFlag = true;
                                    mGrop.getList().add(mBean);
                                }
                            }
                        }
                        if (!isFlag) {
                            BusiniessChangerecordsGrop m = new BusiniessChangerecordsGrop();
                            m.setName(mBean.getProjectName());
                            List<BusiniessChangerecords> list = new ArrayList<>();
                            list.add(mBean);
                            m.setList(list);
                            mSelectGrop.add(m);
                        }
                    }
                    mTvCount.setText("" + mBasicList.size());
                } else {
                    mTvCount.setText("");
                    mLLContent.setVisibility(View.GONE);
                    mLlContain.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                mBusinessInfoTypeAdapter.notifyDataSetChanged();
                break;
            case "originalname":
                List<BusiniessOriginalName> mOriginalNames = JSONObject.parseArray(items, BusiniessOriginalName.class);
                // Former names are replaced on every response rather than appended.
                mOriginalNameList.clear();
                if (mOriginalNames.size() > 0) {
                    mLLNameContent.setVisibility(View.VISIBLE);
                    mOriginalNameList.addAll(mOriginalNames);
                    mTvNameCount.setText("" + mOriginalNameList.size());
                } else {
                    mTvNameCount.setText("");
                    mLLNameContent.setVisibility(View.GONE);
                }
                mBusinessOriginalNameAdapter.notifyDataSetChanged();
                break;
        }
        // Runs after either branch so the empty view reflects both lists, whichever response
        // arrived last.
        isNotData();
    }

    /**
     * Shows the "暂无信息" view only when there are neither former names nor change records. It checks
     * mContentBasicList, so a category filter alone never triggers it.
     */
    public void isNotData() {
        if (mOriginalNameList.size() <= 0 && mContentBasicList.size() <= 0) {
            mLLNoContent.setVisibility(View.VISIBLE);
        } else {
            mLLNoContent.setVisibility(View.GONE);
        }
        mEmptyTv.setText("暂无信息");

    }

    /**
     * Decides whether a change row is expanded, collapsed to five lines, or short enough to need
     * no toggle, by measuring the row at full text height; it does nothing once the fragment has
     * no activity.
     */
    private void getHeight(BusiniessChangerecords item, ViewHolder holder) {
        //设置高度
        if (getActivity() != null) {
            TextView tvStart = (TextView) holder.getView(com.solnevex.park.function.R.id.tv_start);
            TextView tvEnd = (TextView) holder.getView(com.solnevex.park.function.R.id.tv_end);
            // Removes any earlier five-line limit left on a recycled view, so the measurement
            // reflects the full text.
            tvStart.setMaxLines(Integer.MAX_VALUE);
            tvEnd.setMaxLines(Integer.MAX_VALUE);
            final View view = holder.getView(com.solnevex.park.function.R.id.ll_contain);
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Measures the row with a width of at most the screen width and an unbounded height,
            // which gives its natural height before any limit is applied.
            view.measure(View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight();
            // The collapse threshold is 120dp; at a density of 2 that is 240 px, so a row
            // measuring 300 px gets collapsed.
            int maxHeight = DensityUtils.dp2px(mContext, 120);
            // An expanded item keeps its toggle visible with the bottom-arrow icon, whatever its
            // measured height.
            if (item.isAll()) {
                holder.setVisible(com.solnevex.park.function.R.id.more, true);
                holder.setImageResource(com.solnevex.park.function.R.id.more, com.solnevex.park.function.R.mipmap.gray_back_bottom_uncheck);
                tvStart.setMaxLines(Integer.MAX_VALUE);
                tvEnd.setMaxLines(Integer.MAX_VALUE);
            } else if (height > maxHeight) {
                holder.setImageResource(com.solnevex.park.function.R.id.more, com.solnevex.park.function.R.mipmap.gray_back_top_uncheck);
                holder.setVisible(com.solnevex.park.function.R.id.more, true);
                tvStart.setMaxLines(5);
                tvEnd.setMaxLines(5);
            } else {
                holder.setVisible(com.solnevex.park.function.R.id.more, false);
                holder.setImageResource(com.solnevex.park.function.R.id.more, com.solnevex.park.function.R.mipmap.gray_back_top_uncheck);
                tvStart.setMaxLines(Integer.MAX_VALUE);
                tvEnd.setMaxLines(Integer.MAX_VALUE);
            }
        }
    }
}
