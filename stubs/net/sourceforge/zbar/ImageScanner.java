/*
 * Stand-in for ZBar's Java binding (net.sourceforge.zbar): scans a grey image for every enabled
 * symbology. The decoding is handed on to ZXing; symbology 0 in setConfig stands for all of them.
 * Only ENABLE changes the scan: ZXing picks the rows and columns it reads by itself.
 */
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImageScanner {
    private static final Map<BarcodeFormat, Integer> TYPES = new EnumMap<>(BarcodeFormat.class);
    static {
        TYPES.put(BarcodeFormat.EAN_8, Symbol.EAN8);
        TYPES.put(BarcodeFormat.UPC_E, Symbol.UPCE);
        TYPES.put(BarcodeFormat.UPC_A, Symbol.UPCA);
        TYPES.put(BarcodeFormat.EAN_13, Symbol.EAN13);
        TYPES.put(BarcodeFormat.ITF, Symbol.I25);
        TYPES.put(BarcodeFormat.CODABAR, Symbol.CODABAR);
        TYPES.put(BarcodeFormat.CODE_39, Symbol.CODE39);
        TYPES.put(BarcodeFormat.QR_CODE, Symbol.QRCODE);
        TYPES.put(BarcodeFormat.CODE_93, Symbol.CODE93);
        TYPES.put(BarcodeFormat.CODE_128, Symbol.CODE128);
    }

    private final Set<Integer> enabled = new HashSet<>(TYPES.values());
    private List<Symbol> results = Collections.emptyList();

    public void setConfig(int symbology, int config, int value) {
        if (config != Config.ENABLE) {
            return;
        }
        Collection<Integer> types = symbology == 0 ? TYPES.values() : Collections.singleton(symbology);
        if (value != 0) {
            enabled.addAll(types);
        } else {
            enabled.removeAll(types);
        }
    }

    /** Returns how many codes were found; getResults then holds them. */
    public int scanImage(Image image) {
        // This stub converts the image to grey itself, whereas ZBar's own scanner returns -1 for
        // an image that is not already Y800 or GREY.
        Image grey = image.convert("Y800");
        List<BarcodeFormat> formats = new ArrayList<>();
        for (Map.Entry<BarcodeFormat, Integer> type : TYPES.entrySet()) {
            if (enabled.contains(type.getValue())) {
                formats.add(type.getKey());
            }
        }
        results = new ArrayList<>();
        if (formats.isEmpty()) {
            return 0;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(grey.getData(),
                grey.getWidth(), grey.getHeight(), 0, 0, grey.getWidth(), grey.getHeight(), false)));
        try {
            for (Result found : new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap, hints)) {
                results.add(new Symbol(TYPES.get(found.getBarcodeFormat()), found.getText()));
            }
        } catch (NotFoundException e) {
            // nothing found: no symbols
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return new SymbolSet(results);
    }
}
