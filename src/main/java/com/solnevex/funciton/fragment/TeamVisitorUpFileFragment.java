/*
 * Lists the files attached to one team visit application and lets the user open each one.
 * initBundle must run before initData, because initData reads file_json and the id from the
 * TeamVisitorItem that initBundle takes from the bundle. mList is shared by the adapter, by the
 * edit screen started with request 1, and by the upload path. A file picked under request 6 goes
 * out through UploadHelper, and its results arrive on mHandler. Message 102 turns them into
 * PostVisitorFile entries for addVisitorTeamApplyUpdateFile, and mList takes the new entries only
 * after the server reports success.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.zhihu.matisse.internal.utils.PathUtils;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.teamvisit.PostVisitorFile;
import com.solnevex.funciton.bean.teamvisit.TeamVisitorItem;
import com.solnevex.funciton.utils.CallOtherOpeanFile;
import com.solnevex.funciton.view.teamvisit.TeamVisitUpFileListActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.callback.UpLoadDialogCancel;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.UploadHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.SDCardUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.utils.status.PermissionsRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the files attached to one team visit application as a read-only list. Tapping a row opens
 * a local copy under SDCardUtils.SOLNEVEX_PATH, or downloads it first. Upload results arriving on
 * mHandler are merged into the list and sent to the server.
 */
public class TeamVisitorUpFileFragment extends ViewPagerFragment {

