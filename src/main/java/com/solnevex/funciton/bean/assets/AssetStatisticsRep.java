/*
 * Holds one statistics row: a numeric state with its text, a count and a total as strings, and a
 * percentage both as a Double and as text.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;

import lombok.Data;

@Data
public class AssetStatisticsRep implements Serializable{
    private Integer state;
    private String stateDesc;
    private String num;
    private String total;
    /**
     * Nothing here keeps percent and percentDesc consistent with each other.
     */
    private Double percent;
    private String percentDesc;
}
