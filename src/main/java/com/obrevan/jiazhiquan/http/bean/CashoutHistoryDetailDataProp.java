/*
 * Describes one property row in a cashout detail: a label and its description, a value with a type
 * string, a help code, and two boolean flags. The boolean getters follow the isX pattern, giving
 * the name isHasCopy. No method interprets valueType or helpCode.
 */
package com.obrevan.jiazhiquan.http.bean;

public class CashoutHistoryDetailDataProp {

    private String helpCode;
    private String label;
    private String labelDesc;
    private String value;
    private String valueType;
    /**
     * hasCopy and multiple default to false when not set.
     */
    private boolean hasCopy;
    private boolean multiple;

    public String getHelpCode() {
        return helpCode;
    }

    public void setHelpCode(String helpCode) {
        this.helpCode = helpCode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public boolean isHasCopy() {
        return hasCopy;
    }

    public void setHasCopy(boolean hasCopy) {
        this.hasCopy = hasCopy;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }
}
