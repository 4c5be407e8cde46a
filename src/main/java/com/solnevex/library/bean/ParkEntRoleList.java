package com.solnevex.library.bean;

import java.io.Serializable;

/**
 * 园区下的企业角色项，随 CeoShoppingParkEntRoleList 一起做 Java 序列化。
 */
public class ParkEntRoleList implements Serializable {
}
