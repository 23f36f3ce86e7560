/*
 * Gson-mappable response in three nested levels: the top object carries status, msg and a data
 * list of channels, and each channel carries its own list of ListDTO entries. Fields are public
 * and also have accessors, so code may read them either way. IptvListResponse.IptvChannel reuses
 * ListDTO for its own list, so changes to ListDTO affect both response shapes.
 */
package com.ralririx.ralririx.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChannelListResponse implements Serializable {
    /**
     * Null when the JSON has no data key; Gson does not substitute an empty list.
     */
    public List<DataDTO> data;
    public String msg;
    public int status;

    public static class DataDTO implements Serializable {
        //SerializedName("description")是一个注解，它的作用是将外部描述字段映射到Java类中的变量。
        @SerializedName("description")
        public String channelDes;
        /**
         * Only channelDes is renamed; every other field here is read from the JSON key of the same
         * name.
         */
        public String id;
        public List<ListDTO> list;
        public String logo;
        public String m3u8;
        public String title;
        public String tvg_id;

        public String getChannelDes() {
            return channelDes;
        }

        public String getId() {
            return id;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public String getLogo() {
            return logo;
        }

        public String getM3u8() {
            return m3u8;
        }

        public String getTitle() {
            return title;
        }

        public String getTvg_id() {
            return tvg_id;
        }

        public void setChannelDes(String channelDes) {
            this.channelDes = channelDes;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTvg_id(String tvg_id) {
            this.tvg_id = tvg_id;
        }

        /**
         * One entry in a channel's list; start and end are plain ints, so they read as 0 when the
         * JSON omits them.
         */
        public static class ListDTO implements Serializable {
            public String description;
            public int end;
            public String name;
            public int start;
            /**
             * Fields from cId onward have no getters or setters and are reached only as public
             * fields.
             */
            public String cId;
            public String team1;
            public String team2;
            public String title;
            public String logo, logo1, logo2, liveFlag;
            public String s_type;
            public String area1, area2;
            public String img;

            public String getDescription() {
                return description;
            }

            public int getEnd() {
                return end;
            }

            public String getName() {
                return name;
            }

            public int getStart() {
                return start;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStart(int start) {
                this.start = start;
            }
        }
    }
}
