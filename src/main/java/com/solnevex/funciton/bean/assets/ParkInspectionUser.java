/*
 * Serializable holder of only an inspector's user name, with Lombok accessors.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;

import lombok.Data;

/**
 * 巡检人员
 */
@Data
public class ParkInspectionUser implements Serializable {

    private String userName;
}
