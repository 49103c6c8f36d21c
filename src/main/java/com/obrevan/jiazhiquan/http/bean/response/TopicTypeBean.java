/*
 * Holds an int id, an int type, a name, a record string and a list of strings, each exposed
 * through a getter and setter.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.util.List;

/**
 * A circle type for the search.
 */
public class TopicTypeBean {
    private int id;
    private int type;
    private String name;
    private String record;
    /**
     * Null until set rather than empty, so callers that iterate it need a null check; the strings
     * are kept unparsed.
     */
    private List<String> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
