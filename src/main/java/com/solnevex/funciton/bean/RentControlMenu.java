/*
 * A name and value tab entry that can hold child entries of the same type, with Lombok generating
 * the accessors, equals, hashCode and toString.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 描述: 预约通控tab
 **/
@NoArgsConstructor
@Data
public class RentControlMenu implements Serializable{
    private String name;
    private String value;
    private List<RentControlMenu> list;
    public RentControlMenu(String name){
        this.name=name;
    }
    public RentControlMenu(String name, String value){
        this.name=name;
        this.value=value;
    }
    /**
     * Replaces any existing children and returns this. The loop and the extra add give num+1 fixed
     * entries, so createList(2) yields three.
     */
    public RentControlMenu createList(int num){ //可以替换成自己的测试数据
        this.list=new ArrayList<>();
        for (int i=0;i<num;i++){
            list.add(new RentControlMenu("2401-|447", "智慧空间"));
        }
        list.add(new RentControlMenu("2401-|447", "智慧空间"));
        return this;
    }
}
