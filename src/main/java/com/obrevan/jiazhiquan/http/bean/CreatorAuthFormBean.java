/*
 * Keeps the whole template as one raw JSON string; nothing here parses it into components.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * The form template for a creator application: template is the JSON list of its components.
 */
public class CreatorAuthFormBean {
    private String template;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
