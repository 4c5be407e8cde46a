/*
 * Shows a bottom dialog where the user picks one of three payment options and posts the choice to
 * a trip order status endpoint. onCreateDialog inflates the layout and sizes the window to
 * two-thirds of the screen height, then initView wires the views and listeners and bindAdapter
 * fills the option list. The shared field index holds the selected row; tapping a row updates it
 * and redraws the list, and the pay button reads it in postPay to set "pay_way" in the caller's
 * params map before the request. Callers set the total, the params map and the callback before the
 * dialog is created or paid, because initView, postPay and the listeners read them directly.
 */
package com.solnevex.library.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnevex.library.R;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLLogger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayTravelsFragment extends DialogFragment {

    private RelativeLayout reBack;
    private Button btnPay;
    private List<String> integers;
    private Context context;
    private LinearLayout LinPayWay;
    private RelativeLayout mLayout;
    private Dialog dialog;
    private RecyclerView swipeTarget;
    /**
     * -1 means nothing is chosen; otherwise it is the adapter position (0, 1 or 2) of the tapped
     * row.
     */
    private int index = -1;
    private DialogLoading mLoadDialog;
    private RelativeLayout reBalance, rePayWay;
    private CommonAdapter<String> adapter;
    private RelativeLayout rePayDetail;
    private RelativeLayout goodFaith;
    private LinearLayout linPass;
    private TextView actualPayment;
    private ImageView imageCloseOne, imageCloseTwo, imageCloseThree;
    private String total;
    private Map<String, String> params;
    /**
     * Default endpoint; setRequestUrl replaces it and takes effect on the next postPay.
     */
    private String mUrl = SolneVexConfig.getZLParkHttpUrl("/api/Trip/TripSaleOrderStatusUpdate");
    private PostPayCallBack postPayCallBack;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        context = getActivity();
        mLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fragment_order_detail_pay, null);
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mLayout);
        // Outside taps do not close the dialog; with keylistener, it closes only through the back
        // row or a request outcome.
        dialog.setCanceledOnTouchOutside(false);

        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setWindowAnimations(R.style.AnimBottom);

        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口位于底部
        lp.gravity = Gravity.BOTTOM;
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为屏幕高度的三分之二
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        // Example: a height of 1920 px gives scale 640 and a window height of 1280, which is
        // two-thirds of the screen.
        int scale = height / 3;
        lp.height = height - scale;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        // initView must run first, because bindAdapter uses swipeTarget, which is found there.
        initView(dialog);
        bindAdapter();
        return dialog;
    }

    private void initView(Dialog dialog) {
        btnPay = (Button) dialog.findViewById(R.id.btn_confirm_pay);
        swipeTarget = (RecyclerView) dialog.findViewById(R.id.swipe_target);
        actualPayment = (TextView) dialog.findViewById(R.id.actual_payment);
        goodFaith = (RelativeLayout) dialog.findViewById(R.id.good_faith);
        goodFaith.setVisibility(View.GONE);
        reBack = (RelativeLayout) dialog.findViewById(R.id.back);
        dialog.setOnKeyListener(keylistener);
        reBack.setOnClickListener(dialog_close_click);
        btnPay.setOnClickListener(btnPay_click);
        mLoadDialog = new DialogLoading(context);
        // total is read once here, so setText must be called before the dialog is created; later
        // calls do not update this view.
        actualPayment.setText(total);
    }

    //设置适配
    public void bindAdapter() {
        // The strings "0", "1" and "2" are keys that convert maps to the balance, WeChat and
        // Alipay rows, so each item value equals its position.
        integers = new ArrayList<String>();
        integers.add("0");
        integers.add("1");
        integers.add("2");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        adapter = new CommonAdapter<String>(context, R.layout.fragment_order_detail_pay_iten, integers) {

            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                // Only the row whose position equals index shows the checked image, so at most one
                // row appears selected.
                if (index == position) {
                    viewHolder.setImageResource(R.id.order_radio_img, R.mipmap.private_comments_check);
                } else {
                    viewHolder.setImageResource(R.id.order_radio_img, R.mipmap.order_radio_not);
                }
                switch (item) {
                    case "0":
                        viewHolder.setImageResource(R.id.fragment_order_balance_img, R.mipmap.order_balance_icon);
                        viewHolder.setText(R.id.order_pay_type, "余额");
                        break;
                    case "1":
                        viewHolder.setImageResource(R.id.fragment_order_balance_img, R.mipmap.wechat_icon);
                        viewHolder.setText(R.id.order_pay_type, "微信支付");
                        break;
                    case "2":
                        viewHolder.setImageResource(R.id.fragment_order_balance_img, R.mipmap.aili_icon);
                        viewHolder.setText(R.id.order_pay_type, "支付宝支付");
                        break;
                }
            }
        };
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                index = position;
                // Rebinds every row so the previously checked row returns to the unchecked image.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void setText(String total) {
        this.total = total;
    }

    public void setMap(Map<String, String> params) {
        this.params = params;
    }

    public void postPay() {
        // Neither the no-selection case nor the balance row (index 0) sends a request; both only
        // show a toast.
        if (index == -1) {
            ToastUtils.toast("请选择支付方式");
        } else if (index == 0) {
            ToastUtils.toast("暂不支持余额支付");
        } else {
            // UI positions 1 and 2 become server pay_way values "0" and "1"; the value is written
            // into the caller's own map, which is then posted as is.
            switch (index) {
                case 1:
                    params.put("pay_way", "0");
                    break;
                case 2:
                    params.put("pay_way", "1");
                    break;
            }
            // The loading dialog opens before the request, and each callback below closes both it
            // and the payment dialog.
            mLoadDialog.show();
            NetHelper.reqPost(context, mUrl, params, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ToastUtils.toast("支付成功");
                    // The host is told of success before the dialogs are dismissed.
                    postPayCallBack.onPaySuccess();
                    dialog.dismiss();
                    mLoadDialog.dismiss();
                }

                @Override
                public void onError(NetBean error) {
                    ToastUtils.toast(error.getRepMsg());
                    ZLLogger.msg(error.getRepMsg());
                    postPayCallBack.onPayError();
                    dialog.dismiss();
                    mLoadDialog.dismiss();
                }

                @Override
                public void onNetConned(NetBean error) {
                    // Closes both dialogs without calling postPayCallBack, so the host gets
                    // neither onPaySuccess nor onPayError on this path.
                    dialog.dismiss();
                    mLoadDialog.dismiss();
                }
            }, false);
        }
    }

    /**
     * Consumes back key events with a repeat count of zero, which covers the down and up of a
     * single press, so back does not close the dialog; other keys pass through.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false; // 默认返回 false
            }
        }
    };

    /**
     * The back row is the user's only way to close the dialog by hand; it also closes the loading
     * dialog and reports onClose to the host.
     */
    View.OnClickListener dialog_close_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            mLoadDialog.dismiss();
            postPayCallBack.onClose();
        }
    };

    View.OnClickListener btnPay_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            postPay();
        }
    };

    public void setPostPayCallBack(PostPayCallBack postPayCallBack) {
        this.postPayCallBack = postPayCallBack;
    }

    public void setRequestUrl(String url) {
        mUrl = url;
    }

    /**
     * Returns the current selection in the same scheme as index: -1 for none, otherwise the row
     * position.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Host hooks: onPaySuccess or onPayError after the request returns, and onClose when the back
     * row is tapped.
     */
    public interface PostPayCallBack {
        void onPaySuccess();

        void onPayError();

        void onClose();
    }
}
