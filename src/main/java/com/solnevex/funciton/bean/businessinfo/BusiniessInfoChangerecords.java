package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 工商信息-变更记录（列表按登记信息样式展示）
 */
public class BusiniessInfoChangerecords extends IntellectualBasic {

}
