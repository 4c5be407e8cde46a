/*
 * Shows one type of message as a paged list with pull-to-refresh and load-more, fetching pages of
 * 20 from the server and marking messages read when tapped. The message type travels from
 * newInstance through the fragment arguments into messageType, which every list request sends.
 * initData builds the adapter and wraps it in an EmptyWrapper that the RecyclerView displays, and
 * onLoadData then requests page 1. The refresh and load-more listeners move currentPage, and each
 * response either replaces (page 1) or extends the shared mMsgItems list that the adapter renders.
 * A tap opens the message's target and, for an unread item, flags it read both locally and on the
 * server.
 */
package com.solnevex.shop.msg.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.ActivityTool;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.FooterView;
import com.solnevex.park.msg.R;
import com.solnevex.park.msg.R2;
import com.solnevex.shop.msg.bean.MsgItem;
import com.solnevex.shop.msg.bean.MsgItemList;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @description：消息子页面 Fragment
 */
public class MsgItemFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R2.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R2.id.swipe_target)
    RecyclerView mSwipeTarget;

    // 分页加载当前页
    private int currentPage = 1;
    // 消息适配对象
    private MsgAdapter mMsgAdapter;
    /**
     * Wraps mMsgAdapter and is the adapter actually set on the RecyclerView, so every change to
     * mMsgItems is announced through it rather than through mMsgAdapter.
     */
    private EmptyWrapper mEmptyWrapper;
    private View mEmptyView;
    // 消息列表
    private List<MsgItem> mMsgItems = new ArrayList<>();
    /**
     * Passed as the last argument of the next list request and then reset to false, so a true
     * value affects only that one request.
     */
    private boolean load = false;
    private String messageType;
    /**
     * Page count from the latest successful response; it stays 0 until the first response arrives.
     */
    private int totalPager;
    /**
     * The key is "position", but it carries the message type string between newInstance and
     * initBundle.
     */
    private static final String BUSINESSTYPECODE = "position";

    public static MsgItemFragment newInstance(String messageType) {
        MsgItemFragment fragment = new MsgItemFragment();

        Bundle b = new Bundle();
        b.putString(BUSINESSTYPECODE, messageType);
        fragment.setArguments(b);

        return fragment;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Reads the same key newInstance wrote, so a fragment created without newInstance gets a
        // null messageType.
        messageType = bundle.getString(BUSINESSTYPECODE);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.msg_item_list, container, false);
    }

    @Override
    protected void onLoadData() {
        // Looks the list up through the activity rather than the bound field and paints a
        // 2000x1000 watermark bitmap as its background.
        RecyclerView linearLayout = (RecyclerView) getActivity().findViewById(R.id.swipe_target);
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(getActivity(), 2000, 1000);
        linearLayout.setBackground(drawable);

        // Resetting to page 1 makes the response clear mMsgItems instead of appending to it.
        currentPage = 1;
        getMsgList();
    }

    @Override
    protected void initData() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // initMsgRv must run before initEmptyView, because the EmptyWrapper is built around the
        // mMsgAdapter that initMsgRv creates.
        initMsgRv();
        initEmptyView();
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mEmptyWrapper.notifyDataSetChanged();

    }

    @Override
    protected void initWidget(View parentView) {
        // Relies on mMsgAdapter already existing, which initMsgRv creates in initData.
        mMsgAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The position indexes mMsgItems directly, which matches the adapter's rows
                // because the adapter renders that same list.
                MsgItem msgItem = mMsgItems.get(position);
                String msgParam = msgItem.getMsg_param();
                // 点击消息后跳转相应的页面
                ActivityTool.goMsgTarget(mContext, msgParam);
                // Only unread items (is_read 0) trigger the server update; the local flag is set
                // at once and the wrapper is refreshed so the unread marker hides without waiting
                // for the server.
                if (msgItem.getIs_read() == 0) {
                    updateMsgRead(mContext, msgItem.getMsg_id());
                    msgItem.setIs_read(1);
                    mEmptyWrapper.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });
    }


    //更新此消息是否已读
    public void updateMsgRead(Context context, String msgId) {
        // When the user is not logged in, nothing is sent, and the item stays marked read only
        // locally.
        if (LoginUtils.isLogin(context)) {
            String url = SolneVexConfig.getZLParkHttpUrl("/api/MessageNotice/update_messagenotice_is_read");

            Map<String, String> param = new HashMap<String, String>();
            param.put("msg_id", msgId + "");

            NetHelper.reqPost(context, url, param, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ZLLogger.debug("更新消息已读成功！");
                    // On success an event is posted on the default EventBus so other subscribers
                    // can react to the read-state change.
                    MessageEvent messageEvent = new MessageEvent(81);
                    EventBus.getDefault().post(messageEvent);
                    resetMsgCount();
                }
            }, false);
        }
    }


    private void initMsgRv() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);

        mMsgAdapter = new MsgAdapter(mContext, R.layout.msg_item, mMsgItems);
    }

    // 消息为空时显示的空布局
    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper(mMsgAdapter);
        mEmptyView = View.inflate(mContext, R.layout.no_content_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyView.setLayoutParams(layoutParams);
        TextView tvEmpty = (TextView) mEmptyView.findViewById(R.id.empty_tv);
        mEmptyView.setBackgroundResource(R.color.white);
        tvEmpty.setText(getString(R.string.no_data1));

        mEmptyWrapper.setEmptyView(mEmptyView);
    }

    // 获取消息列表
    private void getMsgList() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/MessageNotice/page");

        Map<String, String> reqParams = new HashMap<String, String>();
        reqParams.put("currentPage", currentPage + "");
        // Page size is fixed at 20; together with currentPage this decides which slice the server
        // returns.
        reqParams.put("pageSize", "20");
        reqParams.put("message_type", messageType); // 消息类型

        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // The spinners stop first, so they also stop if parsing below throws and the
                    // exception is only printed.
                    mSwipeToLoadLayout.setLoadingMore(false);
                    mSwipeToLoadLayout.setRefreshing(false);
                    if (StringUtils.isNotEmpty(result.getRepData())) {
                        MsgItemList msgItemList = JSONObject.parseObject(result.getRepData(), MsgItemList.class);
                        if (msgItemList != null) {
                            totalPager = msgItemList.getPageCount();
                            // Page 1 means a fresh load or refresh, so old items are dropped
                            // before the new page is added; later pages append.
                            if (currentPage == 1) {
                                mMsgItems.clear();
                            }
                            if (msgItemList.getItems() != null && msgItemList.getItems().size() > 0) {
                                mMsgItems.addAll(msgItemList.getItems());
                                mEmptyView.setVisibility(View.GONE);
                            } else {
                                // An empty page disables further load-more and shows the empty
                                // view.
                                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }

                            mEmptyWrapper.notifyDataSetChanged();

                            // 加载更多完成
                            mSwipeToLoadLayout.setLoadingMore(false);
                            mSwipeToLoadLayout.setRefreshing(false);

                            // 已到最后一页
                            if (currentPage == totalPager) {
                                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            }
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);
                        }

                        resetMsgCount();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                onDataError();
            }
        }, load);
        // Cleared right after the request is issued, not in the callback, so it never carries over
        // to the next call.
        load = false;
    }

    /**
     * After a failed request, steps a later page number back and stops both spinners.
     */
    private void onDataError() {
        // Undoes the increment made by onLoadMore: if loading page 3 fails, currentPage returns to
        // 2, and the next load-more asks for page 3 again.
        if (currentPage > 1) {
            currentPage--;
        }
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }

    // 重置首页消息数量
    private void resetMsgCount() {
        if (getActivity() != null) {
        }
    }

    @Override
    public void onRefresh() {
        // The footer is a bound view, so this guard skips the refresh when the views are not
        // bound.
        if (mSwipeLoadMoreFooter != null) {
            // 刷新页
            currentPage = 1;
            getMsgList();
            // Re-enables load-more that an earlier last page or empty page had switched off.
            mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Increments first and checks afterwards: with totalPager 2 and currentPage 2, the value
        // becomes 3, fails the check, and is set back to 2 while the spinner stops and the footer
        // shows the end.
        currentPage++;

        if (currentPage <= totalPager) {
            getMsgList();
        } else {
            currentPage = totalPager;
            mSwipeToLoadLayout.setLoadingMore(false);
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    private class MsgAdapter extends CommonAdapter<MsgItem> {

        private MsgAdapter(Context context, int layoutId, List<MsgItem> list) {
            super(context, layoutId, list);
        }


        @Override
        protected void convert(ViewHolder holder, MsgItem msgItem, int position) {
            ImageView msgIcon = holder.getView(R.id.msg_icon);
            // The shortcut_num view serves as the unread marker and shows only while is_read is 0.
            if (msgItem.getIs_read() == 0) {
                holder.setVisible(R.id.shortcut_num, true);
            } else {
                holder.setVisible(R.id.shortcut_num, false);
            }

            // Without an image URL, a bundled notification icon is shown; otherwise the image is
            // loaded through GlideUtils in its gray variant.
            if (StringUtils.isEmpty(msgItem.getType_image())) {
                msgIcon.setVisibility(View.VISIBLE);
                msgIcon.setImageResource(R.mipmap.icon_notification);
            } else {
                msgIcon.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewGray(mContext, msgItem.getType_image(), msgIcon);
            }

            // 置标题
            holder.setText(R.id.tv_title, msgItem.getMsg_title());
            // 置消息描述
            TextView tvContent = holder.getView(R.id.tv_content);
            tvContent.setText(msgItem.getMsg_text());
            // 置消息时间
            String time = DateUtil.formatString(
                    msgItem.getCreated_time(), DateUtil.PATTERN_S,
                    DateUtil.PATTERN);
            holder.setText(R.id.tv_time, time);
        }
    }
}
