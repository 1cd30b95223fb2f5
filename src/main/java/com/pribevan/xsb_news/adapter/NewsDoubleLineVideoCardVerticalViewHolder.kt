/*
 * Binds one NewsBean into a vertical double-line video card: titleRtv gets list_title,
 * containerRiv gets a cover loaded with GlideAppUtils, and tapping the card opens the item. Its
 * layout uses the same view ids as the horizontal card.
 */
package com.pribevan.xsb_news.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jxrmdn.view.RRImageView
import com.jxrmdn.view.RRTextView
import com.pribevan.utils.NewsJumpUtils
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news_common.bean.NewsBean
import com.pribevan.xsb_news_common.utils.GlideAppUtils
import com.pribevan.xsb_news_common.utils.NewsCommonUtils

/**
 * <pre>
 *     @description: 新闻双行视频卡片竖版ViewHolder
 * </pre>
 */
class NewsDoubleLineVideoCardVerticalViewHolder(parent: ViewGroup) : NewsDoubleLineVideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.news_double_line_video_item_card_vertical, parent, false)) {
    private val titleRtv: RRTextView
    private val containerRiv: RRImageView

    init {
        titleRtv = itemView.findViewById(R.id.ndlvic_title_rtv)
        containerRiv = itemView.findViewById(R.id.ndlvic_container_riv)
    }

    override fun bindData(data: NewsBean,  channelId: String?) {
        titleRtv.text = data.list_title
        // Default cover is list_pics[0], or null if the list is empty; e.g. custom_content_type 1
        // with a non-empty vertical_view uses vertical_view instead, whereas type 0 keeps the
        // first list picture.
        var pic: String? = if (NewsCommonUtils.isListEmpty(data.list_pics)) null else data.list_pics[0]
        pic = if (data.custom_content_type > 0 && !TextUtils.isEmpty(data.vertical_view)) data.vertical_view else pic //自定义类型且vertical_view存在则显示
        // topic_defalut_pic is handed over as the fallback resource.
        GlideAppUtils.disPlay(containerRiv.context, pic, containerRiv, R.mipmap.topic_defalut_pic)
        itemView.setOnClickListener { v: View? ->
            data.channel_id = channelId
            NewsJumpUtils.j(data, itemView.context, null)
        }
    }
}
