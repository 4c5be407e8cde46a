package com.solnevex.funciton.view.worklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.library.base.BaseActivity;

/**
 * Shows the views its binding needs; it fills no list of its own.
 */
public class PatrolDeviceAddListActivity extends BaseActivity {
    View mLine;
    ImageView mIvMore;
    TextView title;
    EditText mEdSearch;
    TextView mTvHas;
    RecyclerView swipeTarget;
    RecyclerView swipeTargetAddList;
    LinearLayout viewWaterMark;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.partol_device_add_list);
    }
}
