/*
 * Holds one mall item: an id, a name, a thumbnails string, an int points value and a price. The
 * price is a String, so it is shown as received and must be parsed before any arithmetic.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * A goods item of the points mall.
 */
public class ScoreGoods {
    private int id;
    private String name;
    private String thumbnails;
    private int points;
    /**
     * As text, "10.00" compares less than "9.00", so sort by parsed value.
     */
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
