/*
 * Pairs an id string with an isDel flag that the constructor always sets.
 */
package com.solnevex.funciton.bean;

public class CarBean {
    public boolean isDel = false;
    public String id;

    public CarBean(String id,boolean isDel) {
        this.id = id;
        this.isDel = isDel;
    }
}
