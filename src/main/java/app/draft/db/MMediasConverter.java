/*
 * Stores an MMedias object in one JSON text column for greenDAO, with a new Gson for each
 * conversion.
 */
package app.draft.db;

import com.obrevan.jiazhiquan.bean.MMedias;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MMediasConverter implements PropertyConverter<MMedias,String> {

    @Override
    public MMedias convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        MMedias mmedias = gson.fromJson(databaseValue,MMedias.class);
        return mmedias;
    }

    @Override
    public String convertToDatabaseValue(MMedias entityProperty) {
        Gson gson = new Gson();
        String json = gson.toJson(entityProperty);
        return json;
    }


}
