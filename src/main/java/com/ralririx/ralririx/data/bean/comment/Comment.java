/*
 * Holds one comment as plain string fields with matching getters and setters, plus a list of
 * replies of the same type, so a comment and its replies form a tree. It also keeps a StatusType
 * value for the ExpandableStatusFix getStatus and setStatus pair, which no other member reads or
 * writes. No value is checked or converted: every field, whatever its name, stays an unparsed
 * string, so callers parse what they need.
 */
package com.ralririx.ralririx.data.bean.comment;

import com.ralririx.ralririx.view.myexp.ExpandableStatusFix;
import com.ralririx.ralririx.view.myexp.StatusType;

import java.util.List;

public class Comment implements ExpandableStatusFix {

    public String cover;
    private String date;
    public String id;
    private String reply_id;
    private String up;
    private String root_id;
    private String liked;
    private String uname;
    private String uid;
    private String to_uid;
    private String content;
    private String vp;
    private String v_id;
    private String more;
    private String likes;
    private String to_uname;
    private String del;
    /**
     * Each reply is another Comment with its own reply list, so nesting can go to any depth; the
     * field stays null until setReply is called.
     */
    private List<Comment> reply;

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public void setRoot_id(String root_id) {
        this.root_id = root_id;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVp(String vp) {
        this.vp = vp;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setTo_uname(String to_uname) {
        this.to_uname = to_uname;
    }

    public void setDel(String del) {
        this.del = del;
    }


    public String getCover() {
        return cover;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getUp() {
        return up;
    }

    public String getRoot_id() {
        return root_id;
    }

    public String getLiked() {
        return liked;
    }

    public String getUname() {
        return uname;
    }

    public String getUid() {
        return uid;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public String getContent() {
        return content;
    }

    public String getVp() {
        return vp;
    }

    public String getV_id() {
        return v_id;
    }

    public String getMore() {
        return more;
    }

    public String getLikes() {
        return likes;
    }

    public String getTo_uname() {
        return to_uname;
    }

    public String getDel() {
        return del;
    }

    public List<Comment> getReply() {
        return reply;
    }

    /**
     * Stores the given list reference itself, so later changes made to that list are visible
     * through getReply.
     */
    public void setReply(List<Comment> reply) {
        this.reply = reply;
    }

    /**
     * Starts null and changes only through setStatus; nothing in this class derives it from data
     * fields such as more or reply.
     */
    private StatusType status;

    @Override
    public StatusType getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusType status) {
        this.status = status;
    }
}
