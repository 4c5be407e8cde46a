/*
 * Screen for adding or changing a linked licence number. When the intent carries an "id", the
 * editor starts with that value and the title reads as an edit; otherwise it starts empty with
 * save turned off. A text watcher turns save on only while the field is non-empty. Save checks the
 * number with a GET request and, if that succeeds, returns the typed number together with the
 * index it received back to the caller.
 */
package com.solnevex.funciton.view.renovation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.park.function.R;

import java.util.HashMap;
import java.util.Map;

public class RenovationScanCardActivity extends BaseActivity {
  @BindView(R.id.back) LinearLayout mLlBack;
  @BindView(R.id.back_text) TextView mTvBack;
  @BindView(R.id.back_iv) ImageView mIvBack;
  @BindView(R.id.title) TextView mTitle;
  @BindView(R.id.edit_name) EditText mEditName;
  @BindView(R.id.more) TextView mMore;

  /**
   * index defaults to -1 when the intent has no "index", and it is sent back unchanged so the
   * caller can tell which entry was edited.
   */
  private String id_2 = "";
  private int index = -1;

  @Override public void setRootView() {
    setContentView(R.layout.activity_renovation_scan_card);
  }

  @Override protected void initData() {
    super.initData();

    id_2 = getIntent().getStringExtra("id");
    index = getIntent().getIntExtra("index", -1);
    // A missing or empty "id" both count as adding, which starts with save turned off and in the
    // unable colour.
    if (id_2 != null && !"".equals(id_2)) {
      mEditName.setText(id_2);
      mTitle.setText("修改关联许可证编号");
      mMore.setEnabled(true);
      mMore.setTextColor(getResources().getColorStateList(R.color.blue_text_selector));
    } else {
      mTitle.setText("添加关联许可证编号");
      mMore.setEnabled(false);
      mMore.setTextColor(getResources().getColor(R.color.unable_blue));
    }
    mMore.setText(getResources().getString(R.string.save));
    mIvBack.setVisibility(View.GONE);
    mTvBack.setText(getResources().getString(R.string.cancel));

    // The editor is always visible after setContentView, so in practice this opens the soft
    // keyboard on entry.
    setShowBom();
  }

  @Override protected void initWidget() {
    super.initWidget();
    // The watcher applies the same enable-and-colour rule as initData, so the save state follows
    // the field after each change.
    mEditName.addTextChangedListener(new TextWatcherListener() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
          mMore.setEnabled(true);
          mMore.setTextColor(getResources().getColorStateList(R.color.blue_text_selector));
        } else {
          mMore.setEnabled(false);
          mMore.setTextColor(getResources().getColor(R.color.unable_blue));
        }
      }
    });
  }

  @Override @OnClick({ R.id.back, R.id.more }) public void limitClick(View view) {
    // The base class runs its own handling before the checks for back and save below.
    super.limitClick(view);
    if (view.getId() == R.id.back) {
      KeyBoardUtils.closeKeybord(mEditName, this);
      finish();
    } else if (view.getId() == R.id.more) {
      KeyBoardUtils.closeKeybord(mEditName, this);
      getLicenceDetails();
    }
  }

  private void getLicenceDetails() {
    String url = SolneVexConfig.getZLParkHttpUrl(
        "/api/VisitorConstructionApply/GetLicenceDetailsAsync");
    Map<String, String> params = new HashMap<>();
    params.put("licence_code", mEditName.getText().toString());

    // The number is read again inside the callback, so any edits made while the request runs are
    // what gets returned.
    NetHelper.reqGet(this, url, params, new HttpCallback() {
      @Override public void onSuccess(NetBean result) {
        String str = mEditName.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("number", str);
        // The caller gets RESULT_OK with "number" and "index" only when the lookup succeeds;
        // nothing is returned otherwise.
        intent.putExtra("index", index);
        setResult(RESULT_OK, intent);
        finish();
      }
    }, true);
  }

  /**
   * Opens the keyboard while the editor is visible and closes it when the editor is not.
   */
  private void setShowBom() {
    if (mEditName.getVisibility() == View.VISIBLE) {
      KeyBoardUtils.openKeybord(mEditName, this);
    } else {
      KeyBoardUtils.closeKeybord(mEditName, this);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The keyboard is closed again here, because the screen can end without passing through
    // limitClick.
    KeyBoardUtils.closeKeybord(mEditName, this);
  }
}
