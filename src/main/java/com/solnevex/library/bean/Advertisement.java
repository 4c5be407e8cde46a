/*
 * Serializable holder for one advertisement record: its name, type with a width and height, file,
 * link URL, owner, park, validity window and status flags. Every field is reached only through a
 * plain getter and setter, with no checks or conversions. The file appears twice: as the string
 * advert_file and as an AdvertFile object, and each is set on its own. Because the class is
 * Serializable, the whole object, including advertFile, must be serializable for Java
 * serialization to succeed.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

/**
 * Serializing an instance also writes advertFile, so a non-null AdvertFile that is not
 * Serializable makes writing fail.
 */
public class Advertisement implements Serializable{

        private String advert_name;
        private String user_id;
        private String advert_type_id;
        /**
         * Plain int flag with no checked range; its meaning is left to the caller.
         */
        private int isexpire;
        private String advert_file;
        /**
         * Int status stored as given, without validation.
         */
        private int delete_status;
        private String advert_url;
        /**
         * Creation time is kept as an unparsed String.
         */
        private String create_time;
        private String user_name;
        private String park_id;
        private String advert_id;
        /**
         * The start and end of the window are unparsed Strings; nothing here compares them or
         * checks that start comes before end.
         */
        private String time_start;
        private String time_end;
        private String advert_type_name;
        /**
         * Height and width stay 0 until set, so code that sizes views from them must handle 0.
         */
        private int advert_type_height;
        private int advert_type_width;
        /**
         * Object form of the file, kept apart from the advert_file string.
         */
        private AdvertFile advertFile;

        public int getAdvert_type_height() {
            return advert_type_height;
        }

        public void setAdvert_type_height(int advert_type_height) {
            this.advert_type_height = advert_type_height;
        }

        public int getAdvert_type_width() {
            return advert_type_width;
        }

        public void setAdvert_type_width(int advert_type_width) {
            this.advert_type_width = advert_type_width;
        }

        public void setAdvert_name(String advert_name) {
            this.advert_name = advert_name;
        }

        public String getAdvert_name() {
            return advert_name;
        }

        public void setDelete_status(int delete_status) {
            this.delete_status = delete_status;
        }

        public int getDelete_status() {
            return delete_status;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Returns the raw string; setting advertFile does not change it.
         */
        public String getAdvert_file() {
            return advert_file;
        }

        public void setAdvert_file(String advert_file) {
            this.advert_file = advert_file;
        }

        /**
         * May be null even when advert_file holds a value, since the two are never linked.
         */
        public AdvertFile getAdvertFile() {
            return advertFile;
        }

        public void setAdvertFile(AdvertFile advertFile) {
            this.advertFile = advertFile;
        }

        public void setAdvert_url(String advert_url) {
            this.advert_url = advert_url;
        }

        public String getAdvert_url() {
            return advert_url;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public String getTime_start() {
            return time_start;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setAdvert_type_name(String advert_type_name) {
            this.advert_type_name = advert_type_name;
        }

        public String getAdvert_type_name() {
            return advert_type_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * Values pass straight through, with no mapping to a boolean.
         */
        public void setIsexpire(int isexpire) {
            this.isexpire = isexpire;
        }

        public int getIsexpire() {
            return isexpire;
        }

        public String getAdvert_id() {
            return advert_id;
        }

        public void setAdvert_id(String advert_id) {
            this.advert_id = advert_id;
        }

        public String getPark_id() {
            return park_id;
        }

        public void setPark_id(String park_id) {
            this.park_id = park_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getAdvert_type_id() {
            return advert_type_id;
        }

        public void setAdvert_type_id(String advert_type_id) {
            this.advert_type_id = advert_type_id;
        }
}
