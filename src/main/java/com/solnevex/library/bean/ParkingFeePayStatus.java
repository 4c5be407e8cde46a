/*
 * Serializable holder for the result of a parking fee payment: the order number, the amount kept
 * as text, a numeric success flag, and the channel, trade number, module, account name and type
 * used to pay. Each field is read and written only through its own getter and setter, which store
 * values as given with no checks.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

public class ParkingFeePayStatus implements Serializable{

    private String OrderNO;
    private String totalFee;//订单额
    /**
     * Stored as an int, not a boolean, so it reads 0 until set; the code shown gives no meaning to
     * any other value.
     */
    private int IsPaySuccess;
    private String channel;
    private String out_trade_no;
    private String pay_module;
    private String pay_account_name;
    private String pay_type;
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPay_module() {
        return pay_module;
    }

    public void setPay_module(String pay_module) {
        this.pay_module = pay_module;
    }

    public int getIsPaySuccess() {
        return IsPaySuccess;
    }

    public void setIsPaySuccess(int isPaySuccess) {
        IsPaySuccess = isPaySuccess;
    }

    public String getOrderNO() {
        return OrderNO;
    }

    public void setOrderNO(String orderNO) {
        OrderNO = orderNO;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getPay_account_name() {
        return pay_account_name;
    }

    public void setPay_account_name(String pay_account_name) {
        this.pay_account_name = pay_account_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
