/*
 * Carries one form component both ways: the template fields come in through the full constructor,
 * and the user's answer goes back through value and images. Only max, sources, value, labelFixed,
 * images and component have setters, so the other fields are fixed after construction. component
 * is transient, so Java serialization and Gson skip it, and the screen's view never travels with
 * the data.
 */
package com.obrevan.jiazhiquan.bean;

import com.obrevan.jiazhiquan.view.component.MComponent;

import java.util.ArrayList;

/**
 * One component of the creator identity form, as the server's template describes it (type
 * "SELECTION", "INPUT", "TEXT", "CHECKBOX", "SWITCH", "IMAGE", "TITLE", "GAP") with the values the
 * user entered, and the view drawn for it.
 */
public class ComponentData {
    private String type;
    private String label;
    private String description;
    private String placeholder;
    private int min;
    private int max;
    private int rows;
    private ArrayList<Source> sources;
    private ArrayList<String> value;
    /**
     * Not set by the full constructor; null until setLabelFixed is called.
     */
    private String labelFixed;
    /** The screen's view of this component: no part of the template or of the answer. */
    private transient MComponent component;
    /**
     * Also outside the full constructor; null until setImages is called.
     */
    private ArrayList<LNImage> images;

    /**
     * Leaves every field at its default: null for the references and 0 for min, max and rows.
     */
    public ComponentData() {
    }

    /**
     * Leaves labelFixed, images and component null.
     */
    public ComponentData(String type, String label, String description, String placeholder, int min, int max,
                         int rows, ArrayList<Source> sources, ArrayList<String> value) {
        this.type = type;
        this.label = label;
        this.description = description;
        this.placeholder = placeholder;
        this.min = min;
        this.max = max;
        this.rows = rows;
        this.sources = sources;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getRows() {
        return rows;
    }

    public ArrayList<Source> getSources() {
        return sources;
    }

    public void setSources(ArrayList<Source> sources) {
        this.sources = sources;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    public void setValue(ArrayList<String> value) {
        this.value = value;
    }

    public String getLabelFixed() {
        return labelFixed;
    }

    public void setLabelFixed(String labelFixed) {
        this.labelFixed = labelFixed;
    }

    public MComponent getComponent() {
        return component;
    }

    public void setComponent(MComponent component) {
        this.component = component;
    }

    public ArrayList<LNImage> getImages() {
        return images;
    }

    public void setImages(ArrayList<LNImage> images) {
        this.images = images;
    }

    @Override
    public String toString() {
        // Leaves out description, placeholder, sources, images and the view.
        return "ComponentData{type='" + type + "', label='" + label + "', labelFixed='" + labelFixed
                + "', min=" + min + ", max=" + max + ", rows=" + rows + ", value=" + value + "}";
    }
}
