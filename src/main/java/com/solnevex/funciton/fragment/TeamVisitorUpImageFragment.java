/*
 * Shows the photos and videos of one team visit in a three-column grid, lets the user add more
 * from the camera or gallery, uploads them and saves the merged list to the server. The visit
 * arrives as a TeamVisitorItem in the bundle, and its img_url JSON is parsed into mUrls, which is
 * the list the adapter shows; MAX_IMG counts the slots left out of 16. Picked files come back
 * through onActivityResult and are passed to UploadHelper, which reports to mHandler. On message
 * 102 the uploaded items are sorted, converted to PostVisitorFile and sent together with the
 * existing ones by addVisitorTeamApplyUpdateFile; only when that request succeeds are they
 * appended to mUrls and the grid refreshed. initBundle must run before initData, which reads
 * mTeamVisitorItem.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.teamvisit.PostVisitorFile;
import com.solnevex.funciton.bean.teamvisit.TeamVisitorItem;
import com.solnevex.funciton.view.teamvisit.TeamVisitUpImageListActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.bean.PushImage;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.callback.UpLoadDialogCancel;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.UploadHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLLogger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *    拍照上传Fragment
 *
 * */

public class TeamVisitorUpImageFragment extends ViewPagerFragment {

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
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
     * Backing list of the adapter and of the preview screen; entries use type 1 for an image and 2
     * for a video.
     */
    private List<PostVisitorFile> mUrls = new ArrayList<>();
    /**
     * Remaining upload slots, starting at 16 and reduced by every loaded or uploaded item; for
     * example, 5 stored items leave 11. It is also the selection limit handed to the gallery
     * picker.
     */
    private int MAX_IMG = 16;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    private TeamVisitorItem mTeamVisitorItem;
    private ImageAdapter pushImageAdapter;
    private int status;
    /**
     * Files of the current upload batch; the handler compares the number of returned results with
     * its size.
     */
    private List<MultiMedia> mList;


