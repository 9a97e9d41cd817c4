// Pull-to-refresh 1.x stand-in (not served): ends a refresh or load after a delay.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);
}
