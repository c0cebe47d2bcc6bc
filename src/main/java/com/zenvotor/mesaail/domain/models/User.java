/*
 * Holds the signed-in user's data; HttpHandler reads a stored User before each request and sends
 * its id as the user-id header.
 */
package com.zenvotor.mesaail.domain.models;

public class User {
    long id;
    String name;
    /**
     * A boolean flag, while the header HttpHandler sends is App.matchLanguage, an int.
     */
    boolean matchLanguage;
    boolean facebookLoggedIn;
    /**
     * The counters are plain ints, so they read as zero when a reply leaves them out.
     */
    int noOfLikes;
    int noOfQuestions;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isMatchLanguage() {
        return matchLanguage;
    }

    public void setMatchLanguage(boolean matchLanguage) {
        this.matchLanguage = matchLanguage;
    }

    public boolean isFacebookLoggedIn() {
        return facebookLoggedIn;
    }

    public void setFacebookLoggedIn(boolean facebookLoggedIn) {
        this.facebookLoggedIn = facebookLoggedIn;
    }

    public int getNoOfLikes() {
        return noOfLikes;
    }

    public void setNoOfLikes(int noOfLikes) {
        this.noOfLikes = noOfLikes;
    }

    public int getNoOfQuestions() {
        return noOfQuestions;
    }

    public void setNoOfQuestions(int noOfQuestions) {
        this.noOfQuestions = noOfQuestions;
    }
}
