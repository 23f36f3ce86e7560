/*
 * Defines the IPTV list response plus two nested types used both for Gson parsing and, for
 * channels, for local storage. IptvListResponse holds status, msg and a list of IptvCategory. Each
 * category holds its IptvChannel list in iptv_info. IptvChannel is also a LiteOrm table, so a
 * parsed channel can be saved directly. Its persisted columns are its plain fields, and its
 * UI-only state is marked @Ignore. Note the response status is an int while a category's status is
 * a String.
 */
package com.ralririx.ralririx.data.bean;

import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

public class IptvListResponse implements Serializable {
    private List<IptvCategory> data;
    private String msg;
    private int status;

    public List<IptvCategory> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<IptvCategory> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Table("livet")
    public static class IptvChannel implements Serializable {

        private String id;
        private String country;
        /**
         * Gson maps the JSON key desc onto cdesc, while getDesc and setDesc keep the short name
         * for callers.
         */
        @SerializedName("desc")
        private String cdesc;
        private String logo;
        private String title;
        private String tvg_id;
        @PrimaryKey(AssignType.BY_MYSELF)
        @Unique
        private String m3u8;
        /**
         * Persisted as a column but never set by parsing unless the JSON has it; callers fill it
         * with setInsertTime before saving.
         */
        private long insertTime;
        @Ignore
        public int type = 1;
        @Ignore
        private int pos;
        @Ignore
        private String mIptvType;
        @Ignore
        private boolean isSelect;
        /**
         * 显示所有视频
         */
        @Ignore
        private boolean isShowAllData = false;
        /**
         * Not stored, so a channel read back from the table has a null list until code sets it
         * again.
         */
        @Ignore
        private List<ChannelListResponse.DataDTO.ListDTO> list;

        public String getCountry() {
            return country;
        }


        public String getDesc() {
            return cdesc;
        }

        public String getId() {
            return id;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public List<ChannelListResponse.DataDTO.ListDTO> getList() {
            return list;
        }

        public String getLogo() {
            return logo;
        }

        public String getM3u8() {
            return m3u8;
        }

        public int getPos() {
            return pos;
        }

        public String getTitle() {
            return title;
        }

        public String getTvg_id() {
            return tvg_id;
        }

        public String getmIptvType() {
            return mIptvType;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public boolean isShowAllData() {
            return isShowAllData;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDesc(String cdesc) {
            this.cdesc = cdesc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public void setList(List<ChannelListResponse.DataDTO.ListDTO> list) {
            this.list = list;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShowAllData(boolean showAllData) {
            isShowAllData = showAllData;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTvg_id(String tvg_id) {
            this.tvg_id = tvg_id;
        }

        public void setmIptvType(String mIptvType) {
            this.mIptvType = mIptvType;
        }
    }

    /**
     * Not a table; categories exist only in parsed responses, and only their channels are stored.
     */
    public static class IptvCategory implements Serializable {

        private String id;
        private String country;
        private String cover;
        private String create_time;
        private String name;
        private String status;
        private List<IptvChannel> iptv_info;

        public String getCountry() {
            return country;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public List<IptvChannel> getIptv_info() {
            return iptv_info;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public void setCountry(String country) {
            this.country = country;
        }


        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIptv_info(List<IptvChannel> iptv_info) {
            this.iptv_info = iptv_info;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
