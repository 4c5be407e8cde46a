/*
 * Collects one inspection record for a licence number and posts it to the "AppendInspection"
 * endpoint. The licence code comes from the launching intent, a QR scan, or typing. The status is
 * picked in a wheel dialog, and three text fields are edited in AddDecorationEditActivity and
 * returned through onActivityResult, keyed by request code. Photos gather in a grid adapter. On
 * confirm, images from postImageList are uploaded first and their joined paths are stored in
 * reqImg; then a handler message builds the JSON map and posts it. mLoadDialog stays visible until
 * the upload or request ends.
 */
package com.solnevex.funciton.view.decoration;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.library.adapter.PushImageAdapter;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.bean.PushImage;
import com.solnevex.library.bean.QRCodeBean;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.callback.UpLoadDialogCancel;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.callback.UploadImageCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.UploadHelper;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLDateDialog;
import com.solnevex.library.utils.status.PermissionsRequest;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.solnevex.library.widget.pickview.LoopListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddDecorationActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout mBack;
    @BindView(com.solnevex.library.R.id.back_iv)
    ImageView mBackIv;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;
    /**
     * Tapping this row opens the status wheel dialog; the chosen label lands in shopInfoNameHint,
     * not here.
     */
    @BindView(R.id.rl_activity_title)
    LinearLayout rlActivityTitle;//状态
    /**
     * Despite its id, this row edits briefingTxt (request code 22), and the text is shown in
     * upperLimit.
     */
    @BindView(R.id.rl_shop_info_address)
    LinearLayout rlShopInfoAddress;

    /**
     * This row edits noticeTxt (request code 11), and the text is shown in shopInfoPhoneHint.
     */
    @BindView(R.id.rl_shop_info_phone)
    LinearLayout rlShopInfoPhone;

    @BindView(R.id.shop_info_phone)
    TextView shopInfoPhone;

    @BindView(R.id.shop_info_pics)
    RecyclerView shopInfoPics;//图片

    @BindView(R.id.shop_info_address)
    TextView shopInfoAddress;

    @BindView(R.id.shop_info_name)
    TextView shopInfoName;

    @BindView(R.id.shop_info_environment)
    TextView shopInfoEnvironment;
    @BindView(R.id.rl_shop_info_environment)
    LinearLayout rlShopInfoEnvironment;
    /**
     * Shows briefingTxt, not a limit value.
     */
    @BindView(R.id.upper_limit_hint)
    TextView upperLimit;
    @BindView(R.id.rl_cover)
    LinearLayout rlCover;
    @BindView(R.id.rl_result)
    LinearLayout rlResult;
    @BindView(R.id.result_hint)
    TextView resultHint;
    /**
     * Entry point for QR scanning; hidden when the intent already supplies a code.
     */
    @BindView(R.id.scan_logo_lin)
    LinearLayout scanLogoLin;
    @BindView(R.id.licence_id)
    EditText licenceId;
    @BindView(R.id.shop_info_phone_hint)
    TextView shopInfoPhoneHint;

    /**
     * Holds the confirmed status label; submit validates it and sends it as "status".
     */
    @BindView(R.id.shop_info_name_hint)
    TextView shopInfoNameHint;

    /**
     * Backing list handed to the adapter; the item click handler indexes it by adapter position,
     * so both must stay the same list.
     */
    private List<PushImage> mUrls = new ArrayList<>();
    /**
     * Set only on the submit path with nothing to upload; the handler does not read it.
     */
    private List<String> imgList;

    private ZLDateDialog mContentDialog;
    /**
     * Kept non-null: onActivityResult replaces a null return with "", so the "".equals checks and
     * map values work.
     */
    private String noticeTxt = "";//当前情况
    private String briefingTxt = "";//隐蔽工程
    private String resultTxt = "";//处理结果
    /**
     * Order fixes the indices stored in contentIndex; filled once in initData.
     */
    private List<String> mContents = new ArrayList<>();
    /**
     * Updated on every wheel scroll and kept between openings, so the dialog reopens at the last
     * position even if it was not confirmed.
     */
    private int contentIndex = 0;
    /**
     * Stays "" until an upload succeeds; the handler omits img_path while it is empty.
     */
    private String reqImg = "";
    private String code = "";
    private int resultValue = -1;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_add_decoration);
    }

    @Override
    protected void initData() {
        mTitle.setText("新增巡检记录");
        mMore.setText("确定");
        mMore.setVisibility(View.VISIBLE);
        mMore.setText(getResources().getString(com.solnevex.park.function.R.string.comfirm));
        mMore.setTextColor(getResources().getColorStateList(com.solnevex.park.function.R.color.bule_text_selector));
        // Null when the launcher passed no code.
        code = getIntent().getStringExtra("code");
        //拍照功能初始化
        initAddPics();
        mContents.add("正常");
        mContents.add("异常待处理");
        mContents.add("异常已处理");
        // Covers both null and empty; a supplied code locks the field and hides the scan entry.
        if (!"".equals(code) && code != null) {
            licenceId.setEnabled(false);
            licenceId.setText(code);
            scanLogoLin.setVisibility(View.GONE);
        } else {
            licenceId.setText("");
            licenceId.setEnabled(true);
            scanLogoLin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.more, R.id.back, R.id.rl_activity_title, R.id.rl_result, R.id.rl_shop_info_phone, R.id.rl_shop_info_address, R.id.shop_info_logo})
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == com.solnevex.park.function.R.id.back) {
            finish();
            KeyBoardUtils.closeKeybord(licenceId, this);
        } else if (v.getId() == com.solnevex.park.function.R.id.shop_info_logo) {
            // Asks for camera permission and, once granted, opens the scanner with request code
            // 44, which onActivityResult parses.
            String[] perms = {Manifest.permission.CAMERA};
            PermissionsRequest reqPermission = new PermissionsRequest(this);
            reqPermission.setValue(perms, "拍照需要摄像头权限");
            reqPermission.setResult(new PermissionsResultImpl() {
                @Override
                public void onSuccess() {
                    Intent intentCapture = new Intent(AddDecorationActivity.this, CaptureActivity.class);
                    intentCapture.putExtra("back", true);
                    startActivityForResult(intentCapture, 44);
                }
            });
            reqPermission.reqActivity();
        } else if (v.getId() == com.solnevex.park.function.R.id.rl_activity_title) {
            showContentDialog();
        } else if (v.getId() == com.solnevex.park.function.R.id.rl_shop_info_phone) {
            // Request code and stateTxt match, and onActivityResult only accepts a result code
            // equal to the request code, so the editor must answer with that same value.
            Intent intent = new Intent(this, AddDecorationEditActivity.class);
            intent.putExtra("noticeTxt", noticeTxt);
            intent.putExtra("stateTxt", 11);
            startActivityForResult(intent, 11);
        } else if (v.getId() == com.solnevex.park.function.R.id.rl_shop_info_address) {
            Intent intent = new Intent(this, AddDecorationEditActivity.class);
            intent.putExtra("briefingTxt", briefingTxt);
            intent.putExtra("stateTxt", 22);
            startActivityForResult(intent, 22);
        } else if (v.getId() == com.solnevex.park.function.R.id.rl_result) {
            Intent intent = new Intent(this, AddDecorationEditActivity.class);
            intent.putExtra("resultTxt", resultTxt);
            intent.putExtra("stateTxt", 33);
            startActivityForResult(intent, 33);
        } else if (v.getId() == com.solnevex.park.function.R.id.more) {
            // Checks run in order and stop at the first failure: licence, then status, then at
            // least one of notice or concealed-work text, then a result only for "异常已处理". Example:
            // status "正常", noticeTxt "", briefingTxt "x" passes.
            if ("".equals(licenceId.getText().toString())) {
                ToastUtils.toast("许可证编号不能为空");
            } else if ("".equals(shopInfoNameHint.getText().toString())) {
                ToastUtils.toast("请选择巡检状态");
            } else if ("".equals(noticeTxt) && "".equals(briefingTxt)) {
                ToastUtils.toast("请输入现场情况或隐蔽工程");
            } else if ("异常已处理".equals(shopInfoNameHint.getText().toString()) && "".equals(resultTxt)) {
                ToastUtils.toast("请输入处理结果");
            } else {
                mLoadDialog.show();
                // With nothing to upload, message 0 goes straight to the handler, which sends
                // whatever reqImg already holds; otherwise the upload callback sends message 1.
                if (pushImageAdapter.postImageList().size() <= 0) {
                    imgList = pushImageAdapter.getALiImageList();
                    handler.sendEmptyMessage(0);
                } else {
                    reqEnvironmentPost();
                }
                KeyBoardUtils.closeKeybord(licenceId, this);
            }

        }
    }

    //巡检状态选择弹窗
    private void showContentDialog() {
        // Built once and reused; the listeners below are replaced on every opening.
        if (null == mContentDialog) {
            mContentDialog = new ZLDateDialog(this).buildSexDialog();
        }
        mContentDialog.setListItem(mContents, contentIndex);
        mContentDialog.show();
        mContentDialog.setScollListener(new LoopListener() {

            @Override
            public void onItemSelect(int item) {
                contentIndex = item;
            }

        });
        mContentDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContentDialog.dismiss();
                // Guards the index before looking up the label.
                if (contentIndex < mContents.size()) {
                    // Only "异常已处理" shows the result row; the other two clear resultTxt and its
                    // label, so a stale result is not sent as "rectification".
                    switch (mContents.get(contentIndex)) {
                        case "正常":
                            rlResult.setVisibility(View.GONE);
                            resultTxt = "";
                            resultHint.setText(resultTxt);
                            break;
                        case "异常已处理":
                            rlResult.setVisibility(View.VISIBLE);
                            break;
                        case "异常待处理":
                            rlResult.setVisibility(View.GONE);
                            resultTxt = "";
                            resultHint.setText(resultTxt);
                            break;
                    }
                    shopInfoNameHint.setText(mContents.get(contentIndex));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, such as from a cancelled child screen, is ignored.
        if (data != null) {
            // Gallery picks; code 6 matches the request made in show.
            if (requestCode == 6 && resultCode == RESULT_OK) {
                List<PushImage> filePaths = PermissionUtils.getPushImagePathList(data, this);
                pushImageAdapter.addAllNotifyData(filePaths);
            } else if (requestCode == 5 && resultCode == 5) {
                if (data != null) {
                    MultiMedia multiMedia = (MultiMedia) data.getSerializableExtra(MultiMedia.class.getSimpleName());
                    switch (multiMedia.getType()) {
                        case 1:
                            List<PushImage> filePaths = new ArrayList<PushImage>();
                            filePaths.add(new PushImage(0, multiMedia.getUrl()));
                            pushImageAdapter.addAllNotifyData(filePaths);
                            break;
                    }
                }
            } else if (requestCode == 11 && resultCode == 11) {
                // Null content becomes "" so the empty checks in submit and the handler keep
                // working.
                noticeTxt = data.getStringExtra("content");
                if (noticeTxt != null && !"".equals(noticeTxt)) {
                    shopInfoPhoneHint.setText(noticeTxt);
                } else {
                    noticeTxt = "";
                    shopInfoPhoneHint.setText(noticeTxt);
                }
            } else if (requestCode == 22 && resultCode == 22) {//隐蔽工程
                briefingTxt = data.getStringExtra("content");
                if (briefingTxt != null && !"".equals(briefingTxt)) {
                    upperLimit.setText(briefingTxt);
                } else {
                    briefingTxt = "";
                    upperLimit.setText(briefingTxt);
                }
            } else if (requestCode == 33 && resultCode == 33) {//处理结果
                resultTxt = data.getStringExtra("content");
                if (resultTxt != null && !"".equals(resultTxt)) {
                    resultHint.setText(resultTxt);
                } else {
                    resultTxt = "";
                    resultHint.setText(resultTxt);
                }
            } else if (requestCode == 44 && requestCode == 44) {
                // The scan's JSON parameter is parsed with fastjson, and its "code" value fills
                // the licence field, with the cursor moved to the end.
                QRCodeBean qrCodeBean = (QRCodeBean) data.getSerializableExtra(QRCodeBean.class.getSimpleName());
                String mJsonStr = qrCodeBean.getJsonParam();
                if (mJsonStr != null && !"".equals(mJsonStr)) {
                    JSONObject jo = JSONObject.parseObject(mJsonStr);
                    code = jo.getString("code");
                    licenceId.setText(code);
                    licenceId.setSelection(licenceId.getText().length());
                }
            }

        }
    }

    private DialogLoading mLoadDialog;
    private PushImageAdapter pushImageAdapter;
    /**
     * Receives the upload results on each success, cleared first so only the latest batch remains.
     */
    private List<PushImage> adapterDataList = new ArrayList<>();

    private void initAddPics() {
        // Shown during upload and post; the callbacks below dismiss it on success, error or
        // cancel.
        mLoadDialog = new DialogLoading(this);
        mLoadDialog.setShowMsg("正在提交");
        mLoadDialog.setOnCancelListener(new UpLoadDialogCancel(this));
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 20, 0, 0);
        // Three-column photo grid.
        shopInfoPics.setLayoutManager(new GridLayoutManager(this, 3));
        shopInfoPics.setItemAnimator(new DefaultItemAnimator());
        pushImageAdapter = new PushImageAdapter(this, com.solnevex.park.function.R.layout.item_push_img, mUrls);
        // The adapter's count is passed to the gallery request as the selection limit when its add
        // tile is tapped.
        pushImageAdapter.selectCount(6);
        pushImageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                PushImage pushImage = mUrls.get(position);
                // The add tile opens the camera or gallery chooser; any other tile opens the
                // viewer at that position over all adapter images.
                if (pushImageAdapter.isAdd(pushImage.getType())) {
                    show(pushImageAdapter.getSelectCount());
                } else {
                    PicController pic = new PicController(AddDecorationActivity.this);
                    pic.addViewAndPushImageImageUrls(shopInfoPics, pushImageAdapter.getAll());
                    pic.setPosition(position);
                    pic.start();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long press is not consumed.
                return false;
            }
        });
        shopInfoPics.setAdapter(pushImageAdapter);
    }

    /**
     * Offers camera or gallery; the gallery request uses code 6, which onActivityResult handles.
     */
    public void show(final int selectCount) {
        final ZLBaseDialog dialog = new ZLBaseDialog(this).builderSelectPhoto();
        dialog.addBottomMsgHead("拍摄", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PermissionUtils.requestCustomCamera(AddDecorationActivity.this);
            }
        });
        dialog.addBottomMsgFoot(getResources().getString(com.solnevex.park.function.R.string.gallery), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PermissionUtils.requestMedia(AddDecorationActivity.this, selectCount, 6);
            }
        });
        dialog.show();
    }

    private void reqEnvironmentPost() {
        mLoadDialog.show();
        UploadHelper.reqUploadImage(pushImageAdapter.postImageList(), new UploadImageCallback() {

            @Override
            public void onSuccess(List<PushImage> result) {
                // Keeps the results, turns them into a list of strings, and joins that into reqImg
                // before the handler builds the request.
                adapterDataList.clear();
                adapterDataList.addAll(result);
                List<String> list = pushImageAdapter.getResultList(result);
                reqImg = pushImageAdapter.getImageStringList(list);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onUploadCancel() {
                super.onUploadCancel();
                mLoadDialog.dismiss();
            }

            @Override
            public void onUploadError() {
                super.onUploadError();
                mLoadDialog.dismiss();

            }
        });
    }

    /**
     * Created with the no-argument constructor, so it runs on the thread that builds the activity;
     * upload callbacks reach the request through it. handleMessage ignores msg.what, so messages 0
     * and 1 act the same.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_decoration/AppendInspection");
            Map<String, Object> params = new HashMap<>();
            params.put("licence_code", licenceId.getText().toString());
            params.put("status", shopInfoNameHint.getText().toString());
            // Always sent, even as ""; submit only requires it or briefingTxt to be non-empty.
            params.put("description", noticeTxt);
            // Optional fields are left out of the map when empty, not sent as "".
            if (!"".equals(briefingTxt)) {
                params.put("concealed", briefingTxt);
            }
            if (!"".equals(reqImg)) {
                params.put("img_path", reqImg);
            }
            if (!"".equals(resultTxt)) {
                params.put("rectification", resultTxt);
            }
            NetHelper.reqPostJson(AddDecorationActivity.this, url, params, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ToastUtils.toast("添加成功");
                    mLoadDialog.dismiss();
                    // Returns 10000 as the result code to the launching screen before closing.
                    resultValue = 10000;
                    setResult(resultValue);
                    finish();
                }

                @Override
                public void onError(NetBean error) {
                    // Failures only hide the dialog, so the form stays filled for another try.
                    super.onError(error);
                    mLoadDialog.dismiss();
                }

                @Override
                public void onNetConned(NetBean error) {
                    super.onNetConned(error);
                    mLoadDialog.dismiss();
                }
            }, false, 0);
        }
    };

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard tied to the licence field before the activity is torn down.
        KeyBoardUtils.closeKeybord(licenceId, this);
        super.onDestroy();
    }
}