    /**
     * 上传文件弹框显示
     */
    private DialogLoading mDialog;
    /**
     * 上传后返回的文件集合
     */
    private List<MultiMedia> mPushImageList = new ArrayList<>();

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.frm_team_visitor_up_file, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Read under the class's simple name, so the caller must store it under the same key; it
        // has to be present because initData and the upload request use it directly.
        mTeamVisitorItem =  (TeamVisitorItem)bundle.getSerializable(TeamVisitorItem.class.getSimpleName());
    }

    @Override
    protected void initData() {
        mTvUpImage.setText("上传照片");

        // Must come before the notifyDataSetChanged at the end of this method, because it creates
        // mEmptyWrapper.
        initRecyclerView();

        //预览列表
        mLLSetUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview opens only when there is something to show; request code 1 matches
                // the first branch of onActivityResult, which expects the edited list back with
                // result code 1.
                if (mUrls.size() > 0) {
                    Intent mLLSetUp = new Intent(getActivity(), TeamVisitUpImageListActivity.class);
                    mLLSetUp.putExtra(PostVisitorFile.class.getSimpleName(), (Serializable) mUrls);
                    mLLSetUp.putExtra(TeamVisitorItem.class.getSimpleName(), mTeamVisitorItem);
                    mLLSetUp.putExtra("id", mTeamVisitorItem.getVisitor_team_apply_id());
                    startActivityForResult(mLLSetUp, 1);
                }
            }
        });
        //弹框
        mTvUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no slots are left, a toast is shown instead of the picker dialog.
                if (MAX_IMG == 0) {
                    ToastUtils.toast("最大只能上传16张！");
                } else {
                    show(MAX_IMG);
                }
            }
        });

        // img_url holds a JSON array of PostVisitorFile. If parsing throws, the exception is
        // swallowed, mUrls stays empty after the clear and MAX_IMG is left unchanged.
        String mUrl = mTeamVisitorItem.getImg_url();
        if (StringUtils.isNotEmpty(mUrl)) {
            mUrls.clear();
            try {
                List<PostVisitorFile> mItems = JSONObject.parseArray(mUrl, PostVisitorFile.class);
                if (mItems != null && mItems.size() > 0) {
                    mUrls.addAll(mItems);
                    // Subtracts from the current value, so 3 stored items turn 16 into 13.
                    MAX_IMG = MAX_IMG - mItems.size();
                }
            } catch (Exception e) {
            }
        }
        mEmptyWrapper.notifyDataSetChanged();
    }



    private void initRecyclerView() {

        //设置水印
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);

        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.white);
        // Three thumbnails per row.
        mSwipeTarget.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        //设置增加或删除条目的动画
        mSwipeTarget.setItemAnimator(new DefaultItemAnimator());

        //设置适配器
        pushImageAdapter = new ImageAdapter(getActivity(), com.solnevex.park.function.R.layout.item_team_visitor_push_img, mUrls);

        pushImageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Rebuilds the viewer's list from mUrls on every click, mapping stored type 1 to 1
                // and type 2 to 3. This is the reverse of the mapping in mHandler; entries with
                // any other type get no type set.
                List<MultiMedia> mMultiMedias = new ArrayList<MultiMedia>();

                for (PostVisitorFile m : mUrls) {
                    MultiMedia multiMedia = new MultiMedia();
                    multiMedia.setName(m.getName());
                    multiMedia.setUrl(m.getUrl());
                    if (m.getType() == 1) {
                        multiMedia.setType(1);
                    } else if (m.getType() == 2) {
                        multiMedia.setType(3);
                    }
                    mMultiMedias.add(multiMedia);
                }
                //设置图片集合
                PicController pic = new PicController(getActivity());
                pic.addImageUrls(mMultiMedias);
                // The clicked position indexes straight into mUrls, because the wrapper passes
                // adapter positions through when the list is not empty.
                pic.setPosition(position);
                pic.start();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });

        // The wrapper shows emptyView while the adapter has no items, so refreshes are always
        // issued on mEmptyWrapper rather than on pushImageAdapter.
        mEmptyWrapper = new EmptyWrapper(pushImageAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBackgroundResource(com.solnevex.park.function.R.color.white);
        ((TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv)).setText("暂无照片");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }


    /**
     * Bottom sheet with two choices. The gallery choice passes selectCount as the pick limit and
     * request code 6, which is the upload branch of onActivityResult.
     */
    public void show(final int selectCount) {
        final ZLBaseDialog dialog = new ZLBaseDialog(getActivity()).builderSelectPhoto();
        dialog.addBottomMsgHead("拍摄", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PermissionUtils.requestCustomCamera(TeamVisitorUpImageFragment.this);
            }
        });
        dialog.addBottomMsgFoot(getResources().getString(com.solnevex.park.function.R.string.gallery), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PermissionUtils.requestMedia(TeamVisitorUpImageFragment.this, selectCount, 6);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every branch needs a result Intent; a return with no data changes nothing.
        if (data != null) {

            // Result from the preview list: mUrls and the item's img_url are replaced by the
            // returned list, and the slot count is recomputed from 16, so 4 returned items leave
            // 12. An empty or missing list resets to 16 slots and a blank img_url.
            if (requestCode == 1 && resultCode == 1) {
                List<PostVisitorFile> mDatas = (List<PostVisitorFile>) data.getSerializableExtra(PostVisitorFile.class.getSimpleName());
                if (mDatas != null && mDatas.size() > 0) {
                    mUrls.clear();
                    mUrls.addAll(mDatas);

                    mTeamVisitorItem.setImg_url(JSONObject.toJSONString(mDatas));
                    MAX_IMG = 16 - mDatas.size();
                } else {
                    MAX_IMG = 16;
                    mUrls.clear();
                    mTeamVisitorItem.setImg_url("");
                }
                mEmptyWrapper.notifyDataSetChanged();
            } else if (requestCode == 6 &&
                    resultCode == -1) {

                // Each picked file keeps its path as the url and its stype as the MultiMedia type.
                List<PushImage> filePaths = PermissionUtils.getPushImagePathList(data, getActivity());

                mList = new ArrayList<>();

                for (PushImage pushImage : filePaths) {
                    MultiMedia multiMedia = new MultiMedia();
                    multiMedia.setUrl(pushImage.getUrl());
                    multiMedia.setType(pushImage.getStype());
                    mList.add(multiMedia);
                }

                // Nothing is uploaded for an empty pick. The upload finishes asynchronously and
                // reports to mHandler.
                if (mList.size() > 0) {
                    //显示弹框
                    showLoadDialog();
                    //上传
                    UploadHelper.reqUploadFileMultiMedia(mContext, mList, mHandler);
                }

                // mUrls is unchanged in this branch; new files appear only after the server update
                // succeeds.
                mEmptyWrapper.notifyDataSetChanged();

            } else if (requestCode == 5 &&
                    resultCode == 5 &&
                    data != null) {
                // This branch expects a single MultiMedia extra when both the request and result
                // codes are 5, and uploads it the same way as a gallery pick.
                mList = new ArrayList<>();
                MultiMedia media = (MultiMedia) data.getSerializableExtra(MultiMedia.class.getSimpleName());
                mList.add(media);

                if (mList.size() > 0) {
                    //显示弹框
                    showLoadDialog();
                    //上传
                    UploadHelper.reqUploadFileMultiMedia(mContext, mList, mHandler);
                }
            }
        }
    }

    /**
     * The dialog is created once and reused for later uploads. Touches outside it do not close it,
     * and cancelling it is handled by UpLoadDialogCancel.
     */
    private void showLoadDialog() {
        if (mDialog == null) {
            mDialog = new DialogLoading(mContext, com.solnevex.library.R.style.ActionSheetDialogStyle);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setShowMsg("正在提交数据...");
            mDialog.setOnCancelListener(new UpLoadDialogCancel(getActivity()));
        }
        mDialog.show();
    }

    /**
     * Created without a Looper, so it runs on the thread that constructs the fragment. It handles
     * 102 for success with the uploaded list, 103 for failure and 104 for cancellation.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 102:
                    //上传文件成功，需要请求添加接口，并且返回

                    if (msg.obj != null) {
                        mPushImageList = (List<MultiMedia>) msg.obj;

                        // The server update is sent only when every file in the batch came back;
                        // otherwise the handler returns here without sending anything.
                        if (mPushImageList.size() == mList.size()) {
                            // Sorted ascending by index, so the order saved follows the index and
                            // not the order in which uploads finished.
                            ListSort(mPushImageList);
                            for (MultiMedia m : mPushImageList) {
                                ZLLogger.debug(m.toString());
                            }

                            //剩余可上传的数量
                            MAX_IMG = MAX_IMG - mPushImageList.size();
                        } else {
                            return;
                        }

                        List<PostVisitorFile> mPostPostVisitorFile = new ArrayList<>();

                        for (MultiMedia m : mPushImageList) {
                            PostVisitorFile mPostVisitorFile = new PostVisitorFile();
                            mPostVisitorFile.setName(m.getName());
                            // Every file in a batch gets the same timestamp, the current time
                            // formatted with PATTERN_YMD_HMS.
                            mPostVisitorFile.setTime(DateUtil.format(new Date(), DateUtil.PATTERN_YMD_HMS));
                            mPostVisitorFile.setUrl(m.getUrl());
                            // Upload type 1 is kept as 1 and type 3 is stored as 2. Other types
                            // are left out of the saved list, although MAX_IMG was already reduced
                            // by the whole batch.
                            switch (m.getType()) {
                                case 1:
                                    mPostVisitorFile.setType(1);
                                    mPostPostVisitorFile.add(mPostVisitorFile);
                                    break;
                                case 3:
                                    mPostVisitorFile.setType(2);
                                    mPostPostVisitorFile.add(mPostVisitorFile);
                                    break;
                            }
                        }

                        addVisitorTeamApplyUpdateFile(mPostPostVisitorFile);

                    }
                    break;
                case 103:
                    // Failure: toast, then close the progress dialog if it is showing.
                    ToastUtils.toast("文件上传失败，请检查文件地址是否正确！");

                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;

                case 104:

                    // Cancellation: toast and close the dialog.
                    ToastUtils.toast("文件上传已取消！");
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }

                    break;
            }
        }
    };

    /*
   *   更新被访访客列表 图片
   * */
    public void addVisitorTeamApplyUpdateFile(final List<PostVisitorFile> mPostPostVisitorFile) {
        // The server receives the complete list as img_url, existing entries first and then the
        // new batch; mUrls itself is not touched until the request succeeds.
        List<PostVisitorFile> mPostVisitorFile = new ArrayList<>();
        if (mUrls.size() > 0) {
            mPostVisitorFile.addAll(mUrls);
        }
        if (mPostPostVisitorFile.size() > 0) {
            mPostVisitorFile.addAll(mPostPostVisitorFile);
        }
        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/" + "VisitorTeamApplyUpdateFile");

        Map<String, String> reqParams = new HashMap<String, String>();
        reqParams.put("visitor_team_apply_id", mTeamVisitorItem.getVisitor_team_apply_id() + "");

        reqParams.put("img_url", JSONObject.toJSONString(mPostVisitorFile));

        // file_json is sent back unchanged, or as an empty string when absent, so the request
        // always carries the key.
        String mFileJson = mTeamVisitorItem.getFile_json();
        if (StringUtils.isNotEmpty(mFileJson)) {
            reqParams.put("file_json", mTeamVisitorItem.getFile_json());
        } else {
            reqParams.put("file_json", "");
        }
        NetHelper.reqPost(getActivity(), url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                //上传成功之后，需要将本地数据也进行操作一下
                mUrls.addAll(mPostPostVisitorFile);
                mEmptyWrapper.notifyDataSetChanged();
                ToastUtils.toast("文件上传成功！");
                // The batch result is cleared, ready for the next upload.
                mPushImageList.clear();

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            // On an error or connection callback the dialog is closed and the local list stays as
            // it was.
            @Override
            public void onError(NetBean error) {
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
        }, false);
    }


    /*
    *   多媒体集合排序
    * */
    public static void ListSort(List<MultiMedia> list) {

        // Ascending by getIndex, so indices 2, 0, 1 become 0, 1, 2. Equal indices, and any
        // exception thrown during the comparison, give 0 and are treated as equal.
        Collections.sort(list, new Comparator<MultiMedia>() {

            public int compare(MultiMedia o1, MultiMedia o2) {
                int i = 0;
                try {
                    if (o1.getIndex() < o2.getIndex()) {
                        i = -1;
                    } else if (o1.getIndex() > o2.getIndex()) {
                        i = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return i;
            }

        });
    }

    /**
     * Binds one PostVisitorFile per cell. Type 1 loads a grey image, type 2 loads a video frame at
     * 1L and shows the play icon, and any other type only gets the icon hidden. The delete icon is
     * always hidden.
     */
    public class ImageAdapter extends CommonAdapter<PostVisitorFile> {

        public ImageAdapter(Context context, int layoutId, List<PostVisitorFile> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PostVisitorFile item, int position) {

            ImageView sourIv = (ImageView) holder.getView(com.solnevex.park.function.R.id.comment_img_item_iv);
            ImageView delIv = (ImageView) holder.getView(com.solnevex.park.function.R.id.comment_img_del);

            // Holders are recycled, so the play icon is reset before a video cell turns it back
            // on.
            holder.setVisible(com.solnevex.library.R.id.iv_play, false);

            if (item.getType() == 1) {
                GlideUtils.loadImageViewGray(mContext, item.getUrl(), sourIv);
            } else if (item.getType() == 2) {
                holder.setVisible(com.solnevex.library.R.id.iv_play, true);
                GlideUtils.loadVideoScreenshot(mContext, item.getUrl(), sourIv, 1L);
            }


            delIv.setVisibility(View.GONE);
        }
    }
}
