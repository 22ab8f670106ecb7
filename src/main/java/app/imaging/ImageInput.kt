package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import java.io.IOException

/** An image source that can be read more than once: its header facts and the decoded bitmap. */
interface ImageInput {
    @Throws(IOException::class)
    fun decode(options: BitmapFactory.Options): Bitmap?

    @Throws(IOException::class)
    fun imageType(): ImageType

    @Throws(IOException::class)
    fun orientation(): Int

    /** Called once the header is read, so the input stops growing its buffer. */
    fun stopBuffering()
}
