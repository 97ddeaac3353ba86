/*
 * Encodes text as a PDF417 bit grid. encode turns the hints into encoder settings, a margin and an
 * error correction level; encodeBarcode generates the symbol, rotates it to match the requested
 * orientation and picks an integer scale that fits; buildMatrix then adds the margin. Matrix rows
 * are written bottom-up, so the first row lands lowest.
 */
package pdf417;

import matrix.BitGrid;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import pdfencoder.CompactionMode;
import pdfencoder.DimensionLimits;
import pdfencoder.SymbolEncoder;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This object renders a PDF417 code as a {@link BitGrid}.
 *
 */
public final class Pdf417Writer implements Writer {

  @Override
  public BitGrid encode(String contents, BarcodeFormat format, int width, int height,
                                  Map<EncodeHintType,?> hints) throws WriterException {
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    SymbolEncoder encoder = new SymbolEncoder();
    // Defaults unless hints override them: a 30-cell margin on each side and error correction
    // level 2.
    int margin = 30;
    int errorCorrectionLevel = 2;

    // Hints are read through toString; an unparsable margin or level throws NumberFormatException,
    // and an unknown compaction name throws IllegalArgumentException.
    if (hints != null) { 
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(CompactionMode.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        DimensionLimits dimensions = (DimensionLimits) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMinColumns(), dimensions.getMaxColumns(),
            dimensions.getMinRows(), dimensions.getMaxRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
        encoder.setEncoding(encoding);
      }
    }

    return encodeBarcode(encoder, contents, errorCorrectionLevel, width, height, margin);
  }

  private static BitGrid encodeBarcode(SymbolEncoder encoder,
                                                    String contents,
                                                    int errorCorrectionLevel,
                                                    int width,
                                                    int height,
                                                    int margin) throws WriterException {
    encoder.generateSymbol(contents, errorCorrectionLevel);
    byte[][] originalScale = encoder.getSymbolMatrix().getScaledMatrix(1, 4); 
    boolean rotated = false;
    // Rotate when the box and the matrix disagree on orientation; for example, a box 100 wide and
    // 300 tall against a matrix 200 wide and 40 tall rotates.
    if ((height > width) != (originalScale[0].length < originalScale.length)) {
      originalScale = rotate(originalScale);
      rotated = true;
    }
    // Integer division floors each fit: width 600 over 140 columns gives 4 and height 300 over 60
    // rows gives 5, so the scale is 4. A box smaller than the matrix gives 0 and keeps the
    // baseline.
    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;
    int scale = Math.min(scaleX, scaleY);
    if (scale > 1) {
      byte[][] scaledMatrix =
          encoder.getSymbolMatrix().getScaledMatrix(scale, scale * 4);
      // The matrix is regenerated unrotated at this scale, so the earlier rotation has to be
      // repeated.
      if (rotated) {
        scaledMatrix = rotate(scaledMatrix);
      }
      return buildMatrix(scaledMatrix, margin);
    }
    return buildMatrix(originalScale, margin);
  }

  /**
   * Quarter turn: input row i becomes output column length-1-i, so a 2x3 input gives a 3x2 result
   * with row 0 in the last column.
   */
  private static byte[][] rotate(byte[][] input) {
    byte[][] result = new byte[input[0].length][input.length];
    for (int i = 0; i < input.length; i++) {
      int oppositeIndex = input.length - 1 - i;
      for (int j = 0; j < input[0].length; j++) {
        result[j][oppositeIndex] = input[i][j];
      }
    }
    return result;
  }

  /**
   * The margin pads both ends of each axis, so a 100x20 matrix with margin 30 gives a 160x80 grid.
   */
  private static BitGrid buildMatrix(byte[][] input, int margin) {
    BitGrid output = new BitGrid(input[0].length + 2 * margin, input.length + 2 * margin);
    output.clear();
    for (int i = 0, y = output.getHeight() - margin - 1; i < input.length; i++, y--) {
      byte[] inputRow = input[i];
      for (int j = 0; j < input[0].length; j++) {
        if (inputRow[j] == 1) {
          output.set(j + margin, y);
        }
      }
    }
    return output;
  }
}
