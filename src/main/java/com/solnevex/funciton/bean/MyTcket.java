/*
 * Holds ticket-sale figures for one way, park and user, with hand-written getters and setters and
 * no other logic. Fields start at Java defaults unless set: 0 for numbers, null for strings, and
 * the explicit false for open and "" for dateTile. Two values are kept per figure, a sale amount
 * and count and a record amount and count, but nothing here derives one from the other. toString
 * prints only part of the state, so logs do not show the card fields, open, dateTile or way_plate.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * equals and hashCode are not overridden, so two instances with the same field values are still
 * unequal unless they are the same object.
 */
public class MyTcket implements Serializable {

    private int card_status;
    private String card_time;
    private String sale_order_id;
    private String way_id;
    private String user_id;
    private String park_id;
    /**
     * Money amounts are doubles, so sums of several values can carry binary rounding error.
     */
    private double saleamount;
    private int saleCount;
    private int recordCount;
    private double recordamount;
    private int moreticket;
    private String nickname;
    private String user_account;
    private String way_name;
    private String way_start;
    private String way_end;
    /**
     * open starts false, and isOpen follows the boolean getter naming.
     */
    private boolean open = false;
    /**
     * dateTile starts as an empty string, so getDateTile returns "" rather than null until a
     * setter changes it.
     */
    private String dateTile = "";
    /**
     * way_plate has no initial value and stays null until setWay_plate is called.
     */
    private String way_plate;

    public String getWay_plate() {
        return way_plate;
    }

    public void setWay_plate(String way_plate) {
        this.way_plate = way_plate;
    }

    public int getCard_status() {
        return card_status;
    }

    public void setCard_status(int card_status) {
        this.card_status = card_status;
    }

    public String getSale_order_id() {
        return sale_order_id;
    }

    public void setSale_order_id(String sale_order_id) {
        this.sale_order_id = sale_order_id;
    }

    public String getWay_id() {
        return way_id;
    }

    public void setWay_id(String way_id) {
        this.way_id = way_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public void setSaleamount(double saleamount) {
        this.saleamount = saleamount;
    }

    public double getSaleamount() {
        return saleamount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordamount(double recordamount) {
        this.recordamount = recordamount;
    }

    public double getRecordamount() {
        return recordamount;
    }

    public void setMoreticket(int moreticket) {
        this.moreticket = moreticket;
    }

    public int getMoreticket() {
        return moreticket;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setWay_name(String way_name) {
        this.way_name = way_name;
    }

    public String getWay_name() {
        return way_name;
    }

    public void setWay_start(String way_start) {
        this.way_start = way_start;
    }

    public String getWay_start() {
        return way_start;
    }

    public void setWay_end(String way_end) {
        this.way_end = way_end;
    }

    public String getWay_end() {
        return way_end;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getCard_time() {
        return card_time;
    }

    public void setCard_time(String card_time) {
        this.card_time = card_time;
    }

    public String getDateTile() {
        return dateTile;
    }

    public void setDateTile(String dateTile) {
        this.dateTile = dateTile;
    }

    /**
     * The printed fields run from sale_order_id to way_end. Only the string fields from nickname
     * on are wrapped in single quotes, so a missing nickname prints as nickname='null' while a
     * missing way_id prints as way_id=null.
     */
    @Override
    public String toString() {
        return "MyTcket{" +
                "sale_order_id=" + sale_order_id +
                ", way_id=" + way_id +
                ", user_id=" + user_id +
                ", park_id=" + park_id +
                ", saleamount=" + saleamount +
                ", saleCount=" + saleCount +
                ", recordCount=" + recordCount +
                ", recordamount=" + recordamount +
                ", moreticket=" + moreticket +
                ", nickname='" + nickname + '\'' +
                ", user_account='" + user_account + '\'' +
                ", way_name='" + way_name + '\'' +
                ", way_start='" + way_start + '\'' +
                ", way_end='" + way_end + '\'' +
                '}';
    }
}
