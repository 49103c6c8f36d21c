/*
 * Lists every call a web page can make into the app. H5WebFragment implements it anonymously and
 * registers it under the name "android", so each method receives the page's string payload or
 * nothing.
 */
package app.h5.bridge;

public interface AndroidJsInterface {

    /**
     * 拨打电话
     */
    void call(String payload);

    /**
     * 复制到剪切板
     */
    void copy(String payload);

    /**
     * 创建新帖
     */
    void createPost(String payload);

    /**
     * 跳转到本地页面
     */
    void gotoNativePage(String payload);

    /**
     * Page readiness signal; the implementation answers by calling the page's setToken with the
     * stored token and user id.
     */
    void h5IsReady();

    /**
     * 日志
     */
    void log(String payload);

    /**
     * 退出登录
     */
    void logout();

    /**
     * 原生loading对话框的显示
     */
    void nativeLoading(String payload);

    /**
     * 跳转到本地页面
     */
    void nativeRoute(String payload);

    /**
     * 选择地址
     */
    void selectAddress(String payload);

    /**
     * 设置分享内容
     */
    void setShareData(String payload);

    /**
     * 去一键登录
     */
    void toLogin();
}
