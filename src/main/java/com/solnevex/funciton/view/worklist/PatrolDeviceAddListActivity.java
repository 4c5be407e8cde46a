package com.solnevex.funciton.view.worklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.library.base.BaseActivity;

/**
 * Sets no content view, so this screen shows no layout of its own.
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

    }
}
