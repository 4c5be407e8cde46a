/*
 * Serializable dictionary entry holding ids, a code and name pair, descriptions, a default marker,
 * sort order, and open and checked flags, with Lombok generating accessors, equals, hashCode and
 * toString.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class Dict implements Serializable {

    private String value_id;
    private String parent_id;
    private String type_id;
    private String value_code;
    private String value_name;
    private String dicts_value;
    private String value_desc;
    private int is_default;
    private int sort_order;
    private String Value_Desc;
    private boolean isOpen;
    private boolean isCheck;

    /**
     * Sets only code and name; every other field keeps its default of null, zero or false.
     */
    public Dict(String value_code,String value_name){
        this.value_code = value_code;
        this.value_name = value_name;
    }
}
