/*
 * Sizes the view so its height follows a "width:height" ratio applied to the measured width, and
 * shows bitmaps through Glide with a placeholder. The ratio set by setImageRatio is shared:
 * onMeasure derives the height from it, and setBitmap checks the bitmap's proportions against it.
 * The file and resource loaders decode a bitmap and hand it to setBitmap.
 */
package com.talbevel.app.customui

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.talbevel.app.uilib.ResourceIds
import com.bumptech.glide.request.RequestOptions
import java.io.File

class RatioImageView(private val context: Context, attr: AttributeSet) :
    AppCompatImageView(context, attr, 0) {

    /**
     * The ratio is split on each use; the width part is read as a float and the height part as an
     * int, so a decimal height such as "16:9.5" throws NumberFormatException.
     */
    private var ratio: String = "16:9"

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specWidth = MeasureSpec.getSize(widthMeasureSpec)
        val specHeight = MeasureSpec.getSize(heightMeasureSpec)
        val dimensions = ratio.split(":")
        if (dimensions.size == 2) {
            // height derived from the width and the "width:height" ratio, capped by the spec height
            val widthRatio = dimensions[0].toFloat()
            // With "16:9" and a 320 px width, 9 * 320 = 2880, and dividing by 16f gives 180, so
            // the view is 320 x 180; a smaller spec height such as 100 gives 320 x 100 instead.
            val heightRatio = (dimensions[1].toInt() * specWidth / widthRatio).toInt()
            // The smaller of the derived height and the spec height wins, unless the spec mode
            // is unspecified, where the derived height is used.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ||
                specHeight > heightRatio
            ) setMeasuredDimension(specWidth, heightRatio)
            else setMeasuredDimension(specWidth, specHeight)
        } else throw IllegalStateException("Provided image ratio is not correct")
    }

    fun setImage(file: File?) {
        file?.let {
            // A null decode result throws at the !! before anything is loaded; a null file does
            // nothing.
            val bitmap = BitmapFactory.decodeFile(it.absolutePath)!!
            setBitmap(bitmap)
        }
    }

    fun setImageDrawable(resourceId: Int) {
        val bitmap = BitmapFactory.decodeResource(context.resources, resourceId)!!
        setBitmap(bitmap)
    }

    fun setBitmap(bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height
        val dimensions = ratio.split(":")
        // A ratio that does not split into two parts loads nothing here, while onMeasure throws
        // for it.
        if (dimensions.size == 2) {
            val widthRatio = dimensions[0].toFloat()
            val heightRatio = dimensions[1].toInt()
            val imageRatio = (height.toFloat() / dimensions[1].toFloat())
            val cacheStrategy = DiskCacheStrategy.AUTOMATIC
            // This is an exact float comparison: a 1600 x 900 bitmap with "16:9" gives 100 on both
            // sides and takes the scaling path, and any other proportion is loaded unchanged.
            if ((width.toFloat() / widthRatio) == imageRatio) {
                val scaledWidth = width
                val scaledHeight = ((heightRatio * scaledWidth / widthRatio)).toInt()
                val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap, scaledWidth, scaledHeight, true
                )
                Glide.with(context)
                    .asBitmap()
                    .load(scaledBitmap)
                    .apply(RequestOptions().diskCacheStrategy(cacheStrategy))
                    .placeholder(ResourceIds.drawable.place_holder)
                    .into(this)
            } else {
                Glide.with(context).asBitmap().load(bitmap).apply(
                    RequestOptions().diskCacheStrategy(cacheStrategy)
                ).placeholder(ResourceIds.drawable.place_holder).into(this)
            }
        }
    }

    fun setImageRatio(ratio: String) {
        this.ratio = ratio
    }

}
