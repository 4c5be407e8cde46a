/*
 * Adds child nodes to Classification, so classifications can form a tree.
 */
package com.solnevex.funciton.bean.assets;

import java.util.List;

import lombok.Data;

@Data
public class ClassificationInfo extends Classification {

    private List<ClassificationInfo> children;

}
