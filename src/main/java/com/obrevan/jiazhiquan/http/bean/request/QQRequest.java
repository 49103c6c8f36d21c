/*
 * Carries four string fields, nickname, gender, figureurl and code, through plain getters and
 * setters with no validation or defaults, so any field left unset stays null.
 */
package com.obrevan.jiazhiquan.http.bean.request;

public class QQRequest {
    private String nickname;
    private String gender;
    private String figureurl;
    private String code;

    public String getCode() {
        return code;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Builds a debug string that quotes each field, so an unset field prints as the text null
     * inside the quotes, e.g. code='null'.
     */
    @Override
    public String toString() {
        return "QQRequest{" +
                "nickname='" + nickname + '\'' +
                ", gender='" + gender + '\'' +
                ", figureurl='" + figureurl + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
