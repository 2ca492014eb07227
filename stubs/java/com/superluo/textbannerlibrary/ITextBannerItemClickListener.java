// Stands in for TextBannerView's item click listener: the shown line and its index.
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
