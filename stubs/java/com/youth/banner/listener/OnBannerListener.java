/*
 * Stand-in for the youth Banner 1.4 library (com.youth.banner): told the position of a tapped page.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
