/*
 * Shows an editable list of visit work orders and writes them into the caller's request map on
 * submit. init inflates the layout and calls bindAdapter, which seeds the list with one blank
 * entry; the add button appends more, and the adapter edits the same list. upData loads a record's
 * work orders and can reveal a delete button. setUser fills the handler on the adapter's selected
 * row, and reqPost checks and serializes the list into reqParams.
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.funciton.adapter.EnterpriseItemTodoListAdapter;
import com.solnevex.funciton.bean.enterprise.EnterpriseContentItem;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.park.function.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EnterpriseItemToDoListView extends BaseEnterpriseView {
    private Context mContext;
    private RecyclerView rvData;
    EnterpriseItemTodoListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; each change here is followed by notifyDataSetChanged so
     * the rows redraw.
     */
    private List<EnterpriseContentItem> contactInfos;
    private TextView tvAdd, mDelete;
    private String id_2="";
    private boolean flag=false;
    private final Map<String, Object> reqParams;

    public EnterpriseItemToDoListView(Context context, Map<String, Object> reqParams) {
        super(context);
        this.reqParams = reqParams;
    }

    @Override
    void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_enterprise_item_to_do_list, this, true);
        mDelete =view.findViewById(R.id.delete);
        rvData = view.findViewById(R.id.rv_data);
        tvAdd = view.findViewById(R.id.tv_add);
        bindAdapter();
    }

    public void bindAdapter() {
        contactInfos = new ArrayList<>();
        // One blank entry means there is always a row to fill in; reqPost treats an entry with all
        // fields blank as no work order.
        contactInfos.add(new EnterpriseContentItem());
        mAdapter = new EnterpriseItemTodoListAdapter(mContext, R.layout.view_enterprise_item_to_do_list_item, contactInfos);
        LinearLayoutManager mUpstreamSupplyManager = new LinearLayoutManager(mContext);
        mUpstreamSupplyManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(mUpstreamSupplyManager);
        rvData.setAdapter(mAdapter);
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contactInfos.add(new EnterpriseContentItem());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean reqPost() {
        // work orders are only submitted when every entry is fully filled in
        boolean flag = true;
        for (EnterpriseContentItem item : contactInfos) {
            if (StringUtils.isEmpty(item.getDeadlineTime()) ||
                    StringUtils.isEmpty(item.getHandleUserId()) ||
                    StringUtils.isEmpty(item.getFollowUpMatter()) ||
                    StringUtils.isEmpty(item.getServiceName())) {
                flag = false;
                // Reached only when a field is missing; if any other field is filled, the entry is
                // half done, so the user is prompted and false is returned before reqParams is
                // touched.
                if (!StringUtils.isEmpty(item.getDeadlineTime()) ||
                        !StringUtils.isEmpty(item.getHandleUserId()) ||
                        !StringUtils.isEmpty(item.getFollowUpMatter()) ||
                        !StringUtils.isEmpty(item.getServiceName())) {
                    ToastUtils.toast("请完善工单信息");
                    return false;
                }
            }
        }
        // With entry A complete and entry B all blank, flag ends false and an empty list is sent,
        // so A is dropped; the whole list is converted with fastjson only when every entry is
        // complete.
        if (flag){
            reqParams.put("visitWorkOrders", JSONObject.toJSON(contactInfos));
        }else {
            reqParams.put("visitWorkOrders", new ArrayList());
        }
        return true;
    }

    @Override
    public void upData(final EnterpriseItem mItem, boolean flag) {
        this.flag=flag;
        // The delete button is shown only when flag is true; a later call with false leaves it as
        // it was.
        if (flag){
            mDelete.setVisibility(VISIBLE);
            mDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    reqAppendVisitRecord(mItem);
                }
            });
        }
        this.id_2 = mItem.getId();
        // Without stored work orders, the current list, including the blank starting entry, is
        // kept rather than cleared.
        if (StringUtils.isNotEmpty(mItem.getVisitWorkOrders())) {
            contactInfos.clear();
            contactInfos.addAll(mItem.getVisitWorkOrders());
        }
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Posts the record id to the gateway's deleteVisitRecord path. On success it toasts, posts a
     * MessageEvent with code 10000 and finishes the screen, so mContext must be an Activity.
     */
    public void reqAppendVisitRecord(final EnterpriseItem mItem) {
        Map<String, String> params = new HashMap<>();
        String url = SolneVexConfig.getGatewayParkUrl(mContext, "/solnevex-system/api/companyVisitRecord/deleteVisitRecord");
        params.put("id", mItem.getId());
        NetHelper.reqPost(mContext, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean Result) {
                ToastUtils.toast("删除成功");
                EventBus.getDefault().post(new MessageEvent(10000));
                ((Activity)mContext).finish();
            }
        }, true);
    }

    public void setUser(User user) {
        // The adapter's index marks the selected row, and -1 means none; the user's id and name go
        // onto that entry, where reqPost checks them.
        if (mAdapter.index!=-1){
            EnterpriseContentItem contentItem = contactInfos.get(mAdapter.index);
            contentItem.setHandleUserId(user.getUser_id());
            contentItem.setHandleUserName(user.getUser_name());
        }
        mAdapter.notifyDataSetChanged();
    }
}
