package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * 我的装修-审核产生不通过
 */

public class FailItems implements Serializable {

}
