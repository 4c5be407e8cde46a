/*
 * Models one month of the team-visit calendar as a label, a month state and a list of days. Each
 * DayItem carries its own state. The day list is created lazily, so a fresh month can be filled by
 * adding to getDayList() directly.
 */
package com.solnevex.funciton.bean.teamvisit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 团队来访日历的一个月
 */
public class TeamVisitCalendar implements Serializable {

    private String year;//年月，如 2020年5月
    /**
     * Starts at -1, the same value DayItem uses for a day with no visit.
     */
    private int state = -1;
    private List<DayItem> dayList;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<DayItem> getDayList() {
        // Creating the list on first read lets callers add days without a null check. Passing null
        // to setDayList brings this back into play, so the next read yields a new empty list.
        if (dayList == null) {
            dayList = new ArrayList<>();
        }
        return dayList;
    }

    public void setDayList(List<DayItem> dayList) {
        this.dayList = dayList;
    }

    /**
     * 日历中的一天；state -1 无来访，0 待确定，1 已确定
     */
    public static class DayItem implements Serializable {
        /**
         * Both year and day are strings, and nothing here checks that they name a real date.
         */
        private String year;
        private String day;
        /**
         * Defaults to -1, so a day built with the no-argument constructor shows as having no visit
         * until a state is set.
         */
        private int state = -1;

        public DayItem() {
        }

        public DayItem(String year, String day, int state) {
            this.year = year;
            this.day = day;
            this.state = state;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
