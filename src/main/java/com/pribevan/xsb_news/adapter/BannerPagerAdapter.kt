/*
 * Shows banner pages from a list of NewsBean: each page loads the item's imagePic into imgBanner
 * with Glide, and a tap opens that item through NewsJumpUtils.j with channelId attached.
 */
package com.pribevan.xsb_news.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.pribevan.utils.NewsJumpUtils
import com.pribevan.xsb_news_common.adapter.viewholder.NewsBaseAdapter
import com.pribevan.xsb_news_common.adapter.viewholder.NewsBaseViewHolder
import com.pribevan.xsb_news_common.bean.NewsBean
import com.pribevan.xsb_news_common.databinding.NewsItemNewsListBannerBinding

/**
 * <pre>
 *     @description: banner viewpager适配器
 * </pre>
 */
class BannerPagerAdapter(private val countFactor: Int, private val channelId: String?) : NewsBaseAdapter<NewsItemNewsListBannerBinding, NewsBean>() {
    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        // With more than one item the count is multiplied, e.g. 3 items and countFactor 100 report
        // 300 pages; 0 or 1 item is returned unchanged.
        return if (itemCount > 1) {
            itemCount * countFactor
        } else itemCount
    }

    override fun onBindViewHolder(holder: NewsBaseViewHolder<NewsItemNewsListBannerBinding?>, newsBean: NewsBean, position: Int) {
        val mBinding = holder.mBinding ?: return  // databinding为null 直接返回
        Glide.with(mBinding.imgBanner.context)
                .load(newsBean.imagePic)
                .into(mBinding.imgBanner)
        mBinding.imgBanner.setOnClickListener { v: View ->
            newsBean.channel_id = channelId
            NewsJumpUtils.j(newsBean, v.context, null)
        }
    }
}
