/*
 * Stores a NoteValueBean in one JSON text column for greenDAO. Each conversion builds a new Gson
 * and maps the whole object.
 */
package app.draft.db;

import com.obrevan.jiazhiquan.http.bean.response.NoteValueBean;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class NoteValueConverter implements PropertyConverter<NoteValueBean,String> {

    @Override
    public NoteValueBean convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        NoteValueBean card = gson.fromJson(databaseValue,NoteValueBean.class);
        return card;
    }

    @Override
    public String convertToDatabaseValue(NoteValueBean entityProperty) {
        Gson gson = new Gson();
        String json = gson.toJson(entityProperty);
        return json;
    }


}
