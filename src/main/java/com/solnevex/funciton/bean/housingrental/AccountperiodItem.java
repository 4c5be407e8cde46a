/*
 * Holds one billing period of a lease as a serializable data object: ids tying it to a park,
 * tenant and lease, the period's number, name and date span, several rental amounts, status fields
 * and payment details. Each field is read and written only through a plain getter and setter pair,
 * with no check, conversion or derived value between them. Amounts, times and day counts are kept
 * as text exactly as set, so any parsing or arithmetic falls to the caller. The one int field, the
 * period type, reads as 0 until set, while every String field reads as null.
 */
package com.solnevex.funciton.bean.housingrental;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization, and every field is a
 * String or an int, both serializable, so no field stands in the way.
 */
public class AccountperiodItem implements Serializable{
    /**
     * Fields have package access, so other classes in this package can read or write them directly
     * without going through the accessors.
     */
    String account_period_id;
    String park_id;
    String tenant_id;
    String lease_id;
    /**
     * A primitive int, so an unset value reads as 0 rather than null, unlike every other field
     * here.
     */
    int account_period_type;
    String periodNo;
    String period_name;
    /**
     * The four amounts are independent text values, and nothing here keeps the free, actual and
     * self amounts consistent with rental_amount.
     */
    String rental_amount;
    String free_rental_amount;
    String actual_rental_amount;
    String self_rental_amount;
    /**
     * Start and end are stored as strings with no format check and no check that start comes
     * before end.
     */
    String startTime;
    String endTime;
    String collect_rental_day;
    String freeperiods_type_name;
    String status;
    String account_status;
    String orderNo;
    /**
     * Payment fields stay null until something sets them, and this class does not tie them to
     * status or account_status.
     */
    String payTime;
    String pay_channel;
    String pay_user_id;
    String pay_user_name;
    String created_time;
    String updated_time;
    String freeperiods_type;
    /**
     * The period length is kept as text and is not computed from startTime and endTime.
     */
    String period_days;
    String room_name;//房号
    String tenant_owner_name;//业主名

    /**
     * Accessor names keep the underscored field names, for example getAccount_period_id for
     * account_period_id, so anything that matches properties by name sees these exact spellings.
     */
    public String getAccount_period_id() {
        return account_period_id;
    }

    public void setAccount_period_id(String account_period_id) {
        this.account_period_id = account_period_id;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getLease_id() {
        return lease_id;
    }

    public void setLease_id(String lease_id) {
        this.lease_id = lease_id;
    }

    public int getAccount_period_type() {
        return account_period_type;
    }

    /**
     * Stores any int, including negative values, because no range is enforced.
     */
    public void setAccount_period_type(int account_period_type) {
        this.account_period_type = account_period_type;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public String getPeriod_name() {
        return period_name;
    }

    public void setPeriod_name(String period_name) {
        this.period_name = period_name;
    }

    public String getRental_amount() {
        return rental_amount;
    }

    public void setRental_amount(String rental_amount) {
        this.rental_amount = rental_amount;
    }

    public String getFree_rental_amount() {
        return free_rental_amount;
    }

    public void setFree_rental_amount(String free_rental_amount) {
        this.free_rental_amount = free_rental_amount;
    }

    public String getActual_rental_amount() {
        return actual_rental_amount;
    }

    public void setActual_rental_amount(String actual_rental_amount) {
        this.actual_rental_amount = actual_rental_amount;
    }

    public String getSelf_rental_amount() {
        return self_rental_amount;
    }

    public void setSelf_rental_amount(String self_rental_amount) {
        this.self_rental_amount = self_rental_amount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCollect_rental_day() {
        return collect_rental_day;
    }

    public void setCollect_rental_day(String collect_rental_day) {
        this.collect_rental_day = collect_rental_day;
    }

    public String getFreeperiods_type_name() {
        return freeperiods_type_name;
    }

    public void setFreeperiods_type_name(String freeperiods_type_name) {
        this.freeperiods_type_name = freeperiods_type_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccount_status() {
        return account_status;
    }

    public void setAccount_status(String account_status) {
        this.account_status = account_status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public String getPay_user_id() {
        return pay_user_id;
    }

    public void setPay_user_id(String pay_user_id) {
        this.pay_user_id = pay_user_id;
    }

    public String getPay_user_name() {
        return pay_user_name;
    }

    public void setPay_user_name(String pay_user_name) {
        this.pay_user_name = pay_user_name;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public String getFreeperiods_type() {
        return freeperiods_type;
    }

    public void setFreeperiods_type(String freeperiods_type) {
        this.freeperiods_type = freeperiods_type;
    }

    public String getPeriod_days() {
        return period_days;
    }

    public void setPeriod_days(String period_days) {
        this.period_days = period_days;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getTenant_owner_name() {
        return tenant_owner_name;
    }

    public void setTenant_owner_name(String tenant_owner_name) {
        this.tenant_owner_name = tenant_owner_name;
    }
}
