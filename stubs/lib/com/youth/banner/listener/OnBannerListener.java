// Banner 1.x stand-in (not served): told the 0-based page tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
