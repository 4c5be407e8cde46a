/*
 * Shows one inspection record that arrives as a Serializable Inspection extra. It fills the header
 * texts, shows or hides sections by the record's status and by which texts are empty, and plays
 * the record's images in a banner whose taps go to a PicController. Tapping add_lin opens
 * AddDecorationEditActivity in mode 44 with the same record. When that screen returns 44 with
 * non-empty text, the result section is updated in place and this activity's own result becomes
 * 10000.
 */
package com.solnevex.funciton.view.decoration;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.solnevex.funciton.bean.Inspection;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.GlideImageLoader;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.park.function.R;

import java.util.ArrayList;
import java.util.List;

//装修详情
public class DecorationDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.status)
    ImageView mStatus;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.concealed)
    TextView mConcealed;
    @BindView(R.id.rectification)
    TextView mRectification;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.licence_id)
    TextView licenceId;
    @BindView(R.id.decoration_unit)
    TextView decorationUnit;
    @BindView(R.id.concealed_lin)
    LinearLayout concealedLin;
    @BindView(R.id.description_lin)
    LinearLayout descriptionLin;
    @BindView(R.id.add_lin)
    LinearLayout addLin;
    @BindView(R.id.rectification_lin)
    LinearLayout rectificationLin;
    /**
     * Back returns this value. It starts at -1, which is Activity.RESULT_OK, and becomes 10000
     * once a handling result has been saved.
     */
    private int resultValue = -1;
    private Inspection item;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_decoration_detail);
    }

    @Override
    protected void initData() {
        mTitle.setText("巡检详情");
        // The extra must be present, since every line below dereferences item without a null
        // check.
        item = (Inspection) getIntent().getSerializableExtra(Inspection.class.getSimpleName());

        userName.setText(item.getUser_name()+"("+item.getUser_dept()+")");
        licenceId.setText("装修许可证编号: "+item.getLicence_code());


        // An empty description still leaves its section visible with blank text, whereas an empty
        // concealed entry hides its section.
        if (StringUtils.isEmpty(item.getDescription())){
            descriptionLin.setVisibility(View.VISIBLE);
            mDescription.setText("");
        }else {
            descriptionLin.setVisibility(View.VISIBLE);
            mDescription.setText(item.getDescription());
        }
        if (StringUtils.isEmpty(item.getConcealed())){
            concealedLin.setVisibility(View.GONE);
            mConcealed.setText("");
        }else {
            concealedLin.setVisibility(View.VISIBLE);
            mConcealed.setText(item.getConcealed());

        }
        // Only the text is chosen here. The status switch below decides whether the rectification
        // views show.
        if (StringUtils.isEmpty(item.getRectification())){
            mRectification.setText("");
        }else {
            mRectification.setText(item.getRectification());

        }
        String mCreateTime = DateUtil.formatString(item.getInspection_time(), DateUtil.PATTERN_S, DateUtil.PATTERN);
        String mModifyTime = DateUtil.formatString(item.getModify_time(), DateUtil.PATTERN_S, DateUtil.PATTERN);
        // Room names are split with the pattern \\| and joined with 、, and the substring then
        // drops the final separator: pieces A and B give A、B、, then A、B. With no pieces,
        // decorationUnit keeps its layout text.
        List<String> roomName = StringUtils.splitByComma(item.getRoom_names(), "\\|");
        String room = null;
        if (roomName.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (String s : roomName) {
                buffer.append(s).append("、");
            }
            room = buffer.substring(0, buffer.length() - 1);
            decorationUnit.setText(room);
        }


        mTime.setText(mCreateTime);
        // Reset to visible before the switch because only the 正常 case hides it. A status matching
        // no case leaves every section as set above.
        rectificationLin.setVisibility(View.VISIBLE);
        switch (item.getStatus()) {
            case "异常待处理":
                mStatus.setImageResource(R.mipmap.renovation_treated);
                addLin.setVisibility(View.VISIBLE);
                mRectification.setVisibility(View.GONE);
                break;
            case "异常已处理":
                addLin.setVisibility(View.GONE);
                mRectification.setVisibility(View.VISIBLE);
                mStatus.setImageResource(R.mipmap.renovation_untreated);
                break;
            case "正常":
                mStatus.setImageResource(R.mipmap.renovation_normal);
                rectificationLin.setVisibility(View.GONE);
                break;
        }
        initBanner();
        setBanner();
    }
    private void initBanner() {
        // setBanner must run after this so that the loader and the listener are in place before
        // start.
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.setDelayTime(4000);
        mBanner.setIndicatorGravity(6);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PicController controller = new PicController(DecorationDetailActivity.this);
                // The tap re-splits img_path rather than reusing the banner's list, so the tapped
                // position maps onto the same order of URLs.
                List<String> urls = StringUtils.splitByComma(item.getImg_path());
                if (urls.size() > 0) {
                    controller.addViewAndImageUrls(mBanner, urls);
                    controller.setPosition(position);
                    controller.start();
                }
            }
        });
    }
    private void setBanner() {
        List<Object> mStringList = new ArrayList<>();

        ViewGroup.LayoutParams para3 = mBanner.getLayoutParams();
        LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) para3;

        List<String> strings = StringUtils.splitByComma(item.getImg_path());
        if (strings.size()>0){
            for (String s:strings){
                mStringList.add(s);
            }
            mBanner.setImages(mStringList);
            mBanner.start();
        }else {
            mBanner.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.back, R.id.add_lin})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            // Back hands resultValue to the caller, so a save made during this visit is reported
            // as 10000.
            setResult(resultValue);
            finish();
        } else if (view.getId() == R.id.add_lin) {
            Intent intent =new Intent(this, AddDecorationEditActivity.class);
            intent.putExtra(Inspection.class.getSimpleName(),item);
            intent.putExtra("stateTxt", 44);
            // The request code is read back from the extra just set, so it is 44, which matches
            // the check in onActivityResult.
            startActivityForResult(intent, intent.getIntExtra("stateTxt", 44));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 44 && resultCode == 44) {
            String resultTxt = data.getStringExtra("content");
            // Empty or absent content leaves the screen unchanged and the result at its previous
            // value.
            if (resultTxt == null || "".equals(resultTxt))
                return;
            // Mirrors the switch's handled case without reloading the record: the add entry is
            // hidden and the entered text is shown.
            rectificationLin.setVisibility(View.VISIBLE);
            mRectification.setVisibility(View.VISIBLE);
            addLin.setVisibility(View.GONE);
            mStatus.setImageResource(R.mipmap.renovation_untreated);
            mRectification.setText(resultTxt);
            resultValue = 10000;
            setResult(resultValue);
        }
    }
}
