/*
 * Turns a barcode model into image bytes for Glide. The factory hands Glide a loader; the loader's
 * buildLoadData gives a cache key made from the model and a fetcher sized for the target. The
 * fetcher encodes the number with ZXing, paints the bit matrix into a bitmap and passes it back as
 * a PNG stream, or passes the exception to the callback.
 */
package app.core.common.util

import android.graphics.Bitmap
import android.graphics.Color
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Glide loader of barcode images: renders [BarcodeData] with ZXing at the size of the target view
 * and hands Glide the image as a PNG stream. `utils.GlideModule` registers it.
 */
class BarcodeLoader : ModelLoader<BarcodeLoader.BarcodeData, InputStream> {

    /** A barcode to draw: its number and symbology. */
    data class BarcodeData(val number: String, val format: BarcodeFormat)

    override fun handles(model: BarcodeData) = true

    /**
     * The key uses BarcodeData's data-class equality, so models with the same number and format
     * share one key. A target of SIZE_ORIGINAL has no size of its own, so the code is drawn at 600
     * by 200 instead.
     */
    override fun buildLoadData(model: BarcodeData, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model), Fetcher(model,
            if (width == Target.SIZE_ORIGINAL) DEFAULT_WIDTH else width,
            if (height == Target.SIZE_ORIGINAL) DEFAULT_HEIGHT else height))

    private class Fetcher(private val model: BarcodeData, private val width: Int, private val height: Int) :
        DataFetcher<InputStream> {

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                // A margin of 0 asks ZXing for no quiet zone around the code. The bitmap below
                // takes its size from the matrix ZXing returns, not from the requested width and
                // height.
                val matrix = MultiFormatWriter().encode(model.number, model.format, width, height,
                    mapOf(EncodeHintType.MARGIN to 0))
                // Row-major order: index i is column i % width and row i / width. With a width of
                // 600, index 1201 is column 1, row 2. Set modules are black, the rest white.
                val pixels = IntArray(matrix.width * matrix.height) {
                    if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE
                }
                val bitmap = Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
                // PNG is lossless, so the quality of 100 has no effect; the whole image is held in
                // memory and handed over as a byte stream.
                val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                callback.onDataReady(ByteArrayInputStream(png.toByteArray()))
            } catch (e: Exception) {
                // Any encoding failure, such as a number the format cannot hold, goes to Glide as
                // a failed load instead of being thrown.
                callback.onLoadFailed(e)
            }
        }

        // There is nothing to free or stop, since loadData does all its work in one call on an
        // in-memory stream.
        override fun cleanup() {}

        override fun cancel() {}

        override fun getDataClass() = InputStream::class.java

        override fun getDataSource() = DataSource.LOCAL
    }

    class Factory : ModelLoaderFactory<BarcodeData, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) = BarcodeLoader()

        override fun teardown() {}
    }

    private companion object {
        const val DEFAULT_WIDTH = 600
        const val DEFAULT_HEIGHT = 200
    }
}
