/*
 * A single-text editor screen, opened for a result, whose behaviour is chosen by the integer extra
 * stateTxt. Modes 11, 22 and 33 preload text from a matching extra and hand the edited text back
 * through the launching intent, using the mode number as the result code. Mode 44 is launched by
 * DecorationDetailActivity with an Inspection. In that mode the screen instead posts the text to
 * the server and returns 44 only after a successful response.
 */
package com.solnevex.funciton.view.decoration;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.funciton.bean.Inspection;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.park.function.R;

import java.util.HashMap;
import java.util.Map;

public class AddDecorationEditActivity extends BaseActivity {

  @BindView(R.id.back)
  LinearLayout mLlBack;
  @BindView(R.id.back_text)
  TextView mTvBack;
  @BindView(R.id.back_iv)
  ImageView mIvBack;
  @BindView(R.id.title)
  TextView mTitle;
  @BindView(R.id.edit_name)
  EditText mEditName;
  @BindView(R.id.more)
  TextView mMore;
  /**
   * The launching intent is reused as the result data, so any extras it arrived with are returned
   * alongside content.
   */
  Intent intent;
  private int type;
  private String content = "";
  private Inspection item;

  @Override
  public void setRootView() {
    setContentView(R.layout.activity_add_decoration_edit);
  }

  @Override
  protected void initData() {
    super.initData();

    mMore.setText(getResources().getString(R.string.save));

    intent = getIntent();
    if (intent != null) {
      // A missing extra gives 0, which falls into the last branch together with 44.
      type = intent.getIntExtra("stateTxt", 0);
      if (type == 11) {
        content = intent.getStringExtra("noticeTxt");
        mTitle.setText("编辑现场情况");
        mTitle.setHint("请输入现场情况描述");
      } else if (type == 22) {
        content = intent.getStringExtra("briefingTxt");
        mTitle.setText("编辑隐蔽工程");
        mTitle.setHint("请输入");
        mMore.setTextColor(getResources().getColorStateList(R.color.bule_text_selector));
        mMore.setEnabled(true);
      } else if (type == 33) {
        content = intent.getStringExtra("resultTxt");
        mTitle.setText("编辑处理结果");
        mTitle.setHint("请输入结果");
      } else {
        mTitle.setText("处理结果");
        mTitle.setHint("请输入结果");
        // item is set only in this branch, and the mode 44 save path below relies on it.
        item = (Inspection) getIntent().getSerializableExtra(Inspection.class.getSimpleName());
      }
      // Only modes 11, 22 and 33 assign content. In the other modes it keeps its empty default,
      // and the field is left as the layout set it.
      if (!"".equals(content)) {
        mEditName.setText(content);
      }
      setShowBom();
    }
  }

  @OnClick({R.id.back, R.id.more})
  @Override
  public void limitClick(View view) {
    super.limitClick(view);
    if (view.getId() == R.id.back) {
      KeyBoardUtils.closeKeybord(mEditName, this);
      // Back returns -1, which is Activity.RESULT_OK. None of the mode result codes equal it, so
      // callers can tell a cancel apart from a save.
      setResult(-1, intent);
      finish();
    } else if (view.getId() == R.id.more) {
      intent.putExtra("content", mEditName.getText().toString());
      if (type == 11) {
        setResult(11, intent);
        finish();
      } else if (type == 22) {
        setResult(22, intent);
        finish();
      } else if (type == 33) {
        setResult(33, intent);
        finish();
      } else if (type == 44) {
        // Mode 44 alone refuses empty text. The other modes return whatever is typed, including an
        // empty string.
        if ("".equals(mEditName.getText().toString())) {
          ToastUtils.toast("内容不能为空");
          return;
        }

        if (!LoginUtils.isLogin(this)) {
          return;
        }
        String park_id = (String) SharedPreferencesHelper.get(this, "park_id", "1");
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_decoration/UpdateInspection");
        Map<String, Object> params = new HashMap<>();

        // The request marks the inspection with a fixed status string and sends the typed text as
        // its rectification.
        params.put("inspection_id", item.getInspection_id());
        params.put("rectification", mEditName.getText().toString());
        params.put("status", "异常待处理");
        // This code sets a result and finishes only inside onSuccess.
        NetHelper.reqPostJson(this, url, params, new HttpCallback() {
          @Override
          public void onSuccess(NetBean result) {
            ToastUtils.toast("操作成功");
            setResult(44, intent);
            finish();
          }
        }, true, 0);
      }
      // In mode 44 the keyboard is closed right after the request is sent, before its response
      // arrives.
      KeyBoardUtils.closeKeybord(mEditName, this);
    }
  }

  private void setShowBom() {
    // The layout decides whether the edit field is visible. When it is shown, the cursor is moved
    // to the end of any preloaded text.
    if (mEditName.getVisibility() == View.VISIBLE) {
      KeyBoardUtils.openKeybord(mEditName, this);
      mEditName.setSelection(mEditName.getText().toString().length());
    } else {
      KeyBoardUtils.closeKeybord(mEditName, this);
    }
  }

  @Override
  protected void onDestroy() {
    KeyBoardUtils.closeKeybord(mEditName, this);
    super.onDestroy();
  }

}
