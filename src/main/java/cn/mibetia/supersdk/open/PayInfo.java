/*
 * Mutable order details the game passes to pay, with a copy constructor that copies each field.
 * pay sends serverId, productName and cutsomInfo as given, and price and productNumber as strings,
 * so a price of 6.0f goes out as "6.0".
 */
package cn.mibetia.supersdk.open;

/**
 * 支付信息；object 携带服务器的下单结果给渠道
 */
public class PayInfo {
    private float price;
    private String serverId;
    private String productName;
    private int productNumber;
    private String cutsomInfo;
    private Object object;

    public PayInfo() {
    }

    /**
     * Copies each field; object is shared with the source, not cloned.
     */
    public PayInfo(PayInfo info) {
        price = info.price;
        serverId = info.serverId;
        productName = info.productName;
        productNumber = info.productNumber;
        cutsomInfo = info.cutsomInfo;
        object = info.object;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public String getCutsomInfo() {
        return cutsomInfo;
    }

    public void setCutsomInfo(String cutsomInfo) {
        this.cutsomInfo = cutsomInfo;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
