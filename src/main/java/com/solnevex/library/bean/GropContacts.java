/*
 * Serializable group of contacts: a list of MyContacts under one type name and code, with Lombok
 * accessors.
 */
package com.solnevex.library.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@NoArgsConstructor
public class GropContacts implements Serializable{

    private List<MyContacts> userList;
    private String contactsTypeName;
    private String contactsTypeCode;
}
