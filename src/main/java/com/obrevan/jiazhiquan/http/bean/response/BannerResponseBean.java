/*
 * Describes one banner entry: an image URL, a title, an int action type with action data and link
 * strings, and a nested PrimaryType value/label pair. Fields are set and read only through
 * accessors, with no checks.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class BannerResponseBean {
    private String imageUrl;
    /**
     * actionType is stored as a bare int; this class does not map it to actionData or actionLink.
     */
    private int actionType;
    private String actionData;
    private String actionLink;
    private PrimaryType primaryType;
    private String title;

    public String getActionData() {
        return actionData;
    }

    public String getActionLink() {
        return actionLink;
    }

    public int getActionType() {
        return actionType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public PrimaryType getPrimaryType() {
        return primaryType;
    }

    public String getTitle() {
        return title;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public void setActionLink(String actionLink) {
        this.actionLink = actionLink;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrimaryType(PrimaryType primaryType) {
        this.primaryType = primaryType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * actionLink and title are not included in this text.
     */
    @Override
    public String toString() {
        return "BannerResponseBean{" +
                "imageUrl='" + imageUrl + '\'' +
                ", actionType=" + actionType +
                ", actionData='" + actionData + '\'' +
                ", primaryType=" + primaryType +
                '}';
    }

    /**
     * Non-static inner class, so an instance can only be built through an enclosing
     * BannerResponseBean, as outer.new PrimaryType(), and it keeps a reference to that outer
     * object.
     */
    public class PrimaryType {
        private int value;
        private String label;

        public String getLabel() {
            return label;
        }

        public int getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Prints label before value, the reverse of the field order, e.g. PrimaryType{label='x',
         * value=1}.
         */
        @Override
        public String toString() {
            return "PrimaryType{" +
                    "label='" + label + '\'' +
                    ", value=" + value +
                    '}';
        }
    }
}
