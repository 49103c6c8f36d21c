/*
 * Holds four creator figures, a balance and three counts, through plain getters and setters with
 * no checks.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class CreatorOverviewBean {
    /**
     * 可提现余额
     */
    private float balance;
    /**
     * 评论数
     */
    private int commentCount;
    /**
     * 粉丝数
     */
    private int fansCount;
    /**
     * 累计阅读数
     */
    private int readCount;

    /**
     * The balance is a float with about seven significant digits, so 12345678.9 comes back as
     * 12345679.0.
     */
    public float getBalance() {
        return balance;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }
}
