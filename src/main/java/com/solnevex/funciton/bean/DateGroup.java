/*
 * Groups MyTcket entries under one title: addCommentScore appends to a list created with the
 * object, and getScoreList returns that same live list, which is never null.
 */
package com.solnevex.funciton.bean;

import java.util.ArrayList;
import java.util.List;

public class DateGroup {

    private String dataTile;
    private List<MyTcket> myTckets = new ArrayList<MyTcket>();

    public String getDataTile() {
        return dataTile;
    }

    public void setDataTile(String dataTile) {
        this.dataTile = dataTile;
    }

    public void addCommentScore(MyTcket commentScore){
        myTckets.add(commentScore);
    }

    public List<MyTcket> getScoreList(){
        return myTckets;
    }


}
