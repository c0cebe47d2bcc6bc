/*
 * Carries one question with its answer, author name, type, privacy, language, like state and
 * count, creation time, link, category and tags, and only stores these values through accessors.
 */
package com.zenvotor.mesaail.domain.models;

import java.util.List;

/**
 * privacy is 1 for private, 2 for general; like tells whether the current user likes it.
 */
public class Question {
    long id;
    String content;
    String answer;
    String user;
    int type;
    int privacy;
    String lang;
    /**
     * A boxed Integer, unlike User's int counters, so it stays null when a reply leaves it out and
     * getNoOfLikes can then return null; unboxing that null into an int throws a
     * NullPointerException.
     */
    Integer noOfLikes;
    /**
     * Its getter is getLike, not isLike, so serialisers that look for bean property names see
     * "like" through that name.
     */
    boolean like;
    long timestamp;
    String extLink;
    /**
     * Nested objects: a whole Category and a list of Tag beans, each null until set or parsed.
     */
    Category category;
    List<Tag> tags;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Integer getNoOfLikes() {
        return noOfLikes;
    }

    public void setNoOfLikes(Integer noOfLikes) {
        this.noOfLikes = noOfLikes;
    }

    public boolean getLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getExtLink() {
        return extLink;
    }

    public void setExtLink(String extLink) {
        this.extLink = extLink;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
