// Pull-to-refresh 1.x stand-in (not served): a header view.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
