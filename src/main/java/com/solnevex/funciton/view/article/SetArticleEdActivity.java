/*
 * Lets the user refuse an item release. initData reads the ArticleItem from the launching intent
 * and opens the keyboard on the first field. The confirm control checks that both text fields are
 * filled before postUpdate sends them. postUpdate posts park_id, the item's pass_id, both texts
 * and status 5 as JSON; on success it shows a toast, returns result code 10000 and closes. The
 * back control closes with RESULT_OK, so a caller can tell a completed refusal from a plain exit
 * by the result code.
 */
package com.solnevex.funciton.view.article;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.funciton.bean.article.ArticleItem;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/*
 * 物品放行拒绝
 * */
public class SetArticleEdActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView mIvBack;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.back)
    LinearLayout mLlBack;
    @BindView(com.solnevex.apex.park.R.id.back_text)
    TextView mTvBack;
    @BindView(com.solnevex.apex.park.R.id.more)
    TextView mMore;

    @BindView(com.solnevex.apex.park.R.id.spending_full_price)
    EditText spendingFullPrice;
    @BindView(com.solnevex.apex.park.R.id.reduce_price)
    EditText reducePrice;
    Intent intent;
    /**
     * Set from the launching intent in initData; postUpdate reads its pass_id, so the activity
     * needs this extra before the confirm path runs.
     */
    private ArticleItem articleItem;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_set_article_ed);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("拒绝放行");
        mMore.setText(getString(com.solnevex.park.function.R.string.comfirm));
        articleItem = (ArticleItem) getIntent().getSerializableExtra(ArticleItem.class.getSimpleName());
        setShowBom();
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.more})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            KeyBoardUtils.closeKeybord(spendingFullPrice, this);
            KeyBoardUtils.closeKeybord(reducePrice, this);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (view.getId() == com.solnevex.park.function.R.id.more) {
            KeyBoardUtils.closeKeybord(spendingFullPrice, this);
            KeyBoardUtils.closeKeybord(reducePrice, this);
            // The first field holds the pass location and the second the refusal reason, matching
            // the names postUpdate gives them in the request.
            String txtSpendingFullPrice = spendingFullPrice.getText().toString();
            String txtReducePrice = reducePrice.getText().toString();
            // Only an exact empty string is rejected, so whitespace-only text passes. Location is
            // checked before reason, so when both are empty only the location toast appears.
            if ("".equals(txtSpendingFullPrice)) {
                ToastUtils.toast("放行地点不能为空");
            } else if ("".equals(txtReducePrice)) {
                ToastUtils.toast("拒绝原因不能为空");
            } else {
                postUpdate(txtSpendingFullPrice, txtReducePrice, articleItem);
            }
        }
    }


    public void postUpdate(String passAddr, String passReason, ArticleItem item) {
        // If the login check fails, nothing more happens in this method and no request is sent.
        if (LoginUtils.isLogin(SetArticleEdActivity.this)) {
            // Uses the stored park_id and falls back to the string 1 when none has been saved.
            String park_id = (String) SharedPreferencesHelper.get(SetArticleEdActivity.this, "park_id", "1");
            String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_property_passport/UpdatePassport");
            Map<String, Object> params = new HashMap<>();
            params.put("park_id", park_id);
            params.put("pass_id", item.getPass_id());
            params.put("pass_addr", passAddr);
            params.put("pass_reason", passReason);
            // Status 5 is the same code the list screen assigns to its 已禁行 tab.
            params.put("status", "5");
            // Only onSuccess is overridden here: it toasts, returns result code 10000 and finishes
            // the activity.
            NetHelper.reqPostJson(SetArticleEdActivity.this, url, params, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ToastUtils.toast("操作成功");
                    setResult(10000, intent);
                    finish();
                }
            }, true, 0);
        }
    }

    private void setShowBom() {
        // Opens the soft keyboard on the location field only while that field is visible;
        // otherwise it makes sure the keyboard is closed.
        if (spendingFullPrice.getVisibility() == View.VISIBLE) {
            KeyBoardUtils.openKeybord(spendingFullPrice, this);
        } else {
            KeyBoardUtils.closeKeybord(spendingFullPrice, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the keyboard for both fields before the base teardown, so neither leaves it open
        // as the activity goes away.
        KeyBoardUtils.closeKeybord(spendingFullPrice, this);
        KeyBoardUtils.closeKeybord(reducePrice, this);
        super.onDestroy();
    }

}
