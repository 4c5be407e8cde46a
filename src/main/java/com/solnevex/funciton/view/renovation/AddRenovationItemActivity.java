/*
 * Lets the user enter or edit one renovation worker (name, work nature, native place, id number,
 * sex and three photos) and hands the result back to the calling screen. initData either starts a
 * blank RenovationUser or fills the form from one passed in the intent. Photo taps open a picker,
 * and onActivityResult stores the chosen image in one of three PushImage slots selected by type.
 * On confirm, limitClick validates the form and copies it into mRenoUser. reqPost then either
 * returns at once or uploads the newly picked photos, and the handler writes the uploaded urls
 * back before returning the user with setResult.
 */
package com.solnevex.funciton.view.renovation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.RenovationUser;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.bean.PushImage;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.callback.UpLoadDialogCancel;
import com.solnevex.library.net.connection.UploadHelper;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLLogger;

import java.util.ArrayList;
import java.util.List;

public class AddRenovationItemActivity extends BaseActivity {

    /**
     * These numbers are both the request codes matched in onActivityResult and the slot values
     * held in type: 1 positive_photo, 2 other_photo, 3 photo.
     */
    private static final int REQUEST_CODE_OTHER = 2,
            REQUEST_CODE_PHOTO = 3, REQUEST_CODE_POSITIVE = 1;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;
    /**
     * Holds the slot chosen by the last photo tap; the camera result path reads it because that
     * result carries no slot of its own.
     */
    private int type = 0;//1->正面 2->反面 3->本人

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.work_nature)
    EditText mWorkNature;
    @BindView(R.id.native_place)
    EditText nativePlace;
    @BindView(R.id.id_number)
    EditText idNumber;

    @BindView(R.id.positive_photo)
    ImageView mPositivePhoto;
    @BindView(R.id.other_photo)
    ImageView mOtherPhoto;
    @BindView(R.id.photo)
    ImageView mPhoto;

    @BindView(R.id.shop_mgmt_status)
    TextView shopMgmtStatus;
    @BindView(R.id.shop_mgmt_class)
    TextView shopMgmtClass;
    @BindView(R.id.tab_left_radius_lin)
    LinearLayout tabLeftRadiusLin;
    @BindView(R.id.tab_right_radius_lin)
    LinearLayout tabRightRadiusLin;

    private DialogLoading mLoadDialog;
    /**
     * Holds 1 or 0 and is set only through selectIndex; a new entry starts at 1.
     */
    private int sex = 1;
    /**
     * Result code passed to setResult: 10 when the user is created here and 11 when an existing
     * one is edited, so the caller can tell them apart.
     */
    public int resultType = 0;


    private volatile RenovationUser mRenoUser;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_add_renovation_item);
    }

    @Override
    protected void initData() {

        mTitle.setText("装修人员信息");
        mMore.setText(getString(com.solnevex.park.function.R.string.comfirm));
        mMore.setVisibility(View.VISIBLE);
        mMore.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.blue));

        mLoadDialog = new DialogLoading(this);
        mLoadDialog.setShowMsg("正在提交");
        mLoadDialog.setOnCancelListener(new UpLoadDialogCancel(this));


        // The caller passes an existing user keyed by the class's simple name; a missing extra
        // means a new entry.
        mRenoUser = (RenovationUser) getIntent().getSerializableExtra(RenovationUser.class.getSimpleName());

        if (null == mRenoUser) {
            mRenoUser = new RenovationUser();
            // Empty type-0 slots: reqPost skips each one until a picked image gives it a url.
            imgPositive = new PushImage(0, "");
            imgIdentity = new PushImage(0, "");
            imgUser = new PushImage(0, "");
            selectIndex(sex);
            resultType = 10;
        } else {
            mEtName.setText(mRenoUser.getUser_name());
            mWorkNature.setText(mRenoUser.getWork_nature());

            nativePlace.setText(mRenoUser.getNativePlace());
            idNumber.setText(mRenoUser.getIdNumber());
            // Slots taken from the existing user are type 1, which reqPost never uploads, so only
            // photos replaced on this screen are sent.
            imgPositive = new PushImage(1, mRenoUser.getIdentity_img_positive(), 1);
            imgIdentity = new PushImage(1, mRenoUser.getIdentity_img(), 2);
            imgUser = new PushImage(1, mRenoUser.getUser_img(), 3);

            selectIndex(mRenoUser.getSex());

            // Only non-empty urls are loaded into the image views.
            if (!"".equals(mRenoUser.getIdentity_img_positive())) {
                GlideUtils.loadImageViewGray(this, mRenoUser.getIdentity_img_positive(), mPositivePhoto);
            }
            if (!"".equals(mRenoUser.getIdentity_img())) {
                GlideUtils.loadImageViewGray(this, mRenoUser.getIdentity_img(), mOtherPhoto);
            }
            if (!"".equals(mRenoUser.getUser_img())) {
                GlideUtils.loadImageViewGray(this, mRenoUser.getUser_img(), mPhoto);
            }

            resultType = 11;
        }
    }

    @OnClick({com.solnevex.park.function.R.id.back,
            com.solnevex.park.function.R.id.positive_photo,
            com.solnevex.park.function.R.id.other_photo,
            com.solnevex.park.function.R.id.photo,
            com.solnevex.park.function.R.id.tab_left_radius_lin,
            com.solnevex.park.function.R.id.tab_right_radius_lin,
            com.solnevex.park.function.R.id.more})
    @Override
    public void limitClick(View view) {
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (view.getId() == com.solnevex.park.function.R.id.positive_photo) {//正面照片
            type = 1;
            showBottomDialog(type);
        } else if (view.getId() == com.solnevex.park.function.R.id.other_photo) {//其他照片
            type = 2;
            showBottomDialog(type);
        } else if (view.getId() == com.solnevex.park.function.R.id.photo) {//照片
            type = 3;
            showBottomDialog(type);

        } else if (view.getId() == com.solnevex.park.function.R.id.tab_left_radius_lin) {
            // The left tab selects sex 1 and the right tab sex 0.
            selectIndex(1);
        } else if (view.getId() == com.solnevex.park.function.R.id.tab_right_radius_lin) {
            selectIndex(0);
        } else if (view.getId() == com.solnevex.park.function.R.id.more) {//确定

            String userName = mEtName.getText().toString();
            String workNature = mWorkNature.getText().toString();

            // Name and work nature are the only required fields; the other fields are copied as
            // typed, possibly empty.
            if ("".equals(userName)) {
                ToastUtils.toast("姓名不能为空");
            } else if ("".equals(workNature)) {
                ToastUtils.toast("工作性质不能为空");
            } else {

                mRenoUser.setUser_name(userName);
                mRenoUser.setWork_nature(workNature);
                mRenoUser.setSex(sex);

                mRenoUser.setNativePlace(nativePlace.getText().toString());
                mRenoUser.setIdNumber(idNumber.getText().toString());
                // mRenoUser now holds the form values; reqPost fills in photo urls after any
                // upload.
                reqPost();

            }
        }
    }

    private void showBottomDialog(final int type) {
        // Offers camera or gallery. The camera request does not take type, so the slot for a
        // camera photo comes from the type field when the result arrives.
        final ZLBaseDialog dialog = new ZLBaseDialog(this).builderSelectPhoto();
        dialog.addBottomMsgHead("拍摄", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PermissionUtils.requestCustomCamera(AddRenovationItemActivity.this);
            }
        });
        dialog.addBottomMsgFoot(
                getResources().getString(com.solnevex.park.function.R.string.gallery), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The gallery result is matched by requestCode against the REQUEST_CODE
                        // constants in onActivityResult.
                        PermissionUtils.requestMedia(AddRenovationItemActivity.this, 1, type);
                    }
                });
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an intent are ignored.
        if (null != data) {
            if (resultCode == RESULT_OK) {
                // Only the first picked image is used. Each case shows it, writes its path into
                // mRenoUser and replaces the slot with a type-0 image so that reqPost uploads it.
                List<PushImage> filePaths = PermissionUtils.getPushImagePathList(data, this);
                switch (requestCode) {
                    case REQUEST_CODE_POSITIVE://正
                        GlideUtils.loadImageViewGray(AddRenovationItemActivity.this, filePaths.get(0).getUrl(), mPositivePhoto);
                        mRenoUser.setIdentity_img_positive(filePaths.get(0).getUrl());
                        imgPositive = new PushImage(0, filePaths.get(0).getUrl());
                        break;
                    case REQUEST_CODE_OTHER://反
                        GlideUtils.loadImageViewGray(AddRenovationItemActivity.this, filePaths.get(0).getUrl(), mOtherPhoto);
                        mRenoUser.setIdentity_img(filePaths.get(0).getUrl());
                        imgIdentity = new PushImage(0, filePaths.get(0).getUrl());
                        break;
                    case REQUEST_CODE_PHOTO:
                        GlideUtils.loadImageViewGray(AddRenovationItemActivity.this, filePaths.get(0).getUrl(), mPhoto);
                        mRenoUser.setUser_img(filePaths.get(0).getUrl());
                        imgUser = new PushImage(0, filePaths.get(0).getUrl());
                        break;
                }
            }else if (requestCode == 5 && resultCode == 5) {//拍照相关

                if (null != data) {
                    MultiMedia multiMedia = (MultiMedia) data.getSerializableExtra(MultiMedia.class.getSimpleName());
                    // Only MultiMedia type 1 is handled; any other type leaves the form unchanged.
                    switch (multiMedia.getType()) {
                        case 1:
                            List<PushImage> filePaths = new ArrayList<>();
                            filePaths.add(new PushImage(0, multiMedia.getUrl()));
                            switch (type) {
                                case REQUEST_CODE_POSITIVE://正
                                    GlideUtils.loadImageViewGray(AddRenovationItemActivity.this, filePaths.get(0).getUrl(), mPositivePhoto);
                                    mRenoUser.setIdentity_img_positive(filePaths.get(0).getUrl());
                                    imgPositive = new PushImage(0, filePaths.get(0).getUrl());
                                    break;
                                case REQUEST_CODE_OTHER://反
                                    GlideUtils.loadImageViewGray(AddRenovationItemActivity.this, filePaths.get(0).getUrl(), mOtherPhoto);
                                    mRenoUser.setIdentity_img(filePaths.get(0).getUrl());
                                    imgIdentity = new PushImage(0, filePaths.get(0).getUrl());
                                    break;
                                case REQUEST_CODE_PHOTO:
                                    GlideUtils.loadImageViewGray(AddRenovationItemActivity.this, filePaths.get(0).getUrl(), mPhoto);
                                    mRenoUser.setUser_img(filePaths.get(0).getUrl());
                                    imgUser = new PushImage(0, filePaths.get(0).getUrl());
                                    break;

                            }
                            break;
                    }
                }
            }
        }
    }

    volatile PushImage imgPositive;//正面图片
    volatile PushImage imgIdentity;//反面图片
    volatile PushImage imgUser;//本人图片
    List<PushImage> imglist;

    private void reqPost() {
        // Rebuilt on each submit, and its size is the number of answers the handler waits for.
        // E.g. a new user with only positive_photo and photo picked gives [code 1, code 3], size
        // 2.
        imglist = new ArrayList<>();

        //图像处理
        if (imgPositive.getType() == 0 && !"".equals(imgPositive.getUrl())) {
            // Codes 1, 2 and 3 tag each upload so the handler can route its url back to the right
            // field whatever order the answers arrive in.
            imgPositive.setCode(1);
            imglist.add(imgPositive);
        }
        if (imgIdentity.getType() == 0 && !"".equals(imgIdentity.getUrl())) {
            imgIdentity.setCode(2);
            imglist.add(imgIdentity);
        }
        if (imgUser.getType() == 0 && !"".equals(imgUser.getUrl())) {
            imgUser.setCode(3);
            imglist.add(imgUser);
        }
        // Nothing to upload, e.g. an edit where no photo changed, so the user is returned at once.
        if (imglist.size() <= 0) {
            Intent intent = new Intent();
            intent.putExtra(RenovationUser.class.getSimpleName(),
                    mRenoUser);
            setResult(resultType, intent);
            finish();
        } else {
            // pList collects upload answers; clearing it keeps answers from an earlier submit from
            // completing this one early.
            mLoadDialog.show();
            pList.clear();
            UploadHelper.reqUploadPushImageList(this, imglist, handler);
        }
    }

    private List<PushImage> pList = new ArrayList<>();

    /**
     * 图片上传监听接收器
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    // A reply comes in one of two shapes: a single PushImage in the bundle, added
                    // directly, or a list of urls in obj, handled below.
                    PushImage p = (PushImage) msg.getData().getSerializable(PushImage.class.getSimpleName());
                    if (p != null)
                        pList.add(p);
                    // The HTTP upload answers once with every url in msg.obj, in the order sent.
                    if (p == null && msg.obj instanceof List) {
                        List<?> urls = (List<?>) msg.obj;
                        // Urls are paired with imglist by index, so the i-th url gets the code of
                        // the i-th image sent and extra urls are ignored. E.g. imglist [code 1,
                        // code 3] with urls [a, b] makes a the positive image and b the user
                        // image.
                        for (int i = 0; i < urls.size() && i < imglist.size(); i++) {
                            PushImage uploaded = new PushImage(1);
                            uploaded.setUrl((String) urls.get(i));
                            uploaded.setCode(imglist.get(i).getCode());
                            pList.add(uploaded);
                        }
                    }
                    // Completes only once every image has an answer; with fewer answers the dialog
                    // stays up and the screen waits for more messages.
                    if (pList.size() == imglist.size()) {
                        for (PushImage pushImage : pList) {
                            // Codes other than 1 to 3 are ignored.
                            switch (pushImage.getCode()) {
                                case 1:
                                    mRenoUser.setIdentity_img_positive(pushImage.getUrl());
                                    break;
                                case 2:
                                    mRenoUser.setIdentity_img(pushImage.getUrl());
                                    break;
                                case 3:
                                    mRenoUser.setUser_img(pushImage.getUrl());
                                    break;
                            }
                        }

                        ZLLogger.debug("-->" + pList.toString());
                        Intent intent = new Intent();
                        intent.putExtra(RenovationUser.class.getSimpleName(),
                                mRenoUser);
                        setResult(resultType, intent);
                        // Same result path as the no-upload case in reqPost, with the uploaded
                        // urls in place of the picked ones.
                        finish();
                        mLoadDialog.dismiss();
                    }
                    break;
                case 103:
                    // Only dismisses the dialog; the screen stays open with the form intact, so
                    // confirm can be pressed again.
                    mLoadDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 根据点击的按钮设置样式
     *
     * @param index 标志男女
     */
    private void selectIndex(int index) {
        // Resets both tabs to the unselected look before highlighting one, so each call leaves
        // exactly one tab highlighted.
        clearStyle();
        // Any index other than 1 counts as 0; e.g. a stored sex of 2 selects the right tab and
        // sets sex to 0.
        if (index == 1) {
            sex = 1;
            shopMgmtStatus.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.white));
            shopMgmtClass.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.blue));
            tabLeftRadiusLin.setBackgroundResource(com.solnevex.park.function.R.drawable.bg_left_radius_blue_tab);
            tabRightRadiusLin.setBackgroundResource(com.solnevex.park.function.R.drawable.bg_right_radius_un_blue_tab);
        } else {
            sex = 0;
            shopMgmtStatus.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.blue));
            shopMgmtClass.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.white));
            tabLeftRadiusLin.setBackgroundResource(com.solnevex.park.function.R.drawable.bg_left_radius_un_blue_tab);
            tabRightRadiusLin.setBackgroundResource(com.solnevex.park.function.R.drawable.bg_right_radius_blue_tab);
        }
    }


    private void clearStyle() {
        shopMgmtStatus.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.white));
        shopMgmtClass.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.white));
        tabLeftRadiusLin.setBackgroundResource(com.solnevex.park.function.R.drawable.bg_left_radius_un_blue_tab);
        tabRightRadiusLin.setBackgroundResource(com.solnevex.park.function.R.drawable.bg_right_radius_un_blue_tab);
    }
}
