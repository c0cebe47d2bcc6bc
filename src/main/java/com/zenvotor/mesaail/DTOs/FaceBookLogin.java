/*
 * Carries a Facebook account's id and name as a plain bean, with the id held as a long.
 */
package com.zenvotor.mesaail.DTOs;

public class FaceBookLogin {
    long fb_id;
    String fb_name;

    public long getFb_id() {
        return fb_id;
    }

    public void setFb_id(long fb_id) {
        this.fb_id = fb_id;
    }

    public String getFb_name() {
        return fb_name;
    }

    public void setFb_name(String fb_name) {
        this.fb_name = fb_name;
    }
}
