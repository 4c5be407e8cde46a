/*
 * Shows a grid of the photos and videos passed in the launching intent, lets the user tick items
 * one by one or all at once, and deletes the ticked ones after a confirm dialog. The list mUrls is
 * shared by the adapter, the empty-state wrapper and the click code. Each item's select flag is
 * "1" when ticked and empty or null otherwise. Flag changes go through mHandler, which refreshes
 * the grid and, for message 1, recounts the ticks and calls setNum to update the title, the toggle
 * text and the delete button. After the server accepts a deletion, leaving by the back view or the
 * back key returns the trimmed list with result code 1.
 */
package com.solnevex.funciton.view.teamvisit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.GlideUtils;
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

public class TeamVisitUpImageListActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView mBack;//返回
    @BindView(com.solnevex.apex.park.R.id.back_text)
    TextView mBackText;//返回


    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;//标题


    @BindView(com.solnevex.apex.park.R.id.more)
    TextView mMore;//更多


    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;

    @BindView(com.solnevex.apex.park.R.id.ll_set_up)
    public LinearLayout mLLSetUp;

    @BindView(com.solnevex.apex.park.R.id.tv_up_image)
    public TextView mTvUpImage;


    @BindView(com.solnevex.apex.park.R.id.iv_file_edit)
    public ImageView mIvFileEdit;
    @BindView(R.id.tv_file_edit_name)
    public TextView mTvFileEditName;
    @BindView(com.solnevex.apex.park.R.id.view_water_mark)
    public LinearLayout mViewWaterMark;

    //列表数据
    private List<PostVisitorFile> mUrls = new ArrayList<>();
    /**
     * Last tick count passed to setNum.
     */
    private int mCount = 0;

    private EmptyWrapper mEmptyWrapper;
    private ImageAdapter pushImageAdapter;
    private View emptyView;
    /**
     * Apply id from the intent extra "id", sent as visitor_team_apply_id with each delete request;
     * it is null if the extra is absent.
     */
    private String id_2;

    /**
     * Set only in the delete request's success callback; it decides whether leaving the screen
     * hands mUrls back through setResult.
     */
    private boolean isDel = false;
    /**
     * Visit record from the intent; only its file_json is read, and the record may be null.
     */
    private TeamVisitorItem mTeamVisitorItem;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.team_visitor_up_file);
    }

    @Override
    protected void initData() {
        mTvUpImage.setText("上传照片");
        mTitle.setText("批量选择");
        mBackText.setText("取消");
        mMore.setText("选择");

        mMore.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.travel_blue));
        mBackText.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.light_black));
        mBack.setVisibility(View.GONE);
        mMore.setVisibility(View.VISIBLE);

        id_2 = getIntent().getStringExtra("id");

        // Unchecked cast of the serializable extra; a null or empty extra leaves mUrls empty, so
        // the grid shows the empty view.
        List<PostVisitorFile> mMultiMedias = (List<PostVisitorFile>) getIntent().getSerializableExtra(
                PostVisitorFile.class.getSimpleName());
        mTeamVisitorItem = (TeamVisitorItem) getIntent().getSerializableExtra(TeamVisitorItem.class.getSimpleName());

        if (mMultiMedias != null && mMultiMedias.size() > 0) {
            mUrls.addAll(mMultiMedias);
        }
        // Must run after mUrls is filled, because the adapter is built on this same list instance,
        // and later edits to it show up on refresh.
        initRecyclerView();

        // Starts the delete button in the grey look that setNum(0) also gives.
        mIvFileEdit.setImageResource(com.solnevex.park.function.R.mipmap.white_delect);
        mTvFileEditName.setText("删除");
        mTvFileEditName.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray_c7));
        mTvUpImage.setVisibility(View.GONE);
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.more,
            com.solnevex.park.function.R.id.ll_set_up})
    public void limitClick(View view) {
        // Handles the three views that the view binding wires here: back, more and ll_set_up.
        int id = view.getId();
        if (id == com.solnevex.park.function.R.id.back) {
            // The result is set before finish so that the caller receives it; without a successful
            // delete, no result is set.
            super.limitClick(view);
            if (isDel) {
                Intent mIntent = getIntent();
                mIntent.putExtra(PostVisitorFile.class.getSimpleName(), (Serializable) mUrls);
                setResult(1, mIntent);
            }
            finish();

        } else if (id == com.solnevex.park.function.R.id.more) {//选择
            // The toggle text picks the mode: "选择" ticks every item, and any other text (setNum
            // sets "取消选择") clears every flag to null. Example: with 4 items, tapping "选择" calls
            // setNum(4), which equals the size, so the title becomes "已选择(4)".
            if ("选择".equals(mMore.getText().toString())) {
                for (PostVisitorFile video : mUrls) {
                    video.setIsSelect("1");
                }
                setNum(mUrls.size());
            } else {
                for (PostVisitorFile video : mUrls) {
                    video.setIsSelect(null);
                }
                setNum(0);
            }
            // Message 0 only redraws, because setNum above has already applied the count.
            mHandler.sendEmptyMessage(0);

        } else if (id == com.solnevex.park.function.R.id.ll_set_up) {
            // True if at least one item is ticked; otherwise a toast asks for a selection and no
            // dialog opens.
            boolean bool = false;
            for (PostVisitorFile file : mUrls) {
                if ("1".equals(file.getIsSelect())) {
                    bool = true;
                }
            }

            if (bool && mUrls.size() > 0) {

                ZLDialog zlDialog = new ZLDialog(this).builderSelectTipDialog();
                zlDialog.setTitle("是否删除选中的照片");
                zlDialog.setConfirm("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zlDialog.dismiss();

                        // Only the list is copied, so deleteData in the request method trims the
                        // copy, not mUrls. The items are shared, so the ticked ones keep "1" in
                        // mUrls until the server answers.
                        List<PostVisitorFile> mPostVisitorFiles = new ArrayList<>();
                        mPostVisitorFiles.addAll(mUrls);

                        addVisitorTeamApplyUpdateFile(mPostVisitorFiles);
                    }
                });
                zlDialog.show();
            } else {
                ToastUtils.toast("请选择图片");
            }
        }
    }


    /**
     * 删除照片
     */
    public void deleteData(List<PostVisitorFile> mPostVisitorFiles) {
        // Removes in place every item whose flag is "1", using the iterator so that removal during
        // the walk does not throw ConcurrentModificationException. This local isDel shadows the
        // field and only chooses between the toast and setNum(0). Example: flags ["1", null, "1"]
        // leave one item and call setNum(0).
        boolean isDel = false;
        for (Iterator<PostVisitorFile> its = mPostVisitorFiles.iterator(); its.hasNext(); ) {
            PostVisitorFile file = its.next();
            if ("1".equals(file.getIsSelect())) {
                its.remove();
                isDel = true;
            }
        }
        // The redraw is posted, so it runs after this call returns, with the list already trimmed.
        mHandler.sendEmptyMessage(0);
        if (!isDel) {
            ToastUtils.toast("请选择图片");
        } else {
            setNum(0);
        }
    }

    private void initRecyclerView() {
        //初始化水印面板
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        mViewWaterMark.setBackground(drawable);


        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.white);
        mSwipeTarget.setLayoutManager(new GridLayoutManager(this, 3));
        mSwipeTarget.setItemAnimator(new DefaultItemAnimator());

        pushImageAdapter = new ImageAdapter(this, com.solnevex.park.function.R.layout.item_team_visitor_push_img, mUrls);
        // While the wrapped list is empty, EmptyWrapper shows emptyView in place of the grid, so
        // every refresh goes through mEmptyWrapper, not the inner adapter.
        mEmptyWrapper = new EmptyWrapper<>(pushImageAdapter);


        //暂无照片
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        // Match-parent params let the empty view fill the list area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.VISIBLE);
        TextView mTextView = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        mTextView.setText("暂无照片");
        mEmptyWrapper.setEmptyView(emptyView);

        mSwipeTarget.setAdapter(mEmptyWrapper);
    }


    /**
     * Zero greys the delete button and any other count darkens it. Only a count equal to the list
     * size shows "已选择(n)" and "取消选择". Example: 2 of 5 ticked shows "请选择" and "选择". With an empty
     * list, 0 equals the size, so the first branch is taken.
     */
    public void setNum(int num) {
        mCount = num;
        if (num == 0) {
            mIvFileEdit.setImageResource(com.solnevex.park.function.R.mipmap.white_delect);
            mTvFileEditName.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray_c7));
        } else {
            mIvFileEdit.setImageResource(com.solnevex.park.function.R.mipmap.black_delect);
            mTvFileEditName.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.violet_fm_2));
        }

        if (num == mUrls.size()) {
            mTitle.setText("已选择(" + num + ")");
            mMore.setText("取消选择");
        } else {
            mTitle.setText("请选择");
            mMore.setText("选择");
        }
    }


    /**
     * 提交删除后的附件列表
     */
    public void addVisitorTeamApplyUpdateFile(List<PostVisitorFile> mPostPostVisitorFile) {

        // Trims the ticked items from the copy first, then clears the flags of the kept items, so
        // the posted JSON lists the files that remain.
        deleteData(mPostPostVisitorFile);
        for (PostVisitorFile mPostVisitorFile : mPostPostVisitorFile) {
            mPostVisitorFile.setIsSelect(null);
        }

        // Sends the apply id, the kept files as a JSON array in img_url, and file_json from the
        // visit record, or an empty string when the record or its value is missing.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/VisitorTeamApplyUpdateFile");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("visitor_team_apply_id", id_2);
        reqParams.put("img_url", JSONObject.toJSONString(mPostPostVisitorFile));

        String mFileJson = mTeamVisitorItem != null ? mTeamVisitorItem.getFile_json() : null;
        if (StringUtils.isNotEmpty(mFileJson)) {
            reqParams.put("file_json", mTeamVisitorItem.getFile_json());
        } else {
            reqParams.put("file_json", "");
        }

        // Only onSuccess is handled here. Until it runs, mUrls still holds the ticked items and
        // isDel keeps its value.
        NetHelper.reqPost(this, url, reqParams,
                new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        // Removes from mUrls the same items that were trimmed from the copy,
                        // because they still carry "1".
                        deleteData(mUrls);
                        mEmptyWrapper.notifyDataSetChanged();
                        ToastUtils.toast("删除成功！");
                        isDel = true;
                    }
                }, true);
    }

    /**
     * Binds each PostVisitorFile to a grid cell: a tick badge, a grey-loaded image for type 1, or
     * a video frame with a play icon for type 2.
     */
    public class ImageAdapter extends CommonAdapter<PostVisitorFile> {

        public ImageAdapter(Context context, int layoutId, List<PostVisitorFile> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final PostVisitorFile item, int position) {

            ImageView sourIv = (ImageView) holder.getView(com.solnevex.park.function.R.id.comment_img_item_iv);
            final ImageView delIv = (ImageView) holder.getView(com.solnevex.park.function.R.id.comment_img_del);
            delIv.setVisibility(View.VISIBLE);

            // Any non-empty flag shows the blue tick; null or "" shows the white one.
            if (StringUtils.isNotEmpty(item.getIsSelect())) {
                delIv.setImageResource(com.solnevex.park.function.R.mipmap.blue_select);
            } else {
                delIv.setImageResource(com.solnevex.park.function.R.mipmap.white_select);
            }
            // The play icon is hidden first and shown only for type 2, because a recycled cell may
            // still carry it from a video.
            holder.setVisible(com.solnevex.library.R.id.iv_play, false);

            // For types other than 1 and 2, nothing is loaded into sourIv.
            if (item.getType() == 1) {
                GlideUtils.loadImageViewGray(mContext, item.getUrl(), sourIv);
            } else if (item.getType() == 2) {
                holder.setVisible(com.solnevex.park.function.R.id.iv_play, true);

                //加载视频截图作为封面
                GlideUtils.loadVideoScreenshot(mContext, item.getUrl(), sourIv, 1L);
            }

            // Tapping flips the flag between "1" and "". Message 1 then redraws and recounts, so
            // the header follows each tap.
            holder.getView(com.solnevex.park.function.R.id.rl_content).setOnClickListener(new View.OnClickListener() {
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

            // Same toggle as the cell tap, so either target flips the item.
            holder.getView(com.solnevex.park.function.R.id.ll_del).setOnClickListener(new View.OnClickListener() {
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

    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * activity, the main thread, so both messages touch views there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mEmptyWrapper.notifyDataSetChanged();
                    break;

                case 1:
                    mEmptyWrapper.notifyDataSetChanged();

                    // Counts flags equal to "1". The toggles set only "1", "" or null, so this
                    // count matches the blue badges.
                    int index = 0;
                    for (PostVisitorFile video : mUrls) {
                        if ("1".equals(video.getIsSelect())) {
                            index++;
                        }
                    }
                    setNum(index);
                    break;
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first back press acts. Like the back view, it returns the list only after a
        // successful delete, then finishes and consumes the event. Held-key repeats go to the base
        // class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (isDel) {
                Intent mIntent = getIntent();
                mIntent.putExtra(PostVisitorFile.class.getSimpleName(), (Serializable) mUrls);
                setResult(1, mIntent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
