/*
 * Holds one row of the exchange list, using a subset of the detail bean's fields (face, id,
 * inventory, price, sold, title) without content, intime or release. Values are kept exactly as
 * set, with no checks. Unset ints read 0 and unset Strings read null, so a missing value cannot be
 * told from a zero.
 */
package com.app.bean.jf;

//积分商城兑换列表
public class CompanListBean {

    private String face;
    private int id;
    private int inventory;
    private int price;
    private int sold;
    private String title;

    public String getFace() {
        return face;
    }

    public int getId() {
        return id;
    }

    public int getInventory() {
        return inventory;
    }

    public int getPrice() {
        return price;
    }

    public int getSold() {
        return sold;
    }

    public String getTitle() {
        return title;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
