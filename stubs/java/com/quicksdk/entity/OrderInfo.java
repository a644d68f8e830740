/* Stand-in for QuickSDK's order. */
package com.quicksdk.entity;

/**
 * Only cpOrderID and extrasParams can be read back; the other fields show only in toString.
 */
public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private String goodsID;
    private String extrasParams;
    private int count;
    private double amount;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "cpOrderID=" + cpOrderID + " amount=" + amount + " goodsID=" + goodsID
                + " goodsName=" + goodsName + " count=" + count + " extrasParams=" + extrasParams;
    }
}
