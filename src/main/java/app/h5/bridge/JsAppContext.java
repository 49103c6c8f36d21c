/*
 * Wraps an H5LogBean so Gson writes it under the single key "a". H5WebFragment assigns that JSON
 * to window.appContext.
 */
package app.h5.bridge;

import com.obrevan.jiazhiquan.http.bean.H5LogBean;
import com.google.gson.annotations.SerializedName;

public class JsAppContext {

    // JSON key of the wrapped bean
    @SerializedName("a")
    private H5LogBean bean;

    public JsAppContext(H5LogBean bean) {
        this.bean = bean;
    }

    public H5LogBean getBean() {
        return bean;
    }

    public void setBean(H5LogBean bean) {
        this.bean = bean;
    }
}
