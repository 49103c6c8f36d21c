/*
 * Holds one integer role value for a data-center account response; being Serializable, an instance
 * can be passed or stored whole.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;

public class DataCenterAccountInfoData implements Serializable {

    private static final long serialVersionUID = 123456789001018L;

    private int mpRole;

    public int getMpRole() {
        return mpRole;
    }

    public void setMpRole(int mpRole) {
        this.mpRole = mpRole;
    }

}
