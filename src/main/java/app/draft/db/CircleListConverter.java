/*
 * Stores a CircleListBean in one JSON text column for greenDAO. Each direction builds a new Gson
 * and maps the whole object.
 */
package app.draft.db;

import com.obrevan.jiazhiquan.http.bean.CircleListBean;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CircleListConverter implements PropertyConverter<CircleListBean,String> {

    @Override
    public CircleListBean convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        // A null column value comes back as null, because Gson returns null for null JSON text.
        CircleListBean card = gson.fromJson(databaseValue,CircleListBean.class);
        return card;
    }

    @Override
    public String convertToDatabaseValue(CircleListBean entityProperty) {
        Gson gson = new Gson();
        String json = gson.toJson(entityProperty);
        return json;
    }

}
