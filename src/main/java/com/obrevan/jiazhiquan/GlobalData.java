package com.obrevan.jiazhiquan;

import com.obrevan.jiazhiquan.http.bean.HelpCodeBean;

import java.util.List;

/**
 * Data kept for the whole process.
 */
public class GlobalData {

    /**
     * Help codes loaded from the server; null or empty until loaded.
     */
    public static List<HelpCodeBean> helpCodes;
}
