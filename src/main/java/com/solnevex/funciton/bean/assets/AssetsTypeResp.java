/*
 * Response bean for an asset type that sits in a tree through its parent class, with park, naming,
 * service life, depreciation and unit data, custom extension and maintenance field lists, and
 * timestamps.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
@Data
public class AssetsTypeResp extends TreeNode implements Serializable {


    private String parkId;
    private String parentName;
    private int sort;
    private String typeSn;
    /**
     * Starts as an empty string, so a new object has a blank name rather than null.
     */
    private String typeName = "";
    private String abbreviationName;
    private String typePhoto;
    private Integer state;
    private Date serviceLifeTime;
    private String deprRate;
    private String unitOfMeasurement;
    private String remarks;

    private List<AssetsCustomArray> extendArray;
    private List<AssetsCustomArray> maintainArray;

    private List<String> kTypeArray;
    private List<Classification> classifications;

    private Date createTime;
    private Date updateTime;

    // Lazily creates the list so callers never get null
    public List<Classification> getClassifications() {
        // The new list is kept in the field, so items added through the returned list stay on this
        // object.
        if (classifications == null) {
            classifications = new ArrayList<>();
        }
        return classifications;
    }
}
