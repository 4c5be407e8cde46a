package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * Describe: 知产-最外层的父层级
 */
public class IntellectualBasic implements Serializable{

}
