/*
 * Gathers everything about one rented unit into a single serializable object: tenant and owner
 * contact details, the room, the lease terms and money values, and five nested lists for rent
 * increases, rent-free periods, receivables, rent budgets and billing periods. Scalar fields are
 * plain getter and setter pairs that store whatever text or int they receive. The five list
 * getters create an empty ArrayList on first call when the field is null, so callers can iterate
 * or add without a null check, and items added to the returned list stay in this object. The three
 * int fields read as 0 until set.
 */
package com.solnevex.funciton.bean.housingrental;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serialization also walks into the list elements; PayreceiveItem, RentBudgetItem and
 * AccountperiodItem implement Serializable.
 */
public class HousingInfo implements Serializable{
    private String tenant_id;
    private String park_id;
    private String tenant_type;//租约类型
    private String tenant_owner_id;
    private String tenant_owner_name;//客户名
    private String tenant_owner_phone;//客户电话

    private String room_id;
    private String room_name;
    private String rent_status;//租约状态
    private String rent_channel;//        -    租赁渠道
    private String payment_type;//   -   付款方式

    /**
     * The lists start as null, so read them through their getters, which replace null with an
     * empty list, rather than through the fields.
     */
    private List<InceaseItem> inceaselist;//        -   租金上浮列表

    private List<FreeperiodsItem> freeperiodslist;//      -   租金免租期列表

    private List<PayreceiveItem> payreceivelist;//       -   应收款列表
    private List<RentBudgetItem> rent_budgetlist;//        -   租金预算列表项
    private List<AccountperiodItem> accountperiodlist;

    /**
     * Stored as an int with no check against what freeperiodslist actually holds, so the flag and
     * the list can disagree.
     */
    private int ishas_rentfreeperiods;//          - 是否有免租期

    private String lease_id;//            -   租赁id
    private String lease_name;//            -   租赁合同
    private String lease_price;//      -   租赁单价
    private int lease_type;//      -   租约类型
    /**
     * Monthly rent is text and is not derived from lease_price or built_area in this class.
     */
    private String per_rental;//      -   月租金
    private int rent_increase_type ;//    -   租金上浮方式

    private String startTime;//      -   租约开始时间
    private String endTime;//      -   租约结束
    private String rent_duration;//      -   租赁时长
    private String deposit_value;//     -   押金值
    private String rent_collect_day;//     -   租金收取时间

    /**
     * Kept as text, and this class does not compute month_realtymanager_amount from it or from
     * built_area.
     */
    private String realtymanager_price;
    //佣金
    private String commission_value;

    private String month_realtymanager_amount ;//月物管费

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getTenant_type() {
        return tenant_type;
    }

    public void setTenant_type(String tenant_type) {
        this.tenant_type = tenant_type;
    }

    public String getTenant_owner_id() {
        return tenant_owner_id;
    }

    public void setTenant_owner_id(String tenant_owner_id) {
        this.tenant_owner_id = tenant_owner_id;
    }

    public String getTenant_owner_name() {
        return tenant_owner_name;
    }

    public void setTenant_owner_name(String tenant_owner_name) {
        this.tenant_owner_name = tenant_owner_name;
    }

    public String getTenant_owner_phone() {
        return tenant_owner_phone;
    }

