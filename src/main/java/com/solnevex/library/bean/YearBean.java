/*
 * Lombok @Data generates accessors; year and month default to 0.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 年月
 */
@Data
public class YearBean implements Serializable {
    private int year;
    private int month;
}
