/*
 * Shows a scanned text under a fixed title and closes when the back button is clicked. The text
 * comes from the "result" intent extra, so the caller must put it there.
 */
package com.solnevex.library.utils.zxing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;

public class ResultActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.result_text)
    TextView mResultText;



    @Override
    public void setRootView() {
        setContentView(R.layout.code_result);
    }

    @Override
    protected void initData() {
        mTitle.setText("扫码结果");
        // A missing extra yields null, and setText(null) leaves the view empty.
        String result = getIntent().getStringExtra("result");
        mResultText.setText(result);
    }

    @Override
    @OnClick(R.id.back)
    public void limitClick(View view) {
        super.limitClick(view);
        // The base handling runs before the id check, whichever view was clicked.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
