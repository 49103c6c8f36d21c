/*
 * Holds the device and app version details given to its constructor; the class has no setters or
 * getters, so within it the values are read only by toString.
 */
package com.obrevan.jiazhiquan.bean;

public class DeviceInfo {
    /**
     * Fixed at "Android"; no constructor parameter or setter changes it.
     */
    private String os = "Android";
    private String os_version;
    private int sdk_int;
    private String brand;
    private String manufacturer;
    private String model;
    private String device;
    private String soft_version;

    public DeviceInfo(String os_version, int sdk_int, String brand, String manufacturer, String model, String device, String soft_version) {
        this.os_version = os_version;
        this.sdk_int = sdk_int;
        this.brand = brand;
        this.manufacturer = manufacturer;
        this.model = model;
        this.device = device;
        this.soft_version = soft_version;
    }

    @Override
    public String toString() {
        // os_version is the only string printed without quotes around it.
        return "DeviceInfo{" +
                "os='" + os + '\'' +
                ", os_version=" + os_version +
                ", sdk_int=" + sdk_int +
                ", brand='" + brand + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", device='" + device + '\'' +
                ", soft_version='" + soft_version + '\'' +
                '}';
    }
}