    public void setTenant_owner_phone(String tenant_owner_phone) {
        this.tenant_owner_phone = tenant_owner_phone;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRent_status() {
        return rent_status;
    }

    public void setRent_status(String rent_status) {
        this.rent_status = rent_status;
    }

    public String getRent_channel() {
        return rent_channel;
    }

    public void setRent_channel(String rent_channel) {
        this.rent_channel = rent_channel;
    }

    /**
     * built_area is declared near the end of the class, but Java lets methods use a field declared
     * after them, so its position has no effect.
     */
    public String getBuilt_area() {
        return built_area;
    }

    public void setBuilt_area(String built_area) {
        this.built_area = built_area;
    }

    public String getRealtymanager_price() {
        return realtymanager_price;
    }

    public void setRealtymanager_price(String realtymanager_price) {
        this.realtymanager_price = realtymanager_price;
    }

    public String getMonth_realtymanager_amount() {
        return month_realtymanager_amount;
    }

    public void setMonth_realtymanager_amount(String month_realtymanager_amount) {
        this.month_realtymanager_amount = month_realtymanager_amount;
    }

    public String getProperty_type() {
        return property_type;
    }

    public void setProperty_type(String property_type) {
        this.property_type = property_type;
    }

    public String getProperty_type_name() {
        return property_type_name;
    }

    public void setProperty_type_name(String property_type_name) {
        this.property_type_name = property_type_name;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getLease_id() {
        return lease_id;
    }

    public void setLease_id(String lease_id) {
        this.lease_id = lease_id;
    }

    public String getLease_name() {
        return lease_name;
    }

    public void setLease_name(String lease_name) {
        this.lease_name = lease_name;
    }

    public int getLease_type() {
        return lease_type;
    }

    /**
     * lease_type is an int while tenant_type is a String, and this class keeps no mapping between
     * them.
     */
    public void setLease_type(int lease_type) {
        this.lease_type = lease_type;
    }

    public String getLease_price() {
        return lease_price;
    }

    public void setLease_price(String lease_price) {
        this.lease_price = lease_price;
    }

    public String getPer_rental() {
        return per_rental;
    }

    public void setPer_rental(String per_rental) {
        this.per_rental = per_rental;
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

    public String getRent_duration() {
        return rent_duration;
    }

    public void setRent_duration(String rent_duration) {
        this.rent_duration = rent_duration;
    }

    public String getDeposit_value() {
        return deposit_value;
    }

    public void setDeposit_value(String deposit_value) {
        this.deposit_value = deposit_value;
    }

    public String getRent_collect_day() {
        return rent_collect_day;
    }

    public void setRent_collect_day(String rent_collect_day) {
        this.rent_collect_day = rent_collect_day;
    }

    public int getIshas_rentfreeperiods() {
        return ishas_rentfreeperiods;
    }

    /**
     * Any int is accepted, and nothing limits the value to 0 or 1.
     */
    public void setIshas_rentfreeperiods(int ishas_rentfreeperiods) {
        this.ishas_rentfreeperiods = ishas_rentfreeperiods;
    }

    public int getRent_increase_type() {
        return rent_increase_type;
    }

    public void setRent_increase_type(int rent_increase_type) {
        this.rent_increase_type = rent_increase_type;
    }

    public String getCommission_value() {
        return commission_value;
    }

    public void setCommission_value(String commission_value) {
        this.commission_value = commission_value;
    }

    /**
     * Lazy creation: the first call on a null field stores a new empty ArrayList and returns it,
     * so later calls return that same instance and changes to it persist here. For example,
     * getFreeperiodslist().add(item) on a fresh object leaves a one-element list in the field.
     */
    public List<FreeperiodsItem> getFreeperiodslist() {
        if(freeperiodslist==null){
            freeperiodslist=new ArrayList<>();
        }
        return freeperiodslist;
    }

    /**
     * Stores the given list reference as is, so a non-null list is shared with the caller rather
     * than copied, while passing null makes the next getter call create a fresh empty list.
     */
    public void setFreeperiodslist(List<FreeperiodsItem> freeperiodslist) {
        this.freeperiodslist = freeperiodslist;
    }

    /**
     * Follows the same lazy pattern as getFreeperiodslist: null becomes a new empty ArrayList kept
     * in the field.
     */
    public List<InceaseItem> getInceaselist() {
        if(inceaselist==null){
            inceaselist=new ArrayList<>();
        }
        return inceaselist;
    }

    public void setInceaselist(List<InceaseItem> inceaselist) {
        this.inceaselist = inceaselist;
    }

    /**
     * Never returns null, so an empty result can mean either that nothing was set or that an empty
     * list was set.
     */
    public List<RentBudgetItem> getRent_budgetlist() {
        if(rent_budgetlist==null){
            rent_budgetlist=new ArrayList<>();
        }
        return rent_budgetlist;
    }

    public void setRent_budgetlist(List<RentBudgetItem> rent_budgetlist) {
        this.rent_budgetlist = rent_budgetlist;
    }

    public List<PayreceiveItem> getPayreceivelist() {
        if(payreceivelist==null){
            payreceivelist=new ArrayList<>();
        }
        return payreceivelist;
    }

    public void setPayreceivelist(List<PayreceiveItem> payreceivelist) {
        this.payreceivelist = payreceivelist;
    }

    public List<AccountperiodItem> getAccountperiodlist() {
        if (accountperiodlist == null) {
            accountperiodlist = new ArrayList<>();
        }
        return accountperiodlist;
    }

    public void setAccountperiodlist(List<AccountperiodItem> accountperiodlist) {
        this.accountperiodlist = accountperiodlist;
    }

    /**
     * 建筑面积
     */
    private String built_area;

    /**
     * Both property fields are stored separately, and nothing keeps property_type_name in step
     * with property_type.
     */
    private String property_type;
    private String property_type_name;
}
