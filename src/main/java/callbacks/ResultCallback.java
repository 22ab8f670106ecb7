package callbacks;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

/** Encodes contents as a barcode of the given format. */
public interface ResultCallback {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height, EnumMap<?, ?> hints);
}
