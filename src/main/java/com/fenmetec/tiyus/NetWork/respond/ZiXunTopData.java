/*
 * Read-only holder for a nested reply. An outer data object wraps an inner data list, and each
 * entry in that list has a title, a page url and a list of icon urls. Callers reach the entries
 * through getData().getData().
 */
package com.fenmetec.tiyus.NetWork.respond;

import java.util.List;

public class ZiXunTopData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String title;
            private String url;
            private List<String> icon;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public List<String> getIcon() {
                return icon;
            }
        }
    }
}
