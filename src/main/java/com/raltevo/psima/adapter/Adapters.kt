/*
 * Three RecyclerView adapters. UiAdapter and RcfViewAdapter draw each item into the layout's
 * R.id.iv image, either as an icon resource id or as a media file decoded small.
 * SplicingTemplateAdapter makes every item a PuzzleView of its layout, all holding the same shared
 * bitmaps. refreshData swaps both lists at once, and taps report the layout and its position.
 */
package com.raltevo.psima.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quexin.pickmedialib.model.MediaModel
import com.raltevo.psima.R
import com.xiaopo.flying.puzzle.PuzzleLayout
import com.xiaopo.flying.puzzle.PuzzleView

/** The home screen's tools, one icon each. */
class UiAdapter(data: MutableList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_ui, data) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.iv, item)
    }
}

/** The cover flow's pictures, decoded at a quarter of their size. */
class RcfViewAdapter(data: MutableList<MediaModel>?) : BaseQuickAdapter<MediaModel, BaseViewHolder>(R.layout.item_cover, data) {
    override fun convert(holder: BaseViewHolder, item: MediaModel) {
        // inSampleSize 4 takes every fourth pixel in each direction, so a 4000 x 3000 photo
        // decodes at 1000 x 750, a sixteenth of the memory.
        holder.setImageBitmap(R.id.iv, BitmapFactory.decodeFile(item.path, BitmapFactory.Options().apply { inSampleSize = 4 }))
    }
}

/** A square thumbnail of each layout's areas, holding the given pictures if any. */
class SplicingTemplateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var layouts = listOf<PuzzleLayout>()
    private var bitmaps: List<Bitmap>? = null
    private var onItemClick: ((PuzzleLayout, Int) -> Unit)? = null

    fun refreshData(layouts: List<PuzzleLayout>, bitmaps: List<Bitmap>?) {
        this.layouts = layouts
        this.bitmaps = bitmaps
        // The whole lists are replaced, so every item is rebound.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClick: (PuzzleLayout, Int) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(PuzzleView(parent.context, null)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as PuzzleView).run {
            setPuzzleLayout(layouts[position])
            setPieces(bitmaps)
            // Until setOnItemClickListener is called, taps do nothing.
            setOnClickListener { onItemClick?.invoke(layouts[position], position) }
        }
    }

    override fun getItemCount() = layouts.size
}
