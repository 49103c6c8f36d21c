/*
 * Holds an image's path and id as two mutable strings, with a toString that prints both for
 * logging.
 */
package app.emoji;

/*
图片数据结构
 */
public class ImageVm {

    private String path;
    private String id;

    /**
     * Either value may be null; nothing here checks them.
     */
    public ImageVm(String path, String id) {
        this.path = path;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "ImageVm{" +
                "path='" + path + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
