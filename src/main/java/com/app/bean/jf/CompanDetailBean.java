/*
 * Holds one exchangeable item's details as plain fields with matching getters and setters, with no
 * checks, conversions or derived values. Unset text fields stay null and unset numbers stay 0. A
 * missing price, inventory or sold count therefore reads the same as a real zero.
 */
package com.app.bean.jf;

//积分兑换详情
public class CompanDetailBean {

    private String content;
    private String face;
    private int id;
    private int intime;
    private int inventory;
    /**
     * price, inventory and sold are independent ints. Nothing here keeps sold within inventory or
     * changes either one when the other is set.
     */
    private int price;
    private int release;
    private int sold;
    private String title;

    public String getContent() {
        return content;
    }

    public String getFace() {
        return face;
    }

    public int getId() {
        return id;
    }

    public int getIntime() {
        return intime;
    }

    public int getInventory() {
        return inventory;
    }

    public int getPrice() {
        return price;
    }

    public int getRelease() {
        return release;
    }

    public int getSold() {
        return sold;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntime(int intime) {
        this.intime = intime;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRelease(int release) {
        this.release = release;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
