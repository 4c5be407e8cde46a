/*
 * Carries one room's fields as a Lombok @Data bean; the explicit getOwners takes the place of the
 * generated owners getter, and because the generated equals, hashCode and toString call getters,
 * they also see an empty list instead of null.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor

public class RentRoomsItem implements Serializable {

    private String builtArea;
    private String floorId;
    private boolean hasMerge;
    private boolean hasSplit;
    private boolean isOriginal;
    private String isRented;
    private List<RentOwnersItem> owners;
    private String roomBaseId;
    private String roomId;
    private String roomName;
    private String roomSubId;
    private int isSold;

    /**
     * Only roomName is set here; owners stays null until its first read.
     */
    public RentRoomsItem(String roomName) {
        this.roomName = roomName;
    }

    // Never returns null: a missing list is replaced by an empty one
    public List<RentOwnersItem> getOwners() {
        if (owners == null) {
            owners = new ArrayList<>();
        }
        return owners;
    }
}
