/*
 * Holds one row of a rent budget as four text values, a budget type and the amounts at signing,
 * for the first year and in total, with plain getters and setters.
 */
package com.solnevex.funciton.bean.housingrental;

import java.io.Serializable;

public class RentBudgetItem implements Serializable{
    String budget_type;
    String signpay_amount;
    String firstyear_amount;
    /**
     * total_amount is stored as given and is not computed from the other two amounts.
     */
    String total_amount;

    public String getBudget_type() {
        return budget_type;
    }

    public void setBudget_type(String budget_type) {
        this.budget_type = budget_type;
    }

    public String getSignpay_amount() {
        return signpay_amount;
    }

    public void setSignpay_amount(String signpay_amount) {
        this.signpay_amount = signpay_amount;
    }

    public String getFirstyear_amount() {
        return firstyear_amount;
    }

    public void setFirstyear_amount(String firstyear_amount) {
        this.firstyear_amount = firstyear_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
