// Stand-in for Banner 1.4's OnBannerClickListener.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
