/*
 * Shows one property linked to the user: the room's full name as both title and name, the join
 * date, and a role label. An end date appears only when the status is 2. The record is read from
 * the intent as a Serializable stored under the simple name of MyProperty. A white watermark
 * drawable is set behind the content first. A missing record leaves the views as the layout
 * defines them. The back control finishes the activity.
 */
package com.solnevex.funciton.view.customerquery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.funciton.bean.MyProperty;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.WaterMarkUtil;

public class PropertyDetailActivity extends BaseActivity {
    @BindView(com.solnevex.apex.park.R.id.tab_left_radius_lin)
    TextView mType;

    @BindView(com.solnevex.apex.park.R.id.ll_content)
    TextView mName;
    @BindView(R.id.edit_comment_et)
    TextView mStartTime;
    @BindView(R.id.bom)
    TextView mEndTime;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;

    private MyProperty mMyProperty;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.property_detail);
    }

    @Override
    protected void initData() {
        // The white watermark drawable becomes the background of the bound layout, so the details
        // are drawn on top of it.
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        mMyProperty = (MyProperty) getIntent().getSerializableExtra(MyProperty.class.getSimpleName());
        // Unlike the other detail screens, a missing record does not finish this activity; the
        // fields simply stay unset.
        if (mMyProperty != null) {
            mTitle.setText(mMyProperty.getRoom_All_name());
            mName.setText(mMyProperty.getRoom_All_name());
            mStartTime.setText(mMyProperty.getRoom_join_date());
            // Status 2 shows the end date and adds a moved-out suffix to the role. For example,
            // status 2 with related type 2 shows "租户/搬离" together with the end date.
            if (mMyProperty.getStatus() == 2) {
                mEndTime.setVisibility(View.VISIBLE);
                mEndTime.setText(mMyProperty.getLeasing_end_data());
                // A related type other than 1 or 2 matches no case, so mType keeps the text the
                // layout gave it.
                switch (mMyProperty.getRalated_type()) {
                    case 1:
                        mType.setText("业主/搬离");
                        break;
                    case 2:
                        mType.setText("租户/搬离");
                        break;
                }
            } else {
                // Any status other than 2 hides the end date with GONE, which also removes the
                // space it took up.
                mEndTime.setVisibility(View.GONE);
                // Here type 1 shows "业主" and type 2 shows "租户". Any other value leaves the label
                // unchanged.
                if (mMyProperty.getRalated_type() == 1) {
                    mType.setText("业主");
                } else if (mMyProperty.getRalated_type() == 2) {
                    mType.setText("租户");
                }
            }
        }
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back})
    public void limitClick(View view) {
        // The base class handles the click first, and then a back id closes the screen.
        super.limitClick(view);
        int i = view.getId();
        if (i == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }
}
