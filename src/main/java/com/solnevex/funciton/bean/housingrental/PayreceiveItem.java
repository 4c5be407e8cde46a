/*
 * Describes one receivable entry of a lease as a serializable object, linking a tenant and lease
 * to a payreceive owner by id and name, with type codes and timestamps, and each field has only a
 * plain getter and setter.
 */
package com.solnevex.funciton.bean.housingrental;

import java.io.Serializable;

public class PayreceiveItem implements Serializable{
    /**
     * Fields have package access, so classes in this package can change them without the setters;
     * all are Strings and start as null.
     */
    String payreceive_id;
    String tenant_id;
    String lease_id;
        String payreceive_type;
    String owner_type;
    /**
     * The spelling ralated_type is part of the accessor names getRalated_type and setRalated_type,
     * so code that matches by name must use it as written.
     */
    String  ralated_type;
    /**
     * Owner id and name are set independently, and nothing ties the name to the id.
     */
    String payreceive_owner_id;
    String payreceive_owner_name;
    String created_time;
    String updated_time;

    public String getPayreceive_id() {
        return payreceive_id;
    }

    public void setPayreceive_id(String payreceive_id) {
        this.payreceive_id = payreceive_id;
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

    public String getPayreceive_type() {
        return payreceive_type;
    }

    public void setPayreceive_type(String payreceive_type) {
        this.payreceive_type = payreceive_type;
    }

    public String getOwner_type() {
        return owner_type;
    }

    public void setOwner_type(String owner_type) {
        this.owner_type = owner_type;
    }

    public String getRalated_type() {
        return ralated_type;
    }

    public void setRalated_type(String ralated_type) {
        this.ralated_type = ralated_type;
    }

    public String getPayreceive_owner_id() {
        return payreceive_owner_id;
    }

    public void setPayreceive_owner_id(String payreceive_owner_id) {
        this.payreceive_owner_id = payreceive_owner_id;
    }

    public String getPayreceive_owner_name() {
        return payreceive_owner_name;
    }

    public void setPayreceive_owner_name(String payreceive_owner_name) {
        this.payreceive_owner_name = payreceive_owner_name;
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
}
