/*
 * Shows the files of a team visit application as a selectable list, lets the user select all or
 * single entries, and deletes the selected ones by posting the remaining file list to the server.
 * initData reads the application id, the file list and the visit item from the launching intent
 * and copies the files into mUrls, which the adapter displays directly. Each entry's isSelect
 * string is the shared selection state: "1" means selected, null or empty means not. Row taps and
 * the select-all button change it, then post to mHandler, which refreshes the list and, through
 * setNum, the title, toggle label and delete button. After a successful delete, leaving the screen
 * returns result code 1 with the updated list.
 */
package com.solnevex.funciton.view.teamvisit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.funciton.bean.teamvisit.PostVisitorFile;
import com.solnevex.funciton.bean.teamvisit.TeamVisitorItem;
import com.solnevex.park.function.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 团队来访-上传文件列表
 */

public class TeamVisitUpFileListActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView mBack;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.tv_file_edit_name)
    public TextView mTvFileEditName;
    @BindView(R.id.iv_file_edit)
    public ImageView mIvFileEdit;
    @BindView(R.id.tv_up_image)
    public TextView mTvUpImage;
    @BindView(R.id.view_water_mark)
    public LinearLayout mViewWaterMark;
    @BindView(R.id.ll_set_up)
    public LinearLayout mLLSetUp;

    /**
     * Wraps pushImageAdapter so the empty view appears when mUrls has no entries; every refresh
     * goes through this wrapper, not the inner adapter.
     */
    private EmptyWrapper mEmptyWrapper;
    private String id_2;
    /**
     * Backing list shared with the adapter; items are changed in place for selection, and the list
     * itself is returned to the caller as a Serializable extra on exit.
     */
    private List<PostVisitorFile> mUrls = new ArrayList<>();

    private int mCount = 0;
    private View emptyView;
    /**
     * Set only in the success callback of the delete request; decides whether leaving the screen
     * hands the updated list back.
     */
    private boolean isDel = false;
    private TeamVisitorItem mTeamVisitorItem;
    private ImageAdapter pushImageAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.team_visitor_up_file);
    }

    @Override
    protected void initData() {

        // Starting header state equals setNum(0) with a non-empty list; the "选择" label is also
        // what limitClick compares against to choose select-all or clear-all.
        mTitle.setText("批量选择");
        mBackText.setText("取消");
        mMore.setText("选择");
        mMore.setTextColor(ContextCompat.getColor(this, R.color.travel_blue));
        mBackText.setTextColor(ContextCompat.getColor(this, R.color.light_black));
        mBack.setVisibility(View.GONE);
        mMore.setVisibility(View.VISIBLE);

        // Extras are keyed by simple class names, so the caller must use the same keys; a missing
        // or empty file list leaves mUrls empty and the empty view shows.
        id_2 = getIntent().getStringExtra("id");
        List<PostVisitorFile> mMultiMedias = (List<PostVisitorFile>) getIntent().getSerializableExtra(PostVisitorFile.class.getSimpleName());
        mTeamVisitorItem = (TeamVisitorItem) getIntent().getSerializableExtra(TeamVisitorItem.class.getSimpleName());
        if (mMultiMedias != null && mMultiMedias.size() > 0) {
            mUrls.addAll(mMultiMedias);
        }
        initRecyclerView();
        mIvFileEdit.setImageResource(R.mipmap.white_delect);
        mTvFileEditName.setText("删除");
        mTvFileEditName.setTextColor(ContextCompat.getColor(this,R.color.gray_c7));
        mTvUpImage.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.more, R.id.ll_set_up})
    @Override
    public void limitClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {//点击返回
            super.limitClick(v);
            // Without a successful delete no result is set, so the caller receives the default
            // result and keeps its own list.
            if (isDel) {
                Intent mIntent = getIntent();
                mIntent.putExtra(PostVisitorFile.class.getSimpleName(), (Serializable) mUrls);
                setResult(1, mIntent);
            }
            finish();
        } else if (i == R.id.ll_set_up) {//点击删除文件
            // Scans for at least one entry marked "1"; the confirm dialog only opens when one
            // exists.
            boolean flag = false;
            Iterator<PostVisitorFile> iterator2 = mUrls.iterator();
            while (iterator2.hasNext()) {
                if ("1".equals(iterator2.next().getIsSelect())) {
                    flag = true;
                }
            }
            if (flag && mUrls.size() > 0) {
                final ZLDialog zlDialog = new ZLDialog(this).builderSelectTipDialog();
                zlDialog.setTitle("是否删除选中的文件");
                zlDialog.setConfirm("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zlDialog.dismiss();
                        // Passes a copy so the delete step removes entries from the copy only,
                        // leaving mUrls as it is until the server call succeeds.
                        List<PostVisitorFile> mPostVisitorFiles = new ArrayList<>();
                        mPostVisitorFiles.addAll(mUrls);
                        addVisitorTeamApplyUpdateFile(mPostVisitorFiles);
                    }
                });
                zlDialog.show();

            } else {
                ToastUtils.toast("请选择文件");
            }

        } else if (i == R.id.more) {//点击选择和取消选择
            // setNum keeps this label in sync: it reads "选择" while not every entry is selected and
            // "取消选择" once all are.
            if ("选择".equals(mMore.getText().toString())) {//点击选择
                Iterator<PostVisitorFile> iterator = mUrls.iterator();
                while (iterator.hasNext()) {
                    iterator.next().setIsSelect("1");
                }
                setNum(mUrls.size());
            } else {//点击取消
                Iterator<PostVisitorFile> mInterator2 = mUrls.iterator();
                while (mInterator2.hasNext()) {
                    // Clearing uses null while the row toggle uses ""; the adapter treats both as
                    // unselected and neither equals "1" in the counts.
                    mInterator2.next().setIsSelect(null);
                }
                setNum(0);
            }
            // Message 0 only refreshes rows, since setNum above has already updated the header.
            mHandler.sendEmptyMessage(0);
        }

    }

    /**
     * 删除
     */
    public void deleteData(List<PostVisitorFile> mPostVisitorFiles) {

        // Removes through the iterator so the list can shrink while it is walked; for example 4
        // entries with 2 marked "1" leave 2.
        boolean flag = false;
        for (Iterator<PostVisitorFile> iterator = mPostVisitorFiles.iterator(); iterator.hasNext(); ) {
            if ("1".equals(iterator.next().getIsSelect())) {
                iterator.remove();
                flag = true;
            }
        }
        // The refresh is posted whether or not anything was removed.
        mHandler.sendEmptyMessage(0);
        if (!flag) {
            ToastUtils.toast("请选择文件");
        } else {
            setNum(0);
        }
    }


    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(TeamVisitUpFileListActivity.this);
        mViewWaterMark.setBackground(drawable);
        mSwipeTarget.setBackgroundResource(R.color.background);
        mSwipeTarget.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(linearLayoutManager);
        // The adapter holds mUrls itself, so changes to that list show after notifyDataSetChanged
        // on the wrapper.
        pushImageAdapter = new ImageAdapter(this, R.layout.item_frm_team_visitor_up_file_list, mUrls);
        mEmptyWrapper = new EmptyWrapper<>(pushImageAdapter);

        // Inflated with no parent, so fill-parent layout params are set explicitly.
        emptyView = View.inflate(this, R.layout.no_content_view, null);// 初始化空布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.VISIBLE);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("暂无文件");
        mEmptyWrapper.setEmptyView(emptyView);// 当没有数据时候显示
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    // 0：刷新列表；1：刷新列表并统计选中数量
    Handler mHandler = new Handler() {
        // The handler is built with the looper of the thread that creates the activity, the main
        // thread, so both cases may touch views.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0: {
                    mEmptyWrapper.notifyDataSetChanged();
                }
                break;
                case 1: {
                    mEmptyWrapper.notifyDataSetChanged();
                    // Recounts selected entries; for example 5 files with 2 marked "1" give
                    // setNum(2), and the title stays "批量选择" because 2 is not 5.
                    int i = 0;
                    Iterator<PostVisitorFile> iterator = mUrls.iterator();
                    while (iterator.hasNext()) {
                        PostVisitorFile next = iterator.next();
                        if ("1".equals(next.getIsSelect())) {
                            i++;
                        }
                    }
                    setNum(i);
                }
                break;
                default: {
                    break;
                }
            }

        }
    };

    /**
     * Stores the count, shows the grey delete icon and label for zero and the dark ones otherwise,
     * then picks the header by comparing with the list size.
     */
    public void setNum(int number) {
        mCount = number;
        if (number == 0) {
            mIvFileEdit.setImageResource(R.mipmap.white_delect);
            mTvFileEditName.setTextColor(ContextCompat.getColor(this, R.color.gray_c7));
        } else {
            mIvFileEdit.setImageResource(R.mipmap.black_delect);
            mTvFileEditName.setTextColor(ContextCompat.getColor(this, R.color.violet_fm_2));
        }
        // With 3 files, number 3 shows "已选择(3)" and "取消选择"; number 2 shows "批量选择" and "选择". An
        // empty list with number 0 also matches this branch.
        if (number == mUrls.size()) {
            mTitle.setText("已选择(" + number + ")");
            mMore.setText("取消选择");
        } else {
            mTitle.setText("批量选择");
            mMore.setText("选择");
        }
    }


    /**
     * 删除文件
     */
    public void addVisitorTeamApplyUpdateFile(final List<PostVisitorFile> mPostPostVisitorFile) {

        // Strips selected entries from the given list first, so file_json describes the files that
        // remain.
        deleteData(mPostPostVisitorFile);

        // Clears the selection flag on each remaining entry before the list is serialized into
        // file_json.
        for (PostVisitorFile next : mPostPostVisitorFile) {
            next.setIsSelect(null);
        }
        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/VisitorTeamApplyUpdateFile");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("visitor_team_apply_id", id_2);
        reqParams.put("file_json", JSONObject.toJSONString(mPostPostVisitorFile));

        // img_url is sent as an empty string when the visit item has none, so the parameter is
        // always present.
        String mImgUrl = mTeamVisitorItem.getImg_url();
        if (StringUtils.isNotEmpty(mImgUrl)) {
            reqParams.put("img_url", mImgUrl);
        } else {
            reqParams.put("img_url", "");
        }

        NetHelper.reqPost(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                deleteData(mUrls);
                mEmptyWrapper.notifyDataSetChanged();
                ToastUtils.toast("删除成功！");
                // Marks that a delete succeeded so both exit paths return mUrls with result code
                // 1.
                isDel = true;//删除刷新

            }
        }, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled here; repeat events from holding the key go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (isDel) {
                Intent mIntent = getIntent();
                mIntent.putExtra(PostVisitorFile.class.getSimpleName(), (Serializable) mUrls);
                setResult(1, mIntent);
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Binds name, time and a selection icon per entry; both the row body and the icon area toggle
     * the same flag.
     */
    public class ImageAdapter extends CommonAdapter<PostVisitorFile> {

        public ImageAdapter(Context context, int layoutId, List<PostVisitorFile> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final PostVisitorFile item, int position) {

            holder.setText(R.id.tv_name, item.getName());
            holder.setText(R.id.tv_time, item.getTime());

            final ImageView delIv = holder.getView(R.id.comment_img_del);
            // Any non-empty isSelect counts as selected for the icon, not only "1".
            if (StringUtils.isNotEmpty(item.getIsSelect())) {
                delIv.setImageResource(R.mipmap.blue_select);
            } else {
                delIv.setImageResource(R.mipmap.white_select);
            }

            holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotEmpty(item.getIsSelect())) {
                        item.setIsSelect("");
                    } else {
                        item.setIsSelect("1");
                    }
                    // Message 1 so the header recounts after each single toggle.
                    mHandler.sendEmptyMessage(1);
                }
            });
            holder.getView(R.id.ll_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotEmpty(item.getIsSelect())) {
                        item.setIsSelect("");
                    } else {
                        item.setIsSelect("1");
                    }
                    mHandler.sendEmptyMessage(1);

                }
            });
        }
    }
}
