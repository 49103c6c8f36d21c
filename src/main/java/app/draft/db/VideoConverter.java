/*
 * Stores a PostContentBean.Video in one JSON text column for greenDAO. Each conversion builds a
 * new Gson and maps the whole object both ways.
 */
package app.draft.db;

import com.obrevan.jiazhiquan.http.bean.PostContentBean;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VideoConverter implements PropertyConverter<PostContentBean.Video,String> {

    @Override
    public PostContentBean.Video convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        PostContentBean.Video video = gson.fromJson(databaseValue,PostContentBean.Video.class);
        return video;
    }

    @Override
    public String convertToDatabaseValue(PostContentBean.Video entityProperty) {
        Gson gson = new Gson();
        String json = gson.toJson(entityProperty);
        return json;
    }


}
