/*
 * Stores a list of DraftEditorBlock in one JSON text column for greenDAO. A null column reads back
 * as null.
 */
package app.draft.db;

import com.obrevan.jiazhiquan.http.bean.DraftEditorBlock;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

public class DraftBlockListConverter implements PropertyConverter<List<DraftEditorBlock>,String> {

    @Override
    public List<DraftEditorBlock> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // DraftEditorBlock objects rather than generic maps.
        TypeToken<List<DraftEditorBlock>> typeToken = new TypeToken<List<DraftEditorBlock>>(){};
        Gson gson = new Gson();
        return gson.fromJson(databaseValue,typeToken.getType());
    }

    @Override
    public String convertToDatabaseValue(List<DraftEditorBlock> entityProperty) {
        // An empty list is written as null, so it reads back as null rather than as an empty list.
        if(entityProperty == null || entityProperty.size() ==0){
            return null;
        }else {
            Gson gson = new Gson();
            String json = gson.toJson(entityProperty);
            return json;
        }
    }


}
