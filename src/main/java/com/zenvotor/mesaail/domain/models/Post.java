/*
 * Plain bean for a post: id, title, body text, numeric type, creation time and external link, each
 * read and written through paired accessors.
 */
package com.zenvotor.mesaail.domain.models;

/**
 * timestamp is in milliseconds.
 */
public class Post {
    long id;
    String title;
    String content;
    /**
     * Starts at 1: PostFragment subtracts one before its label lookup, so type 1 reads the first
     * entry.
     */
    int type;
    long timestamp;
    String extLink;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
}