    /**
     * The binding class assigns these annotated fields directly, so they cannot be private.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    /* 列表数据适配器 */
    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Backing list for ModelAdapter. It is only changed in place with clear and addAll, never
     * replaced, so the adapter keeps pointing at the same list.
     */
    private List<PostVisitorFile> mList = new ArrayList<>();
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    @BindView(R.id.ll_set_up)
    public LinearLayout mLLSetUp;
    @BindView(R.id.tv_up_image)
    public TextView mTvUpImage;
    @BindView(R.id.iv_file_edit)
    public ImageView mIvFileEdit;
    @BindView(com.solnevex.library.R.id.tv_file_edit_name)
    public TextView mTvFileEditName;
    /**
     * Read for file_json, visitor_team_apply_id and img_url. Its file_json is rewritten when the
     * edit screen returns.
     */
    private TeamVisitorItem mTeamVisitorItem;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.frm_team_visitor_up_file, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The caller must store the item under the key TeamVisitorItem's simple class name.
        mTeamVisitorItem = (TeamVisitorItem) bundle.getSerializable(TeamVisitorItem.class.getSimpleName());
    }

    @Override
    protected void initData() {
        mTvUpImage.setText("上传文件");
        // Must come before the parsing below, because mEmptyWrapper is created in initRecyclerView
        // and notified at the end of this method.
        initRecyclerView();
        mLLSetUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current list, the application id and the whole item. Request code 1
                // is matched in onActivityResult.
                Intent mLLSetUp = new Intent(getActivity(), TeamVisitUpFileListActivity.class);
                mLLSetUp.putExtra(PostVisitorFile.class.getSimpleName(), (Serializable) mList);
                mLLSetUp.putExtra("id", mTeamVisitorItem.getVisitor_team_apply_id());
                mLLSetUp.putExtra(TeamVisitorItem.class.getSimpleName(), mTeamVisitorItem);
                startActivityForResult(mLLSetUp, 1);
            }
        });
        mTvUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload button only shows a toast saying uploads must be done on the PC side.
                ToastUtils.toast("APP 不支持文件上传，请前往PC端操作 !");
            }
        });

    /** 解析文件详情json */
        String mFileJson = mTeamVisitorItem.getFile_json();
        // The list is cleared only when there is JSON to parse. A null or empty file_json keeps
        // what mList already held, while JSON that fails to parse leaves it empty.
        if (StringUtils.isNotEmpty(mFileJson)) {
            mList.clear();
            try {
                List<PostVisitorFile> mItems = JSONObject.parseArray(mFileJson, PostVisitorFile.class);
                if (mItems != null && mItems.size() > 0) {
                    mList.addAll(mItems);
                }
            } catch (Exception e) {
                // 解析失败时保持空列表
            }
        }
        // The wrapper is notified, not ModelAdapter, so it can switch between the empty view and
        // the rows.
        mEmptyWrapper.notifyDataSetChanged();

    }
    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);

        mModelAdapter = new ModelAdapter(mContext, com.solnevex.park.function.R.layout.item_frm_team_visitor_up_file_list, mList);
        // Wraps mModelAdapter and shows emptyView when it has no items, so list changes are
        // announced through the wrapper.
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        // MATCH_PARENT makes the "no files" hint fill the list area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.VISIBLE);
        TextView tvEro = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEro.setText("暂无文件");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        // The click position i is used directly as an index into mList.
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Write-storage permission is requested on every click. Here the file is opened
                // only from onSuccess, so a denied request opens nothing.
                String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                PermissionsRequest reqPermission = new PermissionsRequest(getActivity());
                reqPermission.setValue(perms,"需要申请权限");
                reqPermission.setResult(new PermissionsResultImpl() {
                    @Override
                    public void onSuccess() {
                        onItemClickView(i);
                    }
                });
                reqPermission.reqActivity();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {

                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    // item 点击事件
    public void onItemClickView(int i){
        // Files are matched by exact name in SOLNEVEX_PATH. If the directory is missing, list() is
        // null and the loop is skipped, so the file is downloaded.
        File file = SDCardUtils.SOLNEVEX_PATH;
        String[] mFiles = file.list();
        boolean flag = false;
        // Compared with equals, so a local name differing only in letter case does not count as a
        // match.
        String mName = mList.get(i).getName();
        // 目录不存在时 list() 返回 null，直接走下载
        if (mFiles != null) {
        for (String mFileName : mFiles) {

            if (mFileName.equals(mName)) {
                flag = true;
                if (StringUtils.isNotEmpty(mFileName)) {

                        File mFile = new File(SDCardUtils.SOLNEVEX_PATH, mFileName);
                        // A name can be listed yet fail exists(). Resetting flag sends that case
                        // to the download path. For example, a listed "a.pdf" that exists is
                        // opened locally, and one that does not is downloaded.
                        if (mFile.exists()) {
                            CallOtherOpeanFile.startIntent(getActivity(), mFile);
                        } else {
                            flag =false;
                        }

                }
            }
        }
        }

        if (!flag) {
            String url = mList.get(i).getUrl();


            // The download is saved under the entry's name. A non-empty repData is posted as
            // message 200, so opening the file happens in mHandler. An empty repData opens
            // nothing.
            NetHelper.downloadFile(getActivity(),url, mList.get(i).getName(), new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    if (StringUtils.isNotEmpty(result.getRepData())) {
                        Message mMessage = new Message();
                        mMessage.what = 200;
                        mMessage.obj = result.getRepData();
                        mHandler.sendMessage(mMessage);
                    }
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request paths need an Intent, so a return without data leaves the list and the item
        // unchanged.
        if (data == null) {
            return;
        }
        // The edit screen must set result code 1, which differs from RESULT_OK (-1).
        if (requestCode == 1 && resultCode == 1) {
            List<PostVisitorFile> mDatas = (List<PostVisitorFile>) data.getSerializableExtra(PostVisitorFile.class.getSimpleName());
            // A non-empty result replaces both mList and the item's file_json. An empty or missing
            // extra clears the list and sets file_json to "".
            if (mDatas != null && mDatas.size() > 0) {
                mList.clear();
                mList.addAll(mDatas);
                mTeamVisitorItem.setFile_json(JSONObject.toJSONString(mDatas));
            }else {
                mList.clear();
                mTeamVisitorItem.setFile_json("");

            }
            mEmptyWrapper.notifyDataSetChanged();

        }else if (requestCode == 6) {
            // Request 6 carries a picked document Uri. PathUtils resolves it to a path, and an
            // empty path returns before any dialog is shown.
            Uri uri = data.getData();
            if (uri != null && !StringUtils.isEmpty(uri.toString())) {
                try {
                    MultiMedia media = new MultiMedia();
                    // Recreated on each pick, so it holds exactly this one file. Case 102 compares
                    // the count of upload results against its size.
                    mPostList = new ArrayList<>();
                    String path = PathUtils.getPath(mContext, uri);
                    if (StringUtils.isEmpty(path)) return;
                    // For "/sdcard/docs/plan.pdf" this gives the name "plan.pdf" and the suffix
                    // "pdf". A path with no dot makes lastIndexOf return -1, so the whole path
                    // becomes the suffix.
                    media.setName(path.substring(path.lastIndexOf("/") + 1));
                    media.setUrl(path);
                    media.setType(6);
                    media.setSuffixName(path.substring(path.lastIndexOf(".") + 1));
                    mPostList.add(media);
                    if (mPostList.size() > 0) {
                        // Shown before the upload starts. It is dismissed by handler cases 103 and
                        // 104 and by every callback of the update request.
                        showLoadDialog();
                        UploadHelper.reqUploadFileMultiMedia(mContext, mPostList, mHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        }
    }
    /**
     * The files sent in the current upload; its size is the number of results expected back.
     */
    private List<MultiMedia> mPostList = new ArrayList<>();

    private boolean load = true;

    /**
     * Created lazily once and reused. Touching outside does not close it, and a cancel is handled
     * by UpLoadDialogCancel.
     */
    private DialogLoading mDialog;
    private void showLoadDialog() {
        if (mDialog == null) {
            mDialog = new DialogLoading(mContext, com.solnevex.library.R.style.ActionSheetDialogStyle);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setShowMsg("正在提交数据...");
            mDialog.setOnCancelListener(new UpLoadDialogCancel(getActivity()));

        }
        mDialog.show();
    }
    private List<MultiMedia> mPushImageList = new ArrayList<>();
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment. Callbacks from downloads and uploads are therefore handled there. Codes: 200 is a
     * finished download, 102 the upload results, 103 a failure and 104 a cancel.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200: {
                    // For 200, obj is the local file path, which is handed to an external app.
                    String url = (String) msg.obj;
                    if (StringUtils.isNotEmpty(url)) {

                        ZLLogger.debug("url -->" + url);

                        File mFile = new File(url);
                        CallOtherOpeanFile.startIntent(getActivity(), mFile);
                    }
                }

                break;
                case 102: {
                    if (msg.obj != null) {
                        mPushImageList = (List<MultiMedia>) msg.obj;
                        // Runs only when the result count equals the count sent. For one picked
                        // file, a list of size 1 is needed; any other size is ignored and the
                        // dialog stays open.
                        if (mPushImageList.size() == mPostList.size()) {
                            // Sorting by index puts the new entries in index order. Each entry is
                            // stamped with the current time in PATTERN_YMD_HMS.
                            ListSort(mPushImageList);
                            List<PostVisitorFile> mPostPostVisitorFile = new ArrayList<>();
                            for (MultiMedia m : mPushImageList) {
                                PostVisitorFile mPostVisitorFile = new PostVisitorFile();
                                mPostVisitorFile.setName(m.getName());
                                mPostVisitorFile.setTime(DateUtil.format(new Date(), DateUtil.PATTERN_YMD_HMS));
                                mPostVisitorFile.setUrl(m.getUrl());
                                mPostVisitorFile.setType(3);
                                mPostPostVisitorFile.add(mPostVisitorFile);
                            }
                            addVisitorTeamApplyUpdateFile(mPostPostVisitorFile);
                        }
                    }
                }
                break;
                case 103:
                    ToastUtils.toast("文件上传失败，请检查文件地址是否正确！");
                    // Failure dismisses only a showing dialog, while a cancel (104) dismisses it
                    // whenever it exists.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
                case 104:
                    ToastUtils.toast("文件上传已取消！");
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    break;

            }
        }
    };


    /**
     * Sorts ascending by getIndex, and equal indices compare as 0. Collections.sort is stable, so
     * entries with equal indices keep their order. An exception thrown while comparing is printed
     * and treated as 0.
     */
    public static void ListSort(List<MultiMedia> list) {
        Collections.sort(list, new Comparator<MultiMedia>() {

            public int compare(MultiMedia o1, MultiMedia o2) {
                int result = 0;
                try {
                    if (o1.getIndex() > o2.getIndex()) {
                        result = 1;
                    } else if (o1.getIndex() < o2.getIndex()) {
                        result = -1;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }

        });
    }
    /**
     * Sends the existing entries followed by the new ones as a single file_json, so the request
     * carries the whole list. For example, 2 existing entries plus 1 new one give a file_json of
     * 3.
     */
    public void addVisitorTeamApplyUpdateFile(final List<PostVisitorFile> mPostPostVisitorFile) {

        List<PostVisitorFile> mPostVisitorFile = new ArrayList<>();
        if (mList.size() > 0) {
            mPostVisitorFile.addAll(mList);
        }

        if (mPostPostVisitorFile.size() > 0) {
            mPostVisitorFile.addAll(mPostPostVisitorFile);
        }

        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/VisitorTeamApplyUpdateFile");

        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("visitor_team_apply_id", mTeamVisitorItem.getVisitor_team_apply_id()+"");
        reqParams.put("file_json", JSONObject.toJSONString(mPostVisitorFile));

        String mImgUrl = mTeamVisitorItem.getImg_url();

        // A missing img_url is sent as "", so the parameter is always present.
        if (StringUtils.isNotEmpty(mImgUrl)) {
            reqParams.put("img_url", mImgUrl);
        }else {
            reqParams.put("img_url", "");
        }
        NetHelper.reqPost(getActivity(),url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // mList changes only on success. Appending just the new entries gives the same
                // combined list that was sent.
                mList.addAll(mPostPostVisitorFile);
                mEmptyWrapper.notifyDataSetChanged();
                ToastUtils.toast("文件上传成功！");
                mPushImageList.clear();

                if (mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss ();
                }
            }

            @Override
            public void onError(NetBean error) {
                // Errors and connection failures only close the dialog, so mList keeps its
                // previous contents.
                super.onError(error);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        },false);
        
    }
    /**
     * Every row shows the name and the time, and hides ll_del.
     */
    private class ModelAdapter extends CommonAdapter<PostVisitorFile> {

        private ModelAdapter(Context context, int layoutId, List<PostVisitorFile> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final PostVisitorFile mItem, final int position) {

            holder.setText(com.solnevex.park.function.R.id.tv_name, mItem.getName());
            holder.setText(com.solnevex.park.function.R.id.tv_time, mItem.getTime());
            holder.getView(com.solnevex.park.function.R.id.ll_del).setVisibility(View.GONE);
        }
    }

}
