/*
 * Holds one notification as received: the message text to show and the action fields naming the
 * item it points to. NotificationsAdapter shows only the message and hands the whole object to its
 * click listener.
 */
package com.zenvotor.mesaail.domain.models;

/**
 * action_name is SHOW_POST_INFO or SHOW_QUESTION_INFO; action_id is that post's or question's id.
 */
public class Notification {
    long action_id;
    String action_name;
    String message;

    public long getAction_id() {
        return action_id;
    }

    public void setAction_id(long action_id) {
        this.action_id = action_id;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
