/*
 * Serializable wrapper that carries a list of MMedia as one object.
 */
package com.obrevan.jiazhiquan.bean;

import java.io.Serializable;
import java.util.List;

public class MMedias implements Serializable {
    private static final long serialVersionUID = 12345678922225L;

    /**
     * Stored and returned as the same list reference, not a copy; serializing this object also
     * requires the list implementation itself to be serializable.
     */
    private List<MMedia> datas;

    public MMedias(List<MMedia> datas) {
        this.datas = datas;
    }


    public List<MMedia> getDatas() {
        return datas;
    }

    public void setDatas(List<MMedia> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "XMMedias{" +
                "datas=" + datas +
                '}';
    }
}
