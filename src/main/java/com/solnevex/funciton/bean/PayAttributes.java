/*
 * Holds one payment record's attributes in a mutable, serializable object. Each private field is
 * read and written only through its matching getter and setter, with no validation, no derived
 * values and no link between fields. Unset String fields stay null and unset numeric fields stay 0
 * or 0.0, so a reader cannot tell an absent value from a real zero. Callers should note the mixed
 * types: most amounts are double, but totalFee is a String, and every time value is a plain String
 * rather than a date type.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * Java serialization derives this class's serial version from its structure, so adding, removing
 * or retyping a field stops earlier serialized instances from deserializing.
 */
public class PayAttributes implements Serializable {

    /**
     * createTime, startTime and endTime are plain Strings with no format enforced here, so any
     * parsing, ordering or duration arithmetic must happen in the caller.
     */
    private String createTime;
    private String businesserCode;
    private String endTime;
    /**
     * transportFee, serviceFee, discountFee, otherFee and deductFee are doubles, so sums of them
     * carry binary rounding; for example, 0.1 + 0.2 yields 0.30000000000000004, so round before
     * displaying or comparing amounts.
     */
    private double transportFee;
    private String startTime;
    private String cardNo;
    /**
     * serviceTime, freeMinute and surplusMinute are ints with no range check, so negative values
     * are stored exactly as given.
     */
    private int serviceTime;
    private String payUrl;
    private String goodName;
    private String parkCode;
    /**
     * retcode and retmsg are stored as independent Strings, and nothing here keeps a message
     * consistent with its code.
     */
    private String retcode;
    /**
     * tradeStatus is a raw int with no named constants here, and an object that was never set
     * reports 0.
     */
    private int tradeStatus;
    private double serviceFee;
    private double discountFee;
    private int freeMinute;
    private double otherFee;
    private String carNo;

    private String parkName;
    private String orderNo;
    /**
     * totalFee is text, unlike the double fee fields, so combining them needs an explicit parse;
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on
     * non-numeric text.
     */
    private String totalFee;
    private int surplusMinute;
    private String retmsg;
    private double deductFee;
    /**
     * chargeType is a raw int like tradeStatus, so 0 is both its default and a possible real
     * value.
     */
    private int chargeType;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBusinesserCode() {
        return businesserCode;
    }

    public void setBusinesserCode(String businesserCode) {
        this.businesserCode = businesserCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getTransportFee() {
        return transportFee;
    }

    public void setTransportFee(double transportFee) {
        this.transportFee = transportFee;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public double getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(double discountFee) {
        this.discountFee = discountFee;
    }

    public int getFreeMinute() {
        return freeMinute;
    }

    public void setFreeMinute(int freeMinute) {
        this.freeMinute = freeMinute;
    }

    public double getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(double otherFee) {
        this.otherFee = otherFee;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTotalFee() {
        return totalFee;
    }

    /**
     * Stores the text unchanged, so "12.50" and "12.5" stay distinct Strings even though they
     * parse to the same number.
     */
    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public int getSurplusMinute() {
        return surplusMinute;
    }

    public void setSurplusMinute(int surplusMinute) {
        this.surplusMinute = surplusMinute;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public double getDeductFee() {
        return deductFee;
    }

    public void setDeductFee(double deductFee) {
        this.deductFee = deductFee;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }
}
