/*
 * Holds a parking lot's location and space counts, and the int counts default to 0 when unset.
 */
package com.solnevex.funciton.bean.hometop;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeTopParking implements Serializable{
    private String address;
    private String latitude;
    private String longitude;
    private String parkName;
    private int totalOrderSpace;
    private int totalSpace;
}
