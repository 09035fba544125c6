/*
 * Plain holder of one entry's text fields and a timestamp, with no behaviour.
 */
package valtenix.model;

public class FenceInfoBean {
    public String city;
    public String title;
    public String subtitle;
    public String address;
    public String phone;
    public Long timestamp;
    public String remark;
}
