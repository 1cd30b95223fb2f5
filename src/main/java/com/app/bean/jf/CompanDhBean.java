/*
 * Carries the fields of one exchange request: the item's commodity_id plus contact, tel, address,
 * remark and user_id, all stored exactly as given. Nothing is validated here, so an empty or null
 * tel or address passes through unchanged.
 */
package com.app.bean.jf;

//积分兑换-兑换
public class CompanDhBean {
    private String address;
    /**
     * commodity_id is an int while user_id is a String, so an unset commodity_id reads as 0 and an
     * unset user_id reads as null.
     */
    private int commodity_id;
    private String contact;
    private String remark;
    private String tel;
    private String user_id;

    public String getAddress() {
        return address;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public String getContact() {
        return contact;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
