package com.solnevex.funciton.view.worklist;

import com.solnevex.library.base.BaseActivity;

/**
 * Sets no content view, so this screen shows no layout of its own.
 */
public class PatrolDeviceAddListActivity extends BaseActivity {
    @Override
    public void setRootView() {

    }
}
