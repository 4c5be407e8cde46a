/*
 * Shows one card record that the launching Intent carries as a serialized UserCardItem. initData
 * draws a watermark, then, if the item is present, fills the text views. It derives a status label
 * from the audit status combined with the expiry status, a card-type label and an end date, and
 * loads the image. limitClick is bound to the back, image and phone views. It closes the screen,
 * opens the image in a viewer, or requests a phone call, all from the same mItem.
 */
package com.solnevex.funciton.view.customerquery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.funciton.bean.UserCardItem;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.park.function.R;

import java.util.ArrayList;
import java.util.List;

public class CardDetailActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.card_num)
    TextView mCardNum;
    @BindView(R.id.card_type)
    TextView mCardType;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_tel)
    TextView mUserTel;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout mLLEndTime;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.view_water_mark)
    public  LinearLayout viewWaterMark;

    /**
     * Null when the Intent had no matching extra, which is why the click handlers check it.
     */
    private UserCardItem mItem;

    @Override
    public void setRootView() {
        setContentView(R.layout.company_card_detail);
    }

    @Override
    protected void initData() {

        // Applied before the item check, so the watermark shows even when no data arrived.
        Drawable blackDrawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(blackDrawable);

        // The extra key is the class's simple name, so the sender must use
        // UserCardItem.class.getSimpleName() as well.
        mItem = (UserCardItem) getIntent().getSerializableExtra(UserCardItem.class.getSimpleName());
        if (mItem != null) {
            mTitle.setText(mItem.getCar_num());
            mCardNum.setText(mItem.getCar_num());
            mUserName.setText(mItem.getCar_name());
            mUserTel.setText("("+StringUtils.fomatTel(mItem.getCar_tel())+")");
            int auditStatus = mItem.getAudit_status();
            int status = mItem.getCard_code_expire_time_status();
            // Audit status mapping: 0 and 1 mean pending approval, 2 and 4 rejected, 3, 5 and 6
            // approved, and 7 disabled. 8, 9 and 10 depend on the expiry status, and any other
            // value leaves the text as the layout set it.
            switch (auditStatus) {
                case 0:
                case 1:
                    mCardType.setText("审批中");
                    break;
                case 2:
                    mCardType.setText("审批未通过");
                    break;
                case 3:
                    mCardType.setText("审批通过");
                    break;
                case 4:
                    mCardType.setText("审批未通过");
                    break;
                case 5:
                    mCardType.setText("审批通过");
                    break;
                case 6:
                    mCardType.setText("审批通过");
                    break;
                case 7:
                    mCardType.setText("已禁用");
                    break;

                case 8:
                    // For audit status 8, an expiry status of 0 shows in effect, 1 expired and 2
                    // monthly card voided. Any other value leaves the text unset.
                    if (status==0) {
                        mCardType.setText("已生效");
                    }  else if(status==1){
                        mCardType.setText("已过期");
                    } else if(status==2){
                        mCardType.setText("月卡已作废");
                    }
                    break;
                case 9:
                // 9 and 10 read like 8, except that expiry status 0 shows manually opened.
                case 10:
                    if (status==0) {
                        mCardType.setText("人工开卡");
                    }  else if(status==1){
                        mCardType.setText("已过期");
                    }else if(status==2){
                        mCardType.setText("月卡已作废");
                    }
                    break;
            }
            // A card code type of 0 is labeled off-peak monthly card, and every other value is a
            // standard monthly card.
            if (mItem.getCard_code_type() == 0) {
                mType.setText("闲时月卡");
            }  else{
                mType.setText("标准月卡");
            }
            mStartTime.setText(mItem.getApply_time());
            // Reformats the expiry time from PATTERN_S to PATTERN_Y. An empty result hides the
            // whole end-time row rather than showing a blank date.
            String endTime = DateUtil.formatString(mItem.getCard_code_expire_time(), DateUtil.PATTERN_S, DateUtil.PATTERN_Y);
            if (!StringUtils.isEmpty(endTime)) {
                mLLEndTime.setVisibility(View.VISIBLE);
            }else {
                mLLEndTime.setVisibility(View.GONE);
            }
            mEndTime.setText(endTime);
            GlideUtils.loadImageViewGrayFitCenter(this,
                    mItem.getCar_info(),
                    mIvImg);
        }
    }

    @Override
    @OnClick({R.id.back, R.id.iv_img,R.id.user_tel})
    public void limitClick(View view) {
        // The base class handling runs before the id dispatch.
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        }else if (view.getId() == R.id.iv_img) {
            // Opens the viewer with a one-element list at position 0, anchored to the tapped view.
            // It is skipped when there is no image URL.
            if (mItem != null && !StringUtils.isEmpty(mItem.getCar_info())){
                PicController p = new PicController(this);
                List<String> mImageList = new ArrayList<>();
                mImageList.add(mItem.getCar_info());
                p.addViewAndImageUrls(view, mImageList);
                p.setPosition(0);
                p.start();
            }
        } else if (view.getId() == R.id.user_tel && mItem != null) {
            // The number is wrapped in PrivateInfo and handed to PermissionUtils.reqTel, which
            // handles the call request.
            PermissionUtils.reqTel(this, new PrivateInfo(mItem.getCar_tel()));
        }
    }
}
