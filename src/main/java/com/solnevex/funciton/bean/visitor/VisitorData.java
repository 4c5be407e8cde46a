/*
 * One visit record: an id, the user's name and the visit time as text.
 */
package com.solnevex.funciton.bean.visitor;

import java.io.Serializable;

import lombok.Data;

/**
 * 走访记录
 */
@Data
public class VisitorData implements Serializable {

    private String id;
    private String userName;
    private String visitTime;
}
