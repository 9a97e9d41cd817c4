/*
 * Read-only holder for a reply made of a result list whose entries each carry only a name.
 */
package com.fenmetec.tiyus.NetWork.respond;

import java.util.List;

public class XiangMuData {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
