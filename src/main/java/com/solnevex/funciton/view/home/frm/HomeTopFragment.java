/*
 * Shows one pager page with a vertical list of owners, each row with a round avatar, name, room, a
 * move-in or move-out label and a time. The page index and the owner list travel in the fragment
 * arguments: newInstance stores them, onCreate reads them back, and initData builds the
 * RecyclerView around that list. The adapter is wrapped in an EmptyWrapper, so an empty list shows
 * a no-data view instead of rows. Callers that change the list refresh it through
 * notifyDataSetChanged.
 */
package com.solnevex.funciton.view.home.frm;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.hometop.OwnerBean;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists owners that moved in (position 0) or moved out (other positions).
 */
public class HomeTopFragment extends ViewPagerFragment {
    /**
     * Assigned by HomeTopFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    private static final String ARG_ITEM = "item";
    private static final String ARG_POSITION = "position";
    /**
     * Replaced in onCreate by the list from the arguments, and both the adapter and the wrapper
     * are built on that list.
     */
    private List<OwnerBean> mList = new ArrayList<>();
    private ModelAdapter mAdapter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Page index from the arguments: 0 selects move-in labels and join dates, and any other value
     * selects move-out labels and transfer times.
     */
    private int position;

    /**
     * The list is stored with putSerializable, so data must be a List that is also Serializable,
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static HomeTopFragment newInstance(int position, List<OwnerBean> data) {
        HomeTopFragment f = new HomeTopFragment();
        Bundle b = new Bundle();
        b.putSerializable(ARG_ITEM, (Serializable) data);
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment has to be created through
        // newInstance.
        position = getArguments().getInt(ARG_POSITION);
        mList = (List<OwnerBean>) getArguments().getSerializable(ARG_ITEM);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.solnevex.park.function.R.layout.home_top_frm, container, false);
        return view;
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mSwipeTarget.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The wrapper, not the adapter, is set on the RecyclerView, so the wrapper decides whether
        // the empty view or the rows are shown.
        mAdapter = new ModelAdapter(mContext, com.solnevex.park.function.R.layout.home_top_frm_item, mList);
        mEmptyWrapper = new EmptyWrapper<>(mAdapter);
        // The view is inflated without a parent, so explicit MATCH_PARENT params are set to make
        // the no-data view fill the list area.
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data1));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    /**
     * Notifies the wrapper because it is the adapter attached to the list. mEmptyWrapper is set
     * only in initRecyclerView, so calling this earlier throws NullPointerException.
     */
    public void notifyDataSetChanged() {
        mEmptyWrapper.notifyDataSetChanged();
    }

    private class ModelAdapter extends CommonAdapter<OwnerBean> {
        private ModelAdapter(Context context, final int layoutId, List<OwnerBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final OwnerBean item, int i) {
            ImageView ivImg = holder.getView(com.solnevex.park.function.R.id.iv_img);
            // Tapping the avatar passes the tapped view and this owner's single image URL to
            // PicController, starting at index 0 because there is only one URL.
            GlideUtils.loadImageRoundGray(mContext, item.getOwner_img(), ivImg);
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicController p = new PicController(mContext);
                    p.addView(v);
                    p.addImageUrls(item.getOwner_img());
                    p.setPosition(0);
                    p.start();
                }
            });
            holder.setText(com.solnevex.park.function.R.id.tv_company_name, item.getOwner_name());
            holder.setText(com.solnevex.park.function.R.id.tv_addr_name, item.getFull_room_name());
            // Move-in rows show the join date and move-out rows show the transfer time, both
            // formatted with DateUtil.PATTERN_YMD_HMS.
            String time;
            // Page 0 with owner_type 1 shows 企业入驻 (enterprise moved in), and page 0 otherwise
            // shows 个人入驻 (individual moved in). Other pages split the same way into 企业搬离 and 个人搬离
            // (moved out). Any owner_type other than 1 counts as individual.
            if (position == 0) {
                if (item.getOwner_type() == 1) {
                    holder.setText(com.solnevex.park.function.R.id.tv_state, "企业入驻");
                } else {
                    holder.setText(com.solnevex.park.function.R.id.tv_state, "个人入驻");
                }
                time = DateUtil.format(item.getJoin_date(), DateUtil.PATTERN_YMD_HMS);
            } else {
                time = DateUtil.format(item.getTransfer_time(), DateUtil.PATTERN_YMD_HMS);
                if (item.getOwner_type() == 1) {
                    holder.setText(com.solnevex.park.function.R.id.tv_state, "企业搬离");
                } else {
                    holder.setText(com.solnevex.park.function.R.id.tv_state, "个人搬离");
                }
            }
            holder.setText(com.solnevex.park.function.R.id.tv_time, time);
        }
    }
}
