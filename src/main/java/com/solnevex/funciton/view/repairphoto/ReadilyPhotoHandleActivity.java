/*
 * Shows a screen that turns a photo report, passed in as a serialized ReadilyPhotoBean, into a
 * service work order. initData reads the bean, fills the remark and urgency fields and shows the
 * report's images in a three-column grid. The process and the department are picked on
 * SelectRepairListActivity through startActivityForResult, and onActivityResult stores the
 * returned CompanyMode objects in fields. svse checks the form, builds a JSON body from the bean,
 * those objects and the urgency index, and posts it; success closes the screen.
 */
package com.solnevex.funciton.view.repairphoto;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.ReadilyPhotoBean;
import com.solnevex.funciton.bean.RpImg;
import com.solnevex.library.adapter.PushImageAdapter;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.CompanyMode;
import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.bean.PushImage;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLDateDialog;
import com.solnevex.library.widget.pickview.LoopListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadilyPhotoHandleActivity extends BaseActivity {
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(com.solnevex.park.msg.R.id.select_readily)
    TextView mSelectReadily;
    @BindView(R.id.department_heads)
    TextView mDepartmentHeads;
    @BindView(R.id.emergency_degree)
    TextView mEmergencyDegree;
    @BindView(R.id.ed_location)
    EditText mEdLocation;
    @BindView(R.id.service_comment)
    EditText mServiceComment;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * Backs the image grid; created in initAddPics and reused by onActivityResult to append picked
     * media.
     */
    PushImageAdapter pushImageAdapter;
    private List<PushImage> mUrls = new ArrayList<>();
    /**
     * Despite its name, holds the service process chosen via request code 11 and shown in
     * mSelectReadily; its id is sent as process_id.
     */
    private CompanyMode mEmergencyDegreeMode;
    /**
     * Department returned for request code 22; svse sends its text as solve_dept and its id as
     * solve_org_id.
     */
    private CompanyMode mDepartmentHeadsMode;
    private DialogLoading dialogLoading;
    private ReadilyPhotoBean item;
    private ZLDateDialog mContentDialog;
    /**
     * Urgency labels in list order; a label's position plus one is sent as the priority.
     */
    private List<String> mContents = new ArrayList<>();
    /**
     * Index into mContents of the current urgency; starts at 0, matching the label set in
     * initData.
     */
    private int contentIndex = 0;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_rp_readilyphoto_handle);
    }

    @Override
    protected void initData() {
        mTitle.setText("运营服务工单");
        mMore.setText(getString(com.solnevex.park.function.R.string.submit));
        dialogLoading = new DialogLoading(this);
        dialogLoading.setShowMsg(getResources().getString(com.solnevex.park.function.R.string.dialog_loading_msg));
        // The report arrives under the bean's simple class name as key; without it the screen
        // closes at once.
        item = (ReadilyPhotoBean) getIntent().getSerializableExtra(ReadilyPhotoBean.class.getSimpleName());
        if (item == null) finish();//合法性判断
        else {
            // Filled only when a report is present, so showContentDialog and svse always see four
            // labels.
            mContents.add("平急");
            mContents.add("特急");
            mContents.add("不急");
            mContents.add("加急");
            if (!StringUtils.isEmpty(item.getRemark())) {
                mServiceComment.setText(item.getRemark());
            }
            // Shows the label at index 0 so the field agrees with the initial contentIndex of 0.
            mEmergencyDegree.setText(mContents.get(0));
            initAddPics();
        }
    }

    @Override
    @OnClick({R.id.back, R.id.more, R.id.rl_select_readily, R.id.rl_department_heads, R.id.rl_emergency_degree})
    public void limitClick(View v) {
        // The base class handling runs before the branches below for every bound click.
        super.limitClick(v);
        if (v.getId() == com.solnevex.park.function.R.id.back) finish();
        else if (v.getId() == com.solnevex.park.function.R.id.more)
            svse();
        else if (v.getId() == com.solnevex.park.function.R.id.rl_select_readily) {
            // Request code 11 is also passed as "state"; onActivityResult accepts the reply only
            // when the result code is 11 as well.
            Intent selectReadily = new Intent(this, SelectRepairListActivity.class);
            // Passes the current choice, null before the first pick.
            selectReadily.putExtra(CompanyMode.class.getSimpleName(), mEmergencyDegreeMode);
            selectReadily.putExtra("state", 11);
            startActivityForResult(selectReadily, 11);
        } else if (v.getId() == com.solnevex.park.function.R.id.rl_department_heads) {
            // Same pattern with code 22 for the department and its head.
            Intent selectReadily = new Intent(this, SelectRepairListActivity.class);
            selectReadily.putExtra(CompanyMode.class.getSimpleName(), mDepartmentHeadsMode);
            selectReadily.putExtra("state", 22);
            startActivityForResult(selectReadily, 22);
        } else if (v.getId() == com.solnevex.park.function.R.id.rl_emergency_degree) {
            showContentDialog();
        }

    }

    private void initAddPics() {
        mUrls.clear();
        // image_url holds a JSON array of RpImg; a null or empty parse leaves the grid empty.
        List<RpImg> rpImgs = JSONObject.parseArray(item.getImage_url(), RpImg.class);
        if (rpImgs != null && rpImgs.size() > 0) {
            for (RpImg rpImg : rpImgs) {
                // Entries of type 2 become PushImage(3, 0, url), all others PushImage(0, url); the
                // item click later passes these stype values on as media types.
                if (rpImg.getType() == 2) {
                    mUrls.add(new PushImage(3, 0, rpImg.getUrl()));
                } else {
                    mUrls.add(new PushImage(0, rpImg.getUrl()));
                }
            }
        }
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 20, 0, 0);
        // Three images per row.
        swipeTarget.setLayoutManager(new GridLayoutManager(this, 3));
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        pushImageAdapter = new PushImageAdapter(this, com.solnevex.park.function.R.layout.item_push_img, mUrls, true);
        pushImageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A new viewer is built on each click, over the whole list and opened at the
                // clicked position.
                PicController p = new PicController(ReadilyPhotoHandleActivity.this);
                p.addViewAdapter(swipeTarget, pushImageAdapter);
                List<MultiMedia> multiMediaList = new ArrayList<MultiMedia>();
                // Copies every entry's url and stype into MultiMedia objects, so the viewer sees
                // the list as it stands at click time.
                for (PushImage pushImage : mUrls) {
                    MultiMedia m = new MultiMedia();
                    m.setUrl(pushImage.getUrl());
                    m.setType(pushImage.getStype());
                    multiMediaList.add(m);
                }
                p.addImageUrls(multiMediaList);
                p.setPosition(position);
                p.start();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
        swipeTarget.setAdapter(pushImageAdapter);
    }

    /**
     * Offers camera or gallery; selectCount is passed to the media picker along with request code
     * 6.
     */
    public void show(final int selectCount) {

        final ZLBaseDialog dialog = new ZLBaseDialog(this).builderSelectPhoto();
        dialog.addBottomMsgHead("拍摄", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PermissionUtils.requestCustomCamera(ReadilyPhotoHandleActivity.this);
            }
        });
        dialog.addBottomMsgFoot(getResources().getString(com.solnevex.park.function.R.string.gallery), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PermissionUtils.requestMedia(ReadilyPhotoHandleActivity.this, selectCount, 6);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled or empty result carries no data, so nothing below runs.
        if (data == null) return;
        // Code 6 is the gallery request from show; all picked paths are appended to the grid.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            List<PushImage> filePaths = PermissionUtils.getPushImagePathList(data, this);
            pushImageAdapter.addAllNotifyData(filePaths);
        } else if (requestCode == 5 && resultCode == 5) {
            if (data != null) {
                MultiMedia media = (MultiMedia) data.getSerializableExtra(MultiMedia.class.getSimpleName());
                switch (media.getType()) {
                    case 1:
                        pushImageAdapter.addNotifyData(new PushImage(1, media.getUrl()));
                        break;
                    case 2:
                        ToastUtils.toast("暂不支持该格式");
                        break;
                    case 3:
                        pushImageAdapter.addNotifyData(new PushImage(3, 1, media.getUrl()));
                        break;
                }
            }
        } else if (requestCode == 11 && resultCode == 11) {
            CompanyMode c = (CompanyMode) data.getSerializableExtra(CompanyMode.class.getSimpleName());
            if (c != null) {
                mEmergencyDegreeMode = c;
                mSelectReadily.setText(c.getText());
            }
        } else if (requestCode == 22 && resultCode == 22) {
            CompanyMode c = (CompanyMode) data.getSerializableExtra(CompanyMode.class.getSimpleName());
            if (c != null) {
                mDepartmentHeadsMode = c;
                mDepartmentHeads.setText(c.getText());
            }
        }


    }

    private void showContentDialog() {
        // The dialog is built once and reused; its item list, position and listeners are set again
        // on every open.
        if (mContentDialog == null)
            mContentDialog = new ZLDateDialog(this).buildSexDialog();
        mContentDialog.setListItem(mContents, contentIndex);
        mContentDialog.show();
        mContentDialog.setScollListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                // Scrolling updates contentIndex at once, before any confirm.
                contentIndex = item;
            }
        });
        mContentDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContentDialog.dismiss();
                // Bounds check before reading the label; for example index 2 shows the third
                // label, and svse sends priority 3.
                if (contentIndex < mContents.size()) {
                    mEmergencyDegree.setText(mContents.get(contentIndex));
                }
            }
        });

    }


    /**
     * Checks the fields in a fixed order and shows a toast only for the first empty one, so the
     * user fixes one field at a time.
     */
    public void svse() {
        String selectReadily = mSelectReadily.getText().toString();
        String edLocation = mEdLocation.getText().toString();
        String departmentHeads = mDepartmentHeads.getText().toString();
        String serviceComment = mServiceComment.getText().toString();
        if (StringUtils.isEmpty(selectReadily)) {
            ToastUtils.toast("请选择服务流程");
        } else if (StringUtils.isEmpty(edLocation)) {
            ToastUtils.toast("请输入服务地点");
        } else if (StringUtils.isEmpty(departmentHeads)) {
            ToastUtils.toast("请选择部门及负责人");
        } else if (StringUtils.isEmpty(serviceComment)) {
            ToastUtils.toast("服务内容不能为空");
        } else {
            Map<String, Object> params = new HashMap<>();
            // Posts to the park server's CreateInstance endpoint as JSON.
            String url = SolneVexConfig.getZLParkHttpUrl("/api/CasualPicture/CreateInstance");
            params.put("extentions", item.getImage_url());
            params.put("id", item.getId());
            params.put("location", edLocation);
            // contentIndex is zero-based, so the first label is sent as priority 1 and the fourth
            // as 4.
            params.put("priority", contentIndex + 1);
            params.put("process_id", item);
            params.put("process_instance", item);
            params.put("process_id", mEmergencyDegreeMode.getId());
            params.put("tatus", "");
            params.put("service_content", serviceComment);
            params.put("solve_dept", mDepartmentHeadsMode.getText());
            params.put("solve_leader", "");
            params.put("solve_leader_id", "");
            params.put("solve_org_id", mDepartmentHeadsMode.getId());
            // The callback runs on the HttpCallback path; each outcome, whether success, error or
            // connection result, dismisses the loading dialog.
            NetHelper.reqPostJson(this, url, params, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ToastUtils.toast(getString(com.solnevex.park.function.R.string.toast_update_success));
                    // Closes the screen before dismissing the dialog; the dialog was created with
                    // this activity as its context.
                    finish();
                    dialogLoading.dismiss();
                }

                @Override
                public void onError(NetBean error) {
                    super.onError(error);
                    dialogLoading.dismiss();
                }

                @Override
                public void onNetConned(NetBean error) {
                    super.onNetConned(error);
                    dialogLoading.dismiss();
                }
            }, false, 0);
        }
    }
}
