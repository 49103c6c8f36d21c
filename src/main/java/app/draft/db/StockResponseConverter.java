/*
 * Stores a StockResponseBean in one JSON text column for greenDAO. Each conversion builds a new
 * Gson and maps the whole object.
 */
package app.draft.db;

import com.obrevan.jiazhiquan.http.bean.response.StockResponseBean;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StockResponseConverter implements PropertyConverter<StockResponseBean,String> {

    @Override
    public StockResponseBean convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        StockResponseBean card = gson.fromJson(databaseValue,StockResponseBean.class);
        return card;
    }

    @Override
    public String convertToDatabaseValue(StockResponseBean entityProperty) {
        Gson gson = new Gson();
        String json = gson.toJson(entityProperty);
        return json;
    }


}
