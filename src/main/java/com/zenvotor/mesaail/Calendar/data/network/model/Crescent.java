/*
 * Plain holder for one crescent moon's figures (age, height above horizon, time it stays after
 * sunset, a section ratio and a caption), all kept as text with a getter and setter for each.
 */
package com.zenvotor.mesaail.Calendar.data.network.model;

//هلال
public class Crescent {
    /**
     * Every figure is a String, so no numeric parsing or unit conversion happens in this class.
     */
    String age;
    String height_above_horizon;
    String staying_after_sunset;
    String almunnar_section_ratio;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Declared after its accessors but otherwise like the other fields; it stays null until set.
     */
    String caption;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight_above_horizon() {
        return height_above_horizon;
    }

    public void setHeight_above_horizon(String height_above_horizon) {
        this.height_above_horizon = height_above_horizon;
    }

    public String getStaying_after_sunset() {
        return staying_after_sunset;
    }

    public void setStaying_after_sunset(String staying_after_sunset) {
        this.staying_after_sunset = staying_after_sunset;
    }

    public String getAlmunnar_section_ratio() {
        return almunnar_section_ratio;
    }

    public void setAlmunnar_section_ratio(String almunnar_section_ratio) {
        this.almunnar_section_ratio = almunnar_section_ratio;
    }
}
